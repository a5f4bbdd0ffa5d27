/*
 * Describes the JSON body of a paged list of inventory sales for Gson to fill. The response wraps
 * an optional data block that holds page counters and a list of order rows. Each field is bound to
 * its snake_case JSON key through SerializedName.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

class InventorySaleListResp(
    @SerializedName("data")
    var data: DataBean? = null
) : CommonResponse() {

    /**
     * Page counters fall back to 0 when their keys are absent, and results stays null rather than
     * empty, so callers must handle both.
     */
    data class DataBean(
        @SerializedName("total_pages")
        var totalPages: Int = 0,
        @SerializedName("total_count")
        var totalCount: Int = 0,
        @SerializedName("current_page")
        var currentPage: Int = 0,
        @SerializedName("results")
        var results: List<ResultsBean>? = null

    ) {

        /**
         * One sale order row. Money fields arrive as strings, and paymentStatus and
         * orderDeliveryDatetime default to empty text rather than null.
         */
        data class ResultsBean(
            @SerializedName("id")
            var id: String? = null,
            @SerializedName("order_number")
            var orderNumber: String? = null,
            @SerializedName("total")
            var total: String? = null,
            @SerializedName("amount")
            var amount: String? = null,
            @SerializedName("user_id")
            var userId: String? = null,
            @SerializedName("patient_id")
            var patientId: String? = null,
            @SerializedName("payment_status")
            var paymentStatus: String = "",
            @SerializedName("order_delivery_datetime")
            var orderDeliveryDatetime: String = "",
            @SerializedName("created_date")
            var createdDate: String? = null,
            @SerializedName("patient_name")
            var patientName: String? = null,
            @SerializedName("firstname")
            var firstname: String? = null,
            @SerializedName("lastname")
            var lastname: String? = null,
            @SerializedName("mobile")
            var mobile: String? = null
        )
    }
}
