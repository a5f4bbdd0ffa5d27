/*
 * Bottom-sheet dialog that shows totals for a sale held in a CreateSaleModel and lets the user
 * edit its adjustment amount. setData sums quantity, MRP, discount, GST and amount over the items,
 * stores the net rounded to a whole number and fills the summary views; setListener then attaches
 * the watcher and the save handler. Each text change shows the rounded net minus the adjustment.
 * Only saving writes the adjustment back into the model, then notifies the listener and closes the
 * dialog.
 */
package com.welritor.chemist.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.model.CreateSaleModel
import com.welritor.chemist.databinding.DialogShowMoreCreateSaleBinding
import com.welritor.chemist.utils.Other
import com.welritor.chemist.utils.StringUtil

class ShowMoreCreateSaleDialog(
    private var activity: BaseActivity,
    private var dataBean: CreateSaleModel,
    val listener: OnUpdateListener
) : BottomSheetDialog(activity, R.style.bottomSheetWithAboveKeyboard), TextWatcher {

    interface OnUpdateListener{
        fun onUpdate()
    }
    /**
     * Whole-number net set by setData and used by netAmtChanges as the base before the adjustment
     * is subtracted.
     */
    private var netAmount: Double = 0.0

    private lateinit var binding: DialogShowMoreCreateSaleBinding

    init {
        binding=DialogShowMoreCreateSaleBinding.inflate(layoutInflater)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
        // This lookup must follow setContentView, which creates the design_bottom_sheet container;
        // expanding shows the full sheet at once.
        val bottomSheet=findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

    }

    /**
     * setData fills the adjustment field before setListener attaches the watcher, so that setText
     * triggers no callback; setData recomputes the net itself.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        setData()
        setListener()
    }

    private fun setListener() {
        binding.etAdjustment.addTextChangedListener(this)
        binding.tvSaveChanges.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dataBean.adjustmentAmount=setDoubleValue(binding.etAdjustment.text.toString())
                listener.onUpdate()
                dismiss()
            }

        })
    }


    private fun setData() {
        var netAmount=0.0
        var totalGst=0.0
        var totalMrp=0.0
        var discountedAmount=0.0
        var quantity=0
        val size = dataBean.items.size
        for (i in 0 until size) {
            val saleItemBean = dataBean.items [i]
            // Each item's quantity goes through Other.stripWiseShowQty with its size before it is
            // added, so the total is not a plain sum of raw quantities.
            quantity += Other.stripWiseShowQty(
                activity,
                saleItemBean.quantity,
                saleItemBean.size
            )
            totalMrp += saleItemBean.mrpOfSelectedQty
            netAmount += saleItemBean.amount
            // Per-item discount is MRP minus charged amount, e.g. 120 - 100 = 20, passed through
            // doubleToTwoDecimal before it is added; the total is shown below with a leading
            // minus.
            discountedAmount += StringUtil.doubleToTwoDecimal(
                saleItemBean.mrpOfSelectedQty - saleItemBean.amount
            )
            totalGst += saleItemBean.gstAmount
        }

        val df = StringUtil.doubleToTwoDecimal(
            Math.round(totalGst * 100.0) / 100.0
        )
        val totalMrpd = StringUtil.doubleToTwoDecimal(totalMrp)
        val netAmountD = StringUtil.doubleToTwoDecimal(netAmount)
        val discount = StringUtil.doubleToTwoDecimal(discountedAmount)

        // Whole-number net, e.g. 250.45 becomes 250 and roundOff is -0.45; 250.70 becomes 251 and
        // roundOff is +0.30.
        this.netAmount = Math.round(netAmountD).toDouble()
        val roundOff: Double = -(netAmountD - this.netAmount)
        if (roundOff > 0) {
            binding.tvRoundOff.setText("+" + StringUtil.strTo2Dec(roundOff))
        } else {
            binding.tvRoundOff.setText(StringUtil.strTo2Dec(roundOff))
        }

        binding.tvTotalGst.text= StringUtil.strTo2Dec(df)
        binding.tvDiscount.text = "-" + StringUtil.strTo2Dec(discount)
        binding.tvTotalMrp.text= StringUtil.strTo2Dec(totalMrpd)

        binding.etAdjustment.setText(StringUtil.strTo2Dec(dataBean.adjustmentAmount))
        netAmtChanges()
        // The margin percentage comes straight from the model rather than from these totals.
        binding.tvMarginPercentage.setText("" + StringUtil.strTo2Dec(dataBean.locMarginPercentage) + "%");
        binding.tvTotalQty.setText("" + quantity);
    }



    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    /**
     * Only etAdjustment has this watcher attached, so any change recomputes the net without
     * checking the source.
     */
    override fun afterTextChanged(p0: Editable?) {
        netAmtChanges()
    }

    private fun netAmtChanges() {
        val adjustmentAmount = setDoubleValue(binding.etAdjustment.text.toString())
        // E.g. a rounded net of 251 with an adjustment of 11 shows 240; an empty field counts as
        // 0.
        val finalAmount = netAmount  - adjustmentAmount
        binding.tvNetAmount.setText(StringUtil.strTo2Dec(finalAmount))
    }

    private fun initView() {

    }
    private fun setDoubleValue(string:String):Double   {
        return try {
            if (string.isEmpty()) 0.0 else string.toDouble()
        } catch (e:  Exception) {
            0.0
        }
    }

}
