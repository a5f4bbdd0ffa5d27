/*
 * Gson maps a transaction-history reply into these classes. The optional data block carries the
 * current balance, total earnings and a list of transaction entries, and each entry holds one
 * movement's amount, the resulting balance and its descriptive codes.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

data class TransactionListResponse(
        @SerializedName("data") var data:DataBean?=null
) : CommonResponse(){
    data class DataBean(
        @SerializedName("currentBalance") var currentBalance: String = "",
        @SerializedName("totalEarnings") var totalEarnings: String? = null,
        @SerializedName("transactions") var transactions: List<TransactionsBean>? = null
    ) {

        /**
         * TransactionsBean has a no-argument constructor, so its field initializers run before
         * Gson fills it. Keys missing from the JSON therefore leave numbers at 0 and createdDate
         * at "".
         */
        class TransactionsBean {
            @SerializedName("amount") var amount: Double = 0.0
            @SerializedName("balance") var balance: Double = 0.0
            @SerializedName("created_ip") var createdIp: String? = null
            @SerializedName("description") var description: String? = null
            @SerializedName("entity") var entity: String? = null
            @SerializedName("entity_id") var entityId: Int = 0
            @SerializedName("id") var id: Int = 0
            @SerializedName("transaction_code") var transactionCode: String? = null
            @SerializedName("transaction_code_table") var transactionCodeTable: String? = null
            @SerializedName("transaction_number") var transactionNumber: String? = null
            @SerializedName("transaction_type") var transactionType: String? = null
            @SerializedName("created_date") var createdDate: String = ""
        }
    }
}
