/*
 * Describes the JSON reply to an add-distributor request as Gson models. The outer class extends
 * CommonResponse and holds the distributor record under the "data" key, while the nested Data
 * class maps each snake_case key to a camelCase property.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

/**
 * Because data defaults to an empty Data, Kotlin generates a no-argument constructor, so Gson can
 * build the object and a reply without "data" leaves an empty record rather than null.
 */
data class AddDistributorResp(
    @SerializedName("data")
    var `data`: Data = Data()
) : CommonResponse() {

    data class Data(
        @SerializedName("accesstoken")
        var accesstoken: String = "",
        @SerializedName("address_line1")
        var addressLine1: String = "",
        @SerializedName("address_line2")
        var addressLine2: String = "",
        @SerializedName("approved")
        var approved: Int = 0,
        @SerializedName("city")
        var city: String = "",
        @SerializedName("contact_number")
        var contactNumber: String = "",
        @SerializedName("contact_person")
        var contactPerson: String = "",
        @SerializedName("country")
        var country: String = "",
        @SerializedName("created_date")
        var createdDate: String = "",
        @SerializedName("created_ip")
        var createdIp: String = "",
        @SerializedName("distributor_name")
        var distributorName: String = "",
        @SerializedName("distributor_software_code")
        var distributorSoftwareCode: String = "",
        @SerializedName("gstn_number")
        var gstnNumber: String = "",
        @SerializedName("id")
        var id: String = "",
        @SerializedName("is_mobile_verified")
        var isMobileVerified: String = "",
        @SerializedName("last_login")
        var lastLogin: String = "",
        @SerializedName("mobile")
        var mobile: String = "",
        @SerializedName("otp")
        var otp: String = "",
        @SerializedName("pan_no")
        var panNo: String = "",
        @SerializedName("password")
        var password: String = "",
        @SerializedName("requested_by")
        var requestedBy: Int = 0,
        @SerializedName("state")
        var state: String = "",
        @SerializedName("status")
        var status: String = "",
        @SerializedName("updated_date")
        var updatedDate: String = "",
        @SerializedName("updated_ip")
        var updatedIp: String = "",
        @SerializedName("web_notification_counter")
        var webNotificationCounter: Int = 0,
        @SerializedName("zipcode")
        var zipcode: String = ""
    )
}
