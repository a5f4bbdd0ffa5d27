/*
 * Gson maps a doctor search reply onto this class in the same way, with data holding one Data row
 * per doctor and defaulting to an empty list.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

data class SearchDoctorResp(
    @SerializedName("data")
    var `data`: List<Data> = listOf()
):CommonResponse() {
    /**
     * Here id parses as an Int, defaulting to 0.
     */
    data class Data(
        var isAddType: Boolean = false,
        @SerializedName("clinic_name")
        var clinicName: String = "",
        @SerializedName("doctor_name")
        var doctorName: String = "",
        @SerializedName("firstname")
        var firstname: String = "",
        @SerializedName("id")
        var id: Int = 0,
        @SerializedName("lastname")
        var lastname: String = "",
        @SerializedName("mobile")
        var mobile: String = ""
    )
}
