/*
 * Models the payload of a Gson-decoded response that carries settings and display texts: discount
 * percentage bounds split by pickup or delivery and by OTC or drug, wallet and cashback limits,
 * flag strings, note and label texts, a guideline list, subscription video groups, demo-login
 * details and cash-sale patient data. Gson fills the private fields by the JSON key in each
 * @SerializedName, so only the keys matter, not the Java field names or their order. Callers reach
 * everything through getData() and then DataBean's getters. Most getters return the stored value
 * unchanged. Several text getters instead substitute built-in English text when the server left
 * the key out or sent null.
 */
package com.welritor.chemist.api.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Adds only the data object on top of whatever CommonResponse declares. data stays null when the
 * JSON has no "data" key or the key holds null, so check it before calling any DataBean getter.
 */
public class InitResp extends CommonResponse {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Gson creates this through its implicit no-argument constructor and sets the fields
     * reflectively, so none of the setters below run during decoding.
     */
    public static class DataBean {

        /**
         * Null when the response has no cash_sale_data object. Nothing here builds an empty one,
         * so callers must null-check it before reading any patient field.
         */
        @SerializedName("cash_sale_data")
        private CashSaleDataBean cashSaleData;
        @SerializedName("chemist_status")
        private String chemistStatus;
        /**
         * The eight discount bounds are primitive ints. A missing key decodes to 0, so an absent
         * bound cannot be told apart from a real 0. A value Gson cannot read as a whole number,
         * such as "5.5" or "abc", makes decoding of the whole response fail rather than just this
         * field. Each minimum and maximum is a separate key and is stored independently.
         */
        @SerializedName("pickup_otc_minimum_discount_percentage")
        private int pickupOtcMinimumDiscountPercentage;
        @SerializedName("pickup_otc_maximum_discount_percentage")
        private int pickupOtcMaximumDiscountPercentage;
        @SerializedName("pickup_drug_minimum_discount_percentage")
        private int pickupDrugMinimumDiscountPercentage;
        @SerializedName("pickup_drug_maximum_discount_percentage")
        private int pickupDrugMaximumDiscountPercentage;
        @SerializedName("delivery_otc_minimum_discount_percentage")
        private int deliveryOtcMinimumDiscountPercentage;
        @SerializedName("delivery_otc_maximum_discount_percentage")
        private int deliveryOtcMaximumDiscountPercentage;
        @SerializedName("delivery_drug_minimum_discount_percentage")
        private int deliveryDrugMinimumDiscountPercentage;
        @SerializedName("delivery_drug_maximum_discount_percentage")
        private int deliveryDrugMaximumDiscountPercentage;
        /**
         * Kept as strings, unlike the discount bounds, so whatever text the server sends is stored
         * unchanged. Any numeric parsing, and handling of null or non-numeric text, happens in the
         * caller.
         */
        @SerializedName("maximum_wallet_balance_redeem_percentage")
        private String maximumWalletBalanceRedeemPercentage;
        @SerializedName("maximum_cashback_amount")
        private String maximumCashbackAmount;
        /**
         * These flags are strings, not booleans, and this class gives them no meaning. Compare
         * them against the exact values the calling code expects, and allow for null when the key
         * is absent.
         */
        @SerializedName("is_profile_discount_enable")
        private String isProfileDiscountEnable;
        @SerializedName("is_drug_discount_reduce_for_order")
        private String isDrugDiscountReduceForOrder;
        @SerializedName("is_otc_discount_reduce_for_order")
        private String isOtcDiscountReduceForOrder;
        /**
         * Returned as is with no fallback, unlike the profile notes further down, so this one can
         * be null.
         */
        @SerializedName("profile_service_contact_us_note")
        private String profileServiceContactUsNote;

        /**
         * Null, not an empty list, when the key is absent. The getter hands out the list Gson
         * built, so any change a caller makes is seen by every other holder of this DataBean.
         */
        @SerializedName("product_guideline_list")
        private List<ProductGuidelineListBean> productGuidelineList;

        @SerializedName("profile_contact_person_note")
        private String profileContactPersonNote;

        @SerializedName("profile_contact_paytm_note")
        private String profileContactPaytmNote;

