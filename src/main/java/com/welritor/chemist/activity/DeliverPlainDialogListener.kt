/*
 * Confirm handler for DeliveredPickupListener's dialog: on passing connectivity it calls
 * commonApiCall with mark_as_delivered and the order id, logging no analytics.
 */
package com.welritor.chemist.activity

import com.welritor.chemist.dialog.InquiryAcceptDialog

class DeliverPlainDialogListener(private val listener: DeliveredPickupListener) : InquiryAcceptDialog.OnClickListner {
    override fun onClick() {
        if (listener.details.checkConnectivity())
            listener.details.commonApiCall("mark_as_delivered", listener.details.orderId)
    }
}
