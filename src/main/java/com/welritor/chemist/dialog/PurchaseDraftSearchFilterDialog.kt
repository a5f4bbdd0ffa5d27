/*
 * Shows a bottom sheet for filtering purchase drafts by bill number and distributor name. It fills
 * both fields from the constructor values and shows each field's clear control only while that
 * field has text. The dialog is itself the click handler and text watcher for its views, so
 * onClick branches on the view id and afterTextChanged has to work out which field changed.
 * Tapping the search row passes the current text of both fields to the listener set through
 * setOnSelectListner. The dialog does not dismiss itself in that path.
 */
package com.welritor.chemist.dialog

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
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
import com.welritor.chemist.databinding.DialogPurchaseDraftSearchFilterListBinding
import java.util.Calendar

class PurchaseDraftSearchFilterDialog(
    private val activity: BaseActivity,
    billNo: String,
    distributor: String
) : BottomSheetDialog(activity, R.style.bottomSheetWithAboveKeyboard), View.OnClickListener,
    TextWatcher {

    private lateinit var binding: DialogPurchaseDraftSearchFilterListBinding
    /**
     * Copied from the constructor in init and read once by setData during onCreate.
     */
    private var strBillNo: String = ""
    private var strDistributor: String = ""


    /**
     * The bottom-sheet container exists only after setContentView, so it is looked up afterwards
     * and forced into the expanded state.
     */
    init {
        binding = DialogPurchaseDraftSearchFilterListBinding.inflate(layoutInflater)
        strBillNo = billNo
        strDistributor = distributor
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)

        setContentView(binding.root)
        val parentLayout = findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val behaviour: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(parentLayout!!)
        behaviour.state =BottomSheetBehavior.STATE_EXPANDED

    }

    private val myFromCalendar: Calendar = Calendar.getInstance()
    private val myToCalendar: Calendar = Calendar.getInstance()
    /**
     * Stays null until setOnSelectListner is called, and search taps made before then are ignored.
     */
    private var listner: OnSelectListner? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
        setData()
        setListeners()
    }

    private fun setData() {

        // setData runs before setListeners adds the text watchers, so setText here does not fire
        // afterTextChanged; for that reason the clear controls' visibility is set directly.
        if (strBillNo.isNotEmpty()) {
            binding.etBillNo.setText(strBillNo)
            binding.tvClearBillNo.visibility = View.VISIBLE
        } else {
            binding.tvClearBillNo.visibility = View.GONE
        }

        if (strDistributor.isNotEmpty()) {
            binding.etDistributorName.setText(strDistributor)
            binding.tvClearDistributorName.visibility = View.VISIBLE
        } else {
            binding.tvClearDistributorName.visibility = View.GONE
        }
    }

    private fun setListeners() {
        binding.tvClearDistributorName.setOnClickListener(this)
        binding.tvClearBillNo.setOnClickListener(this)
        binding.llSearch.setOnClickListener(this)
        binding.etDistributorName.addTextChangedListener(this)
        binding.etBillNo.addTextChangedListener(this)
    }

    private fun initView() {

        // Assigning a new array replaces any earlier filters on this field, and AllCaps turns
        // typed letters into capitals, so "ab12" becomes "AB12".
        binding.etBillNo.filters = arrayOf(InputFilter.AllCaps())
    }

    override fun onClick(v: View) {

        when (v.id) {
            R.id.tvClearBillNo -> {
                // Clearing the text fires afterTextChanged, which then hides this clear control.
                binding.etBillNo.setText("")
            }
            R.id.tvClearDistributorName -> {
                binding.etDistributorName.setText("")
            }
            // A blank field is passed as an empty string, not null.
            R.id.llSearch -> {
                if (listner != null) listner!!.onSelect(
                    binding.etBillNo.text.toString(),
                    binding.etDistributorName.text.toString()
                )
            }
        }
    }

    /**
     * Passing null turns the search callback off again.
     */
    public fun setOnSelectListner(listner: OnSelectListner?) {
        this.listner = listner
    }

    override fun afterTextChanged(s: Editable) {
        // Find which field was edited by comparing its text with the changed one
        if (binding.etBillNo.text.hashCode() == s.hashCode()) {
            // Each field's clear control is visible exactly while its field is non-empty.
            if (s.isNotEmpty()) {
                binding.tvClearBillNo.visibility = View.VISIBLE
            } else {
                binding.tvClearBillNo.visibility = View.GONE
            }
        } else if (binding.etDistributorName.text.hashCode() == s.hashCode()) {
            if (s.isNotEmpty()) {
                binding.tvClearDistributorName.visibility = View.VISIBLE
            } else {
                binding.tvClearDistributorName.visibility = View.GONE
            }
        }
    }

    /**
     * Required by TextWatcher; only afterTextChanged is used.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    /**
     * Required by TextWatcher; does nothing.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    /**
     * Receives the raw text of both fields, with the bill number already in capitals because of
     * the AllCaps filter.
     */
    public interface OnSelectListner {
        fun onSelect(billNo: String, distributor: String)
    }


}
