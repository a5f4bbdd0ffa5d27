/*
 * Reuses SearchDoctorResp.Data for its "data" object, alongside the CommonResponse fields.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName

data class AddNewDoctorResp(
    @SerializedName("data") var `data`: SearchDoctorResp.Data? = null
) : CommonResponse()
