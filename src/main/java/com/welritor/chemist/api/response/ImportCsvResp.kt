/*
 * Gson-mapped reply to a CSV import, adding to CommonResponse a Data block with the bill's header
 * fields and its parsed purchase items.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName
import com.welritor.chemist.api.model.PurchaseItemBean

data class ImportCsvResp(
        @SerializedName("data")
        var `data`: Data = Data()
) : CommonResponse() {
    /**
     * All parameters have defaults, so Kotlin emits a no-arg constructor and keys absent from the
     * JSON keep these empty values.
     */
    data class Data(
            @SerializedName("bill_date")
            var billDate: String = "",
            @SerializedName("bill_no")
            var billNo: String = "",
            @SerializedName("chemist_id")
            var chemistId: String = "",
            @SerializedName("filename")
            var filename: String = "",
            @SerializedName("items")
            var items: ArrayList<PurchaseItemBean> = arrayListOf(),
            @SerializedName("payment_status")
            var paymentStatus: Int = 0
    )
}
