/*
 * Holds one purchase line item (a medicine with its batch, expiry, quantities, and pricing and tax
 * figures) as Gson reads it from JSON or writes it to JSON. Each annotated property maps to the
 * JSON key named in its @SerializedName, so a Kotlin name can differ from its key, as isFlag does
 * from "flag". Every property is a mutable var, so callers can fill in or change figures on an
 * existing instance.
 */
package com.welritor.chemist.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * Gson can use; keys missing from the JSON then keep their defaults, for example quantity 1, free
 * "0" and scannedBarcode "no". isFromCsv has no annotation, so Gson uses its field name as the
 * key. As a data class, equals, hashCode and copy cover all these parameters.
 */
data class PurchaseItemBean(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("inventory_id")
    var inventoryId: Int = 0,

    @SerializedName("chemist_medicine_name")
    var chemistMedicineName: String = "",

    @SerializedName("batch")
    var batch: String? = null,

    @SerializedName("expiry")
    var expiry: String = "",

    @SerializedName("quantity")
    var quantity: Int = 1,

    @SerializedName("medicine_name")
    var medicineName: String? = null,

    @SerializedName("size")
    var size: Int = 0,

    @SerializedName("medicine_id")
    var medicineId: String = "",

    @SerializedName("discount_percentage")
    var discountPercentage: Double = 0.0,

    @SerializedName("pack_size")
    var packSize: String? = null,

    @SerializedName("base_price")
    var basePrice: Double = 0.0,

    @SerializedName("taxable")
    var taxable: Double = 0.0,

    @SerializedName("amount")
    var amount: Double = 0.0,

    @SerializedName("mrpOfSelectedQty")
    var mrpOfSelectedQty: Double = 0.0,

    @SerializedName("flag")
    var isFlag: Boolean = false,

    @SerializedName("batchData")
    var batchData: List<BatchDataBean>? = null,

    @SerializedName("manufacturer_name")
    var manufacturerName: String? = null,

    @SerializedName("margin")
    var margin: String? = null,

    @SerializedName("free")
    var free: String = "0",

    @SerializedName("mrp")
    var mrp: Double = 0.0,

    @SerializedName("price_to_retailer")
    var priceToRetailer: Double = 0.0,

    @SerializedName("discount")
    var discount: Double = 0.0,

    @SerializedName("scheme_amount")
    var schemeAmount: Double = 0.0,

    @SerializedName("gross")
    var gross: Double = 0.0,

    @SerializedName("gst")
    var gst: Double = 0.0,

    @SerializedName("gst_percentage")
    var gstPercentage: Int = 0,

    @SerializedName("total_quantity")
    var totalQuantity: Int = 0,

    @SerializedName("landing_price")
    var landingPrice: Double = 0.0,

    @SerializedName("margin_amount")
    var marginAmount: Double = 0.0,

    @SerializedName("margin_percentage")
    var marginPercentage: Double = 0.0,

    @SerializedName("hf")
    var hf: Int = 0,

    @SerializedName("scannedBarcode")
    var scannedBarcode: String = "no",

    @SerializedName("approved")
    var approved: String? = null,

    @SerializedName("medicine_type")
    var medicineType: String? = null,

    @SerializedName("image")
    var image: String? = null,

    var isFromCsv: Boolean = false
)
