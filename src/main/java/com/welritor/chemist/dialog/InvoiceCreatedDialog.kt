package com.welritor.chemist.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity

/**
 * Asked after a sale is saved: share the invoice on WhatsApp now or later. It is not cancelable,
 * and neither button dismisses it; the listener does.
 */
class InvoiceCreatedDialog(activity: BaseActivity) : Dialog(activity, R.style.AppCompatAlertDialogStyleNoWindow) {

    private var listner: OnClickListner? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_invoice_created)
        setCancelable(false)
        findViewById<View>(R.id.btnLater).setOnClickListener { listner?.onClickLater() }
        findViewById<View>(R.id.btnShareWhatsapp).setOnClickListener { listner?.onClickShareWa() }
    }

    fun setOnClickListener(listner: OnClickListner?) {
        this.listner = listner
    }

    interface OnClickListner {
        fun onClickLater()
        fun onClickShareWa()
    }
}
