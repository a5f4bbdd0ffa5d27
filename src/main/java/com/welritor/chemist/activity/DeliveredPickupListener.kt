package com.welritor.chemist.activity

import android.view.View
import com.welritor.chemist.R
import com.welritor.chemist.dialog.InquiryAcceptDialog

/**
 * Shows the same dialog as DeliveredListener, but confirming goes to
 * DeliverPlainDialogListener, which logs no analytics.
 */
class DeliveredPickupListener(val details: EnquiryDetailsActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val dialog = InquiryAcceptDialog(details.activity,
                details.activity.getString(R.string.msg_order_deliver), "Mark as Delivered", details.dataBean.notes)
        dialog.setOnClickListener(DeliverPlainDialogListener(this))
        dialog.show()
    }


}
