/*
 * Holds one medicine line of a chemist's sale, with its batch, expiry, stock, pricing, tax,
 * discount and margin figures, mapped to and from JSON by Gson through the @SerializedName keys.
 * All constructor parameters have defaults, so Kotlin also generates a no-argument constructor;
 * Gson can use it, and keys missing from the JSON then keep these defaults. Every field is a var,
 * so the object can be changed after it is parsed.
 */
package com.welritor.chemist.api.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * GST is carried under two JSON keys, gst_percentage and gstpercentage, in two separate fields, so
 * the code must set each on its own. scannedBarcode and addedToShortbook are string flags that
 * start as "no". Only manufacturerName, medicineType and packSize can be null. Because equals and
 * hashCode cover every mutable field, changing one breaks lookups in hash-based collections.
 */
data class SaleItemBean(@SerializedName("id") var id: String = "",
        @SerializedName("approved") var approved: String = "",
        @SerializedName("chemist_id") var chemistId: String = "",
        @SerializedName("batch") var batch: String = "",
        @SerializedName("expiry") var expiry: String = "",
        @SerializedName("mrp") var mrp: Double = 0.0,
        @SerializedName("price_to_retailer") var priceToRetailer: Double = 0.0,
        @SerializedName("quantity") var quantity: Int = 0,
        @SerializedName("medicine_name") var medicineName: String = "",
        @SerializedName("manufacturer_name") var manufacturerName: String? = null,
        @SerializedName("medicine_type") var medicineType: String? = null,
        @SerializedName("size") var size: Int = 0,
        @SerializedName("gst_percentage") var gstPercentage: Int = 0,
        @SerializedName("gstpercentage") var gstPercentageForSend: Int = 0,
        @SerializedName("gst_amount") var gstAmount: Double = 0.0,
        @SerializedName("medicine_id") var medicineId: String = "",
        @SerializedName("discount") var discount: Double = 0.0,
        @SerializedName("pack_size") var packSize: String? = null,
        @SerializedName("base_price") var basePrice: Double = 0.0,
        @SerializedName("taxable") var taxable: Double = 0.0,
        @SerializedName("amount") var amount: Double = 0.0,
        @SerializedName("mrpOfSelectedQty") var mrpOfSelectedQty: Double = 0.0,
        @SerializedName("batchData") var batchData: ArrayList<BatchDataBean> = arrayListOf(),
        @SerializedName("margin") var margin: Double = 0.0,
        @SerializedName("margin_percentage") var marginPercentage: Double = 0.0,
        @SerializedName("location") var location: String = "",
        @SerializedName("sale_discount") var saleDiscount: Double = 0.0,
        @SerializedName("scannedBarcode") var scannedBarcode: String = "no",
        @SerializedName("landing_price") var landingPrice: Double = 0.0,
        @SerializedName("row_ptr") var row_ptr: Double = 0.0,
        @SerializedName("localBatchQuantity") var localBatchQuantity: Int = 0,
        @SerializedName("level") var level: String = "",
        @SerializedName("content") var content: String = "",
        @SerializedName("gtin_number") var gtin_number: String = "",
        @SerializedName("image") var image: String = "",
        @SerializedName("added_to_shortbook") var addedToShortbook: String = "no")
