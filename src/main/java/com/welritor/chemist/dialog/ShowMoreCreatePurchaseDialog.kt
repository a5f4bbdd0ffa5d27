/*
 * Bottom-sheet dialog that shows totals for a purchase held in a CreatePurchaseModel and lets the
 * user edit its adjustment and TCS amounts. On creation, setData totals the items, rounds the net
 * amount to a whole number and fills the summary views; setListener then attaches the text watcher
 * and the save handler. While the user types, netAmtChanges recomputes the displayed net. The
 * model is written only when save is tapped, after which the listener is notified and the dialog
 * closes.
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
import com.welritor.chemist.api.model.CreatePurchaseModel
import com.welritor.chemist.databinding.DialogShowMoreCreatePurchaseBinding
import com.welritor.chemist.utils.StringUtil

/**
 * The dialog is its own TextWatcher, so one instance watches both editable fields.
 */
class ShowMoreCreatePurchaseDialog(
    private val activity: BaseActivity,
    private val createPurchaseModel: CreatePurchaseModel,
    val listener: OnUpdateListener
) : BottomSheetDialog(activity, R.style.bottomSheetWithAboveKeyboard), TextWatcher {
    interface OnUpdateListener{
        fun onUpdate()
    }
    /**
     * Whole-number net set by setData; netAmtChanges adds to and subtracts from it, so setData
     * must run first.
     */
    private var netAmount: Double = 0.0

    private lateinit var binding: DialogShowMoreCreatePurchaseBinding

    init {
        binding=DialogShowMoreCreatePurchaseBinding.inflate(layoutInflater)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
        // The design_bottom_sheet container exists only after setContentView, so this lookup must
        // follow it; STATE_EXPANDED opens the whole sheet instead of a collapsed peek.
        val bottomSheet=findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

    }

    /**
     * setData runs before setListener so its setText calls don't fire the watcher; setData calls
     * netAmtChanges itself instead.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setData()
        setListener()
    }

    private fun setListener() {
        binding.etAdjustment.addTextChangedListener(this)
        binding.etTcs.addTextChangedListener(this)
        // Only this handler writes the edited amounts into the model; typing changes just the
        // shown net.
        binding.tvSaveChanges.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                createPurchaseModel.adjustmentAmount=
                    setDoubleValue(binding.etAdjustment.text.toString())
                createPurchaseModel.tcsAmount = setDoubleValue(binding.etTcs.text.toString())
                listener.onUpdate()
                dismiss()
            }

        })
    }


    private fun setData() {
        var totalQty = 0
        var totalMrp = 0.0
        var totalGst = 0.0
        var netAmount = 0.0
        var totalDiscount = 0.0
        val size = createPurchaseModel.items.size
        for (i in 0 until size) {
            val purchaseItemBean =
                createPurchaseModel.items[i]
            totalQty += purchaseItemBean.totalQuantity

            totalMrp += (purchaseItemBean.mrp
                    * purchaseItemBean.totalQuantity.toDouble())
            netAmount += purchaseItemBean.amount

            totalDiscount += purchaseItemBean.discount

            totalGst += purchaseItemBean.gst

        }
        val df =
            StringUtil.doubleToTwoDecimal(Math.round(totalGst * 100.0) / 100.0)
        val netAmountD = StringUtil.doubleToTwoDecimal(netAmount)

        // Math.round gives a whole number and roundOff is the signed change, e.g. 101.37 becomes
        // 101 with roundOff -0.37, and 101.60 becomes 102 with roundOff 0.40, shown with a leading
        // plus.
        this.netAmount = Math.round(netAmountD).toDouble()
        val roundOff: Double = -(netAmountD - this.netAmount)
        if (roundOff > 0) {
            binding.tvRoundOff.setText("+" + StringUtil.strTo2Dec(roundOff))
        } else {
            binding.tvRoundOff.setText(StringUtil.strTo2Dec(roundOff))
        }
        binding.etAdjustment.setText(StringUtil.strTo2Dec(createPurchaseModel.adjustmentAmount))
        binding.etTcs.setText(StringUtil.strTo2Dec(createPurchaseModel.tcsAmount))
        netAmtChanges()

        binding.tvTotalGst.text = StringUtil.strTo2Dec(df)
        binding.tvTotalItems.text = "" + (createPurchaseModel.items.size)
        binding.tvTotalQty.text = "" + totalQty
        // Margin as a percentage of the unrounded net, e.g. a margin of 20 on a net of 200 gives
        // 10; a margin of zero or less shows 0.
        val marginPercentage =
            if ((createPurchaseModel.margin) > 0) (createPurchaseModel.margin) * 100 / netAmountD else 0.0
        binding.tvMarginPercentage.setText("" + StringUtil.strTo2Dec(marginPercentage))
    }


    override fun show() {
        super.show()
    }

    override fun beforeTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    /**
     * Recomputes the net only when the changed text has the same hash code as the current text of
     * the adjustment or TCS field.
     */
    override fun afterTextChanged(editable: Editable?) {
        editable.toString()
        val hello = binding.etAdjustment.text.hashCode()
        if (hello==editable.hashCode()) {
            netAmtChanges()
        } else if (binding.etTcs.text.hashCode()==editable.hashCode()){
            netAmtChanges()
        }
    }

    private fun netAmtChanges() {
        val adjustmentAmount: Double = setDoubleValue(binding.etAdjustment.text.toString())
        val tcsAmount: Double = setDoubleValue(binding.etTcs.text.toString())
        // Rounded net minus adjustment plus TCS, e.g. 101 - 5 + 2 = 98.
        val finalAmount: Double = netAmount - adjustmentAmount + tcsAmount
        binding.tvNetAmount.setText(StringUtil.strTo2Dec(finalAmount))
    }
    private fun setDoubleValue(string:String):Double   {
        return try {
            if (string.isEmpty()) 0.0 else string.toDouble()
        } catch (e:  Exception) {
            0.0
        }
    }
}
