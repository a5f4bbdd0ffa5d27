/*
 * Describes the JSON body of an order-history response, which Gson maps through the
 * @SerializedName keys so Kotlin property names can differ from the wire names. The outer object
 * wraps one Data block holding paging counters, lookup lists of payment methods and staff, and the
 * page of order rows in results. Every property has a default, so Kotlin gives each class a
 * no-argument constructor and any key missing from the JSON keeps its default. All properties are
 * var and can be changed after parsing.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

/**
 * Adds only the data block to what CommonResponse declares; an absent data key leaves an empty
 * Data with zero pages and empty lists.
 */
data class OrderHistoryResp(
    @SerializedName("data")
    var `data`: Data = Data()
) : CommonResponse() {
    /**
     * currentPage and totalPages are Int while totalRecords is a String, so a count of 42 arrives
     * as the text "42" and must be parsed before arithmetic.
     */
    data class Data(
        @SerializedName("current_page")
        var currentPage: Int = 0,
        @SerializedName("payment_methods")
        var paymentMethods: List<PaymentMethod> = listOf(),
        @SerializedName("results")
        var results: List<Result> = listOf(),
        @SerializedName("staff_list")
        var staffList: List<Staff> = listOf(),
        @SerializedName("total_pages")
        var totalPages: Int = 0,
        @SerializedName("total_records")
        var totalRecords: String = ""
    ) {
        /**
         * imageName and imageUrl are separate strings and nothing here combines them.
         */
        data class PaymentMethod(
            @SerializedName("id")
            var id: Int = 0,
            @SerializedName("image_name")
            var imageName: String = "",
            @SerializedName("image_url")
            var imageUrl: String = "",
            @SerializedName("method_name")
            var methodName: String = ""
        )

        /**
         * referenceOrderResults is List<Any>, so Gson fills it with its generic types, such as
         * maps for JSON objects and Double for numbers. selected is also bound to a JSON key and
         * stays false when that key is absent.
         */
        data class Result(
            @SerializedName("amount")
            var amount: Double = 0.0,
            @SerializedName("created_date")
            var createdDate: String = "",
            @SerializedName("due_amount")
            var dueAmount: Double = 0.0,
            @SerializedName("id")
            var id: String = "",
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
            @SerializedName("order_status")
            var orderStatus: String = "",
            @SerializedName("paid_amount")
            var paidAmount: Double = 0.0,
            @SerializedName("patient_id")
            var patientId: Int = 0,
            @SerializedName("patient_name")
            var patientName: String = "",
            @SerializedName("payment_date")
            var paymentDate: String = "",
            @SerializedName("payment_status")
            var paymentStatus: Int = 0,
            @SerializedName("print_url")
            var printUrl: String = "",
            @SerializedName("reference_number")
            var referenceNumber: Int = 0,
            @SerializedName("reference_order_results")
            var referenceOrderResults: List<Any> = listOf(),
            @SerializedName("share_message")
            var shareMessage: String = "",
            @SerializedName("total")
            var total: Double = 0.0,
            @SerializedName("user_id")
            var userId: Int = 0,
            @SerializedName("user_patient_id")
            var userPatientId: Int = 0,
            @SerializedName("selected")
            var selected: Boolean = false
        )

        /**
         * fullname is read as sent and is not built from firstname and lastname here.
         */
        data class Staff(
            @SerializedName("entity")
            var entity: String = "",
            @SerializedName("firstname")
            var firstname: String = "",
            @SerializedName("fullname")
            var fullname: String = "",
            @SerializedName("id")
            var id: Int = 0,
            @SerializedName("lastname")
            var lastname: String = "",
            @SerializedName("status")
            var status: String = ""
        )
    }
}
