/*
 * Gson maps a patient's past doctors and past medicines from the "data" object, reusing the doctor
 * search and sale item models.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName
import com.welritor.chemist.api.model.SaleItemBean

data class PatientHistoryResp(
    @SerializedName("data")
    var data: Data = Data()
) : CommonResponse() {

    /**
     * Absent keys leave both lists empty.
     */
    data class Data(
        @SerializedName("past_doctors")
        var pastDoctors: List<SearchDoctorResp.Data> = listOf(),
        @SerializedName("past_medicines")
        var pastMedicines: List<SaleItemBean> = listOf()
    )
}
