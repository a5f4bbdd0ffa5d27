/*
 * Gson model for a paged offer list: "data" holds the page counters and a results list of offers,
 * on top of the fields of CommonResponse. Every parameter has a default, so Kotlin emits a no-arg
 * constructor and keys missing from the JSON keep these defaults instead of becoming null.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

data class OfferListResp(
   @SerializedName("data") var `data`: Data = Data()
) : CommonResponse() {
   data class Data(
      @SerializedName("current_page") var currentPage: Int = 0,
      @SerializedName("results") var results: List<Result> = emptyList(),
      @SerializedName("total_pages") var totalPages: Int = 0,
      @SerializedName("total_records") var totalRecords: String = ""
   ) {
      data class Result(
         @SerializedName("end_date") var endDate: String = "",
         @SerializedName("medicine_id") var medicineId: Int = 0,
         @SerializedName("medicine_name") var medicineName: String = "",
         @SerializedName("offer_id") var offerId: String = "",
         @SerializedName("offer_image") var offerImage: String = "",
         @SerializedName("offer_title") var offerTitle: String = "",
         @SerializedName("pack_size") var packSize: String = "",
         @SerializedName("start_date") var startDate: String = "",
         @SerializedName("status") var status: String = "",
         @SerializedName("share_msg") var shareMsg: String = ""
      )
   }
}
