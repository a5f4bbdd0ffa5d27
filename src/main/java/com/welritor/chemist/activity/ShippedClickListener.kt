/*
 * Handles the mark-as-delivered button on a pickup order: a confirmation dialog shows the delivery
 * message and order notes, and confirming runs the activity's completion call.
 */
package com.welritor.chemist.activity

import android.view.View
import com.welritor.chemist.R
import com.welritor.chemist.dialog.InquiryAcceptDialog

class ShippedClickListener(private val activity: PickupEnquiryDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val inquiryAcceptDialog = InquiryAcceptDialog(
            activity.activity, activity.activity.getString(R.string.msg_order_deliver),
            "Mark as Delivered", activity.dataBean.notes
        )

        inquiryAcceptDialog.setOnClickListener(object : InquiryAcceptDialog.OnClickListner {
            override fun onClick() {
                // Offline, no completion request is made.
                if (activity.checkConnectivity()) {
                    activity.orderCompletedCall()
                }
            }

        })
        inquiryAcceptDialog.show()
    }


}
