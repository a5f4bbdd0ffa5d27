package com.welritor.chemist.adapter

import android.content.Context
import androidx.appcompat.widget.AppCompatSpinner
import android.widget.ArrayAdapter

/**
 * Spinner of plain strings. The list is shown as it is, so a selected position is an index into
 * it; the hint becomes the prompt of the spinner when one is given.
 */
class SimpleSpinnerAdapter(
    context: Context,
    list: List<String>,
    hint: String,
    spinner: AppCompatSpinner? = null
) : ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, list) {

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner?.prompt = hint
    }
}
