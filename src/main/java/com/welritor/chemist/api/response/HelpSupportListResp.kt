/*
 * Models a Gson-read reply whose data key holds a list of title and url pairs; when that key is
 * absent, the list stays empty.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

data class HelpSupportListResp(
    @SerializedName("data")
    var `data`: List<Data> = listOf()
) : CommonResponse() {
    data class Data(
        @SerializedName("title")
        var title: String = "",
        @SerializedName("url")
        var url: String = ""
    )
}
