/*
 * Maps a medicine search response for Gson: data holds medicines, which carries SaleItemBean
 * entries in result and DidUMeanDataBean entries in didYouMeanResult.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName
import com.welritor.chemist.api.model.DidUMeanDataBean
import com.welritor.chemist.api.model.SaleItemBean

data class MasterSearchResp(
    @SerializedName("data")
    var data: Data = Data()
) : CommonResponse() {
    data class Data(
        @SerializedName("medicines")
        var medicines: Medicines = Medicines()
    ) {
        /**
         * Both lists default to empty rather than null when their keys are missing.
         */
        data class Medicines(
            @SerializedName("result")
            var result: List<SaleItemBean> = arrayListOf(),
            @SerializedName("did_you_mean_result")
            var didYouMeanResult: List<DidUMeanDataBean> = arrayListOf()
        )
    }
}
