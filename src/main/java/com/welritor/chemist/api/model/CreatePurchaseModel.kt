/*
 * Holds one purchase bill as a flat Gson-mapped record, with each Kotlin property bound to a
 * snake_case JSON key through @SerializedName.
 */
package com.welritor.chemist.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and Gson leaves
 * absent keys at these defaults: empty strings for bill and distributor fields, null for the
 * optional ones, zero for numbers. totalQty, totalItems and totalGst are stored as given, never
 * computed from items.
 */
data class CreatePurchaseModel(
    @SerializedName("bill_no")
    var billNo: String = "",

    @SerializedName("bill_date")
    var billDate: String = "",

    @SerializedName("payment_due_date")
    var paymentDueDate: String = "",

    @SerializedName("distributor_id")
    var distributorId: String = "",

    @SerializedName("payment_status")
    var paymentStatus: String = "",

    @SerializedName("margin")
    var margin: Double = 0.0,

    @SerializedName("items")
    var items: ArrayList<PurchaseItemBean> = arrayListOf(),

    @SerializedName("method_name")
    var methodName: String? = null,

    @SerializedName("created_date")
    var createdDate: String? = null,

    @SerializedName("distributor_name")
    var distributorName: String? = null,

    @SerializedName("amount")
    var amount: Double = 0.0,

    @SerializedName("payment_date")
    var paymentDate: String? = null,

    @SerializedName("order_number")
    var orderNumber: String? = null,

    @SerializedName("order_status")
    var orderStatus: String? = null,

    @SerializedName("purchase_mode")
    var purchaseMode: String? = null,

    @SerializedName("total_gst")
    var totalGst: String? = null,

    @SerializedName("total_qty")
    var totalQty: Int = 0,

    @SerializedName("total_items")
    var totalItems: Int = 0,

    @SerializedName("purchase_id")
    var purchaseId: String? = null,

    @SerializedName("tcs_amount")
    var tcsAmount: Double = 0.0,

    @SerializedName("adjustment_amount")
    var adjustmentAmount: Double = 0.0
)
