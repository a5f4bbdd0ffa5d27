/*
 * Gson-mapped reply to a GSTIN search: a list of distributor records, empty by default, alongside
 * whatever fields CommonResponse contributes.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

data class SearchGSTINResp(
    @SerializedName("data")
    var `data`: List<Data> = listOf()
) : CommonResponse() {
    data class Data(
        @SerializedName("contact_person")
        var contactPerson: String = "",
        @SerializedName("distributor_name")
        var distributorName: String = "",
        @SerializedName("distributor_software")
        var distributorSoftware: Any = Any(),
        @SerializedName("gstn_number")
        var gstnNumber: String = "",
        @SerializedName("id")
        var id: String = "",
        @SerializedName("mobile")
        var mobile: String = ""
    )
}
