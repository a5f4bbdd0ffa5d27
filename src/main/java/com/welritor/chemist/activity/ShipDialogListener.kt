/*
 * Confirm handler for ShippedListener's dialog. When checkConnectivity passes, it logs the same
 * home_delivery_status_change event as delivery, tagged order_shipped and
 * shipped_from_order_detail, then calls commonApiCall with mark_as_shipped and the order id.
 */
package com.welritor.chemist.activity

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.welritor.chemist.dialog.InquiryAcceptDialog

class ShipDialogListener(private val listener: ShippedListener) : InquiryAcceptDialog.OnClickListner {
    override fun onClick() {

        if (listener.details.checkConnectivity()) {
            val bundle = Bundle()

            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "order_shipped")
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "shipped_from_order_detail")
            listener.details.activity.mFirebaseAnalytics.logEvent("home_delivery_status_change", bundle)
            listener.details.commonApiCall("mark_as_shipped", listener.details.orderId)

        }


    }
}
