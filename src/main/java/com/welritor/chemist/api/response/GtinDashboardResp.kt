/*
 * Gson maps a dashboard reply into one "data" object holding product counts, a reward total and a
 * list of tutorial images.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

data class GtinDashboardResp(
    @SerializedName("data")
    var `data`: Data = Data()
) : CommonResponse() {


    /**
     * The product counts and reward arrive as strings but totalRemainingCount is an Int, so
     * callers must convert the strings before doing arithmetic with them.
     */
    data class Data(
        @SerializedName("gtin_tutorials_array")
        var gtinTutorialsArray: List<GtinTutorialsArray> = listOf(),
        @SerializedName("total_gtin_product_count")
        var totalGtinProductCount: String = "",
        @SerializedName("total_remaining_count")
        var totalRemainingCount: Int = 0,
        @SerializedName("total_scan_product_count")
        var totalScanProductCount: String = "",
        @SerializedName("total_reward")
        var total_reward: String = "",

        ) {

        /**
         * Each tutorial entry holds only an image string.
         */
        data class GtinTutorialsArray(
            @SerializedName("image")
            var image: String = ""
        )
    }
}
