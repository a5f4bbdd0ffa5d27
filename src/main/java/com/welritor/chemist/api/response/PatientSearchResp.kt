/*
 * Holds the patient list from a search reply along with the fields inherited from CommonResponse,
 * and Gson fills each property by its annotated JSON key.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

data class PatientSearchResp(
    @SerializedName("data")
    var `data`: List<Data> = listOf()
) : CommonResponse() {
    data class Data(
        var isAddType: Boolean = false,
        @SerializedName("email")
        var email: String = "",
        @SerializedName("id")
        var id: Int = 0,
        @SerializedName("mobile")
        var mobile: String = "",
        @SerializedName("patient_name")
        var patientName: String = "",
        @SerializedName("profile_picture")
        var profilePicture: String = "",
        @SerializedName("user_id")
        var userId: Int = 0
    )
}
