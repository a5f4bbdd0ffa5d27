package com.welritor.chemist.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Manufacturers matching manufacturer_name (manufacturer/search).
 */
public class ManufacturerSearchResp extends CommonResponse {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Also passed between screens as Gson JSON; a name typed by hand goes with id "0".
     */
    public static class DataBean {
        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
