/*
 * Gson-mapped page of inventory batches: Data carries the paging counters and a list of Result
 * rows, each giving one batch's prices, expiry and stock quantity.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

data class InventoryBatchListResp(
    @SerializedName("data")
    var `data`: Data = Data()
) : CommonResponse() {
    /**
     * totalRecords is a String while currentpage and totalpages are Ints, so callers comparing
     * counts must convert it first.
     */
    data class Data(
        @SerializedName("currentpage")
        var currentpage: Int = 0,
        @SerializedName("list")
        var list: List<Result> = listOf(),
        @SerializedName("total_records")
        var totalRecords: String = "",
        @SerializedName("totalpages")
        var totalpages: Int = 0
    ) {
        /**
         * Prices are Doubles defaulting to zero; expired is an Int rather than a Boolean, so it
         * must be tested against a number.
         */
        data class Result(
            @SerializedName("base_price")
            var basePrice: Double = .0,
            @SerializedName("batch")
            var batch: String = "",
            @SerializedName("expired")
            var expired: Int = 0,
            @SerializedName("expiry")
            var expiry: String = "",
            @SerializedName("inventory_id")
            var inventoryId: Int = 0,
            @SerializedName("landing_price")
            var landingPrice: Double = .0,
            @SerializedName("mrp")
            var mrp: Double = .0,
            @SerializedName("price_to_retailer")
            var priceToRetailer: Double = .0,
            @SerializedName("quantity")
            var quantity: Int = 0
        )
    }
}