        @SerializedName("profile_service_delivery_note")
        private String profileServiceDeliveryNote;

        @SerializedName("profile_service_pickup_note")
        private String profileServicePickupNote;

        @SerializedName("refer_earn_label1")
        private String referEarnLabel1;

        @SerializedName("refer_earn_label2")
        private String referEarnLabel2;

        @SerializedName("term_and_condition_url")
        private String termAndConditionUrl;

        @SerializedName("waiting_title")
        private String waitingTitle;

        @SerializedName("waiting_description")
        private String waitingDescription;

        @SerializedName("medicine_batch_message_1")
        private String medicineBatchMessage1;

        @SerializedName("medicine_batch_message_2")
        private String medicineBatchMessage2;

        /**
         * A plain string like guidelineFlag, with no fallback, so it is null when absent.
         */
        @SerializedName("inventory_flag")
        private String inventoryFlag;

        public CashSaleDataBean getCashSaleData() {
            return cashSaleData;
        }

        public void setCashSaleData(CashSaleDataBean cashSaleData) {
            this.cashSaleData = cashSaleData;
        }

        /**
         * Declared after the cash-sale accessors. Its position in the class has no effect on Gson,
         * which matches fields by key.
         */
        @SerializedName("subscription_videos")
        private List<SubscriptionVideosBean> subscriptionVideos;

        /**
         * Holds a login mobile number, password and id exactly as the server sends them. It is
         * null when the key is absent.
         */
        @SerializedName("demo_account")
        private DemoAccountBean demoAccount;

        @SerializedName("guideline_flag")
        private String guidelineFlag;

        public String getChemistStatus() {
            return chemistStatus;
        }

        public void setChemistStatus(String chemistStatus) {
            this.chemistStatus = chemistStatus;
        }

        /**
         * Returns built-in English text when the field is null, without storing it, so the field
         * itself stays null. An empty string from the server is not null, so "" is returned
         * unchanged rather than the fallback.
         */
        public String getProfileContactPersonNote() {

            if(profileContactPersonNote==null)
            {
                return "Note : You will receive order related SMS on above both numbers";
            }
            return profileContactPersonNote;
        }

        public void setProfileContactPersonNote(String profileContactPersonNote) {
            this.profileContactPersonNote = profileContactPersonNote;
        }

        /**
         * Same null-only, non-storing fallback as getProfileContactPersonNote. A blank string from
         * the server is passed through as is.
         */
        public String getProfileContactPaytmNote() {
            if(profileContactPaytmNote==null)
            {
                return "Note : Your Medora wallet balance will be transferred into this PayTm wallet.";
            }

            return profileContactPaytmNote;
        }

        public void setProfileContactPaytmNote(String profileContactPaytmNote) {
            this.profileContactPaytmNote = profileContactPaytmNote;
        }

        /**
         * Uses the same fallback sentence as getProfileServicePickupNote, so both read alike when
         * the server sends neither key. The fallback is not written back to the field.
         */
        public String getProfileServiceDeliveryNote() {
            if(profileServiceDeliveryNote==null)
            {
                return "You can increase it for each order to grow your business.";
            }

            return profileServiceDeliveryNote;
        }

        public void setProfileServiceDeliveryNote(String profileServiceDeliveryNote) {
            this.profileServiceDeliveryNote = profileServiceDeliveryNote;
        }

        /**
         * Same non-storing fallback as the delivery note. Setting this field to null makes the
         * getter return the built-in text again.
         */
        public String getProfileServicePickupNote() {

            if(profileServicePickupNote==null)
            {
                return "You can increase it for each order to grow your business.";
            }
            return profileServicePickupNote;
        }

        public void setProfileServicePickupNote(String profileServicePickupNote) {
            this.profileServicePickupNote = profileServicePickupNote;
        }

        /**
         * The two refer labels have fallback fragments meant to be shown together. Each one falls
         * back on its own, so a response that sends label1 but omits label2 mixes server text with
         * the built-in second fragment.
         */
        public String getReferEarnLabel1() {

            if(referEarnLabel1==null)
            {
                return "Refer your patient and";
            }
            return referEarnLabel1;
        }

