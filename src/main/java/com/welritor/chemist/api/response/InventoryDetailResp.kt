/*
 * Models the JSON detail response for one inventory item for Gson. The top-level object extends
 * CommonResponse and takes its payload from the "data" key. That payload nests batch data, reusing
 * InventoryBatchListResp.Data, and a ChemistSettings object. Every constructor parameter has a
 * default, so each object can be built with no arguments.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

data class InventoryDetailResp(
	@SerializedName("data")
	var `data`: Data = Data()
) : CommonResponse() {
	/**
	 * Quantities such as avgStock, minQuantity, maxQuantity and saleDiscount are kept as strings,
	 * while quantity and size are integers. addedToShortbook defaults to "no" rather than empty.
	 */
	data class Data(
		@SerializedName("approved")
		var approved: Int = 0,
		@SerializedName("avg_stock")
		var avgStock: String = "",
		@SerializedName("batches_data")
		var batchesData: InventoryBatchListResp.Data = InventoryBatchListResp.Data(),
		@SerializedName("chemist_settings")
		var chemistSettings: ChemistSettings = ChemistSettings(),
		@SerializedName("content")
		var content: String = "",
		@SerializedName("gst_percentage")
		var gstPercentage: String = "",
		@SerializedName("inventory_id")
		var inventoryId: Int = 0,
		@SerializedName("level")
		var level: String = "",
		@SerializedName("location")
		var location: String = "",
		@SerializedName("manufacturer_name")
		var manufacturerName: String = "",
		@SerializedName("max_quantity")
		var maxQuantity: String = "",
		@SerializedName("medicine_name")
		var medicineName: String = "",
		@SerializedName("min_quantity")
		var minQuantity: String = "",
		@SerializedName("pack_size")
		var packSize: String = "",
		@SerializedName("quantity")
		var quantity: Int = 0,
		@SerializedName("sale_discount")
		var saleDiscount: String = "",
		@SerializedName("size")
		var size: Int = 0,
		@SerializedName("added_to_shortbook")
		var addedToShortbook: String = "no"
	)

	/**
	 * printQrcode is held as a raw string and defaults to empty.
	 */
	data class ChemistSettings(
		@SerializedName("print_qrcode")
		var printQrcode: String = ""
	)
}
