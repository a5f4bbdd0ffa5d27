/*
 * Wraps one SaleItemBean decoded from the "data" key on top of CommonResponse. It uses the same
 * payload type as ScanBarcodeSKUResp.
 */
package com.welritor.chemist.api.response;

import com.google.gson.annotations.SerializedName;
import com.welritor.chemist.api.model.SaleItemBean;

public class MedicineRequestResp extends CommonResponse {

    @SerializedName("data")
    private SaleItemBean data;

    public SaleItemBean getData() {
        return data;
    }

    public void setData(SaleItemBean data) {
        this.data = data;
    }

}