        public void setReferEarnLabel1(String referEarnLabel1) {
            this.referEarnLabel1 = referEarnLabel1;
        }

        /**
         * Falls back independently of getReferEarnLabel1; see the note there about mixed server
         * and built-in text.
         */
        public String getReferEarnLabel2() {

            if(referEarnLabel2==null)
            {
                return "on each successful referral";
            }
            return referEarnLabel2;
        }

        public void setReferEarnLabel2(String referEarnLabel2) {
            this.referEarnLabel2 = referEarnLabel2;
        }

        /**
         * Returns a fixed address when the field is null. The value, sent or built in, is only
         * returned; it is never checked to be a well-formed URL.
         */
        public String getTermAndConditionUrl() {
            if(termAndConditionUrl==null)
            {
                return "https://www.medora.example/terms-and-conditions/";
            }
            return termAndConditionUrl;
        }

        public void setTermAndConditionUrl(String termAndConditionUrl) {
            this.termAndConditionUrl = termAndConditionUrl;
        }

        /**
         * Null-only fallback that is not stored, matching the profile note getters.
         */
        public String getWaitingTitle() {
            if(waitingTitle==null)
            {
                return "Thank you for joining with us.";
            }
            return waitingTitle;
        }

        public void setWaitingTitle(String waitingTitle) {
            this.waitingTitle = waitingTitle;
        }

        /**
         * Pairs with getWaitingTitle. Each one falls back on its own, so a sent title can appear
         * with the built-in description.
         */
        public String getWaitingDescription() {
            if(waitingDescription==null)
            {
                return "You will be notified once your profile is verified. Our sales person will contact you soon";
            }
            return waitingDescription;
        }

        public void setWaitingDescription(String waitingDescription) {
            this.waitingDescription = waitingDescription;
        }

        /**
         * Unlike the getters above, this one writes the fallback into the field. After the first
         * call the field stays non-null until setMedicineBatchMessage1(null) runs. Any later Gson
         * serialization of this object will include the fallback text, because Gson writes
         * non-null fields.
         */
        public String getMedicineBatchMessage1() {
            if(medicineBatchMessage1==null)
            {
                // Assigning here instead of returning directly is what makes the fallback stick
                // for later reads.
                medicineBatchMessage1 ="Add this medicines in your inventory.";
            }
            return medicineBatchMessage1;
        }

        public void setMedicineBatchMessage1(String medicineBatchMessage1) {
            this.medicineBatchMessage1 = medicineBatchMessage1;
        }

        /**
         * Same write-back fallback as getMedicineBatchMessage1, so the first call fills a missing
         * field permanently.
         */
        public String getMedicineBatchMessage2() {
            if(medicineBatchMessage2==null)
            {
                medicineBatchMessage2 ="You can\u2019t processed the order without enough inventory.";
            }
            return medicineBatchMessage2;
        }

        public void setMedicineBatchMessage2(String medicineBatchMessage2) {
            this.medicineBatchMessage2 = medicineBatchMessage2;
        }

        /**
         * Patient details for a cash sale, all kept as strings. Ids and mobile numbers therefore
         * keep any leading zeros or formatting exactly as sent. Each field is null when its key is
         * absent.
         */
        public static class CashSaleDataBean {

            @SerializedName("patient_name")
            private String patientName;
            @SerializedName("patient_id")
            private String patientId;
            @SerializedName("user_id")
            private String userId;
            @SerializedName("patient_mobile")
            private String patientMobile;

            public String getPatientName() {
                return patientName;
            }

            public void setPatientName(String patientName) {
                this.patientName = patientName;
            }

            public String getPatientId() {
                return patientId;
            }

            public void setPatientId(String patientId) {
                this.patientId = patientId;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getPatientMobile() {
                return patientMobile;
            }

            public void setPatientMobile(String patientMobile) {
                this.patientMobile = patientMobile;
            }
        }

        /**
         * The remaining plain getters and setters follow in a different order from the field
         * declarations. None of them apply a fallback.
         */
        public int getPickupOtcMinimumDiscountPercentage() {
            return pickupOtcMinimumDiscountPercentage;
        }

