/*
 * Maps the JSON body of a sale data response onto Kotlin classes that Gson fills by their
 * @SerializedName keys. The outer object wraps a single Data object, which holds lookup lists,
 * payment methods, a settings object and staff records, next to whatever CommonResponse
 * contributes.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter in these classes has a default, so Kotlin also emits a no-argument
 * constructor, and keys absent from the JSON keep these defaults.
 */
data class SaleGetDataResp(
    @SerializedName("data")
    var `data`: Data = Data()
) : CommonResponse() {

    /**
     * Keys mix snake_case and camelCase, such as last_order_id and medicineCategoryList; each
     * annotation must match the server key exactly or the field stays at its default.
     */
    data class Data(
        @SerializedName("last_order_id")
        var lastOrderId: Int = 0,
        @SerializedName("medicineCategoryList")
        var medicineCategoryList: ArrayList<String> = arrayListOf(),
        @SerializedName("packing_list")
        var packingList: ArrayList<String> = arrayListOf(),
        @SerializedName("unit_list")
        var unitList: ArrayList<String> = arrayListOf(),

        @SerializedName("payment_methods")
        var paymentMethods: List<SaleListResp.Data.PaymentMethod> = listOf(),

        @SerializedName("relationOptions")
        var relationOptions: List<String> = listOf(),

        @SerializedName("setting_results")
        var settingResults: SettingResults = SettingResults(),

        @SerializedName("staff_records")
        var staffRecords: List<StaffRecord> = listOf()
    ) {
        data class PackingUnit(
            @SerializedName("packaging_name")
            var packagingName: String = "",
            @SerializedName("units")
            var units: List<String> = listOf()
        )


        /**
         * The payment_methods field above is parsed into SaleListResp.Data.PaymentMethod, not into
         * this nested class.
         */
        data class PaymentMethod(
            @SerializedName("id")
            var id: Int = 0,
            @SerializedName("image_name")
            var imageName: String = "",
            @SerializedName("image_url")
            var imageUrl: String = "",
            @SerializedName("method_name")
            var methodName: String = ""
        )

        /**
         * The additional_security value is kept as the raw string from the JSON; nothing here
         * parses it.
         */
        data class SettingResults(
            @SerializedName("additional_security")
            var additionalSecurity: String = ""
        )

        /**
         * The fullname field is read as sent and is not built from firstname and lastname here.
         */
        data class StaffRecord(
            @SerializedName("entity")
            var entity: String = "",
            @SerializedName("firstname")
            var firstname: String = "",
            @SerializedName("fullname")
            var fullname: String = "",
            @SerializedName("id")
            var id: Int = 0,
            @SerializedName("lastname")
            var lastname: String = "",
            @SerializedName("passcode")
            var passcode: String = "",
            @SerializedName("status")
            var status: String = ""
        )
    }
}
