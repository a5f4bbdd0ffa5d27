/*
 * Gson maps a response's "data" array into offer templates, on top of the shared CommonResponse
 * fields.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

data class OfferTemplateResp(@SerializedName("data")
                             var data: List<Data> = listOf<Data>()):CommonResponse(){

	/**
	 * Every parameter has a default, so Kotlin generates a no-argument constructor for Gson, and
	 * keys absent from the JSON stay as empty strings.
	 */
	data class Data(@SerializedName("placeholder")
                    var placeholder: String = "",
                    @SerializedName("template")
                    var template: String = "",
                    @SerializedName("banner_name_for_event")
                    var bannerNameForEvent: String = ""

	)
}
