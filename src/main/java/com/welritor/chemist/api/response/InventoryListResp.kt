/*
 * Holds the Gson-mapped body of a paged inventory list reply: a Data page carries paging counters
 * and a list of Result rows, and each field is bound to its JSON key by SerializedName. Every
 * constructor parameter has a default, so Kotlin also generates a no-argument constructor, and
 * keys missing from the JSON keep these defaults.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

/**
 * The top-level data key fills this property, which starts as an empty Data page with zero
 * counters and no results.
 */
data class InventoryListResp(
    @SerializedName("data")
    var `data`: Data = Data()
) : CommonResponse() {
    /**
     * One page of results; currentPage, totalPages and totalRecords are Int, while
     * totalOnboardingGtinProductCount is a String.
     */
    data class Data(
        @SerializedName("current_page")
        var currentPage: Int = 0,
        @SerializedName("results")
        var results: List<Result> = listOf(),
        @SerializedName("total_onboarding_gtin_product_count")
        var totalOnboardingGtinProductCount: String = "",
        @SerializedName("total_pages")
        var totalPages: Int = 0,
        @SerializedName("total_records")
        var totalRecords: Int = 0
    ) {
        /**
         * One inventory row; addedToShortbook and approved are Int rather than Boolean, so the
         * JSON must send them as numbers.
         */
        data class Result(
            @SerializedName("added_to_shortbook")
            var addedToShortbook: Int = 0,
            @SerializedName("approved")
            var approved: Int = 0,
            @SerializedName("avg_stock")
            var avgStock: Double = 0.0,
            @SerializedName("batch_quantity")
            var batchQuantity: String = "",
            @SerializedName("chemist_inventory_id")
            var chemistInventoryId: Int = 0,
            @SerializedName("expiry")
            var expiry: String = "",
            @SerializedName("inventory_id")
            var inventoryId: Int = 0,
            @SerializedName("level")
            var level: String = "",
            @SerializedName("manufacturer_name")
            var manufacturerName: String = "",
            @SerializedName("max")
            var max: Int = 0,
            @SerializedName("medicine_id")
            var medicineId: Int = 0,
            @SerializedName("medicine_mrp")
            var medicineMrp: Double = 0.0,
            @SerializedName("medicine_name")
            var medicineName: String = "",
            @SerializedName("medicine_ptr")
            var medicinePtr: Double = 0.0,
            @SerializedName("medicine_weightage")
            var medicineWeightage: String = "",
            @SerializedName("min")
            var min: Int = 0,
            @SerializedName("mrp")
            var mrp: Double = 0.0,
            @SerializedName("pack_size")
            var packSize: String = "",
            @SerializedName("quantity")
            var quantity: Int = 0,
            @SerializedName("size")
            var size: Int = 0
        )
    }
}
