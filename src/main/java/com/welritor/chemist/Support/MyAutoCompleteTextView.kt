package com.welritor.chemist.Support

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/**
 * A search field whose suggestions come from the server: each response sets a new adapter, which
 * is shown as it is. The item click listeners read the typed text and set the field themselves.
 */
class MyAutoCompleteTextView : AppCompatAutoCompleteTextView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // The server has already matched the results, so they are not filtered again on the device.
    override fun performFiltering(text: CharSequence?, keyCode: Int) {}

    // Picking a row leaves the typed text in place.
    override fun replaceText(text: CharSequence?) {}
}
