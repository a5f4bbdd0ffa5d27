/*
 * Gives Gson a list of enquiry rows under data, with each row field read from the key in its
 * SerializedName. Every timestamp stays a String in the stated pattern, so timing work parses
 * currentTime and pickupOrderExpireDate the same way and compares them. For example, 10:00:00 and
 * 10:02:05 on the same day are 125 seconds apart. The countdown text is held beside the parsed
 * fields on the same object, so a row carries both.
 */
package com.welritor.chemist.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Pickup enquiries waiting for an answer (orders/pickup-inquiry). Times are
 * "yyyy-MM-dd HH:mm:ss"; an enquiry is auto-rejected at pickupOrderExpireDate.
 */
public class PickupEnquiryResp extends CommonResponse {
    /**
     * Null when the key is absent, so there is no empty list to fall back on.
     */
    @SerializedName("data")
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("id")
        private String id;
        @SerializedName("order_number")
        private String orderNumber;
        @SerializedName("patient_name")
        private String patientName;
        @SerializedName("mobile")
        private String mobile;
        /**
         * Server time when sent; PickupEnquiryAdapter moves it on one second per tick.
         */
        @SerializedName("current_time")
        private String currentTime;
        @SerializedName("pickup_order_expire_date")
        private String pickupOrderExpireDate;
        /**
         * Remaining time as shown, worked out on the device; never read from or sent to JSON.
         */
        private transient String countDownTimer;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCurrentTime() {
            return currentTime;
        }

        /**
         * Overwrites the stored value in place, so once ticking has started the field no longer
         * holds the time the server sent.
         */
        public void setCurrentTime(String currentTime) {
            this.currentTime = currentTime;
        }

        public String getPickupOrderExpireDate() {
            return pickupOrderExpireDate;
        }

        public void setPickupOrderExpireDate(String pickupOrderExpireDate) {
            this.pickupOrderExpireDate = pickupOrderExpireDate;
        }

        /**
         * Null until something on the device sets it, because Gson leaves it unfilled.
         */
        public String getCountDownTimer() {
            return countDownTimer;
        }

        public void setCountDownTimer(String countDownTimer) {
            this.countDownTimer = countDownTimer;
        }
    }
}
