/*
 * Confirms that a pickup order is ready: a red snackbar stops the step while batches are missing,
 * otherwise a dialog with the order notes leads to the ready-for-pickup call.
 */
package com.welritor.chemist.activity

import android.view.View
import com.welritor.chemist.R
import com.welritor.chemist.dialog.InquiryAcceptDialog

class AcceptedReadyClickListener(private val activity: PickupEnquiryDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Blocks only when inventory is shown, the status is "accepted" in any letter case, and at
        // least one medicine still lacks a batch.
        if (activity.isInventaryNeedToShow && activity.dataBean.orderStatus.equals("accepted", ignoreCase = true) && activity.batchNotAvailableCounter > 0
        ) {
            activity.showSanckBarRed("Please add batch in Medicine.")
            return
        }
        val inquiryAcceptDialog = InquiryAcceptDialog(
            activity.activity, activity.activity.getString(R.string.msg_order_ready_for_pickup),
            "Ready for Pickup", activity.dataBean.notes
        )

        inquiryAcceptDialog.setOnClickListener(object : InquiryAcceptDialog.OnClickListner {
            override fun onClick() {
                if (activity.checkConnectivity()) {
                    activity.callOrderReadyToPickup()
                }
            }

        })
        inquiryAcceptDialog.show()
    }


}
