/*
 * Shows a bottom sheet with a heading, an amount and a list of payment methods taken from business
 * insight data. All three inputs come in through the constructor. onCreate passes the title and
 * list to StatasticPaymentAdapter, then writes the heading and amount. The amount string is shown
 * exactly as given, with no number formatting.
 */
package com.welritor.chemist.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.adapter.StatasticPaymentAdapter
import com.welritor.chemist.api.response.BusinessInsightResp
import com.welritor.chemist.databinding.DialogStatasticPaymentBinding

class StatasticPaymentDialog(
    private val activity: BaseActivity,
    private val title: String,
    private val amount: String,
    private val list: List<BusinessInsightResp.DataBean.PaymentMethodsBean>
) : BottomSheetDialog(activity) {

    private lateinit var binding: DialogStatasticPaymentBinding
    private lateinit var adapter: StatasticPaymentAdapter

    init {
        binding = DialogStatasticPaymentBinding.inflate(layoutInflater)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        setData()

    }

    private fun setData() {
        // A title such as Cash becomes the heading Cash Payment.
        binding.tvTitle.text = "" + title + " Payment"
        binding.tvAmount.text = "" + amount
    }

    private fun initView() {
        // The adapter receives the same title used for the heading, together with the payment
        // method list.
        adapter = StatasticPaymentAdapter(activity, title, list)
        binding.rvPaymentMode.adapter = adapter

    }

}
