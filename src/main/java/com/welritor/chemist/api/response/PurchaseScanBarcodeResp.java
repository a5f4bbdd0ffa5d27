/*
 * Wraps one PurchaseItemBean decoded from the "data" key on top of CommonResponse. data is null
 * when that key is absent.
 */
package com.welritor.chemist.api.response;

import com.google.gson.annotations.SerializedName;
import com.welritor.chemist.api.model.PurchaseItemBean;

public class PurchaseScanBarcodeResp extends CommonResponse {

    @SerializedName("data")
    private PurchaseItemBean data;

    public PurchaseItemBean getData() {
        return data;
    }

    public void setData(PurchaseItemBean data) {
        this.data = data;
    }

}
