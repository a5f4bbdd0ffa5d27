/*
 * Gson model for an offer entry with two banner values, a title, a slug and a module.
 */
package com.welritor.chemist.api.model

import com.google.gson.annotations.SerializedName

/**
 * Fields default to empty strings, yet their nullable types let a JSON null come through as null.
 */
data class OfferBannersBeanModel(
    @SerializedName("slug")
    var slug: String? = "",
    @SerializedName("banner1")
    var banner1: String? = "",
    @SerializedName("banner2")
    var banner2: String? = "",
    @SerializedName("offer_title")
    var offerTitle: String? = "",
    @SerializedName("module")
    var module: String? = ""
)
