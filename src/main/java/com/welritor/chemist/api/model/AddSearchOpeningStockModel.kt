/*
 * Holds one opening-stock entry in mutable fields with defaults, so an instance can start empty
 * and be filled in field by field.
 */
package com.welritor.chemist.api.model

/**
 * Prices and quantity are kept as text, while margin and size are whole numbers.
 */
data class AddSearchOpeningStockModel(
    var amount: String = "",
    var base_price: String = "",
    var batch: String = "",
    var expiry: String = "",
    var landing_price: String = "",
    var margin: Int = 0,
    var medicine_id: String = "",
    var mrp: String = "",
    var price_to_retailer: String = "",
    var quantity: String = "",
    var size: Int = 0,
    var gst_percentage: String = ""
)
