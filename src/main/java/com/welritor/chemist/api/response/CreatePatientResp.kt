/*
 * Gson model for a patient-creation reply: the inherited status fields plus a data object holding
 * the patient and user ids.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

data class CreatePatientResp(
    @SerializedName("data")
    var data: DataBean? = null
) : CommonResponse() {

    data class DataBean(

        @SerializedName("patient_id")
        var patientId: String = "",
        @SerializedName("user_id")
        var userId: String = ""
    )
}
