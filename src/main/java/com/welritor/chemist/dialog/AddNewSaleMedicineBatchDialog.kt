/*
 * Bottom-sheet form for entering one medicine batch (batch code, MM/yy expiry, MRP) against a sale
 * item, either creating a new BatchDataBean or editing one that is passed in. The constructor used
 * sets isEdit. onCreate wires the inputs in initView before setData fills them. The add button
 * then runs onClick, which checks each field in turn, writes the values into the bean and hands it
 * to the OnSuccessListener. Expiry is shown as MM/yy but stored as yyyy-MM-dd, so it is converted
 * both on the way in and on the way out.
 */
package com.welritor.chemist.dialog

import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.model.BatchDataBean
import com.welritor.chemist.api.model.SaleItemBean
import com.welritor.chemist.databinding.DialogAddMedicineBatchBinding
import com.welritor.chemist.utils.DateTextWatcher
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.Other
import com.welritor.chemist.utils.ValidationManager
import com.welritor.gtinscan.utils.hideKeyboard

class AddNewSaleMedicineBatchDialog : BottomSheetDialog, View.OnClickListener {

    private val activity: BaseActivity
    private val itemDataBean: SaleItemBean
    /**
     * Decides in onClick whether a fresh bean is built or the constructor's bean is overwritten;
     * only the three-argument constructor sets it true, and that constructor also supplies
     * batchDataBean.
     */
    private var isEdit = false
    private var listner: OnSuccessListener? = null
    private var batchDataBean: BatchDataBean? = null
    private val binding: DialogAddMedicineBatchBinding

    constructor(activity: BaseActivity, itemDataBean: SaleItemBean) : super(
        activity,
        R.style.bottomSheetWithAboveKeyboard
    ) {
        binding = DialogAddMedicineBatchBinding.inflate(layoutInflater)
        this.isEdit = false
        this.activity = activity
        this.itemDataBean = itemDataBean
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        this.window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
        // Looks up the material library's internal sheet container and forces it expanded, so the
        // whole form shows at once rather than at peek height.
        val bottomSheetInternal: FrameLayout =
            this.findViewById(com.google.android.material.R.id.design_bottom_sheet)!!
        val behaviour: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheetInternal)
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED

    }

    /**
     * Edit mode keeps the given bean by reference, and onClick updates it in place, so the
     * caller's object carries the new values.
     */
    constructor(
        activity: BaseActivity,
        itemDataBean: SaleItemBean,
        batchDataBean: BatchDataBean
    ) : super(
        activity,
        R.style.bottomSheetWithAboveKeyboard
    ) {
        binding = DialogAddMedicineBatchBinding.inflate(layoutInflater)
        this.activity = activity
        this.itemDataBean = itemDataBean
        this.isEdit = true
        this.batchDataBean = batchDataBean
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        this.window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
    }


    /**
     * initView must run before setData, so the caps filter and the expiry text watcher are already
     * attached when saved values are written into the fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        setData()
    }

    private fun setData() {
        binding.tvPackSize.text = itemDataBean.packSize
        binding.tvMedicineName.text = itemDataBean.medicineName
        if (isEdit) {
            binding.etBatch.setText(batchDataBean!!.batch)
            // The stored expiry is yyyy-MM-dd; it is turned back into the MM/yy form the user
            // types.
            binding.etExpiry.setText(
                DateUtil.changeDateFormate(
                    batchDataBean!!.expiry, "yyyy-MM-dd", "MM/yy"
                )
            )
            binding.etMrp.setText("" + batchDataBean!!.mrp)
            binding.tvAdd.text = "Update Batch"
        } else {
            // An item MRP of zero or below leaves the field empty rather than showing 0.0.
            if (itemDataBean.mrp > 0) {
                binding.etMrp.setText("" + itemDataBean.mrp)
            }
        }
    }

    private fun initView() {
        /*
        * batch in capitals
        * */
        binding.etBatch.filters = arrayOf<InputFilter>(InputFilter.AllCaps())

        /*
        * on focus expiry
        * */
        binding.etExpiry.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    // The MM/YY hint is visible only while the expiry field has focus.
                    binding.etExpiry.hint = "MM/YY"

                } else {
                    binding.etExpiry.hint = ""
                }
            }
        }
        binding.etExpiry.addTextChangedListener(DateTextWatcher())

        /*
        * on done click
        * */
        binding.etMrp.setOnEditorActionListener { v, actionId, event ->
            if ((event != null && (event.keyCode == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                binding.tvAdd.performClick()
            }
            false
        }

        binding.tvAdd.setOnClickListener(this)
        binding.etBatch.requestFocus()
    }

    /**
     * Hides the keyboard through the activity every time the sheet closes, including after a
     * successful add.
     */
    override fun dismiss() {
        activity.hideKeyboard()
        super.dismiss()
    }

    override fun show() {
        super.show()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvAdd -> {
                // Old errors are cleared first, then batch, expiry format, future expiry and MRP
                // are tested in that order; the first failure shows its message, focuses its field
                // and returns without touching the bean.
                binding.tlBatch.isErrorEnabled = false
                binding.tlExpiry.isErrorEnabled = false
                binding.tlMrp.isErrorEnabled = false
                if (ValidationManager.isEmptyString(binding.etBatch.text.toString())) {
                    binding.tlBatch.error = "Please enter Batch name"
                    binding.etBatch.requestFocus()
                    return
                } else if (ValidationManager.isNotValidExpiryDate(binding.etExpiry.text.toString())) {
                    binding.tlExpiry.error = "Please enter valid Expiry"
                    binding.etExpiry.requestFocus()
                    return
                } else if (!Other.isFutureDate(
                        DateUtil.changeDateFormate(
                            binding.etExpiry.text.toString(),
                            "MM/yy",
                            "yyyy-MM-dd"
                        )
                    )
                ) {
                    binding.tlExpiry.error = "Please enter valid Expiry"
                    binding.etExpiry.requestFocus()
                    return
                } else if (ValidationManager.isEmptyString(binding.etMrp.text.toString()) || (binding.etMrp.text.toString()
                        .toDoubleOrNull() ?: 0.0) <= 0
                ) {
                    binding.tlMrp.error = "Please enter valid Mrp"
                    binding.etMrp.requestFocus()
                    return
                }
                // A new bean starts with retailer and landing prices at 0.0; in edit mode those
                // keep their existing values.
                if (!isEdit) {
                    batchDataBean = BatchDataBean()
                    batchDataBean!!.priceToRetailer = 0.0
                    batchDataBean!!.landingPrice = 0.0
                }
                batchDataBean!!.batch = binding.etBatch.text.toString()
                batchDataBean!!.mrp = binding.etMrp.text.toString().toDouble()
                batchDataBean!!.expiry = DateUtil.changeDateFormate(
                    binding.etExpiry.text.toString(),
                    "MM/yy",
                    "yyyy-MM-dd"
                )
                if (listner != null) {
                    listner?.onSuccess(batchDataBean!!)
                    dismiss()
                }
            }
        }
    }

    fun setOnSuccessListener(listner: OnSuccessListener?) {
        this.listner = listner
    }

    interface OnSuccessListener {
        fun onSuccess(batchDataBean: BatchDataBean)
    }
}
