/*
 * Shows a bottom sheet for editing the quantity of one purchase item: it displays the item's
 * image, pack size and name, fills in the current quantity, and lets plus and minus buttons step
 * that number. The init block builds the view and expands the sheet. onCreate then runs initView,
 * setData and setListener, which all work on the same binding. Tapping the change-quantity control
 * parses the field, hands the number to the OnSuccessListener given to the constructor, and closes
 * the dialog.
 */
package com.welritor.chemist.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.model.PurchaseItemBean
import com.welritor.chemist.databinding.DialogPurchaseDraftQtyBinding
import com.welritor.chemist.utils.VibrateUtils

class PurchaseDraftQtyDialog(
    val activity: BaseActivity,
    private val dataBean: PurchaseItemBean,
    val listner: OnSuccessListener
) : BottomSheetDialog(activity, R.style.bottomSheetWithAboveKeyboard) {

    private lateinit var binding: DialogPurchaseDraftQtyBinding


    /**
     * setContentView must come before the lookup of design_bottom_sheet, because that container
     * only exists once content is set; without it the !! would throw. Forcing STATE_EXPANDED shows
     * the whole sheet at once instead of a partly peeking one.
     */
    init {
        binding = DialogPurchaseDraftQtyBinding.inflate(layoutInflater)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)

        setContentView(binding.root)
        val parentLayout = findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val behaviour: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(parentLayout!!)
        behaviour.state =BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
        setData()
        setListener()
    }

    private fun setListener() {
        binding.btPlus.setOnClickListener {

            // An empty field becomes "0" without vibrating instead of being incremented, so the
            // next press gives 1.
            if (binding.etQty.text.toString().isNotEmpty()) {
                VibrateUtils.vibLittle(activity)
                val z = Integer.parseInt(binding.etQty.text.toString()) + 1
                binding.etQty.setText(z.toString())
                // Moves the caret to just after the new digits.
                binding.etQty.setSelection(binding.etQty.text.length)
            } else {
                binding.etQty.setText("0")
            }

        }
        binding.btMinus.setOnClickListener {

            if (binding.etQty.text.toString().isNotEmpty()) {
                VibrateUtils.vibLittle(activity)
                var z = Integer.parseInt(binding.etQty.text.toString())
                // The count stops at zero: pressing minus on "3" gives "2", but pressing it on "0"
                // vibrates and leaves the text unchanged.
                if (z > 0) {
                    z -= 1
                    binding.etQty.setText(z.toString())
                    binding.etQty.setSelection(binding.etQty.text.length)
                }
            } else {
                binding.etQty.setText("0")
            }
        }
        binding.tvChangeQty.setOnClickListener {
            // Blank or non-integer text makes toIntOrNull return null, so the click returns early,
            // the listener is not called and the dialog stays open.
            val qty = binding.etQty.text.toString().toIntOrNull() ?: return@setOnClickListener
            listner.onChangeQty(qty)
            dismiss()
        }
    }

    private fun initView() {

        Glide.with(activity)
            .load(dataBean.image)
            .placeholder(R.drawable.placeholder_draft)
            .error(R.drawable.placeholder_draft)
            .into(binding.ivProductImage)

        binding.tvPackingSize.text = dataBean.packSize
        binding.tvMedicineName.text = dataBean.medicineName
    }

    private fun setData() {
        binding.etQty.setText(dataBean.quantity.toString())
        // Focuses the quantity field so the user can type over the prefilled value straight away.
        binding.etQty.requestFocus()
    }

    /**
     * Receives the parsed quantity just before the dialog dismisses itself.
     */
    public interface OnSuccessListener {
        fun onChangeQty(qty: Int)
    }

}
