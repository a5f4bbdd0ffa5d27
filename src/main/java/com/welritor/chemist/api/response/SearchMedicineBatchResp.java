/*
 * Gson reads data.results into BatchDataBean rows, whose fields belong to that class. Each level
 * is null when its key is absent.
 */
package com.welritor.chemist.api.response;

import com.google.gson.annotations.SerializedName;
import com.welritor.chemist.api.model.BatchDataBean;

import java.util.ArrayList;

/**
 * Stock batches of one medicine_id (sales/search_medicine_by_batch).
 */
public class SearchMedicineBatchResp extends CommonResponse {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("results")
        private ArrayList<BatchDataBean> results;

        /**
         * Returns the stored ArrayList itself, so changes made through it change this response.
         */
        public ArrayList<BatchDataBean> getResults() {
            return results;
        }

        public void setResults(ArrayList<BatchDataBean> results) {
            this.results = results;
        }
    }
}
