/*
 * Non-cancelable notice that a draft was created, with a don't-show-again checkbox; Done saves
 * that choice and then calls onDone.
 */
package com.welritor.chemist.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.utils.SharedPref

class DraftCreatedDialog(private val activity: BaseActivity, val listener: OnClickListner) : Dialog(activity, R.style.AppCompatAlertDialogStyleNoWindow) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_draft_created)
        setCancelable(false)
        initView()
    }

    private fun initView() {
        val btDone=findViewById<View>(R.id.btDone)
        val cbDontShow= findViewById<CheckBox>(R.id.cbDontShow)

        btDone.setOnClickListener {
            // Only a checked box writes the preference, as true; an unchecked box writes nothing,
            // so an earlier true stays. This click does not dismiss the dialog.
            if(cbDontShow.isChecked){
                SharedPref.setPrefBoolean(activity,"isSkipCreateDraftDialog",true)
            }
            listener.onDone()
        }
    }


    interface OnClickListner{
        fun onDone()
    }
}
