/*
 * Gson model for a notification list reply: the top-level "data" array becomes DataBean items, one
 * per notification, alongside the fields of CommonResponse. Both the list and its items are
 * nullable, so readers must check each one.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

data class NotificationListResponse(
   @SerializedName("data") var data: List<DataBean?>? = null
) : CommonResponse() {
   data class DataBean(
     @SerializedName("id") var id: String = "",
     @SerializedName("user_id") var userId: String? = null,
     @SerializedName("user_type") var userType: String? = null,
     @SerializedName("notification_type") var fontIcon: String? = null,
     @SerializedName("message") var message: String? = null,
     @SerializedName("module_name") var moduleName: String? = null,
     @SerializedName("item_id") var itemId: String? = null,
     @SerializedName("status") var status: String? = null,
     @SerializedName("created_date") var createdDate: String = "",
     @SerializedName("updated_date") var updatedDate: String? = null,
     @SerializedName("notificationType") var notificationType: String? = null
   )
}
