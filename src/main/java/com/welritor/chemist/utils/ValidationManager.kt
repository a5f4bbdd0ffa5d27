/*
 * Stateless checks for form input: length, email and pattern tests on plain strings or on trimmed
 * EditText contents.
 */
package com.welritor.chemist.utils

import android.util.Patterns
import android.widget.EditText
import java.util.regex.Pattern

object ValidationManager {

    @JvmStatic
    fun isValidPassWordLength(password: String): Boolean {
        return password.length >= 6
    }

    @JvmStatic
    fun isValidEmail(target: String?): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

    /**
     * True only for a non-null field whose trimmed text is empty, so a null field counts as
     * filled.
     */
    @JvmStatic
    fun isEditTextNotValid(text: EditText?): Boolean {
        return text != null && isEmptyString(getEditTextValue(text))


    }

    @JvmStatic
    fun isEmptyString(text: String?): Boolean {
        return text == null || text.isEmpty()

    }

    fun isValidNotMobile(mEditText: EditText): Boolean {
        return mEditText.text.length != 10
    }

    @JvmStatic
    fun isValidNotMobile(mEditText: String): Boolean {
        return mEditText.length != 10
    }

    @JvmStatic
    fun getEditTextValue(mEditText: EditText): String {
        // Trims every character at or below space, so tabs and newlines at either end are removed
        // as well.
        return mEditText.text.toString().trim { it <= ' ' }
    }

    @JvmStatic
    fun getTextLength(text: String): Int {
        return text.length
    }

    @JvmStatic
    fun isNotValidExpiryDate(expiryDate: String): Boolean {
        // Matches MM/YY with months 01 to 12, so "13/25" or "1/25" fail and the method returns
        // true.
        val patternOfCardNo = "(?:0[1-9]|1[0-2])/[0-9]{2}"
        return !Pattern.compile(patternOfCardNo).matcher(expiryDate).matches()
    }

    @JvmStatic
    fun isNotValidGSTIN(expiryDate: String): Boolean {
        // Needs exactly fifteen characters: a prefix from 01 to 37, five letters, four digits, a
        // letter, a letter or nonzero digit, a Z, then a letter or digit.
        val patternOfCardNo =
            "([0]{1}[1-9]{1}|[1-2]{1}[0-9]{1}|[3]{1}[0-7]{1})([a-zA-Z]{5}[0-9]{4}[a-zA-Z]{1}[1-9a-zA-Z]{1}[zZ]{1}[0-9a-zA-Z]{1})"
        return !Pattern.compile(patternOfCardNo).matcher(expiryDate).matches()
    }
}
