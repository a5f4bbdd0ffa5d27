/*
 * Gson fills these nested data classes from a JSON reply whose "data" array holds categories, each
 * carrying its own greeting entries. The SerializedName keys must match the server's snake_case
 * names, while the Kotlin properties may be renamed freely. Because every constructor parameter
 * has a default, Kotlin also generates a no-argument constructor, so a key missing from the JSON
 * keeps its empty string, zero or empty list.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

data class GreetingsListResp(
    @SerializedName("data")
    var data: List<Data> = listOf()
): CommonResponse() {


    /**
     * One category: its name and id, plus the greetings listed under it.
     */
    data class Data(
        @SerializedName("category_name")
        var categoryName: String = "",
        @SerializedName("greeting_list")
        var greetingList: List<Greeting> = listOf(),
        @SerializedName("id")
        var id: Int = 0
    ) {

        /**
         * Dates, IP and status stay as raw strings, unparsed.
         */
        data class Greeting(
            @SerializedName("category_id")
            var categoryId: Int = 0,
            @SerializedName("created_date")
            var createdDate: String = "",
            @SerializedName("created_ip")
            var createdIp: String = "",
            @SerializedName("id")
            var id: Int = 0,
            @SerializedName("image")
            var image: String = "",
            @SerializedName("message")
            var message: String = "",
            @SerializedName("status")
            var status: String = "",
            @SerializedName("theorder")
            var theorder: Int = 0
        )
    }
}
