/*
 * Describes the JSON body of a user-detail reply as Kotlin data classes, so that Gson can build
 * objects from it using the key in each @SerializedName annotation. The top object holds one Data
 * record under "data". Data holds a list of Permission entries, one SubscriptionsDetails object
 * and one SettingResults object. Nothing here reads, checks or changes the values; callers read
 * the mutable properties after parsing. Every constructor parameter has a default, so Kotlin also
 * emits a no-argument constructor, which Gson uses. Any key missing from the JSON therefore keeps
 * its default of "", 0, 0.0, or an empty list or object.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

/**
 * Wraps the single record found under the "data" key and extends CommonResponse, so it can be
 * passed wherever a CommonResponse is expected. If the reply has no "data" key, data stays a fresh
 * Data() with every field at its default, and callers get empty strings rather than null. An empty
 * id or chemistId may therefore mean the key was absent, not that the server sent an empty value.
 */
data class UserDetailResponse (
    @SerializedName("data")
    var data: Data = Data()
) : CommonResponse() {

    /**
     * Holds the user fields flat, one property per JSON key. The annotation string, not the Kotlin
     * name, must match the key exactly, so a property can be renamed but its annotation value
     * cannot; "Lat" would not fill lat. Most values, including flags such as allow_delivery or
     * is_mobile_verify, stay strings. Gson's string reading also turns a JSON number or true/false
     * into its text, so a sent value of 1 arrives as "1". Position comes twice under separate
     * keys: lat and lng as Double, and latitude and longitude as String. Nothing here links the
     * two pairs.
     */
    data class Data (
        @SerializedName("accesstoken")
        var accesstoken: String = "",
        @SerializedName("additional_discount")
        var additionalDiscount: String = "",
        @SerializedName("address")
        var address: String = "",
        @SerializedName("address_line2")
        var addressLine2: String = "",
        @SerializedName("allow_delivery")
        var allowDelivery: String = "",
        @SerializedName("allow_pickup")
        var allowPickup: String = "",
        @SerializedName("area")
        var area: String = "",
        @SerializedName("balance")
        var balance: Double = 0.0,
        @SerializedName("chemist_code")
        var chemistCode: String = "",
        @SerializedName("chemist_id")
        var chemistId: String = "",
        @SerializedName("chemist_parent_id")
        var chemistParentId: String = "",
        @SerializedName("chemist_qrcode_link")
        var chemistQrcodeLink: String = "",
        @SerializedName("chemist_rating")
        var chemistRating: String = "",
        @SerializedName("chemist_since")
        var chemistSince: String = "",
        @SerializedName("chemist_type")
        var chemistType: String = "",
        @SerializedName("city")
        var city: String = "",
        @SerializedName("contact_mobile")
        var contactMobile: String = "",
        @SerializedName("contact_mobile2")
        var contactMobile2: String = "",
        @SerializedName("contact_person")
        var contactPerson: String = "",
        @SerializedName("contact_person2")
        var contactPerson2: String = "",
        @SerializedName("country")
        var country: String = "",
        @SerializedName("created_date")
        var createdDate: String = "",
        @SerializedName("created_ip")
        var createdIp: String = "",
        @SerializedName("crm_flag")
        var crmFlag: String = "",
        @SerializedName("delivery_mobile")
        var deliveryMobile: String = "",
        @SerializedName("delivery_person")
        var deliveryPerson: String = "",
        @SerializedName("document_reject_reason")
        var documentRejectReason: String = "",
        @SerializedName("dynamic_link")
        var dynamicLink: String = "",
        @SerializedName("email")
        var email: String = "",
        @SerializedName("entity")
        var entity: String = "",
        @SerializedName("entity_id")
        var entityId: String = "",
        @SerializedName("fullday_working")
        var fulldayWorking: String = "",
        @SerializedName("gstn_number")
        var gstnNumber: String = "",
        @SerializedName("id")
        var id: String = "",
        @SerializedName("inventory_flag")
        var inventoryFlag: String = "",
        @SerializedName("is_email_verify")
        var isEmailVerify: String = "",
        @SerializedName("is_inventory_request")
        var isInventoryRequest: String = "",
        @SerializedName("is_mobile_verify")
        var isMobileVerify: String = "",
        @SerializedName("last_login")
        var lastLogin: String = "",
        @SerializedName("lat")
        var lat: Double = 0.0,
        @SerializedName("latitude")
        var latitude: String = "",
        @SerializedName("license_number_20")
        var licenseNumber20: String = "",
        @SerializedName("license_number_21")
        var licenseNumber21: String = "",
        @SerializedName("lng")
        var lng: Double = 0.0,
        @SerializedName("longitude")
        var longitude: String = "",
        @SerializedName("mobile")
        var mobile: String = "",
        @SerializedName("otp")
        var otp: String = "",
        @SerializedName("otp_expiry_datetime")
        var otpExpiryDatetime: String = "",
        @SerializedName("pan_no")
        var panNo: String = "",
        @SerializedName("password")
        var password: String = "",
        @SerializedName("paytm_no")
        var paytmNo: String = "",
        @SerializedName("permissions")
        var permissions: List<Permission> = listOf(),
        @SerializedName("pharmacist_digital_signature")
        var pharmacistDigitalSignature: String = "",
        @SerializedName("pharmacist_dob")
        var pharmacistDob: String = "",
        @SerializedName("pharmacist_name")
        var pharmacistName: String = "",
        @SerializedName("pharmacy_logo")
        var pharmacyLogo: String = "",
        @SerializedName("pharmacy_name")
        var pharmacyName: String = "",
        @SerializedName("pickup_discount")
        var pickupDiscount: String = "",
        @SerializedName("points")
        var points: String = "",
        @SerializedName("preferred_chemist")
        var preferredChemist: String = "",
        @SerializedName("profile_picture")
        var profilePicture: String = "",
        @SerializedName("referral_code")
        var referralCode: String = "",
        @SerializedName("referral_url")
        var referralUrl: String = "",
        @SerializedName("shop_profile_picture")
        var shopProfilePicture: String = "",
        @SerializedName("staff_name")
        var staffName: String = "",
        @SerializedName("state")
        var state: String = "",
        @SerializedName("status")
        var status: String = "",
        @SerializedName("total_mrp")
        var totalMrp: Double = 0.0,
        @SerializedName("total_price")
        var totalPrice: Double = 0.0,
        @SerializedName("updated_date")
        var updatedDate: String = "",
        @SerializedName("updated_ip")
        var updatedIp: String = "",
        @SerializedName("upi")
        var upi: String = "",
        @SerializedName("utm_campaign")
        var utmCampaign: String = "",
        @SerializedName("utm_content")
        var utmContent: String = "",
        @SerializedName("utm_medium")
        var utmMedium: String = "",
        @SerializedName("utm_source")
        var utmSource: String = "",
        @SerializedName("verification_code")
        var verificationCode: String = "",
        @SerializedName("web_notification_counter")
        var webNotificationCounter: String = "",
        @SerializedName("zipcode")
        var zipcode: String = "",
        @SerializedName("passcode")
        var passcode: String = "",
        @SerializedName("subscriptions_details")
        var subscriptionsDetails: SubscriptionsDetails = SubscriptionsDetails(),
        @SerializedName("setting_results")
        var settingResults: SettingResults = SettingResults()
    ) {
        // One entry of the permissions list, made of four strings. The code sets no uniqueness or
        // order, so two entries in the reply with the same key become two Permission objects. It
        // is a nested class rather than an inner one, so it needs no enclosing Data instance and
        // Gson can build it on its own. Without a permissions key, the list stays the empty
        // listOf() default.
        data class Permission (
            @SerializedName("access_id")
            var accessId: String = "",
            @SerializedName("key")
            var key: String = "",
            @SerializedName("permission")
            var permission: String = "",
            @SerializedName("permission_id")
            var permissionId: String = ""
        )

        // The package data read from subscriptions_details. amount, duration, package_id and
        // subscription_id are Int and default to 0 when absent. A value for one of them that is
        // not a whole number, such as 12.5, makes Gson fail the whole parse, not just this field.
        // start_date, end_date and is_trial stay raw strings and are not parsed here.
        // allowed_features is an empty list unless the reply fills it.
        data class SubscriptionsDetails (
            @SerializedName("allowed_features")
            var allowedFeatures: List<String> = listOf(),
            @SerializedName("amount")
            var amount: Int = 0,
            @SerializedName("description")
            var description: String = "",
            @SerializedName("duration")
            var duration: Int = 0,
            @SerializedName("end_date")
            var endDate: String = "",
            @SerializedName("package_id")
            var packageId: Int = 0,
            @SerializedName("package_name")
            var packageName: String = "",
            @SerializedName("package_status")
            var packageStatus: String = "",
            @SerializedName("package_type")
            var packageType: String = "",
            @SerializedName("start_date")
            var startDate: String = "",
            @SerializedName("subscription_id")
            var subscriptionId: Int = 0,
            @SerializedName("subscription_status")
            var subscriptionStatus: String = "",
            @SerializedName("is_trial")
            var isTrial: String = ""
        )

        // Display and billing preferences read from setting_results, all kept as strings with ""
        // as the default. A setting such as reminder_before or invoice_paper_size reaches callers
        // as text. Because of the defaults, a missing key cannot be told apart from one the reply
        // sent as an empty string. As a data class, two instances compare equal only when all
        // seventeen fields match.
        data class SettingResults (
            @SerializedName("additional_security")
            var additionalSecurity: String = "",
            @SerializedName("display_phone_number")
            var displayPhoneNumber: String = "",
            @SerializedName("greeting_message")
            var greetingMessage: String = "",
            @SerializedName("invoice_paper_size")
            var invoicePaperSize: String = "",
            @SerializedName("loyalty_program")
            var loyaltyProgram: String = "",
            @SerializedName("margin_on_ptr")
            var marginOnPtr: String = "",
            @SerializedName("preprinted_bill")
            var preprintedBill: String = "",
            @SerializedName("purchase_default_payment_mode")
            var purchaseDefaultPaymentMode: String = "",
            @SerializedName("reminder_before")
            var reminderBefore: String = "",
            @SerializedName("sale_default_payment_mode")
            var saleDefaultPaymentMode: String = "",
            @SerializedName("selling_unit")
            var sellingUnit: String = "",
            @SerializedName("show_discount_percentage")
            var showDiscountPercentage: String = "",
            @SerializedName("show_discounted_price")
            var showDiscountedPrice: String = "",
            @SerializedName("show_gst_percentage")
            var showGstPercentage: String = "",
            @SerializedName("show_hsn_code")
            var showHsnCode: String = "",
            @SerializedName("show_location")
            var showLocation: String = "",
            @SerializedName("terms_and_conditions")
            var termsAndConditions: String = ""
        )
    }
}
