/*
 * Models the dashboard statistics reply as Gson-mapped classes. The outer response extends
 * CommonResponse and carries one DataBean. DataBean holds string totals plus per-date order and
 * purchase rows, whose counts are strings and whose amounts are floats.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

data class DashboardStatisticsResp(
    @SerializedName("data") var data: DataBean?=null) :
    CommonResponse() {

    /**
     * Totals stay strings. Earnings and purchase amount default to empty rather than null, unlike
     * the other totals.
     */
    data class DataBean(
        @SerializedName("inventory_flag") var inventoryFlag: String?=null,
        @SerializedName("total_orders") var totalOrders: String?=null,
        @SerializedName("total_earnings") var totalEarnings: String="",
        @SerializedName("total_purchase_orders") var totalPurchaseOrders: String?=null,
        @SerializedName("total_purchase_amount") var totalPurchaseAmount: String="",
        @SerializedName("orders_data") var ordersData: List<OrdersDataBean> = mutableListOf(),
        @SerializedName("purchase_data") var purchaseData: List<PurchaseDataBean> = mutableListOf()
    ) {

        data class OrdersDataBean(
            @SerializedName("date") var date: String="",
            @SerializedName("order_count") var orderCount: String?=null,
            @SerializedName("order_amount") var orderAmount: Float=0F
        )

        /**
         * Has the same fields and JSON keys as OrdersDataBean, but is a plain class, so it has no
         * generated equals, copy or toString.
         */
        class PurchaseDataBean(
            @SerializedName("date") var date: String="",
            @SerializedName("order_count") var orderCount: String?=null,
            @SerializedName("order_amount") var orderAmount: Float=0F
        )
    }
}
