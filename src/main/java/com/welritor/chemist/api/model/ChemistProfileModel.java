package com.welritor.chemist.api.model;

import com.google.gson.annotations.SerializedName;
import com.welritor.chemist.api.response.CommonResponse;

import java.util.List;

/**
 * Pharmacy profile from profile/get, also returned by profile/update/pharmacy_details.
 * profileData uses the keys of UserDetailResponse.Data.
 */
public class ChemistProfileModel extends CommonResponse {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("profile_data")
        private ProfileDataBean profileData;
        @SerializedName("licenses_details")
        private LicensesDetailsBean licensesDetails;
        @SerializedName("shop_timings")
        private ShopTimingsBean shopTimings;

        public ProfileDataBean getProfileData() {
            return profileData;
        }

        public void setProfileData(ProfileDataBean profileData) {
            this.profileData = profileData;
        }

        public LicensesDetailsBean getLicensesDetails() {
            return licensesDetails;
        }

        public void setLicensesDetails(LicensesDetailsBean licensesDetails) {
            this.licensesDetails = licensesDetails;
        }

        public ShopTimingsBean getShopTimings() {
            return shopTimings;
        }

        public void setShopTimings(ShopTimingsBean shopTimings) {
            this.shopTimings = shopTimings;
        }

        public static class ProfileDataBean {
            @SerializedName("pharmacy_name")
            private String pharmacyName;
            @SerializedName("chemist_since")
            private String chemistSince;
            @SerializedName("email")
            private String email;
            @SerializedName("mobile")
            private String mobile;
            @SerializedName("address")
            private String address;
            @SerializedName("city")
            private String city;
            @SerializedName("state")
            private String state;
            @SerializedName("zipcode")
            private String zipcode;
            @SerializedName("pharmacist_name")
            private String pharmacistName;
            @SerializedName("pharmacist_dob")
            private String pharmacistDob;
            @SerializedName("pharmacy_logo")
            private String pharmacyLogo;
            @SerializedName("pharmacist_digital_signature")
            private String pharmacistDigitalSignature;
            @SerializedName("status")
            private String status;
            @SerializedName("delivery_mobile")
            private String deliveryMobile;
            @SerializedName("delivery_person")
            private String deliveryPerson;
            @SerializedName("contact_person")
            private String contactPerson;
            @SerializedName("contact_mobile2")
            private String contactMobile2;
            @SerializedName("contact_person2")
            private String contactPerson2;
            @SerializedName("paytm_no")
            private String paytmNo;
            @SerializedName("gstn_number")
            private String gstnNumber;
            @SerializedName("pan_no")
            private String panNo;
            @SerializedName("additional_discount")
            private String additionalDiscount;
            @SerializedName("pickup_discount")
            private String pickupDiscount;
            @SerializedName("allow_pickup")
            private String allowPickup;
            /**
             * Null when not sent; ProfileServiceFragment then uses its own minimum.
             */
            @SerializedName("delivery_drug_minimum_discount_percentage")
            private Integer deliveryDrugMinimumDiscountPercentage;
            @SerializedName("pickup_drug_minimum_discount_percentage")
            private Integer pickupDrugMinimumDiscountPercentage;
            @SerializedName("chemist_type")
            private String chemistType;

            public String getPharmacyName() {
                return pharmacyName;
            }

            public void setPharmacyName(String pharmacyName) {
                this.pharmacyName = pharmacyName;
            }

            public String getChemistSince() {
                return chemistSince;
            }

