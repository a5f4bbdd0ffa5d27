/*
 * Handles taps in the doctor search results. Either an existing doctor or one created in
 * AddNewDoctorDialog is recorded as createSaleModel.doctorId. The search field is then hidden and
 * the selected-name label shown in its place, so only one of the two views is visible at a time.
 */
package com.welritor.chemist.activity

import android.view.View
import android.widget.AdapterView
import com.welritor.chemist.api.response.SearchDoctorResp
import com.welritor.chemist.dialog.AddNewDoctorDialog

class DoctorItemClickListener(private val activity: CreateSaleActivity) : AdapterView.OnItemClickListener{


    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {

        // the position after the last result is the "add new doctor" entry
        if (activity.doctorSearchResp?.data.isNullOrEmpty() || activity.doctorSearchResp?.data?.size == i) {
            // The dialog is kept in the activity's field and prefilled with the typed text. Its
            // callback applies the same view swap and doctorId write as picking an existing
            // result.
            activity.addNewDoctorDialog =
                AddNewDoctorDialog(
                    activity.getActivity(),
                    activity.binding!!.etSearchDoctor.text.toString(),
                    object : AddNewDoctorDialog.OnClickListner{
                        override fun onClick(doc: SearchDoctorResp.Data) {
                            activity.binding!!.tvSelectedDoctor.text = doc.doctorName
                            // The doctorId goes into the shared static model, so it is sent with
                            // whichever sale is saved next.
                            CreateSaleActivity.createSaleModel.doctorId = doc.id
                            activity.binding!!.tvSelectedDoctor.visibility = View.VISIBLE
                            activity.binding!!.etSearchDoctor.visibility = View.GONE
                        }
                    })
            activity.addNewDoctorDialog.show()
        } else {
            val data = activity.doctorSearchResp!!.data!![i]
            // Only this path clears the search text; after adding a new doctor, the typed text
            // stays in the now hidden field.
            activity.binding!!.etSearchDoctor.setText("")
            activity.binding!!.tvSelectedDoctor.text = data.doctorName
            CreateSaleActivity.createSaleModel.doctorId = data.id
            activity.binding!!.tvSelectedDoctor.visibility = View.VISIBLE
            activity.binding!!.etSearchDoctor.visibility = View.GONE
        }

    }
}
