/*
 * Gson-mapped reply to a purchase medicine search, pairing matching purchase items with
 * did-you-mean suggestions; both lists start empty.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName
import com.welritor.chemist.api.model.DidUMeanDataBean
import com.welritor.chemist.api.model.PurchaseItemBean

data class SearchPurchaseMedicineResp(
    @SerializedName("data")
    var `data`: DataBean? = null
) : CommonResponse() {
    data class DataBean(
        @SerializedName("result")
        var result: List<PurchaseItemBean> = arrayListOf(),
        @SerializedName("did_you_mean_result")
        var didYouMeanResult: List<DidUMeanDataBean> = arrayListOf()
    )
}
