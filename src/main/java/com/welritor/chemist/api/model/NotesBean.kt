/*
 * Gson model pairing a note's text with its highlight value, both nullable and null by default.
 */
package com.welritor.chemist.api.model

import com.google.gson.annotations.SerializedName

data class NotesBean(
    @SerializedName("note")
    var note: String? = null,
    @SerializedName("highlight")
    var highlight: String? = null
)
