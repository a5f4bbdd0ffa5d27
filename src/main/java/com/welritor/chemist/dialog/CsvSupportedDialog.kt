/*
 * Non-cancelable prompt asking whether the user has a CSV file: the no button just closes it,
 * while the yes button calls onHaveCsv.
 */
package com.welritor.chemist.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity

class CsvSupportedDialog(private val activity: BaseActivity,val listener: OnClickListner) : Dialog(activity, R.style.AppCompatAlertDialogStyleNoWindow) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_csv_support)
        setCancelable(false)
        initView()
    }

    private fun initView() {
        val btHaveCsv=findViewById<View>(R.id.btHaveCsv)
        val btNoCsv= findViewById<View>(R.id.btNoCsv)

        btNoCsv.setOnClickListener {
            dismiss()
        }
        // This click does not dismiss, so the dialog stays showing after onHaveCsv returns.
        btHaveCsv.setOnClickListener {
            listener.onHaveCsv()
        }
    }


    interface OnClickListner{
        fun onHaveCsv()
    }
}
