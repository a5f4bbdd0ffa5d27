/*
 * Shows a fully expanded bottom sheet with the formatted total and a list of payment modes from
 * SelectPaymentMethodAdapter. The adapter is built from selectedPaymentStatus. Save passes the
 * adapter's selected mode id to the registered OnClickListner, or shows a red snackbar if nothing
 * is selected. The init block sets up the window and expands the sheet at construction. onCreate
 * creates the adapter and the Save handler, then writes the amount.
 */
package com.welritor.chemist.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.adapter.SelectPaymentMethodAdapter
import com.welritor.chemist.databinding.DialogSelectPaymentBinding
import com.welritor.chemist.utils.StringUtil

class SelectPaymentMethodDialog(
    val activity: BaseActivity, private val total: String,
    private val selectedPaymentStatus: String
) : BottomSheetDialog(activity) {

    private var binding: DialogSelectPaymentBinding = DialogSelectPaymentBinding.inflate(layoutInflater)


    /**
     * Created in initView during onCreate; the Save handler reads its selection at tap time.
     */
    private var adapter: SelectPaymentMethodAdapter? = null

    var listner: OnClickListner? = null
        private set



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        setData()
    }

    private fun setData() {
        // StringUtil.strTo2Dec formats the total string passed to the constructor.
        binding.tvNetAmount.text = StringUtil.strTo2Dec(total)
    }

    init {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)

        // design_bottom_sheet is the container BottomSheetDialog wraps around the content, found
        // only after setContentView; forcing STATE_EXPANDED opens the sheet at full height instead
        // of its peek height.
        val bottomSheet = findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun initView() {
        binding.tvSave.setOnClickListener {
            // A selectedPos of -1 means no mode has been picked, so the sheet stays open and shows
            // the snackbar.
            if (adapter!!.selectedPos!=-1){
                if (listner != null) {
                    listner!!.onClickPaymentStatus(adapter!!.selectedPaymentModeId)
                }
                // Dismisses even when no listener is set, in which case the choice is dropped.
                dismiss()
            }else{
                activity.showSanckBarRed("Please select any payment method.")

            }

        }


        adapter = SelectPaymentMethodAdapter(activity,selectedPaymentStatus)
        binding.rvPaymentMode.adapter = adapter

    }


    fun setOnClickListener(listner: OnClickListner?) {
        this.listner = listner
    }


    /**
     * Receives the id of the chosen payment mode, read from the adapter's selectedPaymentModeId.
     */
    interface OnClickListner {
        fun onClickPaymentStatus(paymentModeId: String)
    }



}