            public void setChemistSince(String chemistSince) {
                this.chemistSince = chemistSince;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getZipcode() {
                return zipcode;
            }

            public void setZipcode(String zipcode) {
                this.zipcode = zipcode;
            }

            public String getPharmacistName() {
                return pharmacistName;
            }

            public void setPharmacistName(String pharmacistName) {
                this.pharmacistName = pharmacistName;
            }

            public String getPharmacistDob() {
                return pharmacistDob;
            }

            public void setPharmacistDob(String pharmacistDob) {
                this.pharmacistDob = pharmacistDob;
            }

            public String getPharmacyLogo() {
                return pharmacyLogo;
            }

            public void setPharmacyLogo(String pharmacyLogo) {
                this.pharmacyLogo = pharmacyLogo;
            }

            public String getPharmacistDigitalSignature() {
                return pharmacistDigitalSignature;
            }

            public void setPharmacistDigitalSignature(String pharmacistDigitalSignature) {
                this.pharmacistDigitalSignature = pharmacistDigitalSignature;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getDeliveryMobile() {
                return deliveryMobile;
            }

            public void setDeliveryMobile(String deliveryMobile) {
                this.deliveryMobile = deliveryMobile;
            }

            public String getDeliveryPerson() {
                return deliveryPerson;
            }

            public void setDeliveryPerson(String deliveryPerson) {
                this.deliveryPerson = deliveryPerson;
            }

            public String getContactPerson() {
                return contactPerson;
            }

            public void setContactPerson(String contactPerson) {
                this.contactPerson = contactPerson;
            }

            public String getContactMobile2() {
                return contactMobile2;
            }

            public void setContactMobile2(String contactMobile2) {
                this.contactMobile2 = contactMobile2;
            }

            public String getContactPerson2() {
                return contactPerson2;
            }

            public void setContactPerson2(String contactPerson2) {
                this.contactPerson2 = contactPerson2;
            }

            public String getPaytmNo() {
                return paytmNo;
            }

            public void setPaytmNo(String paytmNo) {
                this.paytmNo = paytmNo;
            }

            public String getGstnNumber() {
                return gstnNumber;
            }

            public void setGstnNumber(String gstnNumber) {
                this.gstnNumber = gstnNumber;
            }

            public String getPanNo() {
                return panNo;
            }

            public void setPanNo(String panNo) {
                this.panNo = panNo;
            }

            public String getAdditionalDiscount() {
                return additionalDiscount;
            }

            public void setAdditionalDiscount(String additionalDiscount) {
                this.additionalDiscount = additionalDiscount;
            }

            public String getPickupDiscount() {
                return pickupDiscount;
            }

            public void setPickupDiscount(String pickupDiscount) {
                this.pickupDiscount = pickupDiscount;
            }

            public String getAllowPickup() {
                return allowPickup;
            }

            public void setAllowPickup(String allowPickup) {
                this.allowPickup = allowPickup;
            }

            public Integer getDeliveryDrugMinimumDiscountPercentage() {
                return deliveryDrugMinimumDiscountPercentage;
            }

            public void setDeliveryDrugMinimumDiscountPercentage(Integer deliveryDrugMinimumDiscountPercentage) {
                this.deliveryDrugMinimumDiscountPercentage = deliveryDrugMinimumDiscountPercentage;
            }

            public Integer getPickupDrugMinimumDiscountPercentage() {
                return pickupDrugMinimumDiscountPercentage;
            }

            public void setPickupDrugMinimumDiscountPercentage(Integer pickupDrugMinimumDiscountPercentage) {
                this.pickupDrugMinimumDiscountPercentage = pickupDrugMinimumDiscountPercentage;
            }

            public String getChemistType() {
                return chemistType;
            }

            public void setChemistType(String chemistType) {
                this.chemistType = chemistType;
            }
        }

        /**
         * Drug licence forms 20 and 21: number and photo URL of each.
         */
        public static class LicensesDetailsBean {
            @SerializedName("license20")
            private License20Bean license20;
            @SerializedName("license21")
            private License21Bean license21;

            public License20Bean getLicense20() {
                return license20;
            }

            public void setLicense20(License20Bean license20) {
                this.license20 = license20;
            }

            public License21Bean getLicense21() {
                return license21;
            }

            public void setLicense21(License21Bean license21) {
                this.license21 = license21;
            }

            public static class License20Bean {
                @SerializedName("number")
                private String number;
                @SerializedName("photo")
                private String photo;

                public String getNumber() {
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                public String getPhoto() {
                    return photo;
                }

                public void setPhoto(String photo) {
                    this.photo = photo;
                }
            }

            public static class License21Bean {
                @SerializedName("number")
                private String number;
                @SerializedName("photo")
                private String photo;

                public String getNumber() {
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                public String getPhoto() {
                    return photo;
                }

                public void setPhoto(String photo) {
                    this.photo = photo;
                }
            }
        }

        public static class ShopTimingsBean {
            @SerializedName("fullday_working")
            private String fulldayWorking;
            /**
             * Edited in place by ProfileTimingAdapter and sent back as Gson JSON under "timings".
             */
            @SerializedName("timings")
            private List<TimingsBean> timings;

            public String getFulldayWorking() {
                return fulldayWorking;
            }

            public void setFulldayWorking(String fulldayWorking) {
                this.fulldayWorking = fulldayWorking;
            }

            public List<TimingsBean> getTimings() {
                return timings;
            }

            public void setTimings(List<TimingsBean> timings) {
                this.timings = timings;
            }

            /**
             * Times are "HH:mm:ss"; working is "yes" or "no".
             */
            public static class TimingsBean {
                @SerializedName("day_of_week")
                private String dayOfWeek;
                @SerializedName("start_time")
                private String startTime;
                @SerializedName("end_time")
                private String endTime;
                @SerializedName("working")
                private String working;

                public String getDayOfWeek() {
                    return dayOfWeek;
                }

                public void setDayOfWeek(String dayOfWeek) {
                    this.dayOfWeek = dayOfWeek;
                }

                public String getStartTime() {
                    return startTime;
                }

                public void setStartTime(String startTime) {
                    this.startTime = startTime;
                }

                public String getEndTime() {
                    return endTime;
                }

                public void setEndTime(String endTime) {
                    this.endTime = endTime;
                }

                public String getWorking() {
                    return working;
                }

                public void setWorking(String working) {
                    this.working = working;
                }
            }
        }
    }
}
