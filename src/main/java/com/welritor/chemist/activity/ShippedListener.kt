/*
 * Blocks shipping while an accepted order still has medicines counted in batchNotAvailableCounter
 * and inventory is shown, by showing a red snackbar. Otherwise it opens a ship confirmation dialog
 * handled by ShipDialogListener.
 */
package com.welritor.chemist.activity

import android.view.View
import com.welritor.chemist.R
import com.welritor.chemist.dialog.InquiryAcceptDialog

class ShippedListener(val details: EnquiryDetailsActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // All three parts must hold to block. For example, a counter of 2 with status "Accepted"
        // blocks, but a counter of 0 or the status "shipped" opens the dialog.
        if (details.isInventaryNeedToShow && details.dataBean.orderStatus.equals("accepted", ignoreCase = true) && (details.batchNotAvailableCounter > 0)) {
            details.showSanckBarRed("Please Add batch in Medicine.")
        } else {
            val dialog = InquiryAcceptDialog(details.activity,
                    details.activity.getString(R.string.msg_order_ship), "Mark as Shipped", details.dataBean.notes)
            dialog.setOnClickListener(ShipDialogListener(this))
            dialog.show()
        }

    }
}
