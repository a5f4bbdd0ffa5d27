/*
 * Shows a non-cancelable dialog from dialog_request_medicine_info whose OK button notifies the
 * optional listener and then dismisses the dialog.
 */
package com.welritor.chemist.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View

import com.welritor.chemist.R

class RequestedMedicineInfoDialog(private val activity: Activity) :
    Dialog(activity, R.style.AppCompatAlertDialogStyleNoWindow) {

    private var listner: OnClickListner? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_request_medicine_info)
        // Back presses and outside touches do not close the dialog, so tvOk is the only exit shown
        // here.
        setCancelable(false)
        findViewById<View>(R.id.tvOk).setOnClickListener {
            listner?.onClick()
            dismiss()
        }
    }

    fun setOnClickListener(listner: OnClickListner?) {
        this.listner = listner
    }

    interface OnClickListner {
        fun onClick()
    }


}
