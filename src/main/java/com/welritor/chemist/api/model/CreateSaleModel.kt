/*
 * Maps a sale order's JSON to Kotlin for Gson: header fields for status, people, amounts and
 * dates, plus lists of items and prescription images. @SerializedName fixes each JSON key, so
 * renaming a property leaves the wire format unchanged.
 */
package com.welritor.chemist.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Gson can use it
 * and keep these defaults for keys missing from the JSON. Only mobile may be null.
 */
data class CreateSaleModel(

    @SerializedName("order_status")
    var orderStatus: String = "",

    @SerializedName("doctor_id")
    var doctorId: Int = 0,

    @SerializedName("patient_id")
    var patientId: String = "",

    @SerializedName("user_id")
    var userId: String = "",

    @SerializedName("payment_status")
    var paymentStatus: String = "",

    @SerializedName("amount")
    var amount: Double = 0.0,

    @SerializedName("order_date")
    var orderDate: String = "",

    @SerializedName("items")
    var items: ArrayList<SaleItemBean> = ArrayList(),

    @SerializedName("margin")
    var margin: Double = 0.0,

    @SerializedName("order_id")
    var orderId: String = "",

    @SerializedName("mobile")
    var mobile: String? = null,

    @SerializedName("patient_name")
    var patientName: String = "",

    @SerializedName("doctor_name")
    var doctorName: String = "",

    @SerializedName("order_delivery_datetime")
    var orderDeliveryDatetime: String = "",

    @SerializedName("locMarginPercentage")
    var locMarginPercentage: Double = 0.0,

    @SerializedName("adjustment_amount")
    var adjustmentAmount: Double = 0.0,

    @SerializedName("prescription_images")
    var prescriptionImages: ArrayList<PrescriptionImage> = ArrayList()
) {

    data class PrescriptionImage(

        @SerializedName("id")
        var id:Int = 0,

        @SerializedName("image")
        var image:String = "",

        var isLocallyAdded:Boolean = false
    ) : Serializable
}
