/*
 * Confirm handler for the dialog that DeliveredListener opens. When checkConnectivity passes, it
 * logs a home_delivery_status_change analytics event tagged order_delivered, then calls
 * commonApiCall with mark_as_delivered and the order id.
 */
package com.welritor.chemist.activity

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.welritor.chemist.dialog.InquiryAcceptDialog

class DeliverDialogListener(private val listener: DeliveredListener) : InquiryAcceptDialog.OnClickListner {
    override fun onClick() {
        if (listener.details.checkConnectivity()) {
            val bundle = Bundle()

            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "order_delivered")
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "delivered_from_order_detail")
            listener.details.activity.mFirebaseAnalytics.logEvent("home_delivery_status_change", bundle)
            // The event is logged before the call, so it is recorded whatever the call's result
            // is.
            listener.details.commonApiCall("mark_as_delivered", listener.details.orderId)
        }

    }
}
