/*
 * Gson model for the dashboard reply: the inherited status fields plus one data object. That
 * object holds per-stage order counts, a notification counter, the wallet balance as text and a
 * list of notification entries. Gson maps each property from the JSON key named in its
 * @SerializedName, not from the Kotlin property name.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

class DashboardCounterResp(
    @SerializedName("data")
    var data: DataBean? = null
) : CommonResponse() {

    /**
     * Every constructor parameter has a default, so Kotlin emits a no-argument constructor that
     * Gson uses. Any key missing from the JSON keeps its default; for example, a missing
     * notification_counter stays 0.
     */
    data class DataBean(
        @SerializedName("orders_count")
        var ordersCount: OrdersCountBean? = null,
        @SerializedName("notification_counter")
        var notificationCounter: Int = 0,
        @SerializedName("wallet_balance")
        var walletBalance: String? = null,
        @SerializedName("notifications_list")
        var notificationsList: List<NotificationsListBean>? = ArrayList()
    ) {

        /**
         * Each order-stage count is kept as a nullable string, not a number, so any arithmetic on
         * it needs parsing and a null check.
         */
        class OrdersCountBean(
            @SerializedName("pickup_inquiries")
            var pickupInquiries: String? = null,
            @SerializedName("pickup_confirmed")
            var pickupConfirmed: String? = null,
            @SerializedName("cancelled")
            var cancelled: String? = null,
            @SerializedName("processed")
            var processed: String? = null,
            @SerializedName("assigned")
            var assigned: String? = null,
            @SerializedName("accepted")
            var accepted: String? = null,
            @SerializedName("rejected")
            var rejected: String? = null,
            @SerializedName("shipped")
            var shipped: String? = null,
            @SerializedName("completed")
            var completed: String? = null,
            @SerializedName("pickup_ready_for_shipped")
            var pickupReadyForShipped: String? = null
        )

        /**
         * One notification entry: numeric ids default to 0 and text fields to null when their key
         * is absent.
         */
        class NotificationsListBean(
            @SerializedName("id")
            var id: Int = 0,
            @SerializedName("user_id")
            var userId: Int = 0,
            @SerializedName("user_type")
            var userType: String? = null,
            @SerializedName("notification_type")
            var notificationType: String? = null,
            @SerializedName("message")
            var message: String? = null,
            @SerializedName("module_name")
            var moduleName: String? = null,
            @SerializedName("item_id")
            var itemId: Int = 0,
            @SerializedName("status")
            var status: String? = null,
            @SerializedName("created_date")
            var createdDate: String? = null,
            @SerializedName("updated_date")
            var updatedDate: String? = null,
            @SerializedName("notification_icon")
            var notificationIcon: String? = null
        )
    }
}
