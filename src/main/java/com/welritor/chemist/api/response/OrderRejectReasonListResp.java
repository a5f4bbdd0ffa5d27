/*
 * Gson reads the reasons from data into an ArrayList, filling id, reason and selected from their
 * keys. data is null when the key is absent.
 */
package com.welritor.chemist.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reject reasons for one reason_source (orders/reject_reason_list). A reason "other" needs
 * free text.
 */
public class OrderRejectReasonListResp extends CommonResponse {
    @SerializedName("data")
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * isSelected is the single-choice flag of RejectReasonAdapter.
     */
    public static class DataBean {
        @SerializedName("id")
        private String id;
        @SerializedName("reason")
        private String reason;
        /**
         * Read from "selected" as well, so it starts false when the server omits it. Nothing here
         * clears the other rows when one row is set.
         */
        @SerializedName("selected")
        private boolean isSelected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }
    }
}
