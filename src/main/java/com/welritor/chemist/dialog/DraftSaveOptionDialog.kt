/*
 * Non-cancelable yes/no dialog about saving a draft that also shows an expiry twelve months ahead;
 * each button reports its answer as a Boolean to the listener, then dismisses.
 */
package com.welritor.chemist.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.utils.DateUtil

class DraftSaveOptionDialog(
    private val activity: BaseActivity,
    val listener: OnClickListner
) : Dialog(activity, R.style.AppCompatAlertDialogStyleNoWindow) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_draft_save_option)
        setCancelable(false)
        initView()
        setData()
    }

    private fun setData() {
        val tvExpiry=findViewById<TextView>(R.id.tvExpiry)

        // The !! throws if DateUtil returns null; the yyyy-MM-dd result is reformatted to month
        // and two-digit year.
        var strExpDate = DateUtil.getMonthAfterDate(12)!!
        tvExpiry.text=DateUtil.changeDateFormate(strExpDate,"yyyy-MM-dd","MM/yy")
    }


    private fun initView() {


        val btYes = findViewById<View>(R.id.btYes)
        val btNo = findViewById<View>(R.id.btNo)

        // With back and outside taps disabled, the user leaves through one of these buttons, and
        // the listener hears false or true before dismissal.
        btNo.setOnClickListener {
            listener.onClickStatus(false)
            dismiss()
        }

        btYes.setOnClickListener {
            listener.onClickStatus(true)
            dismiss()
        }

    }


    interface OnClickListner {
        fun onClickStatus(isYes: Boolean)
    }
}
