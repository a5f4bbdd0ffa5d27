/*
 * Shows a read-only bottom sheet that sums up one sale: quantity, GST, MRP, discount, delivery
 * date, adjustment, round-off, margin, payment method and net amount. The constructor inflates the
 * layout and sets up the window, and onCreate fills the views only when a sale was passed. Unlike
 * the credit settlement dialog, the quantity here is summed from the sale's items rather than read
 * from a stored total.
 */
package com.welritor.chemist.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.response.SaleViewResp
import com.welritor.chemist.databinding.DialogShowMoreBinding
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.Other
import com.welritor.chemist.utils.StringUtil

class ShowMoreSalesViewDialog(

    private val activity: BaseActivity,
    private val dataBean: SaleViewResp.DataBean?
) : BottomSheetDialog(activity) {
    private lateinit var binding: DialogShowMoreBinding

    init {
        binding = DialogShowMoreBinding.inflate(layoutInflater)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        if (dataBean != null) {
            setData()
        }
    }

    private fun setData() {
        // Each item's quantity and size go through Other.stripWiseShowQty and the results are
        // added up; an empty item list shows 0.
        var qty = 0

        for (i in 0 until dataBean!!.items.size) {
            val itemsBean = dataBean.items[i]
            qty += Other.stripWiseShowQty(activity, itemsBean.quantity, itemsBean.size)
        }

        binding.tvTotalQty.text = "" + qty
        binding.tvTotalGst.text = StringUtil.strTo2Dec(dataBean.totalGst)
        binding.tvTotalMrp.text = StringUtil.strTo2Dec(dataBean.amount)
        binding.tvDiscount.text = "-" + StringUtil.strTo2Dec(dataBean.discount)
        binding.tvDate.text = DateUtil.displayDateFromServerDate(dataBean.orderDeliveryDatetime)
        binding.tvAdjustment.text = StringUtil.strTo2Dec(dataBean.adjustmentAmount)

// Round off
        val roundOff: Double = dataBean.total - Math.round(dataBean.total)

        // The rounding matches the settlement dialog. A total of 250.30 rounds to 250, so roundOff
        // is 0.30 and the else branch shows strTo2Dec of -0.30. A total of 250.70 shows +0.30.
        if (-roundOff > 0) {
            binding.tvRoundOff.text = "+" + StringUtil.strTo2Dec(Math.abs(roundOff))
        } else {
            binding.tvRoundOff.text = "" + StringUtil.strTo2Dec(-roundOff)
        }
        binding.tvMarginPercentage.text = StringUtil.strTo2Dec((dataBean.margin / dataBean.total) * 100) + "%"


        // The !! throws when the sale's payment status has no matching payment method model.
        val payMent = activity.paymentMethodModelDatabeen(dataBean.paymentStatus)!!
        binding.tvPaymentType.text = payMent.methodName
        Glide.with(activity).load(payMent.imageUrl).into(binding.ivPaymentLogo)
        // Subtracting roundOff yields the whole-number total; for example, 250.70 shows 251.00.
        binding.tvNetAmount.text = StringUtil.strTo2Dec(dataBean.total + -roundOff)
    }

    override fun show() {
        super.show()

    }

    private fun initView() {


    }

}
