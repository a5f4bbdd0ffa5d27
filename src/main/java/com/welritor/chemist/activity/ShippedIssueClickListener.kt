/*
 * For a shipped pickup order, opens a pickup-mode cancel-reason dialog on tap and sends the
 * entered message and reason id through the activity's issue call.
 */
package com.welritor.chemist.activity

import android.view.View
import com.welritor.chemist.dialog.CancelOrderDialog

class ShippedIssueClickListener(private val activity: PickupEnquiryDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val cancelOrderDialog = CancelOrderDialog(activity.activity, "pickup")

        cancelOrderDialog.setOnClickListener(object : CancelOrderDialog.OnClickListner {
            override fun onClick(msg: String, reasonId: String, reason: String) {
                // The dialog is dismissed only after connectivity is confirmed, so an offline tap
                // leaves it open.
                if (activity.checkConnectivity()) {
                    cancelOrderDialog.dismiss()
                    activity.callHavingisseapi(msg, reasonId)
                }
            }
        })
        cancelOrderDialog.show()
    }


}
