/*
 * Carries one medicine's details for Gson, mapping each property to the snake_case JSON key named
 * in its annotation.
 */
package com.welritor.chemist.api.model

import com.google.gson.annotations.SerializedName

/**
 * medicineType and mrp are non-null with empty-string defaults; the rest default to null, which
 * Gson's default settings leave out when serializing.
 */
data class MedicineItemRequestModel(
    @SerializedName("manufacturer_id")
    var manufacturerId: String? = null,
    @SerializedName("size")
    var size: String? = null,
    @SerializedName("packaging")
    var packaging: String? = null,
    @SerializedName("medicine_name")
    var medicineName: String? = null,
    @SerializedName("medicine_type")
    var medicineType: String = "",
    @SerializedName("mrp")
    var mrp: String = "",
    @SerializedName("weightage")
    var weightage: String? = null,
    @SerializedName("unit")
    var unit: String? = null,
    @SerializedName("manufacturer_name")
    var manufacturerName: String? = null,
    @SerializedName("gst")
    var gst: String? = null
)
