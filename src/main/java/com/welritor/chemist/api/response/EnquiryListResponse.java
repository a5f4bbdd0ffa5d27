/*
 * Maps the orders list. Gson fills data, then data.result with one ResultBean per order, taking
 * each field from the key in its SerializedName. The getters hand back what Gson stored with no
 * checks, so a caller null-checks getData() and then getResult() before reading rows. Every row
 * field is a String, id and created_date included, so any date or number handling parses it first.
 */
package com.welritor.chemist.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Orders of the "orders" list call, filtered by order_status and delivery_type. The rows use
 * the keys of OrderDetailResponse.Data. data and result are null when the server leaves them out, and
 * a ResultBean made with the no-arg constructor (all null) is the adapters' loading row.
 */
public class EnquiryListResponse extends CommonResponse {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("result")
        private List<ResultBean> result;

        /**
         * Returns the list Gson built, not a copy. Adding a loading row to it changes this
         * response's own list.
         */
        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * Java's implicit no-arg constructor leaves all eight fields null. A loading row therefore
         * looks the same as a parsed order with every key missing.
         */
        public static class ResultBean {
            @SerializedName("id")
            private String id;
            @SerializedName("created_date")
            private String createdDate;
            @SerializedName("mobile")
            private String mobile;
            @SerializedName("patient_name")
            private String patientName;
            @SerializedName("order_number")
            private String orderNumber;
            @SerializedName("profile_picture")
            private String profilePicture;
            @SerializedName("delivery_type")
            private String deliveryType;
            /**
             * Only these rows carry user_type and patient_name. RejectedOrderResp rows have
             * firstname and lastname instead and no user type.
             */
            @SerializedName("user_type")
            private String userType;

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

            public String getPatientName() {
                return patientName;
            }

            public void setPatientName(String patientName) {
                this.patientName = patientName;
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

            public String getUserType() {
                return userType;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }
        }
    }
}
