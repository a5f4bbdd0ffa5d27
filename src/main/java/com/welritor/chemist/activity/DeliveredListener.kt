/*
 * Opens a delivery confirmation dialog that shows the order's notes. Confirming hands control to
 * DeliverDialogListener, which reaches the activity and order id through this listener's details.
 */
package com.welritor.chemist.activity

import android.view.View
import com.welritor.chemist.R
import com.welritor.chemist.dialog.InquiryAcceptDialog

class DeliveredListener(val details: EnquiryDetailsActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val dialog = InquiryAcceptDialog(details.activity,
                details.activity.getString(R.string.msg_order_deliver), "Mark as Delivered", details.dataBean.notes)
        dialog.setOnClickListener(DeliverDialogListener(this))
        dialog.show()
    }


}
