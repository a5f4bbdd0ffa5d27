/*
 * Describes one stock batch for JSON through Gson, with each annotation binding a snake_case key
 * to a camelCase property.
 */
package com.welritor.chemist.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys missing from the JSON keep their defaults. Size alone is
 * read-only, and isSelected and isLocallyCreated map to keys without the "is" prefix.
 */
data class BatchDataBean(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("inventory_id")
    var inventoryId: Int = 0,
    @SerializedName("batch")
    var batch: String = "",
    @SerializedName("expiry")
    var expiry: String = "",
    @SerializedName("mrp")
    var mrp: Double = 0.0,
    @SerializedName("price_to_retailer")
    var priceToRetailer: Double = 0.0,
    @SerializedName("quantity")
    var quantity: Int = 0,
    @SerializedName("size")
    val size: Int = 0,
    @SerializedName("medicine_name")
    var medicineName: String = "",
    @SerializedName("margin")
    var margin: Double = 0.0,
    @SerializedName("base_price")
    var basePrice: Double = 0.0,
    @SerializedName("landing_price")
    var landingPrice: Double = 0.0,
    @SerializedName("selected")
    var isSelected: Boolean = false,
    @SerializedName("locallyCreated")
    var isLocallyCreated: Boolean = false
)
