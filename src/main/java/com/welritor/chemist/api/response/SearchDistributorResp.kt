/*
 * Gson maps a distributor search reply onto this class: the JSON data array becomes a list of Data
 * rows, which stays empty when the key is absent.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

data class SearchDistributorResp(

    @SerializedName("data")
    var `data`: List<Data> = listOf()

) : CommonResponse() {
    /**
     * isAddType has no SerializedName key, so it defaults to false.
     */
    data class Data(
        var isAddType: Boolean = false,
        @SerializedName("contact_person")
        var contactPerson: String = "",
        @SerializedName("distributor_name")
        var distributorName: String = "",
        @SerializedName("distributor_software")
        var distributorSoftware: String? = "",
        @SerializedName("gstn_number")
        var gstnNumber: String = "",
        @SerializedName("id")
        var id: String = "",
        @SerializedName("mobile")
        var mobile: String = ""
    )
}
