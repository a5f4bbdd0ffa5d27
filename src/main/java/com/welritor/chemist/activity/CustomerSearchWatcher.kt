/*
 * Starts a customer lookup as the search text changes, but only for valued customers. Text made
 * only of digits needs five or more characters, so "98765" searches and "9876" does not. Any other
 * text needs three or more, so "Ram" searches.
 */
package com.welritor.chemist.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

class CustomerSearchWatcher(private val activity: CreateSaleActivity) : TextWatcher{

    override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {


    }

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        // For customers who are not valued, typing never starts a lookup.
        if (activity.isValuedCustomer) {
            activity.getActivity().runOnUiThread {
                val searchText = charSequence.toString()
                // numbers need at least 5 digits, names at least 3 characters
                if (TextUtils.isDigitsOnly(searchText)) {
                    if (searchText.length >= 5) {
                        activity.callGetCustomerData(searchText)
                    }
                } else {
                    if (searchText.length >= 3) {
                        activity.callGetCustomerData(searchText)
                    }
                }
            }

        }
    }

    override fun afterTextChanged(s: Editable) {

    }
}
