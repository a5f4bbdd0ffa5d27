/*
 * Holds one order line as Gson reads it and writes it back: each field maps to the JSON key in its
 * SerializedName, and the getters and setters only read and assign fields, with no checks or
 * conversion. The chosen batch is kept twice. It appears as batchId, batchName, batchExpiry and
 * batchMrp on the line, and as the selected flag on entries of batchList. No setter keeps the two
 * in step, so a caller that changes one side updates the other itself. Every price stays a String,
 * so any arithmetic parses it first.
 */
package com.welritor.chemist.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One drug or otc line of an order (OrderDetailResponse.Data.OrderDetails). The whole
 * OrderDetails goes back to the server as Gson JSON when an order is shipped or made ready, so
 * these keys are sent as well as read. Prices and quantity are strings; discount is a percentage.
 */
public class MedicineBean {
    @SerializedName("medicine_name")
    private String medicineName;
    @SerializedName("packing_size")
    private String packingSize;
    @SerializedName("manufacturername")
    private String manufacturername;
    /**
     * "drug" or "otc".
     */
    @SerializedName("medicine_type")
    private String medicineType;
    /**
     * Kept as text like the prices, so a count typed on the device goes back exactly as entered.
     * It is null when the key is absent.
     */
    @SerializedName("quantity")
    private String quantity;
    /**
     * Unit price charged, which the chemist may change.
     */
    @SerializedName("updated_price")
    private String updatedPrice;
    @SerializedName("mrp")
    private String mrp;
    /**
     * Sent back as held. Nothing in this class works it out from quantity and price, so it must be
     * set again whenever either of those changes.
     */
    @SerializedName("amount")
    private String amount;
    /**
     * A primitive, so it reads as 0.0 when the key is absent, which cannot be told apart from a
     * real zero discount.
     */
    @SerializedName("discount")
    private double discount;
    /**
     * Discount as last bound in EnquiryDetailMedicineListAdapter; kept on the device only.
     */
    private transient double tempStoredDiscount;
    /**
     * Units per strip.
     */
    @SerializedName("size")
    private int size;
    /**
     * Chosen batch; "0" is a batch added on the device.
     */
    @SerializedName("batch_id")
    private String batchId;
    @SerializedName("batch_name")
    private String batchName;
    @SerializedName("batch_expiry")
    private String batchExpiry;
    @SerializedName("batch_mrp")
    private String batchMrp;
    /**
     * Stock batches to choose from; null when the key is absent.
     */
    @SerializedName("batch_list")
    private ArrayList<BatchListBean> batchList;

    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public String getPackingSize() {
        return packingSize;
    }

    public void setPackingSize(String packingSize) {
        this.packingSize = packingSize;
    }

    public String getManufacturername() {
        return manufacturername;
    }

    public void setManufacturername(String manufacturername) {
        this.manufacturername = manufacturername;
    }

    public String getMedicineType() {
        return medicineType;
    }

    public void setMedicineType(String medicineType) {
        this.medicineType = medicineType;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getUpdatedPrice() {
        return updatedPrice;
    }

    public void setUpdatedPrice(String updatedPrice) {
        this.updatedPrice = updatedPrice;
    }

    public String getMrp() {
        return mrp;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    /**
     * Gson skips transient fields both ways, so this is 0.0 on any bean freshly built from JSON
     * and is never part of what the server receives.
     */
    public double getTempStoredDiscount() {
        return tempStoredDiscount;
    }

    public void setTempStoredDiscount(double tempStoredDiscount) {
        this.tempStoredDiscount = tempStoredDiscount;
    }

    /**
     * Reads as 0 when the key is absent, as any int field does when Gson leaves it untouched.
     */
    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public String getBatchName() {
        return batchName;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public String getBatchExpiry() {
        return batchExpiry;
    }

    public void setBatchExpiry(String batchExpiry) {
        this.batchExpiry = batchExpiry;
    }

    public String getBatchMrp() {
        return batchMrp;
    }

    public void setBatchMrp(String batchMrp) {
        this.batchMrp = batchMrp;
    }

    /**
     * Returns the stored list itself, not a copy. Flags set or items changed through it are part
     * of this bean and go out with it when OrderDetails is serialized.
     */
    public ArrayList<BatchListBean> getBatchList() {
        return batchList;
    }

    public void setBatchList(ArrayList<BatchListBean> batchList) {
        this.batchList = batchList;
    }

    /**
     * One stock batch. A batch added on the device has id "0" and stands at index 0.
     */
    public static class BatchListBean {
        @SerializedName("id")
        private String idX;
        @SerializedName("batch")
        private String batch;
        /**
         * "yyyy-MM-dd".
         */
        @SerializedName("expiry")
        private String expiry;
        @SerializedName("mrp")
        private String mrpX;
        @SerializedName("price_to_retailer")
        private String priceToRetailer;
        /**
         * An int, so it reads as 0 both when the key is absent and when the server sends 0.
         */
        @SerializedName("quantity")
        private int quantityX;
        /**
         * Also written under "selected", so a flag set on the device travels with the bean when it
         * is serialized. It is false when the key is absent.
         */
        @SerializedName("selected")
        private boolean isSelected;

        public String getIdX() {
            return idX;
        }

        public void setIdX(String idX) {
            this.idX = idX;
        }

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public String getExpiry() {
            return expiry;
        }

        public void setExpiry(String expiry) {
            this.expiry = expiry;
        }

        public String getMrpX() {
            return mrpX;
        }

        public void setMrpX(String mrpX) {
            this.mrpX = mrpX;
        }

        public String getPriceToRetailer() {
            return priceToRetailer;
        }

        public void setPriceToRetailer(String priceToRetailer) {
            this.priceToRetailer = priceToRetailer;
        }

        public int getQuantityX() {
            return quantityX;
        }

        public void setQuantityX(int quantityX) {
            this.quantityX = quantityX;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }
    }
}
