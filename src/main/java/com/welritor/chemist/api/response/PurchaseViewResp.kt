/*
 * Gson model for a purchase-view response: the outer class carries one optional DataBean with the
 * purchase header, and that header holds a list of ItemsBean line items. Gson fills each field
 * from the JSON key named in its @SerializedName, so Kotlin property names can change freely but
 * the annotation strings must match the server's keys. Every constructor parameter at each level
 * has a default, so Kotlin also generates a no-argument constructor, and fields whose keys are
 * missing from the JSON keep those defaults.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

/**
 * The data property defaults to null and stays null when the response has no "data" key, so
 * callers must null-check it before reading any purchase field.
 */
data class PurchaseViewResp(
    @SerializedName("data")
    var `data`: DataBean? = null
) : CommonResponse() {

    /**
     * Nullable fields stay null when their key is missing, while fields with a non-null default
     * stay at "", 0 or 0.0, so an absent key cannot be told apart from a real zero or empty value.
     * As an example, a response without "next_id" leaves nextId at 0. The totalGst field is a
     * String, unlike the Double amount fields, so callers must parse it before doing any
     * arithmetic with it. Data-class equality and copy cover all these properties, including the
     * items list.
     */
    data class DataBean(
        @SerializedName("method_name")
        var methodName: String? = null,
        @SerializedName("bill_no")
        var billNo: String? = null,
        @SerializedName("bill_date")
        var billDate: String = "",
        @SerializedName("margin")
        var margin: Double = 0.0,
        @SerializedName("payment_due_date")
        var paymentDueDate: String? = null,
        @SerializedName("created_date")
        var createdDate: String? = null,
        @SerializedName("distributor_name")
        var distributorName: String = "",
        @SerializedName("distributor_id")
        var distributorId: Int = 0,
        @SerializedName("amount")
        var amount: Double = 0.0,
        @SerializedName("payment_status")
        var paymentStatus: String = "",
        @SerializedName("payment_date")
        var paymentDate: String? = null,
        @SerializedName("order_number")
        var orderNumber: String? = null,
        @SerializedName("order_status")
        var orderStatus: String? = null,
        @SerializedName("purchase_mode")
        var purchaseMode: String? = null,
        @SerializedName("total_gst")
        var totalGst: String = "",
        @SerializedName("total_qty")
        var totalQty: Int = 0,
        @SerializedName("total_items")
        var totalItems: Int = 0,
        @SerializedName("previous_id")
        var previousId: Int = 0,
        @SerializedName("next_id")
        var nextId: Int = 0,
        @SerializedName("items")
        var items: List<ItemsBean>? = null,
        @SerializedName("reference_number")
        var referenceNumber: Int = 0,
        @SerializedName("purchase_id")
        var purchaseId: Int = 0,
        @SerializedName("adjustment_amount")
        var adjustmentAmount: Double = 0.0,
        @SerializedName("cn_adjustment_amount")
        var cnAdjustmentAmount: Double = 0.0,
        @SerializedName("tcs_amount")
        var tcsAmount: Double = 0.0
    ) {

        // The amount, free, schemeAmount and expiryReturn fields arrive as Strings, while the
        // price fields such as mrp and priceToRetailer are Doubles and gstPercentage is an Int.
        // Code that sums or compares line values must therefore convert the String fields first.
        data class ItemsBean(
            @SerializedName("id")
            var id: Int = 0,
            @SerializedName("chemist_purchase_id")
            var chemistPurchaseId: Int = 0,
            @SerializedName("medicine_id")
            var medicineId: Int = 0,
            @SerializedName("batch")
            var batch: String? = null,
            @SerializedName("expiry")
            var expiry: String = "",
            @SerializedName("mrp")
            var mrp: Double = 0.0,
            @SerializedName("quantity")
            var quantity: Int = 0,
            @SerializedName("free")
            var free: String = "",
            @SerializedName("price_to_retailer")
            var priceToRetailer: Double = 0.0,
            @SerializedName("discount_percentage")
            var discountPercentage: Double = 0.0,
            @SerializedName("discount")
            var discount: Double = 0.0,
            @SerializedName("base_price")
            var basePrice: Double = 0.0,
            @SerializedName("gst_percentage")
            var gstPercentage: Int = 0,
            @SerializedName("gst")
            var gst: Double = 0.0,
            @SerializedName("amount")
            var amount: String = "",
            @SerializedName("size")
            var size: String? = null,
            @SerializedName("pack_size")
            var packSize: String? = null,
            @SerializedName("scheme_amount")
            var schemeAmount: String = "",
            @SerializedName("hf")
            var hf: Int = 0,
            @SerializedName("medicine_name")
            var medicineName: String? = null,
            @SerializedName("expiry_return")
            var expiryReturn: String = "",
            @SerializedName("texable")
            var texable: String? = null,
            @SerializedName("landing_price")
            var landingPrice: Double = 0.0,
            @SerializedName("image")
            var image: String? = null
        )
    }
}
