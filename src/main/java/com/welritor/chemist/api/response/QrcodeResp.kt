/*
 * Gson model for a QR code reply: the shared CommonResponse fields plus an optional data block
 * with the QR code URL and the pharmacy and chemist details.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

class QrcodeResp(

    @SerializedName("data")
    var data: DataBean? = null
) : CommonResponse() {

    /**
     * Each parameter has a default, so Gson can build this class with a no-arg constructor and
     * purpose messages stay an empty list when that key is absent.
     */
    data class DataBean(
        @SerializedName("qrcode_url")
        var qrcodeUrl: String? = null,
        @SerializedName("pharmancy_name")
        var pharmancyName: String? = null,
        @SerializedName("chemist_code")
        var chemistCode: String? = null,
        @SerializedName("qrcode_purpose_messages")
        var qrcodePurposeMessages: List<String> = ArrayList()
    )

}
