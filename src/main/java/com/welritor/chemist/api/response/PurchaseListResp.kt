/*
 * Models a paged purchase list reply whose optional data object carries page position, totals and
 * result rows. Each row describes one bill with its payment, order and distributor details, and
 * Gson maps every field from the JSON key named in its annotation.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

class PurchaseListResp(
    @SerializedName("data")
    var `data`: DataBean? = null
) : CommonResponse() {
    data class DataBean(
        @SerializedName("total_draft_count")
        var totalDraftCount: Int = 0,
        @SerializedName("total_pages")
        var totalPages: Int = 0,
        @SerializedName("total_count")
        var totalCount: Int = 0,
        @SerializedName("current_page")
        var currentPage: Int = 0,
        @SerializedName("results")
        var results: List<ResultsBean>? = null
    ) {
        data class ResultsBean(
            @SerializedName("id")
            var id: Int = 0,
            @SerializedName("bill_no")
            var billNo: String = "",
            @SerializedName("bill_date")
            var billDate: String = "",
            @SerializedName("created_date")
            var createdDate: String? = null,
            @SerializedName("amount")
            var amount: String? = null,
            @SerializedName("payment_status")
            var paymentStatus: String = "",
            @SerializedName("order_number")
            var orderNumber: String? = null,
            @SerializedName("order_status")
            var orderStatus: String? = null,
            @SerializedName("distributor_name")
            var distributorName: String? = null,
            @SerializedName("reference_number")
            var referenceNumber: Int = 0,
            @SerializedName("distributor_mobile")
            var distributorMobile: String? = null
        )
    }
}
