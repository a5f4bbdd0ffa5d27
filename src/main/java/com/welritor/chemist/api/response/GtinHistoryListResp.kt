/*
 * Models a paged JSON reply, read through Gson, that wraps a list of GTIN entries together with
 * paging counters and a reward total, and extends CommonResponse. Each SerializedName maps a
 * snake_case or lowercase JSON key onto a Kotlin property.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

data class GtinHistoryListResp(
    @SerializedName("data")
    var `data`: Data = Data()
) : CommonResponse() {
    /**
     * Every parameter has a default, so Kotlin gives this class a no-argument constructor. When a
     * paging key is absent, its count stays at zero and result stays an empty list.
     */
    data class Data(
        @SerializedName("currentpage")
        var currentpage: Int = 0,
        @SerializedName("result")
        var result: List<Result> = listOf(),
        @SerializedName("totalcount")
        var totalcount: Int = 0,
        @SerializedName("totalpages")
        var totalpages: Int = 0,
        @SerializedName("total_rewards")
        var totalRewards: Int = 0
    ) {
        /**
         * Every field is kept as a string, including mrp and id.
         */
        data class Result(
            @SerializedName("created_date")
            var createdDate: String = "",
            @SerializedName("created_ip")
            var createdIp: String = "",
            @SerializedName("gtin_number")
            var gtinNumber: String = "",
            @SerializedName("id")
            var id: String = "",
            @SerializedName("image")
            var image: String = "",
            @SerializedName("manufacturer_name")
            var manufacturerName: String = "",
            @SerializedName("mrp")
            var mrp: String = "",
            @SerializedName("status")
            var status: String = "",
            @SerializedName("user_id")
            var userId: String = ""
        )
    }
}
