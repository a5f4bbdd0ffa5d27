/*
 * Bottom sheet telling a pharmacy that its trial or subscription has ended, with a personalised
 * message and a button that opens the plans page. The layout, window settings and forced expanded
 * state are applied in init, when the dialog is constructed. The message, title and background are
 * chosen in onCreate from strIsTrial. Tapping show plans starts StaticPagesActivity with a title
 * and a pricing URL as tagData, and leaves the sheet open behind it.
 */
package com.welritor.chemist.dialog

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.activity.StaticPagesActivity
import com.welritor.chemist.databinding.DialogExpiredSubscriptionBinding

class ExpiredSubscriptionDialog(
    val activity: BaseActivity,
    private val pharmacy_name: String,
    private val strIsTrial: String?
) : BottomSheetDialog(activity) {

    private var binding: DialogExpiredSubscriptionBinding

    init {
        binding = DialogExpiredSubscriptionBinding.inflate(layoutInflater)
        // Called before setContentView, since window features must be requested before content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
        setCancelable(true)

        // design_bottom_sheet is the container BottomSheetDialog wraps the content in, so it
        // exists only after setContentView. Expanding it shows the whole sheet at once instead of
        // a peeked height.
        val bottomSheet  = findViewById<FrameLayout>(R.id.design_bottom_sheet);
        val behaviour: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!);
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED;

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        var strMsg = ""
        // The comparison ignores case and tolerates null. "Yes" picks the trial text and red
        // background. Null or any other value falls to the expired text, which keeps the layout's
        // own background.
        if (strIsTrial.equals("yes", true)) {
            binding.tvTitle.text = "Trial\nended :("
            binding.llMain.setBackgroundColor(ContextCompat.getColor(activity, R.color.clrRe_bg))

            strMsg = "Hi $pharmacy_name" + ",\n\n" +
                    "Thanks for using our Product - we hope we were able to meet your expectations. Just to let you know that your Trial Period is over now." + "\n\n" +
                    "But If you'd like to continue using our Product, Our plans start from 3,000/year and you can take advantage of a wide range of features." + "\n\n" +
                    "Thanks you,\n" +
                    "Team PharmaDesk"
        } else {
            strMsg = "Hi $pharmacy_name" + ",\n\n" +
                    "Thanks for using our Product - we hope we were able to meet your expectations. Just to let you know that your subscription expired and you won't be able to use our service any more. But it's not too late! You can gain immediate access to your saved data and preferences by renewing your account." + "\n\n" +
                    "In case you have any issues or questions, don't hesitate to talk to us. You can call us on +91 00 00 00 00 00." + "\n\n" +
                    "Thanks you,\n" +
                    "Team PharmaDesk"
        }

        binding.tvMsg.text=strMsg
        binding.tvShowPlans.setOnClickListener {
            val i = Intent(activity, StaticPagesActivity::class.java)
            i.putExtra("title", "Plan & Pricing")
            i.putExtra("tagData", "https://www.pharmadesk.example/pricing")
            activity.startActivity(i)
        }


    }


}
