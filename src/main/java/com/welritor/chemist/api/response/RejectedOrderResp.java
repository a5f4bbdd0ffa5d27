/*
 * Maps one page of rejected orders. data.result holds one ResultBean per order, and each field is
 * filled from the key in its SerializedName. Unlike the enquiry list, rows name the customer by
 * firstname and lastname, and either may be null. No total_pages or current_page keys are mapped,
 * so this class gives no count of pages. Every field is a String.
 */
package com.welritor.chemist.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Rejected orders, a page at a time (orders/reject). The rows use the keys of
 * OrderDetailResponse; a ResultBean made with the no-arg constructor is the loading row.
 */
public class RejectedOrderResp extends CommonResponse {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Null when data is absent, and result inside it is null when result is absent, so both levels
     * need a check before rows are read.
     */
    public static class DataBean {
        @SerializedName("result")
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * Its implicit no-arg constructor leaves all eight Strings null. That is the same state as
         * a parsed row that has none of its keys.
         */
        public static class ResultBean {
            @SerializedName("id")
            private String id;
            @SerializedName("created_date")
            private String createdDate;
            @SerializedName("mobile")
            private String mobile;
            /**
             * Java string concatenation prints "null" for a null part. Joining firstname and
             * lastname therefore needs a separate check on each half.
             */
            @SerializedName("firstname")
            private String firstname;
            @SerializedName("lastname")
            private String lastname;
            @SerializedName("order_number")
            private String orderNumber;
            @SerializedName("profile_picture")
            private String profilePicture;
            @SerializedName("delivery_type")
            private String deliveryType;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCreatedDate() {
                return createdDate;
            }

            public void setCreatedDate(String createdDate) {
                this.createdDate = createdDate;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getFirstname() {
                return firstname;
            }

            public void setFirstname(String firstname) {
                this.firstname = firstname;
            }

            public String getLastname() {
                return lastname;
            }

            public void setLastname(String lastname) {
                this.lastname = lastname;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }

            public String getProfilePicture() {
                return profilePicture;
            }

            public void setProfilePicture(String profilePicture) {
                this.profilePicture = profilePicture;
            }

            public String getDeliveryType() {
                return deliveryType;
            }

            public void setDeliveryType(String deliveryType) {
                this.deliveryType = deliveryType;
            }
        }
    }
}
