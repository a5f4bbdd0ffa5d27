/*
 * Models the JSON body returned for viewing one sale, which Gson fills by matching each
 * @SerializedName key. SaleViewResp holds one nullable DataBean with the order header, patient,
 * doctor, payment and total figures. DataBean nests a list of ItemsBean for the line items and
 * reuses CreateSaleModel.PrescriptionImage for attached images. Money arrives in mixed forms: some
 * values are strings, such as amount, totalGst and adjustmentAmount, while others are doubles,
 * such as discount, total and margin. The string values must be parsed before any arithmetic.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName
import com.welritor.chemist.api.model.CreateSaleModel

/**
 * Every property here and in the nested classes has a default, so Kotlin emits a no-argument
 * constructor that Gson can use. A key missing from the JSON then keeps the default written here.
 * For data, that default is null, so readers check it before use.
 */
data class SaleViewResp(
        @SerializedName("data")
        var data: DataBean? = null
) : CommonResponse() {
        /**
         * Holds the order-level fields of one sale. The JSON keys "id" and "order_id" both map to
         * Int fields and default to 0 when absent. The discount is carried both as an amount and
         * as a percentage. The key for invoiveQrcodeUrl must stay spelled exactly as the server
         * sends it, or Gson will leave the field null. When "items" or "prescription_images" is
         * absent, the field stays an empty list, so looping over it needs no null check.
         */
        data class DataBean(
            @SerializedName("order_status")
            var orderStatus: String = "",
            @SerializedName("method_name")
            var methodName: String? = null,
            @SerializedName("doctor_id")
            var doctorId: String? = null,
            @SerializedName("patient_address")
            var patientAddress: String? = null,
            @SerializedName("order_delivery_datetime")
            var orderDeliveryDatetime: String = "",
            @SerializedName("order_id")
            var orderId: Int  = 0,
            @SerializedName("patient_id")
            var patientId: String? = null,
            @SerializedName("user_id")
            var userId: String? = null,
            @SerializedName("patient_name")
            var patientName: String? = null,
            @SerializedName("id")
            var id : Int = 0,
            @SerializedName("order_number")
            var orderNumber: String? = null,
            @SerializedName("amount")
            var amount: String = "",
            @SerializedName("redeembalance")
            var redeembalance: String? = null,
            @SerializedName("mobile")
            var mobile: String?  = "",
            @SerializedName("created_date")
            var createdDate: String? = null,
            @SerializedName("discount")
            var discount: Double  = 0.0,
            @SerializedName("discountpercentage")
            var discountpercentage: Double  = 0.0,
            @SerializedName("total")
            var total: Double  = 0.0,

            @SerializedName("payment_status")
            var paymentStatus: String  = "",
            @SerializedName("payment_date")
            var paymentDate: String? = null,
            @SerializedName("margin")
            var margin: Double  = 0.0,
            @SerializedName("email")
            var email: String? = null,
            @SerializedName("order_by_entity")
            var orderByEntity: String? = null,
            @SerializedName("order_by_id")
            var orderById: Int  = 0,
            @SerializedName("doctor_name")
            var doctorName: String? = null,
            @SerializedName("total_gst")
            var totalGst: String  = "",
            @SerializedName("total_qty")
            var totalQty: Int  = 0,
            @SerializedName("total_items")
            var totalItems: Int  = 0,
            @SerializedName("invoive_qrcode_url")
            var invoiveQrcodeUrl: String? = null,
            @SerializedName("print_url")
            var printUrl: String  = "",
            @SerializedName("share_message")
            var shareMessage: String? = null,
            @SerializedName("adjustment_amount")
            var adjustmentAmount: String  = "",
            @SerializedName("items")
            var items: List<ItemsBean> = ArrayList(),
            @SerializedName("prescription_images")
            var prescriptionImages: ArrayList<CreateSaleModel.PrescriptionImage> = ArrayList()
        ) {

                // Describes one medicine line in the sale. Batch, expiry, stock and location come
                // straight from the JSON. The prices come in several forms: mrp, basePrice,
                // landingPrice and priceToRetailer are doubles, while price, gst and amount are
                // strings. expiry and expiryReturn stay as raw strings, because no date is parsed
                // in this class. quantity, size, stock, gstpercentage and medicineId are ints and
                // read as 0 when their keys are missing.
                data class ItemsBean(
            @SerializedName("price")
            var price: String? = null,
            @SerializedName("quantity")
            var quantity: Int  = 0,
            @SerializedName("mrp")
            var mrp: Double  = 0.0,
            @SerializedName("discount")
            var discount: Double  = 0.0,
            @SerializedName("batch")
            var batch: String? = null,
            @SerializedName("expiry")
            var expiry: String = "",
            @SerializedName("gst")
            var gst: String? = null,
            @SerializedName("gstpercentage")
            var gstpercentage: Int  = 0,
            @SerializedName("amount")
            var amount: String  = "",
            @SerializedName("size")
            var size: Int  = 0,
            @SerializedName("medicine_name")
            var medicineName: String? = null,
            @SerializedName("pack_size")
            var packSize: String? = null,
            @SerializedName("content")
            var content: String? = null,
            @SerializedName("medicine_id")
            var medicineId: Int  = 0,
            @SerializedName("stock")
            var stock: Int  = 0,
            @SerializedName("price_to_retailer")
            var priceToRetailer: Double  = 0.0,
            @SerializedName("margin")
            var margin: Double  = 0.0,
            @SerializedName("location")
            var location: String? = null,
            @SerializedName("manufacturer_name")
            var manufacturerName: String? = null,
            @SerializedName("expiry_return")
            var expiryReturn: String  = "",
            @SerializedName("base_price")
            var basePrice: Double  = 0.0,
            @SerializedName("landing_price")
            var landingPrice: Double  = 0.0
        )
        }
}
