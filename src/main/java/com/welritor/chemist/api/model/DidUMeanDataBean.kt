/*
 * Holds one medicine name, which Gson reads from the medicine_name JSON key.
 */
package com.welritor.chemist.api.model

import com.google.gson.annotations.SerializedName

data class DidUMeanDataBean(
    @SerializedName("medicine_name")
    var medicineName: String = ""
)
