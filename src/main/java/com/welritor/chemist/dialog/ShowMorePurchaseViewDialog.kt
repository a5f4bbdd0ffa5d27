/*
 * Read-only bottom sheet that shows a purchase's totals, bill date, round-off, margin and payment
 * method. It uses the same window setup and display logic as the credit-settlement sheet, but has
 * no payment selection or update call. dataBean may be null, and in that case the layout is shown
 * without any values filled in.
 */
package com.welritor.chemist.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.response.PurchaseViewResp
import com.welritor.chemist.databinding.DialogShowMorePurchaseBinding
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.StringUtil

class ShowMorePurchaseViewDialog(private val activity: BaseActivity,private val dataBean: PurchaseViewResp.DataBean?
) : BottomSheetDialog(activity) {
    private lateinit var binding: DialogShowMorePurchaseBinding

    init {
        binding = DialogShowMorePurchaseBinding.inflate(layoutInflater)
        // Must come before setContentView, because window features cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
    }

    override fun onCreate(revisedSalePriceData: Bundle?) {
        super.onCreate(revisedSalePriceData)
        initView()
        // setData relies on this check, since it dereferences dataBean with !!.
        if (dataBean != null) {
            setData()
        }
    }

    private fun initView() {
    }

    private fun setData() {
        binding.tvTotalQty.text = "" + dataBean?.totalQty
        binding.tvTotalGst.text = StringUtil.strTo2Dec(dataBean!!.totalGst)
        binding.tvTotalItems.text = "" + dataBean.totalItems
        binding.tvAdjustment.text = StringUtil.strTo2Dec(dataBean.adjustmentAmount)
        binding.tvTcs.text = StringUtil.strTo2Dec(dataBean.tcsAmount)
        binding.tvDate.text = DateUtil.displayDateFromServerDate(dataBean.billDate)
        var netAmount = Math.round(dataBean.amount).toDouble()
        // The round-off is the amount needed to reach the rounded total. For example, 57.3 rounds
        // to 57, giving -0.3, and 57.5 rounds to 58, giving +0.5.
        val roundOffVal = -(dataBean.amount - netAmount)
        if (roundOffVal > 0) {
            binding.tvRoundOff.text = "+" + StringUtil.strTo2Dec(roundOffVal)
        } else {
            binding.tvRoundOff.text = StringUtil.strTo2Dec(roundOffVal)
        }
        // Margin is expressed as a percentage of the unrounded amount.
        binding.tvMarginPercentage.text = StringUtil.strTo2Dec(dataBean.margin / dataBean.amount * 100)

        var model = activity.paymentMethodModelDatabeen(dataBean.paymentStatus)
        binding.tvPaymentType.text = model!!.methodName
        Glide.with(activity)
                .load(model.imageUrl)
                .into(binding.ivPaymentLogo)

        // Net amount is the amount plus the round-off, which equals the rounded total.
        binding.tvNetAmount.text = StringUtil.strTo2Dec(dataBean.amount + roundOffVal)
    }
}
