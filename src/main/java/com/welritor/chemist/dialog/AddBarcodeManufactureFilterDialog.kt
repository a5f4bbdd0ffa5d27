/*
 * A bottom-sheet filter dialog that collects a medicine name and a manufacturer, taking the
 * manufacturer from an autocomplete list, and hands them to a listener. The constructor stores the
 * initial values and opens the sheet fully expanded. onCreate then binds the adapter, fills the
 * fields and attaches listeners, in that order. strManufacturerId is "0" until a list item is
 * picked. Picking an item sets the id and locks the field, and clearing the field unlocks it and
 * resets the id. Search reports only when the manufacturer text is empty or backed by a picked id.
 */
package com.welritor.chemist.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.adapter.ManufactureFilterACAdapter
import com.welritor.chemist.api.response.InventoryListGtinProductResp.Data.Manufacturer
import com.welritor.chemist.databinding.DialogAddBarcodeManufatureFilterBinding

class AddBarcodeManufactureFilterDialog(
    private val activity: BaseActivity,
    medicine_name: String,
    manufacturer_name: String,
    strManufactureId: String,
    private val manufacturerList: List<Manufacturer>
) :
    BottomSheetDialog(activity, R.style.bottomSheetWithAboveKeyboard), View.OnClickListener,
    TextWatcher {
    private var listner: OnSelectListner? = null
    private var strManufacturerName = ""
    /**
     * "0" marks free text that was not chosen from the list. Both setData and the search check
     * compare against this value.
     */
    private var strManufacturerId = "0"
    private var strMedicine_name = ""
    /**
     * The binding is lazy, so its first use in init inflates the layout with this dialog's own
     * layoutInflater.
     */
    private val binding: DialogAddBarcodeManufatureFilterBinding by lazy {
        DialogAddBarcodeManufatureFilterBinding.inflate(layoutInflater)
    }

    init {
        strManufacturerName = manufacturer_name
        strMedicine_name = medicine_name
        strManufacturerId = strManufactureId
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
        val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // The sheet container is looked up after setContentView. If it is absent, the !! throws.
        // Forcing STATE_EXPANDED opens the sheet at full height instead of the peek height.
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
        if (strManufacturerName.isNotEmpty()) {
            binding.etManufactureName.setText(strManufacturerName)
            // A prefilled name that has a real id stays locked until it is cleared. A name that
            // arrives with id "0" can still be edited.
            binding.etManufactureName.isEnabled = strManufacturerId == "0"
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
        binding.etManufactureName.onItemClickListener =
            AdapterView.OnItemClickListener { adapterView, _, position, _ ->
                val manufacturer = adapterView.getItemAtPosition(position) as Manufacturer
                // Disabling the field right after a pick keeps the shown name and the stored id in
                // step, because the text cannot be changed again without the clear button.
                strManufacturerId = manufacturer.manufacturerId
                strManufacturerName = manufacturer.manufacturerName
                binding.etManufactureName.setText(manufacturer.manufacturerName)
                binding.etManufactureName.setEnabled(false)
            }
        binding.tvClearMedicine.setOnClickListener(this)
        binding.tvClearManufacture.setOnClickListener(this)
        binding.llSearch.setOnClickListener(this)
        binding.etMedicineName.addTextChangedListener(this)
        binding.etManufactureName.addTextChangedListener(this)
    }

    private fun initView() {
        val adapter = ManufactureFilterACAdapter(activity, manufacturerList)
        binding.etManufactureName.setAdapter(adapter)
        adapter.notifyDataSetChanged()
        binding.etManufactureName.invalidate()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvClearManufacture -> {
                // Clearing re-enables typing and drops the id back to "0", so stale selections are
                // not reported.
                binding.etManufactureName.isEnabled = true
                binding.etManufactureName.setText("")
                strManufacturerId = "0"
            }
            R.id.tvClearMedicine -> binding.etMedicineName.setText("")
            // Suppose "Abc" is typed but never picked: the id is "0" and the text is not empty, so
            // a snackbar appears and nothing is reported. If the field is empty, the callback gets
            // "" and "0".
            R.id.llSearch -> if (strManufacturerId == "0") {
                if (binding.etManufactureName.text.length > 0) {
                    activity.showSanckBarDark("Please Select valid Manufacture")
                    return
                } else {
                    // The dialog does not dismiss itself here. With no listener set, the tap does
                    // nothing.
                    listner?.onSelect(
                        binding.etMedicineName.text.toString(),
                        binding.etManufactureName.text.toString(),
                        strManufacturerId
                    )
                }
            } else {
                listner?.onSelect(
                    binding.etMedicineName.text.toString(),
                    binding.etManufactureName.text.toString(),
                    strManufacturerId
                )
            }
            else -> {
            }
        }
    }

    /**
     * Call this before the user taps search, or the result is dropped.
     */
    fun setOnSelectListner(listner: OnSelectListner?) {
        this.listner = listner
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        // Identify which field the changed Editable belongs to
        if (binding.etManufactureName.text.hashCode() == s.hashCode()) {
            // The clear button is visible only while its field holds text.
            binding.tvClearManufacture.visibility = if (s.length > 0) View.VISIBLE else View.GONE
        } else if (binding.etMedicineName.text.hashCode() == s.hashCode()) {
            binding.tvClearMedicine.visibility = if (s.length > 0) View.VISIBLE else View.GONE
        }
    }

    interface OnSelectListner {
        fun onSelect(medicine_name: String, manufacturer_name: String, manufacturerId: String)
    }
}
