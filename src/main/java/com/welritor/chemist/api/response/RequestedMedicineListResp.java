/*
 * Maps one page of requested medicines. data carries totalPages, currentPage and the results rows,
 * and each field is mapped from the key in its SerializedName. The page counters are ints and read
 * 0 when absent. Every row field is a String, mrp and pack_size included. A row turned back into
 * JSON by Gson keeps the same keys, so the receiving screen can read it as this same type.
 */
package com.welritor.chemist.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Medicines this pharmacy asked to have added (medicines/requested_medicine_list), a page at
 * a time.
 */
public class RequestedMedicineListResp extends CommonResponse {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("total_pages")
        private int totalPages;
        @SerializedName("current_page")
        private int currentPage;
        @SerializedName("results")
        private List<ResultsBean> results;

        /**
         * Filled from the server as is. Nothing checks that currentPage is at most totalPages.
         */
        public int getTotalPages() {
            return totalPages;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        /**
         * Returns the stored list, or null when results is absent.
         */
        public List<ResultsBean> getResults() {
            return results;
        }

        public void setResults(List<ResultsBean> results) {
            this.results = results;
        }

        /**
         * Also passed to ImproveMedicineDataActivity as Gson JSON; id is the medicine_id sent with the photos.
         */
        public static class ResultsBean {
            @SerializedName("id")
            private String id;
            @SerializedName("medicine_name")
            private String medicineName;
            @SerializedName("mrp")
            private String mrp;
            /**
             * Read from "pack_size", while MedicineBean reads "packing_size", so the two types do
             * not share one JSON shape.
             */
            @SerializedName("pack_size")
            private String packSize;
            @SerializedName("manufacturer_name")
            private String manufacturerName;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMedicineName() {
                return medicineName;
            }

            public void setMedicineName(String medicineName) {
                this.medicineName = medicineName;
            }

            public String getMrp() {
                return mrp;
            }

            public void setMrp(String mrp) {
                this.mrp = mrp;
            }

            public String getPackSize() {
                return packSize;
            }

            public void setPackSize(String packSize) {
                this.packSize = packSize;
            }

            public String getManufacturerName() {
                return manufacturerName;
            }

            public void setManufacturerName(String manufacturerName) {
                this.manufacturerName = manufacturerName;
            }
        }
    }
}
