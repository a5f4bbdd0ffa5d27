/*
 * Handles taps in the customer search results for CreateSaleActivity. Tapping a result fills in
 * that patient's details and loads their history. Tapping the extra trailing entry, or any entry
 * when there are no results, opens a dialog to add a new customer, prefilled with the typed text.
 * Both paths clear the search field and hand the chosen details to setCustomerDetail.
 */
package com.welritor.chemist.activity

import android.view.View
import android.widget.AdapterView
import com.welritor.chemist.R
import com.welritor.chemist.api.response.PatientSearchResp
import com.welritor.chemist.dialog.AddNewCustomerDialog

class CustomerItemClickListener(private val activity: CreateSaleActivity) : AdapterView.OnItemClickListener{


    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {

        // the position after the last result is the "add new customer" entry
        if (activity.patientSearchResp?.data.isNullOrEmpty() || activity.patientSearchResp?.data?.size == i) {
            // Demo logins are stopped before the dialog opens, so they cannot add customers.
            if (activity.getActivity().isTryDemoLogin) {
                activity.getActivity()
                    .showSanckBarDark(activity.getActivity().getString(R.string.demo_account_restriction))
                return
            }
            val addNewCustomerDialog = AddNewCustomerDialog(activity.getActivity(), activity.binding!!.etSearchCustomer.text.toString())
            addNewCustomerDialog.setOnClickListener(object : AddNewCustomerDialog.OnClickListner{
                override fun onClick(
                    name: String,
                    phone: String,
                    patientId: String,
                    userId: String
                ) {
                    // The search is cleared before the details are set, and the empty text
                    // triggers no new lookup.
                    activity.binding!!.etSearchCustomer.setText("")
                    activity.setCustomerDetail(name, phone, patientId, userId)
                }
            })
            addNewCustomerDialog.show()

        } else {
            // Position i maps directly onto data, because the add entry only takes position
            // data.size.
            val data = activity.patientSearchResp!!.data!![i]
            activity.setCustomerDetail(
                data.patientName,
                data.mobile,
                data.id.toString(),
                data.userId.toString()
            )
            activity.binding!!.etSearchCustomer.setText("")
            // Patient history is fetched only for existing patients, not for ones just added
            // through the dialog.
            activity.callPatientHistoryApi(data.id)
        }

    }
}
