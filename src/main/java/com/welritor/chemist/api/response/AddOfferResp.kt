/*
 * Maps a "data" object that holds a single "share_msg" string. Both default to empty values rather
 * than null when the keys are missing.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

data class AddOfferResp(
    @SerializedName("data") var `data`: Data = Data()
) : CommonResponse() {
    data class Data(
        @SerializedName("share_msg") var shareMsg: String = ""
    )
}
