/*
 * Models the payload of a Gson-decoded dashboard response: a rating summary, pickup order counts,
 * a delivery count, amounts to pay and collect, a wallet balance, offer banners and stock totals.
 * Each nested object maps one JSON object by the key in its @SerializedName and is reached through
 * DataBean's getters. Every scalar value here is kept as a string, so parsing for display or
 * arithmetic is left to the caller. A missing key leaves null rather than 0.
 */
package com.welritor.chemist.api.response;

import com.google.gson.annotations.SerializedName;
import com.welritor.chemist.api.model.OfferBannersBeanModel;

import java.util.List;

public class NewDashboardResp extends CommonResponse {
    /**
     * Null when the response has no data object, so check getData() before calling any DataBean
     * getter.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Each nested object is null when its key is absent. Gson does not create empty instances,
         * so check each one before reading its fields.
         */
        @SerializedName("ratings_data")
        private RatingsDataBean ratingsData;
        @SerializedName("order_pickup_count")
        private OrderPickupCountBean orderPickupCount;
        @SerializedName("order_delivery_count")
        private OrderDeliveryCountBean orderDeliveryCount;
        /**
         * Both amounts stay as the server's text. To add or compare them, a caller must parse them
         * and handle null or non-numeric values.
         */
        @SerializedName("need_to_collect_pay_details")
        private NeedToCollectPayDetailsBean needToCollectPayDetails;
        /**
         * Kept as a string, so "0", "" and null are three distinct states that a caller must each
         * handle.
         */
        @SerializedName("wallet_balance")
        private String walletBalance;
        /**
         * Elements are decoded as OfferBannersBeanModel. The list is null, not empty, when the key
         * is absent.
         */
        @SerializedName("offer_banners")
        private List<OfferBannersBeanModel> offerBanners;
        /**
         * A list even though it carries totals. Nothing here combines the entries, so callers
         * decide whether to read the first element or sum them all.
         */
        @SerializedName("stock_details")
        private List<StockDetailsBean> stockDetails;

        public RatingsDataBean getRatingsData() {
            return ratingsData;
        }

        public void setRatingsData(RatingsDataBean ratingsData) {
            this.ratingsData = ratingsData;
        }

        public OrderPickupCountBean getOrderPickupCount() {
            return orderPickupCount;
        }

        public void setOrderPickupCount(OrderPickupCountBean orderPickupCount) {
            this.orderPickupCount = orderPickupCount;
        }

        public OrderDeliveryCountBean getOrderDeliveryCount() {
            return orderDeliveryCount;
        }

        public void setOrderDeliveryCount(OrderDeliveryCountBean orderDeliveryCount) {
            this.orderDeliveryCount = orderDeliveryCount;
        }

        public NeedToCollectPayDetailsBean getNeedToCollectPayDetails() {
            return needToCollectPayDetails;
        }

        public void setNeedToCollectPayDetails(NeedToCollectPayDetailsBean needToCollectPayDetails) {
            this.needToCollectPayDetails = needToCollectPayDetails;
        }

        public String getWalletBalance() {
            return walletBalance;
        }

        public void setWalletBalance(String walletBalance) {
            this.walletBalance = walletBalance;
        }

        public List<OfferBannersBeanModel> getOfferBanners() {
            return offerBanners;
        }

        public void setOfferBanners(List<OfferBannersBeanModel> offerBanners) {
            this.offerBanners = offerBanners;
        }

        public List<StockDetailsBean> getStockDetails() {
            return stockDetails;
        }

        public void setStockDetails(List<StockDetailsBean> stockDetails) {
            this.stockDetails = stockDetails;
        }

        /**
         * Both values are strings taken as sent; nothing here parses or rounds the average.
         */
        public static class RatingsDataBean {

            @SerializedName("avg_ratings")
            private String avgRatings;
            @SerializedName("total_review")
            private String totalReview;

            public String getAvgRatings() {
                return avgRatings;
            }

            public void setAvgRatings(String avgRatings) {
                this.avgRatings = avgRatings;
            }

            public String getTotalReview() {
                return totalReview;
            }

            public void setTotalReview(String totalReview) {
                this.totalReview = totalReview;
            }
        }

        /**
         * The three pickup counts are independent strings. Nothing here checks that they add up to
         * anything or that they are numeric.
         */
        public static class OrderPickupCountBean {

            @SerializedName("pickup_inquiries")
            private String pickupInquiries;
            @SerializedName("pickup_confirmed")
            private String pickupConfirmed;
            @SerializedName("pickup_shipped")
            private String pickupShipped;

            public String getPickupInquiries() {
                return pickupInquiries;
            }

            public void setPickupInquiries(String pickupInquiries) {
                this.pickupInquiries = pickupInquiries;
            }

            public String getPickupConfirmed() {
                return pickupConfirmed;
            }

            public void setPickupConfirmed(String pickupConfirmed) {
                this.pickupConfirmed = pickupConfirmed;
            }

            public String getPickupShipped() {
                return pickupShipped;
            }

            public void setPickupShipped(String pickupShipped) {
                this.pickupShipped = pickupShipped;
            }
        }

        /**
         * Maps only the assigned count. Gson ignores any other keys in this object.
         */
        public static class OrderDeliveryCountBean {

            @SerializedName("assigned")
            private String assigned;

            public String getAssigned() {
                return assigned;
            }

            public void setAssigned(String assigned) {
                this.assigned = assigned;
            }
        }

        /**
         * Each amount is null when its key is absent. The getters return the raw text without a
         * fallback.
         */
        public static class NeedToCollectPayDetailsBean {

            @SerializedName("total_need_to_pay_debit")
            private String totalNeedToPayDebit;
            @SerializedName("total_need_to_collect_debit")
            private String totalNeedToCollectDebit;

            public String getTotalNeedToPayDebit() {
                return totalNeedToPayDebit;
            }

            public void setTotalNeedToPayDebit(String totalNeedToPayDebit) {
                this.totalNeedToPayDebit = totalNeedToPayDebit;
            }

            public String getTotalNeedToCollectDebit() {
                return totalNeedToCollectDebit;
            }

            public void setTotalNeedToCollectDebit(String totalNeedToCollectDebit) {
                this.totalNeedToCollectDebit = totalNeedToCollectDebit;
            }
        }

        /**
         * Both totals are strings, so summing across the stock list needs parsing that handles
         * null.
         */
        public static class StockDetailsBean
        {
            @SerializedName("total_ptr")
            private String totalPtr;
            @SerializedName("total_mrp")
            private String totalMrp;

            public String getTotalPtr() {
                return totalPtr;
            }

            public void setTotalPtr(String totalPtr) {
                this.totalPtr = totalPtr;
            }

            public String getTotalMrp() {
                return totalMrp;
            }

            public void setTotalMrp(String totalMrp) {
                this.totalMrp = totalMrp;
            }
        }
    }
}
