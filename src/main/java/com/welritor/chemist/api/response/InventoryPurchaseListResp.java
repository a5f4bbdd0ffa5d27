/*
 * Maps one page of that purchase list. data holds the page counters and the rows, and each row
 * field is taken from the key in its SerializedName. totalPages and currentPage are ints, so a
 * missing key reads as 0. If both are missing they read 0 and 0, equal, which looks the same as
 * standing on the last page. All row fields are Strings, amount and bill_date included, so totals
 * or sorting parse them first.
 */
package com.welritor.chemist.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Purchase bills holding one medicine (inventory/view_medicine_purchase), a page at a time.
 * The rows use the keys of PurchaseListResp.
 */
public class InventoryPurchaseListResp extends CommonResponse {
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
         * The list Gson built, or null when results is absent. No empty list is put in its place.
         */
        public List<ResultsBean> getResults() {
            return results;
        }

        public void setResults(List<ResultsBean> results) {
            this.results = results;
        }

        /**
         * paymentStatus is a payment method id (see GetPaymentMethodResp).
         */
        public static class ResultsBean {
            /**
             * The bill id that PurchaseViewActivity opens.
             */
            @SerializedName("id")
            private String id;
            @SerializedName("bill_no")
            private String billNo;
            @SerializedName("bill_date")
            private String billDate;
            /**
             * Text as sent. Nothing here checks that it is numeric before it is shown or summed.
             */
            @SerializedName("amount")
            private String amount;
            @SerializedName("distributor_name")
            private String distributorName;
            @SerializedName("distributor_mobile")
            private String distributorMobile;
            @SerializedName("payment_status")
            private String paymentStatus;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBillNo() {
                return billNo;
            }

            public void setBillNo(String billNo) {
                this.billNo = billNo;
            }

            public String getBillDate() {
                return billDate;
            }

            public void setBillDate(String billDate) {
                this.billDate = billDate;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getDistributorName() {
                return distributorName;
            }

            public void setDistributorName(String distributorName) {
                this.distributorName = distributorName;
            }

            public String getDistributorMobile() {
                return distributorMobile;
            }

            public void setDistributorMobile(String distributorMobile) {
                this.distributorMobile = distributorMobile;
            }

            public String getPaymentStatus() {
                return paymentStatus;
            }

            public void setPaymentStatus(String paymentStatus) {
                this.paymentStatus = paymentStatus;
            }
        }
    }
}
