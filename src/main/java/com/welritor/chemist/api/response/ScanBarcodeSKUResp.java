/*
 * Carries one SaleItemBean under the "data" key, like MedicineRequestResp, so getData() returns
 * the same type from either response.
 */
package com.welritor.chemist.api.response;

import com.google.gson.annotations.SerializedName;
import com.welritor.chemist.api.model.SaleItemBean;

public class ScanBarcodeSKUResp extends CommonResponse {

    @SerializedName("data")
    private SaleItemBean data;

    public SaleItemBean getData() {
        return data;
    }

    public void setData(SaleItemBean data) {
        this.data = data;
    }
}
