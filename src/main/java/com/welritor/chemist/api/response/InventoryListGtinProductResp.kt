/*
 * Maps a JSON inventory reply onto nested Kotlin data classes that Gson fills by their
 * @SerializedName keys. The outer object adds a data payload to what CommonResponse carries, and
 * Data holds page counters, a manufacturer list and result rows.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin generates a no-argument constructor that
 * Gson can use; a reply with no data key then keeps an empty Data instead of null.
 */
data class InventoryListGtinProductResp(
    @SerializedName("data")
    var `data`: Data = Data()
) : CommonResponse() {
    /**
     * currentPage, totalPages and totalCount are independent ints, and nothing here checks that
     * they agree with each other or with the size of results.
     */
    data class Data(
        @SerializedName("current_page")
        var currentPage: Int = 0,

        @SerializedName("gtin_inventory_flag")
        var gtinInventoryFlag: String = "",

        @SerializedName("manufacturer_list")
        var manufacturerList: List<Manufacturer> = listOf(),

        @SerializedName("results")
        var results: List<Result> = listOf(),

        @SerializedName("total_count")
        var totalCount: Int = 0,

        @SerializedName("total_pages")
        var totalPages: Int = 0
    ) {
        /**
         * Each entry pairs an id with a name, apart from the plain manufacturerName text that each
         * Result carries.
         */
        data class Manufacturer(
            @SerializedName("manufacturer_id")
            var manufacturerId: String = "",

            @SerializedName("manufacturer_name")
            var manufacturerName: String = ""
        )

        /**
         * Keys missing from a row keep their defaults, so absent stock, size, mrp or
         * priceToRetailer read as zero and absent text as an empty string.
         */
        data class Result(
            @SerializedName("id")
            var id: String = "",

            @SerializedName("manufacturer_name")
            var manufacturerName: String = "",

            @SerializedName("medicine_name")
            var medicineName: String = "",

            @SerializedName("mrp")
            var mrp: Double = 0.0,

            @SerializedName("packing_size")
            var packingSize: String = "",

            @SerializedName("size")
            var size: Int = 0,

            @SerializedName("price_to_retailer")
            var priceToRetailer: Double = 0.0,

            @SerializedName("stock")
            var stock: Int = 0
        )
    }
}
