/*
 * Models the JSON body of a paged sales listing so Gson can map it in one pass. The outer response
 * wraps a Data block holding cash and credit totals, paging counters, the payment-method and staff
 * lists, and one Result per sale. Every property has a default, so Kotlin emits a no-argument
 * constructor, and any key missing from the JSON keeps an empty or zero value.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

/**
 * Only the data key is added on top of whatever CommonResponse declares. It starts as an empty
 * Data, so a body without a data key still yields empty lists rather than null.
 */
data class SaleListResp(
    @SerializedName("data")
    var `data`: Data = Data()
) : CommonResponse() {
    /**
     * Paging arrives as numeric currentPage and totalPages, while totalCount and credit are kept
     * as strings, so a caller comparing counts must convert totalCount first.
     */
    data class Data(
        @SerializedName("cash")
        var cash: Int = 0,
        @SerializedName("credit")
        var credit: String = "",
        @SerializedName("current_page")
        var currentPage: Int = 0,
        @SerializedName("payment_methods")
        var paymentMethods: List<PaymentMethod> = listOf(),
        @SerializedName("results")
        var results: List<Result> = listOf(),
        @SerializedName("staff_list")
        var staffList: List<Staff> = listOf(),
        @SerializedName("total_count")
        var totalCount: String = "",
        @SerializedName("total_pages")
        var totalPages: Int = 0
    ) {
        /**
         * Each entry describes one payment option, along with audit fields for its creation and
         * last update.
         */
        data class PaymentMethod(
            @SerializedName("created_date")
            var createdDate: String = "",
            @SerializedName("created_ip")
            var createdIp: String = "",
            @SerializedName("id")
            var id: Int = 0,
            @SerializedName("image_name")
            var imageName: String = "",
            @SerializedName("image_url")
            var imageUrl: String = "",
            @SerializedName("method_name")
            var methodName: String = "",
            @SerializedName("updated_date")
            var updatedDate: String = "",
            @SerializedName("updated_ip")
            var updatedIp: String = ""
        )

        /**
         * One sale row. amount and total are strings, so any sum needs parsing first. The invoive
         * spelling appears in both the JSON key and the property, and the key must match the
         * server's exactly for Gson to fill the field.
         */
        data class Result(
            @SerializedName("order_status")
            var orderStatus: String = "",
            @SerializedName("amount")
            var amount: String = "",
            @SerializedName("created_date")
            var createdDate: String = "",
            @SerializedName("id")
            var id: Int = 0,
            @SerializedName("invoive_qrcode_url")
            var invoiveQrcodeUrl: String = "",
            @SerializedName("mobile")
            var mobile: String = "",
            @SerializedName("order_by_entity")
            var orderByEntity: String = "",
            @SerializedName("order_by_id")
            var orderById: Int = 0,
            @SerializedName("order_by_name")
            var orderByName: String = "",
            @SerializedName("order_delivery_datetime")
            var orderDeliveryDatetime: String = "",
            @SerializedName("order_number")
            var orderNumber: String = "",
            @SerializedName("patient_id")
            var patientId: Int = 0,
            @SerializedName("patient_name")
            var patientName: String = "",
            @SerializedName("payment_status")
            var paymentStatus: Int = 0,
            @SerializedName("print_url")
            var printUrl: String = "",
            @SerializedName("reference_number")
            var referenceNumber: Int = 0,
            @SerializedName("share_message")
            var shareMessage: String = "",
            @SerializedName("total")
            var total: String = "",
            @SerializedName("user_id")
            var userId: Int = 0,
            @SerializedName("user_patient_id")
            var userPatientId: Int = 0
        )

        /**
         * The staff id is a string, unlike the integer ids on payment methods and sale rows, so
         * matching it against orderById needs a conversion.
         */
        data class Staff(
            @SerializedName("fullname")
            var fullname: String = "",
            @SerializedName("id")
            var id: String = "",
            @SerializedName("status")
            var status: String = ""
        )
    }
}
