/*
 * Maps the dashboard JSON reply onto Java objects that Gson fills by reflection, using each
 * @SerializedName value as the exact JSON key. The top-level object holds one DataBean under
 * "data", which in turn holds the wallet balance, five nested summary objects and two lists.
 * Nothing here computes or validates: each getter returns what Gson stored, so a key missing from
 * the reply leaves its field null, or 0 for the one int field. Code walking down the levels needs
 * a null check at each one, because Gson creates a nested object only when its key is present.
 */
package com.welritor.chemist.api.response;

import com.google.gson.annotations.SerializedName;
import com.welritor.chemist.api.model.OfferBannersBeanModel;

import java.util.List;

/**
 * Gson also fills any fields inherited from CommonResponse from the same JSON object that holds
 * "data".
 */
public class DashboardResp extends CommonResponse {

    /**
     * Null when the reply has no "data" key or sends it as JSON null, and every dashboard value is
     * reached through this one reference.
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
         * Kept as a String, so a JSON number such as 250.5 arrives as the text "250.5" and must be
         * parsed before any arithmetic.
         */
        @SerializedName("wallet_balance")
        private String walletBalance;

        @SerializedName("chemist_order")
        private ChemistOrderBean chemistOrder;
        @SerializedName("chemist_referral")
        private ChemistReferralBean chemistReferral;
        @SerializedName("rejected_order")
        private RejectedOrderBean rejectedOrder;
        @SerializedName("order_pickup_count")
        private OrderPickupCountBean orderPickupCount;
        @SerializedName("order_delivery_count")
        private OrderDeliveryCountBean orderDeliveryCount;

        /**
         * A missing key gives null, not an empty list, while an empty JSON array gives an empty
         * list, so both cases need handling before iterating.
         */
        @SerializedName("offer_banners")
        private List<OfferBannersBeanModel> offerBanners;
        /**
         * Follows the same rule as offerBanners: null when the key is absent, and one
         * ChemistVideosBean per array element otherwise.
         */
        @SerializedName("chemist_videos")
        private List<ChemistVideosBean> chemistVideos;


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

        public ChemistOrderBean getChemistOrder() {
            return chemistOrder;
        }

        public void setChemistOrder(ChemistOrderBean chemistOrder) {
            this.chemistOrder = chemistOrder;
        }

        public ChemistReferralBean getChemistReferral() {
            return chemistReferral;
        }

        public void setChemistReferral(ChemistReferralBean chemistReferral) {
            this.chemistReferral = chemistReferral;
        }

        public RejectedOrderBean getRejectedOrder() {
            return rejectedOrder;
        }

        public void setRejectedOrder(RejectedOrderBean rejectedOrder) {
            this.rejectedOrder = rejectedOrder;
        }

        public List<ChemistVideosBean> getChemistVideos() {
            return chemistVideos;
        }

