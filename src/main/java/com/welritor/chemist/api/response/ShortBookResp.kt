/*
 * Maps a JSON response onto nested Kotlin objects through Gson's SerializedName keys: a wrapper
 * holds a list of entries, and each entry holds one medicine-details object and a list of
 * distributors. Each property has a default value, so every class can be built with no arguments,
 * and a key missing from the JSON keeps its default.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

/**
 * The list defaults to empty rather than null, so code reading it can iterate without a null check
 * when the data key is absent.
 */
data class ShortBookResp(
        @SerializedName("data")
        var `data`: ArrayList<Data> = arrayListOf()
):CommonResponse(){
    /**
     * Mixed key types: chemistId, id and stock are Int, while distributorId, medicineId and
     * quantity are String, so callers must convert before doing arithmetic or comparing them with
     * Int ids.
     */
    data class Data(
            @SerializedName("added_to_cart")
            var addedToCart: String = "",
            @SerializedName("chemist_id")
            var chemistId: Int = 0,
            @SerializedName("distributor_id")
            var distributorId: String = "",
            @SerializedName("distributors")
            var distributors: ArrayList<Distributor> = arrayListOf(),
            @SerializedName("id")
            var id: Int = 0,
            @SerializedName("location")
            var location: String = "",
            @SerializedName("medicine_details")
            var medicineDetails: MedicineDetails = MedicineDetails(),
            @SerializedName("medicine_id")
            var medicineId: String = "",
            @SerializedName("order_method")
            var orderMethod: String = "",
            @SerializedName("quantity")
            var quantity: String = "",
            @SerializedName("status")
            var status: String = "",
            @SerializedName("stock")
            var stock: Int = 0
    ){
        /**
         * Each distributor record stores its ids and contact fields only as Strings.
         */
        data class Distributor(
                @SerializedName("distributor_gstn_number")
                var distributorGstnNumber: String = "",
                @SerializedName("distributor_id")
                var distributorId: String = "",
                @SerializedName("distributor_mobile")
                var distributorMobile: String = "",
                @SerializedName("distributor_name")
                var distributorName: String = ""
        )

        /**
         * Both packSize and packingSize are mapped as separate String keys, while size is an Int
         * and mrp a Double.
         */
        data class MedicineDetails(
                @SerializedName("gst_percentage")
                var gstPercentage: Int = 0,
                @SerializedName("manufacturer_name")
                var manufacturerName: String = "",
                @SerializedName("medicine_name")
                var medicineName: String = "",
                @SerializedName("mrp")
                var mrp: Double = 0.0,
                @SerializedName("pack_size")
                var packSize: String = "",
                @SerializedName("packing_size")
                var packingSize: String = "",
                @SerializedName("size")
                var size: Int = 0
        )
    }
}
