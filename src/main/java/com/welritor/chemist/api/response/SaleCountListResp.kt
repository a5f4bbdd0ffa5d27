/*
 * Maps a paged sales-count reply onto Kotlin objects through Gson field names. The CommonResponse
 * wrapper holds one Data page with paging counters and Result rows, one per medicine, giving
 * stock, quantity sold and price totals. Since every property has a default, a missing JSON key
 * leaves that property empty or zero.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

data class SaleCountListResp(
    @SerializedName("data")
    var `data`: Data = Data()
) : CommonResponse() {
    data class Data(
        @SerializedName("currentpage")
        var currentpage: Int = 0,
        @SerializedName("list")
        var results: List<Result> = listOf(),
        @SerializedName("total_records")
        var totalRecords: Int = 0,
        @SerializedName("totalpages")
        var totalpages: Int = 0
    ) {
        data class Result(
            @SerializedName("added_to_shortbook")
            var addedToShortbook: String = "",
            @SerializedName("current_stock")
            var currentStock: Int = 0,
            @SerializedName("size")
            var size: Int = 0,
            @SerializedName("manufacturer_name")
            var manufacturerName: String = "",
            @SerializedName("margin")
            var margin: Double = 0.toDouble(),
            @SerializedName("medicine_id")
            var medicineId: String = "",
            @SerializedName("medicine_name")
            var medicineName: String = "",
            @SerializedName("pack_size")
            var packSize: String = "",
            @SerializedName("profit")
            var profit: Double = 0.toDouble(),
            @SerializedName("total_landing_price")
            var totalLandingPrice: Double = 0.toDouble(),
            @SerializedName("total_quantity_sold")
            var totalQuantitySold: Int = 0,
            @SerializedName("total_selling_price")
            var totalSellingPrice: Double = 0.toDouble()
        )
    }
}