        public void setChemistVideos(List<ChemistVideosBean> chemistVideos) {
            this.chemistVideos = chemistVideos;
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

        /**
         * Both values are Strings even though the sample shows numbers, so Gson turns ordercount 3
         * into "3" and orderamount 11175 into "11175".
         */
        public static class ChemistOrderBean {
            /**
             * ordercount : 3
             * orderamount : 11175
             */

            @SerializedName("ordercount")
            private String ordercount;
            @SerializedName("orderamount")
            private String orderamount;

            public String getOrdercount() {
                return ordercount;
            }

            public void setOrdercount(String ordercount) {
                this.ordercount = ordercount;
            }

            public String getOrderamount() {
                return orderamount;
            }

            public void setOrderamount(String orderamount) {
                this.orderamount = orderamount;
            }
        }

        /**
         * Mixes types: totalReferrals is a primitive int, so a missing key leaves 0 rather than
         * null, and a non-numeric value makes Gson fail the whole parse. totalEarnings stays a
         * String such as "800".
         */
        public static class ChemistReferralBean {
            /**
             * total_referrals : 4
             * total_earnings : 800
             */

            @SerializedName("total_referrals")
            private int totalReferrals;
            @SerializedName("total_earnings")
            private String totalEarnings;

            public int getTotalReferrals() {
                return totalReferrals;
            }

            public void setTotalReferrals(int totalReferrals) {
                this.totalReferrals = totalReferrals;
            }

            public String getTotalEarnings() {
                return totalEarnings;
            }

            public void setTotalEarnings(String totalEarnings) {
                this.totalEarnings = totalEarnings;
            }
        }

        /**
         * The JSON key is matched literally as rejcectcount, so renaming the Java field keeps the
         * mapping, but editing the annotation text would stop the count from being read.
         */
        public static class RejectedOrderBean {
            /**
             * rejcectcount : 2
             * amount : 175
             */

            @SerializedName("rejcectcount")
            private String rejcectcount;
            @SerializedName("amount")
            private String amount;

            public String getRejcectcount() {
                return rejcectcount;
            }

            public void setRejcectcount(String rejcectcount) {
                this.rejcectcount = rejcectcount;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }
        }

        /**
         * The Java names differ from the JSON keys: pickupConfirmCount reads pickup_confirmed and
         * pickupEnquiryCount reads pickup_inquiries. When the reply sends null, as in the sample,
         * the getters return null rather than "0".
         */
        public static class OrderPickupCountBean {
            /**
             * pickup_confirmed : null
             * pickup_inquiries : null
             */

            @SerializedName("pickup_confirmed")
            private String pickupConfirmCount;
            @SerializedName("pickup_inquiries")
            private String pickupEnquiryCount;

            public String getPickupEnquiryCount() {
                return pickupEnquiryCount;
            }

            public void setPickupEnquiryCount(String pickupEnquiryCount) {
                this.pickupEnquiryCount = pickupEnquiryCount;
            }

            public String getPickupConfirmCount() {
                return pickupConfirmCount;
            }

            public void setPickupConfirmCount(String pickupConfirmCount) {
                this.pickupConfirmCount = pickupConfirmCount;
            }
        }

        /**
         * Holds four independent counts as Strings. With the sample values they read "2", "1", "2"
         * and "1". No total is kept, so any sum has to be computed after parsing each one.
         */
        public static class OrderDeliveryCountBean {
            /**
             * assigned : 2
             * accepted : 1
             * completed : 2
             * cancelled : 1
             */

            @SerializedName("assigned")
            private String assigned;
            @SerializedName("accepted")
            private String accepted;
            @SerializedName("completed")
            private String completed;
            @SerializedName("cancelled")
            private String cancelled;

            public String getAssigned() {
                return assigned;
            }

            public void setAssigned(String assigned) {
                this.assigned = assigned;
            }

            public String getAccepted() {
                return accepted;
            }

            public void setAccepted(String accepted) {
                this.accepted = accepted;
            }

            public String getCompleted() {
                return completed;
            }

            public void setCompleted(String completed) {
                this.completed = completed;
            }

            public String getCancelled() {
                return cancelled;
            }

            public void setCancelled(String cancelled) {
                this.cancelled = cancelled;
            }
        }

        /**
         * One video entry. fullUrl carries an HTML fragment in the sample and is kept verbatim as
         * a single String, with nothing parsed or checked here.
         */
        public static class ChemistVideosBean {
            /**
             * title : fghxfgh
             * full_url : <iframe width="315" height="220" src="https://www.youtube.com/embed/VLvXtaNxdiM" frameborder="0" allow="accelerometer; autoplay; encrypted-media; gyroscope; picture-in-picture" allowfullscreen></iframe>
             * thumb_path : null
             * youtube_key : https://www.youtube.com/embed/VLvXtaNxdiM
             * entity_type : VIDEO
             */

            @SerializedName("title")
            private String title;
            @SerializedName("full_url")
            private String fullUrl;
            /**
             * May be null, as in the sample entry, so code that loads a thumbnail needs a case for
             * a missing path.
             */
            @SerializedName("thumb_path")
            private String thumbPath;
            @SerializedName("youtube_key")
            private String youtubeKey;
            /**
             * Plain text rather than an enum: the sample has VIDEO, and any other value is stored
             * unchanged.
             */
            @SerializedName("entity_type")
            private String entityType;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getFullUrl() {
                return fullUrl;
            }

            public void setFullUrl(String fullUrl) {
                this.fullUrl = fullUrl;
            }

            public String getThumbPath() {
                return thumbPath;
            }

            public void setThumbPath(String thumbPath) {
                this.thumbPath = thumbPath;
            }

            public String getYoutubeKey() {
                return youtubeKey;
            }

            public void setYoutubeKey(String youtubeKey) {
                this.youtubeKey = youtubeKey;
            }

            public String getEntityType() {
                return entityType;
            }

            public void setEntityType(String entityType) {
                this.entityType = entityType;
            }
        }
    }
}
