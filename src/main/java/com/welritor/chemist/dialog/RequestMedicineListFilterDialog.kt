/*
 * Bottom-sheet filter for a requested-medicine list that lets the user edit a manufacturer name
 * and a medicine name and passes both back through OnSelectListner. The constructor values are
 * stored, then init builds the sheet and forces it expanded. onCreate fills the fields and only
 * afterwards attaches listeners. Each field has a clear button that is shown only while the field
 * has text, and afterTextChanged keeps that in step as the user types. The search row reports the
 * current text of both fields, including empty strings.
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
import com.welritor.chemist.databinding.DialogRequestMedicineFilterListBinding

class RequestMedicineListFilterDialog(
    private val activity: BaseActivity,
    manufacturer_name: String,
    medicine_name: String
) : BottomSheetDialog(activity, R.style.bottomSheetWithAboveKeyboard),
    View.OnClickListener, TextWatcher {

    private lateinit var binding: DialogRequestMedicineFilterListBinding
    private var strManufacturer_name = ""
    private var strMedicine_name = ""
    private var listner: OnSelectListner? = null

    /**
     * This runs before onCreate. The content view is set here so the bottom-sheet container
     * exists, and the !! throws if the layout has no design_bottom_sheet frame. Expanding the
     * sheet stops it from opening half-collapsed.
     */
    init {
        binding = DialogRequestMedicineFilterListBinding.inflate(layoutInflater)
        this.strManufacturer_name = manufacturer_name
        this.strMedicine_name = medicine_name
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
        val layout = findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(layout!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        setData()
        setListeners()
    }

    private fun initView() {
    }

    /**
     * An empty initial value leaves its field untouched and hides its clear button, while a
     * non-empty manufacturer or medicine name is shown with its clear button visible. This runs
     * before setListeners, so the setText here does not reach afterTextChanged, and visibility has
     * to be set directly.
     */
    private fun setData() {
        if (strManufacturer_name.isNotEmpty()) {
            binding.etManufactureName.setText(strManufacturer_name)
            binding.tvClearManufacture.visibility = View.VISIBLE
        } else {
            binding.tvClearManufacture.visibility = View.GONE
        }

        if (strMedicine_name.isNotEmpty()) {
            binding.etMedicineName.setText(strMedicine_name)
            binding.tvClearMedicine.visibility = View.VISIBLE
        } else {
            binding.tvClearMedicine.visibility = View.GONE
        }
    }

    private fun setListeners() {
        binding.tvClearMedicine.setOnClickListener(this)
        binding.tvClearManufacture.setOnClickListener(this)
        binding.llSearch.setOnClickListener(this)
        binding.etMedicineName.addTextChangedListener(this)
        binding.etManufactureName.addTextChangedListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvClearMedicine -> {
                // Clearing goes through the text watcher, so afterTextChanged sees an empty field
                // and hides tvClearMedicine.
                binding.etMedicineName.setText("")
            }

            R.id.tvClearManufacture -> {
                binding.etManufactureName.setText("")
            }

            R.id.llSearch -> {
                // If no listener is set, the tap does nothing, and the dialog is not dismissed
                // here in either case.
                listner?.onSelect(
                    binding.etManufactureName.text.toString(),
                    binding.etMedicineName.text.toString()
                )

            }
        }

    }

    fun setOnSelectListner(listner: OnSelectListner?) {
        this.listner = listner
    }

    override fun afterTextChanged(s: Editable) {
        // Works out which field changed by comparing the hash code of s with each field's current
        // text, checking the medicine field first, so only that field's clear button is toggled.
        if ((binding.etMedicineName.text?.hashCode() ?: 0) == s.hashCode()) {
            if (s.isNotEmpty()) {
                binding.tvClearMedicine.visibility = View.VISIBLE
            } else {
                binding.tvClearMedicine.visibility = View.GONE
            }
        } else if ((binding.etManufactureName.text?.hashCode() ?: 0) == s.hashCode()) {
            if (s.isNotEmpty()) {
                binding.tvClearManufacture.visibility = View.VISIBLE
            } else {
                binding.tvClearManufacture.visibility = View.GONE
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    interface OnSelectListner {
        fun onSelect(
            strManufacturerName: String,
            strMedicineName: String
        )
    }

}
