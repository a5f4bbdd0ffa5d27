/*
 * A bottom sheet showing one of two fixed referral explanations, chosen by the type string passed
 * to the constructor.
 */
package com.welritor.chemist.dialog

import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.databinding.BottomSheetReferralInfoBinding

class ReferralInfoDialog(activity: BaseActivity, type: String) : BottomSheetDialog(activity) {

    init {
        // The binding stays local, since the text is set only once, here in init.
        val binding = BottomSheetReferralInfoBinding.inflate(layoutInflater)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)

        // A cancelable sheet closes on back or on a tap outside it.
        setCancelable(true)

        // Case is ignored, so "c2c" also selects the chemist text, and any other value, including
        // an empty one, gets the friend text.
        if (type.equals("C2C", ignoreCase = true)) {
            binding.tvTagReferralInfo.text = "If you bring your Chemist on Medora, you earn 20 ₹ for each patient your Chemist brings on Medora. (Upto 500 ₹). That’s like investing. You are earning even when you are not working."
        } else {
            binding.tvTagReferralInfo.text = "After your friend’s first order is delivered, we will credit your Medora Wallet with ₹ 30."
        }
    }
}
