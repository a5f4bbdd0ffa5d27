/*
 * Collects inventory filter criteria (expiry status, stock level, manufacturer name and medicine
 * name) in an expanded bottom sheet, prefilled from the values given to the constructor. The init
 * block copies those values into fields and configures the window; onCreate then fills the text
 * fields and spinners and attaches listeners, in that order. The dialog acts as click listener and
 * text watcher for its own views, showing each field's clear control only while that field holds
 * text. Tapping the search row reports the current choices as strings through OnSelectListner and
 * leaves the sheet open.
 */
package com.welritor.chemist.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.adapter.SimpleSpinnerAdapter
import com.welritor.chemist.databinding.DialogInventorySearchFilterListBinding

class InventorySearchFilterDialog(
    private val activity: BaseActivity,
    expired: String,
    manufacturer_name: String,
    medicine_name: String,
    stock_level: String
) : BottomSheetDialog(activity, R.style.bottomSheetWithAboveKeyboard), View.OnClickListener, TextWatcher {
    private var binding: DialogInventorySearchFilterListBinding =
        DialogInventorySearchFilterListBinding.inflate(layoutInflater)
    private var strExpired: String = ""
    private var strManufacturer_name: String = ""
    private var strStock_level: String = ""
    private var strMedicine_name: String = ""
    private var listner: OnSelectListner? = null

    /**
     * Index 0 of each list is the "View All" choice, which the stored filter value 0 refers to
     * once the offset in setData is applied.
     */
    private var expiryStatusArray = arrayListOf("View All", "View already expired", "Expiry in next month", "Expiry in next 2 month")
    private var StockArray = arrayListOf("View All", "Show High Stock", "Show Low Stock")

    init {
        strExpired = expired
        strManufacturer_name = manufacturer_name
        strMedicine_name = medicine_name
        strStock_level = stock_level
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
        // Forces the sheet fully open so the whole form is visible without dragging; the !! throws
        // if the bottom sheet container is not found after setContentView.
        val bottomSheet = findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        setData()
        setListeners()
    }

    private fun setData() {
        // An empty stored name leaves the field blank and keeps its clear control hidden.
        if (strManufacturer_name.isNotEmpty()) {
            binding.etManufactureName.setText(strManufacturer_name)
            binding.tvClearManufacture.visibility = View.VISIBLE
        } else binding.tvClearManufacture.visibility = View.GONE
        if (strMedicine_name.isNotEmpty()) {
            binding.etMedicineName.setText(strMedicine_name)
            binding.tvClearMedicine.visibility = View.VISIBLE
        } else binding.tvClearMedicine.visibility = View.GONE
        binding.spExpiryStatus.adapter = SimpleSpinnerAdapter(
            activity, expiryStatusArray,
            "Select Expiry Status"
        )
        binding.spStock.adapter = SimpleSpinnerAdapter(
            activity, StockArray,
            "Select Stock"
        )
        // Spinner positions are offset by one from the stored filter values
        binding.spExpiryStatus.setSelection(strExpired.toInt() + 1)
        binding.spStock.setSelection(strStock_level.toInt() + 1)
    }

    private fun setListeners() {
        binding.tvClearMedicine.setOnClickListener(this)
        binding.tvClearManufacture.setOnClickListener(this)
        binding.llSearch.setOnClickListener(this)
        binding.etMedicineName.addTextChangedListener(this)
        binding.etManufactureName.addTextChangedListener(this)
    }

    private fun initView() {
    }

    /**
     * The clear controls only empty their field; the resulting text change reaches
     * afterTextChanged, which then hides the control.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvClearMedicine -> {
                binding.etMedicineName.setText("")
            }
            R.id.tvClearManufacture -> {
                binding.etManufactureName.setText("")
            }
            R.id.llSearch -> {
                listner?.let {
                    it.onSelect(
                        (binding.spExpiryStatus.selectedItemPosition - 1).toString(),
                        binding.etManufactureName.text.toString(),
                        binding.etMedicineName.text.toString(),
                        (binding.spStock.selectedItemPosition - 1).toString()
                    )
                }
            }
        }
    }

    /**
     * A null listener makes the search tap do nothing.
     */
    fun setOnSelectListner(listner: OnSelectListner?) {
        this.listner = listner
    }

    interface OnSelectListner {
        fun onSelect(expiryStatus: String, manufacturerName: String, medicineName: String, stockLevel: String)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    // Finds the edited field by comparing hash codes of the texts
    override fun afterTextChanged(s: Editable) {
        // Both edit fields share this watcher, so this branch picks which clear control to toggle;
        // text matching neither field changes nothing.
        if (binding.etMedicineName.text.hashCode() == s.hashCode()) {
            if (s.isNotEmpty()) binding.tvClearMedicine.visibility = View.VISIBLE
            else binding.tvClearMedicine.visibility = View.GONE
        } else if (binding.etManufactureName.text.hashCode() == s.hashCode()) {
            if (s.isNotEmpty()) binding.tvClearManufacture.visibility = View.VISIBLE
            else binding.tvClearManufacture.visibility = View.GONE
        }
    }

}
