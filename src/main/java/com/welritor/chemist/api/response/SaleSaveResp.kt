/*
 * Maps the reply to saving a sale onto a CommonResponse whose Data gives the new order's id and
 * number, a print URL, a share message and the total amount, kept as a String.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

data class SaleSaveResp(
    @SerializedName("data")
    var `data`: Data = Data()
) : CommonResponse() {
    data class Data(
        @SerializedName("order_id")
        var orderId: Int = 0,
        @SerializedName("order_number")
        var orderNumber: String = "",
        @SerializedName("print_url")
        var printUrl: String = "",
        @SerializedName("share_message")
        var shareMessage: String = "",
        @SerializedName("total_amount")
        var totalAmount: String = ""
    )
}
