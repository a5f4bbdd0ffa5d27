/*
 * Sends the search text to callSearchDoctorApi on every change once it has two or more characters,
 * for every customer type. For example, "Dr" starts a search and "D" does not.
 */
package com.welritor.chemist.activity

import android.text.Editable
import android.text.TextWatcher

class DoctorSearchWatcher(private val activity: CreateSaleActivity) : TextWatcher{

    override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {


    }

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        activity.getActivity().runOnUiThread {
            val searchText = charSequence.toString()
            if (searchText.length > 1) {
                activity.callSearchDoctorApi(searchText)
            }
        }
    }

    override fun afterTextChanged(s: Editable) {

    }
}
