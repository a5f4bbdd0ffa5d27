/*
 * Non-cancelable popup with two buttons: the positive one calls listener.onPositive() and then
 * closes, and the negative one only closes.
 */
package com.welritor.chemist.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View

import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity

class OfferDrugPopupDialog(
    private val activity: BaseActivity,
    val listener: OnClickListner
) :
    Dialog(activity, R.style.AppCompatAlertDialogStyleNoWindow) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_offer_drug_popup)
        // With cancel off, back or an outside tap cannot close it, so one of the two buttons must
        // be used.
        setCancelable(false)
        initView()
    }


    private fun initView() {
        var btPositive = findViewById<View>(R.id.btPositive)
        findViewById<View>(R.id.btNagative).setOnClickListener {
            dismiss()
        }
       btPositive.setOnClickListener {
          listener.onPositive()
           dismiss()
       }
    }

    interface OnClickListner{
        fun onPositive()
    }
}
