/*
 * Describes the JSON shape of a paginated referral list reply for Gson. ReferralListResp wraps a
 * Data payload holding page counters, share and title texts, totals and a list of Results entries.
 * @SerializedName maps each property to its JSON key, so a property can be renamed without
 * affecting parsing, but changing an annotation string changes which key is read.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * Gson can use; keys missing from the JSON then keep these defaults.
 */
data class ReferralListResp(
    @SerializedName("data") var `data`: Data = Data()
) : CommonResponse() {
    /**
     * Only currentPage and totalPages are Ints, while totals and amounts are Strings, so numeric
     * use needs conversion first.
     */
    data class Data(
        @SerializedName("current_page") var currentPage: Int = 0,
        @SerializedName("list") var list: List<Results> = listOf(),
        @SerializedName("referral_amount") var referralAmount: String = "",
        @SerializedName("referral_title") var referralTitle: String = "",
        @SerializedName("share_msg") var shareMsg: String = "",
        @SerializedName("total_earnings") var totalEarnings: String = "",
        @SerializedName("total_pages") var totalPages: Int = 0,
        @SerializedName("total_records") var totalRecords: String = "",
        @SerializedName("total_referrals") var totalReferrals: String = "",
        @SerializedName("c2c_banner_image") var c2cBannerImage: String = "",
        @SerializedName("c2c_share_msg") var c2cShareMsg: String = "",
        @SerializedName("c2c_referral_title") var c2cReferralTitle: String = ""
    ) {
        /**
         * One referral record for each element under the list key.
         */
        data class Results(
            @SerializedName("created_date") var createdDate: String = "",
            @SerializedName("created_ip") var createdIp: String = "",
            @SerializedName("id") var id: String = "",
            @SerializedName("received_amount") var receivedAmount: String = "",
            @SerializedName("referral_amount") var referralAmount: String = "",
            @SerializedName("referral_amount_parts") var referralAmountParts: String = "",
            @SerializedName("referral_id") var referralId: String = "",
            @SerializedName("referral_type") var referralType: String = "",
            @SerializedName("referred_id") var referredId: String = "",
            @SerializedName("referred_signup_date") var referredSignupDate: String = "",
            @SerializedName("referred_user_mobile") var referredUserMobile: String = "",
            @SerializedName("referred_user_name") var referredUserName: String = "",
            @SerializedName("status") var status: String = "",
            @SerializedName("updated_date") var updatedDate: String = "",
            @SerializedName("updated_ip") var updatedIp: String = ""
        )
    }
}
