/*
 * Gson-mapped reply to a sale medicine search, shaped like the purchase one but holding sale items
 * beside did-you-mean suggestions.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName
import com.welritor.chemist.api.model.DidUMeanDataBean
import com.welritor.chemist.api.model.SaleItemBean

data class SearchSaleMedicineResp(
    @SerializedName("data")
    var `data`: DataBean? = null
) : CommonResponse() {
    data class DataBean(
        @SerializedName("result")
        var result: List<SaleItemBean> = arrayListOf(),
        @SerializedName("did_you_mean_result")
        var didYouMeanResult: List<DidUMeanDataBean> = arrayListOf()
    )
}
