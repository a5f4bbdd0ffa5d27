/*
 * Carries business totals from the JSON "data" object, alongside the CommonResponse fields.
 * DataBean holds counts and amounts for sales, sale returns, purchases and purchase returns, plus
 * in and out totals. It also holds a list that breaks those four figures down per payment method.
 * Every figure arrives as a string, so any arithmetic needs parsing first.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

class BusinessInsightResp(
    @SerializedName("data") var data: DataBean? = null
) : CommonResponse() {
    /**
     * The four amount fields default to an empty string, while the other totals default to null,
     * so readers must handle both cases. payment_methods starts as an empty list when the key is
     * missing.
     */
    data class DataBean(
        @SerializedName("total_sale_orders")
        var totalSaleOrders: String? = null,

        @SerializedName("total_sale_return_orders")
        var totalSaleReturnOrders: String? = null,

        @SerializedName("total_purchase_orders")
        var totalPurchaseOrders: String? = null,

        @SerializedName("total_purchase_return_orders")
        var totalPurchaseReturnOrders: String? = null,

        @SerializedName("total_ptr")
        var totalPtr: String? = null,

        @SerializedName("total_mrp")
        var totalMrp: String? = null,

        @SerializedName("total_sale_amount")
        var totalSaleAmount: String = "",

        @SerializedName("total_sale_return_amount")
        var totalSaleReturnAmount: String = "",

        @SerializedName("total_purchase_amount")
        var totalPurchaseAmount: String = "",

        @SerializedName("total_purchase_return_amount")
        var totalPurchaseReturnAmount: String = "",

        @SerializedName("total_in")
        var totalIn: String? = null,

        @SerializedName("total_out")
        var totalOut: String? = null,

        @SerializedName("payment_methods")
        var paymentMethods: List<PaymentMethodsBean> = ArrayList<PaymentMethodsBean>()
    ) {
        /**
         * One entry per payment method, with its four figures held as nullable strings.
         */
        class PaymentMethodsBean {
            @SerializedName("image_url")
            var imageUrl: String? = null

            @SerializedName("method_name")
            var methodName: String? = null

            @SerializedName("purchase")
            var purchase: String? = null

            @SerializedName("purchase_return")
            var purchaseReturn: String? = null

            @SerializedName("sales")
            var sales: String? = null

            @SerializedName("sales_return")
            var salesReturn: String? = null
        }
    }
}
