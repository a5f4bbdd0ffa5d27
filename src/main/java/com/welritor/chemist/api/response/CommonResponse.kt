/*
 * Base Gson model for the status code, status message and timestamp that every API response
 * shares.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

open class CommonResponse {
    @SerializedName("status_code")
    var status_code: String? = null

    @SerializedName("status_message")
    var status_message: String? = null

    @SerializedName("datetime")
    var datetime: String? = null
}
