/*
 * Reads an "accesstoken" string nested in the "data" object. Both data and the token stay null if
 * the JSON omits them.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

class ChangePasswordResp : CommonResponse() {
    @SerializedName("data")
    var data: DataBean? = null

    class DataBean {
        @SerializedName("accesstoken")
        var accesstoken: String? = null
    }
}
