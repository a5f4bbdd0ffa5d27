/*
 * Reformats typed input in an editable field into a slash-separated date. onTextChanged works out
 * the new text from the digits alone and stores it in updatedText, and afterTextChanged then
 * replaces the whole field with it. The editing flag is raised around that replacement, because
 * clearing and inserting fire this watcher again and would otherwise recurse.
 */
package com.welritor.chemist.utils

import android.text.Editable
import android.text.TextWatcher
import java.util.Locale

class DateTextWatcher : TextWatcher {

    /**
     * Last formatted text. onTextChanged skips recomputing when the field already equals it.
     */
    private var updatedText: String? = null
    private var editing: Boolean = false

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        val userInput: String

        // Keep only the digits of the input, dropping "/" and any other characters
        if (text.toString() != updatedText && !editing) {
            userInput = text.toString().replace("\\D".toRegex(), "")
            // Number of digits entered
            val userInputLength = userInput.length

            // For example, "123" becomes "12/3", "12345" becomes "12/34/5" and "12032024" becomes
            // "12/03/2024". One or two digits, or more than eight, stay as bare digits. Deleting a
            // slash leaves the same digits, so the slash is put back.
            if (userInputLength >= 3 && userInputLength <= 8) {
                val date = StringBuilder()
                date.append(String.format(Locale.US, "%s/%s", userInput.substring(0, 2),
                        if (userInputLength <= 4) userInput.substring(2) else userInput.substring(2, 4)))
                date.append(if (userInputLength <= 4) "" else String.format(Locale.US, "/%s", userInput.substring(4)))
                updatedText = date.toString()
            } else {
                updatedText = userInput
            }
        }
    }

    override fun afterTextChanged(editable: Editable) {
        if (editing) {
            return
        }
        editing = true
        editable.clear()
        editable.insert(0, updatedText)
        editing = false
    }

    companion object

}
