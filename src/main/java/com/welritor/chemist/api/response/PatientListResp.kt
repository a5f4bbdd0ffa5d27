/*
 * Gson fills a paged patient list response into nested data classes: the outer wrapper holds one
 * Data page, which carries paging counters and a list of Results rows, one per patient. Every
 * constructor parameter has a default, so Kotlin also generates a no-argument constructor and
 * fields missing from the JSON keep those defaults.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

data class PatientListResp(
    @SerializedName("data")
    var `data`: Data = Data()
) : CommonResponse() {
    /**
     * The JSON key "list" is read into results, and total_records arrives as a String while both
     * page counters are Ints.
     */
    data class Data(
        @SerializedName("currentpage")
        var currentpage: Int = 0,
        @SerializedName("list")
        var results: List<Results> = listOf(),
        @SerializedName("total_records")
        var totalRecords: String = "",
        @SerializedName("totalpages")
        var totalpages: Int = 0
    ) {
        /**
         * Monetary totals are Doubles, while counts and flags such as totalOrdersCount and
         * isRegistered stay Strings exactly as sent; registrationDate is the only nullable field.
         */
        data class Results(
            @SerializedName("due_orders_amount")
            var dueOrdersAmount: Double = 0.0,
            @SerializedName("firstname")
            var firstname: String = "",
            @SerializedName("is_registered")
            var isRegistered: String = "",
            @SerializedName("last_order_date")
            var lastOrderDate: String = "",
            @SerializedName("lastname")
            var lastname: String = "",
            @SerializedName("mobile")
            var mobile: String = "",
            @SerializedName("patient_id")
            var patientId: String = "",
            @SerializedName("patient_name")
            var patientName: String = "",
            @SerializedName("preferred")
            var preferred: Int = 0,
            @SerializedName("profile_picture")
            var profilePicture: String = "",
            @SerializedName("registration_date")
            var registrationDate: String? = "",
            @SerializedName("share_msg")
            var shareMsg: String = "",
            @SerializedName("due_message")
            var dueMessage: String = "",
            @SerializedName("total_orders_amount")
            var totalOrdersAmount: Double = 0.0,
            @SerializedName("total_orders_count")
            var totalOrdersCount: String = ""
        )
    }
}
