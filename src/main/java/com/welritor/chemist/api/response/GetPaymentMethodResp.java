package com.welritor.chemist.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payment methods from payment/get_methods, cached whole under "payment_method" in SharedPref.
 * Gson builds data as an ArrayList, which BaseActivity.paymentMethodData() relies on.
 */
public class GetPaymentMethodResp extends CommonResponse {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * An id is the payment_status value that sales and purchases store. isSelected is the
     * single-choice flag of SelectPaymentMethodAdapter.
     */
    public static class DataBean {
        @SerializedName("id")
        private String id;
        @SerializedName("method_name")
        private String methodName;
        @SerializedName("image_url")
        private String imageUrl;
        @SerializedName("selected")
        private boolean isSelected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMethodName() {
            return methodName;
        }

        public void setMethodName(String methodName) {
            this.methodName = methodName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }
    }
}