        public String getInventoryFlag() {
            return inventoryFlag;
        }

        public void setInventoryFlag(String inventoryFlag) {
            this.inventoryFlag = inventoryFlag;
        }


        public String getGuidelineFlag() {
            return guidelineFlag;
        }

        public void setGuidelineFlag(String guidelineFlag) {
            this.guidelineFlag = guidelineFlag;
        }

        /**
         * Setters only change this in-memory object. Gson decoding never calls them, so logic
         * added here will not run when a response is parsed.
         */
        public void setPickupOtcMinimumDiscountPercentage(int pickupOtcMinimumDiscountPercentage) {
            this.pickupOtcMinimumDiscountPercentage = pickupOtcMinimumDiscountPercentage;
        }

        public int getDeliveryOtcMaximumDiscountPercentage() {
            return deliveryOtcMaximumDiscountPercentage;
        }

        public void setDeliveryOtcMaximumDiscountPercentage(int deliveryOtcMaximumDiscountPercentage) {
            this.deliveryOtcMaximumDiscountPercentage = deliveryOtcMaximumDiscountPercentage;
        }

        public int getDeliveryDrugMinimumDiscountPercentage() {
            return deliveryDrugMinimumDiscountPercentage;
        }

        public void setDeliveryDrugMinimumDiscountPercentage(int deliveryDrugMinimumDiscountPercentage) {
            this.deliveryDrugMinimumDiscountPercentage = deliveryDrugMinimumDiscountPercentage;
        }

        public int getDeliveryDrugMaximumDiscountPercentage() {
            return deliveryDrugMaximumDiscountPercentage;
        }

        public void setDeliveryDrugMaximumDiscountPercentage(int deliveryDrugMaximumDiscountPercentage) {
            this.deliveryDrugMaximumDiscountPercentage = deliveryDrugMaximumDiscountPercentage;
        }

        public int getDeliveryOtcMinimumDiscountPercentage() {
            return deliveryOtcMinimumDiscountPercentage;
        }

        public void setDeliveryOtcMinimumDiscountPercentage(int deliveryOtcMinimumDiscountPercentage) {
            this.deliveryOtcMinimumDiscountPercentage = deliveryOtcMinimumDiscountPercentage;
        }

        public int getPickupOtcMaximumDiscountPercentage() {
            return pickupOtcMaximumDiscountPercentage;
        }

        public void setPickupOtcMaximumDiscountPercentage(int pickupOtcMaximumDiscountPercentage) {
            this.pickupOtcMaximumDiscountPercentage = pickupOtcMaximumDiscountPercentage;
        }

        public int getPickupDrugMinimumDiscountPercentage() {
            return pickupDrugMinimumDiscountPercentage;
        }

        public void setPickupDrugMinimumDiscountPercentage(int pickupDrugMinimumDiscountPercentage) {
            this.pickupDrugMinimumDiscountPercentage = pickupDrugMinimumDiscountPercentage;
        }

        public int getPickupDrugMaximumDiscountPercentage() {
            return pickupDrugMaximumDiscountPercentage;
        }

        public void setPickupDrugMaximumDiscountPercentage(int pickupDrugMaximumDiscountPercentage) {
            this.pickupDrugMaximumDiscountPercentage = pickupDrugMaximumDiscountPercentage;
        }




        /**
         * Returned as the raw string. A caller turning it into a number must handle null and
         * non-numeric text itself.
         */
        public String getMaximumWalletBalanceRedeemPercentage() {
            return maximumWalletBalanceRedeemPercentage;
        }

        public void setMaximumWalletBalanceRedeemPercentage(String maximumWalletBalanceRedeemPercentage) {
            this.maximumWalletBalanceRedeemPercentage = maximumWalletBalanceRedeemPercentage;
        }

        public String getMaximumCashbackAmount() {
            return maximumCashbackAmount;
        }

        public void setMaximumCashbackAmount(String maximumCashbackAmount) {
            this.maximumCashbackAmount = maximumCashbackAmount;
        }

        public String getIsProfileDiscountEnable() {
            return isProfileDiscountEnable;
        }

        public void setIsProfileDiscountEnable(String isProfileDiscountEnable) {
            this.isProfileDiscountEnable = isProfileDiscountEnable;
        }

