/*
 * Gson model for the reply to an OTP request: the CommonResponse fields plus a data block holding
 * the mobile number and nested referral details. Every field has a non-null default.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

data class ReqOtpResp(

        @SerializedName("data")
        var data: Data = Data()
) : CommonResponse() {

    data class Data(

            @SerializedName("mobile")
            var mobile: String = "",

            @SerializedName("referral_data")
            var referralData: ReferralData = ReferralData()
    ) {

        /**
         * When the server omits these keys, referralId reads 0 and the strings stay empty, so a
         * zero id cannot be told apart from a missing one.
         */
        data class ReferralData(

                @SerializedName("referral_code")
                var referralCode: String = "",

                @SerializedName("referral_entity")
                var referralEntity: String = "",

                @SerializedName("referral_id")
                var referralId: Int = 0,

                @SerializedName("referral_name")
                var referralName: String = "",

                @SerializedName("referred_by_code")
                var referredByCode: String = ""
        )
    }
}
