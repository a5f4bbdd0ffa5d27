package com.welritor.chemist.adapter

import android.content.Context
import androidx.appcompat.widget.AppCompatSpinner
import android.widget.ArrayAdapter

/**
 * Spinner of plain strings. The hint is put in front of the list that is passed in, so position 0
 * is the hint and a selected position is an index into that same list.
 */
class SimpleSpinnerAdapter(
    context: Context,
    list: MutableList<String>,
    hint: String,
    spinner: AppCompatSpinner? = null
) : ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, list.apply { add(0, hint) }) {

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner?.prompt = hint
    }
}