        public String getIsDrugDiscountReduceForOrder() {
            return isDrugDiscountReduceForOrder;
        }

        public void setIsDrugDiscountReduceForOrder(String isDrugDiscountReduceForOrder) {
            this.isDrugDiscountReduceForOrder = isDrugDiscountReduceForOrder;
        }

        public String getIsOtcDiscountReduceForOrder() {
            return isOtcDiscountReduceForOrder;
        }

        public void setIsOtcDiscountReduceForOrder(String isOtcDiscountReduceForOrder) {
            this.isOtcDiscountReduceForOrder = isOtcDiscountReduceForOrder;
        }


        public String getProfileServiceContactUsNote() {
            return profileServiceContactUsNote;
        }

        public void setProfileServiceContactUsNote(String profileServiceContactUsNote) {
            this.profileServiceContactUsNote = profileServiceContactUsNote;
        }

        /**
         * Returns the live list, or null when the key was absent. There is no empty-list default.
         */
        public List<ProductGuidelineListBean> getProductGuidelineList() {
            return productGuidelineList;
        }

        public void setProductGuidelineList(List<ProductGuidelineListBean> productGuidelineList) {
            this.productGuidelineList = productGuidelineList;
        }

        /**
         * Null when absent. Each group's own videos list is likewise null, not empty, when that
         * key is missing.
         */
        public List<SubscriptionVideosBean> getSubscriptionVideos() {
            return subscriptionVideos;
        }

        public void setSubscriptionVideos(List<SubscriptionVideosBean> subscriptionVideos) {
            this.subscriptionVideos = subscriptionVideos;
        }

        public DemoAccountBean getDemoAccount() {
            return demoAccount;
        }

        public void setDemoAccount(DemoAccountBean demoAccount) {
            this.demoAccount = demoAccount;
        }


        /**
         * The only nested type here that implements Serializable, so it can pass through Java
         * serialization on its own. It declares no serialVersionUID, so the JVM derives one from
         * the class shape, and adding or removing fields changes that id.
         */
        public static class ProductGuidelineListBean implements Serializable {

            /**
             * id and ordering are ints, so each defaults to 0 when its key is absent, and a
             * non-integer value fails the whole decode.
             */
            @SerializedName("id")
            private int id;
            @SerializedName("entity")
            private String entity;
            @SerializedName("title")
            private String title;
            @SerializedName("sub_title")
            private String subTitle;
            @SerializedName("image")
            private String image;
            @SerializedName("status")
            private String status;
            /**
             * Stored only; nothing in this class sorts the guideline list by ordering, so the list
             * keeps the order the server sent.
             */
            @SerializedName("ordering")
            private int ordering;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getEntity() {
                return entity;
            }

            public void setEntity(String entity) {
                this.entity = entity;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public int getOrdering() {
                return ordering;
            }

            public void setOrdering(int ordering) {
                this.ordering = ordering;
            }
        }


        /**
         * One named group with a key, a description and a list of video strings. Each field is
         * null when absent.
         */
        public static class SubscriptionVideosBean {

            @SerializedName("name")
            private String name;
            @SerializedName("key")
            private String key;
            @SerializedName("desc")
            private String desc;
            /**
             * Elements are plain strings taken as sent; nothing here checks their format.
             */
            @SerializedName("videos")
            private List<String> videos;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public List<String> getVideos() {
                return videos;
            }

            public void setVideos(List<String> videos) {
                this.videos = videos;
            }
        }

        /**
         * All three fields stay strings. chemist_id is not parsed, so it compares as text, and
         * each field is null when absent.
         */
        public static class DemoAccountBean {

            @SerializedName("mobile_number")
            private String mobileNumber;
            @SerializedName("password")
            private String password;
            @SerializedName("chemist_id")
            private String chemistId;

            public String getMobileNumber() {
                return mobileNumber;
            }

            public void setMobileNumber(String mobileNumber) {
                this.mobileNumber = mobileNumber;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getChemistId() {
                return chemistId;
            }

            public void setChemistId(String chemistId) {
                this.chemistId = chemistId;
            }
        }
    }
}
