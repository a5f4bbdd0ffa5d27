/*
 * Maps a JSON review-list response with Gson, where the "data" object holds an average rating and
 * the review entries; every constructor parameter has a default, so Kotlin adds a no-argument
 * constructor for Gson to use.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

data class ReviewListResp(
    @SerializedName("data") var `data`: Data = Data()
) : CommonResponse() {
    /**
     * The average arrives as a String, while each entry's rating is an Int.
     */
    data class Data(
        @SerializedName("avg_ratings") var avgRatings: String = "",
        @SerializedName("list") var list: List<Result> = listOf()
    ) {
        /**
         * One review entry; absent keys keep their defaults, such as 0 for ids and "" for text.
         */
        data class Result(
            @SerializedName("created_date") var createdDate: String = "",
            @SerializedName("created_ip") var createdIp: String = "",
            @SerializedName("firstname") var firstname: String = "",
            @SerializedName("id") var id: Int = 0,
            @SerializedName("lastname") var lastname: String = "",
            @SerializedName("order_number") var orderNumber: String = "",
            @SerializedName("rating") var rating: Int = 0,
            @SerializedName("review") var review: String = "",
            @SerializedName("review_id") var reviewId: Int = 0,
            @SerializedName("review_type") var reviewType: String = "",
            @SerializedName("reviewer_id") var reviewerId: Int = 0,
            @SerializedName("updated_date") var updatedDate: String = "",
            @SerializedName("updated_ip") var updatedIp: String = ""
        )
    }
}
