package com.welritor.gtinscan.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard from the focused view, or from the window when nothing has focus. */
fun hideKeyboard(activity: Activity) {
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
}

/** Shows the soft keyboard for the focused view; callers request focus on a field first. */
fun showKeyboard(activity: Activity) {
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    activity.currentFocus?.let { imm.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT) }
}

// The extension forms get their own JVM names: hideKeyboard(Activity) already has that signature.
@JvmName("hideKeyboardOf")
fun Activity.hideKeyboard() = hideKeyboard(this)

@JvmName("showKeyboardOf")
fun Activity.showKeyboard() = showKeyboard(this)
