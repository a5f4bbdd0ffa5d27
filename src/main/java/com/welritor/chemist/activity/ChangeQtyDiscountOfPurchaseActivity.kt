/*
 * Edits a single purchase line item: quantity, free quantity, batch, expiry, prices, discount and
 * GST. It also recalculates the item's base price, taxable value, tax, amount, landing price and
 * margin as the user types. The item is either an existing entry of
 * CreatePurchaseActivity.createPurchaseModel.items, picked by the "selectedPos" extra, or a new
 * one parsed from the "data" JSON extra. Field text watchers write each change into dataBean and
 * call calculateMedicineAmount. Submit runs validate, then the batch-PTR and high-discount
 * confirmations, then furtherProcess, which writes the remaining fields back. A new item is
 * inserted at the head of the shared list.
 */
package com.welritor.chemist.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.welritor.chemist.R
import com.welritor.chemist.adapter.SimpleSpinnerAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.BatchDataBean
import com.welritor.chemist.api.model.PurchaseItemBean
import com.welritor.chemist.api.response.SearchMedicineBatchResp
import com.welritor.chemist.databinding.ActivityChangeQtyDiscountPurchaseBinding
import com.welritor.chemist.dialog.CustomDialog
import com.welritor.chemist.dialog.PurchaseBatchSelectDialog
import com.welritor.chemist.utils.DateTextWatcher
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.Other
import com.welritor.chemist.utils.StringUtil
import com.welritor.chemist.utils.ValidationManager
import com.welritor.gtinscan.utils.hideKeyboard
import com.welritor.gtinscan.utils.showKeyboard
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The same instance is the click listener for the back, submit, choose-batch and change-name
 * views, and the TextWatcher for the seven numeric and free-quantity fields. afterTextChanged
 * tells these fields apart itself.
 */
class ChangeQtyDiscountOfPurchaseActivity : BaseActivity(), View.OnClickListener, TextWatcher {

    private lateinit var binding: ActivityChangeQtyDiscountPurchaseBinding
    /**
     * For an existing item this is the same object held in the shared items list, so every field
     * written here, including the live recalculations, lands in that list entry.
     */
    private lateinit var dataBean: PurchaseItemBean
    /**
     * Cached batch search result, so later taps on the choose-batch view reuse it instead of
     * calling the API again.
     */
    private var batchListResp: SearchMedicineBatchResp.DataBean? = null
    /**
     * The spinner positions map to these strings; gstPercentage() reads the selected one back as
     * an integer.
     */
    private var gstDataArray: ArrayList<String> = arrayListOf("0", "5", "12", "18", "28")
    /**
     * Stays 0 until a batch is picked from the dialog, and while it is 0 the PTR-changed
     * confirmation on submit is skipped.
     */
    private var selectedBatchPtr = 0.0
    /**
     * -1 means a new item; 0 or more is an index into
     * CreatePurchaseActivity.createPurchaseModel.items.
     */
    private var selectedPos = 0
    private val oldValue = 10
    /**
     * Holds the replacement medicine from SearchPurchaseOrderActivity; it is copied into dataBean
     * only on submit.
     */
    private var changeMedicineModel: PurchaseItemBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeQtyDiscountPurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The order matters: dataBean must exist before setData. setData runs before setListener,
        // so its setText calls do not reach the text watchers yet.
        getIntentData()
        initView()
        setData()
        setListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        activity.hideKeyboard()
    }

    fun getIntentData() {
        selectedPos = intent.getIntExtra("selectedPos", -1)
        // Reading from the list returns the stored object itself. Edits therefore need no
        // write-back; only new items are added in furtherProcess.
        dataBean = if (selectedPos > -1) CreatePurchaseActivity.createPurchaseModel.items[selectedPos]
        else Gson().fromJson(intent.getStringExtra("data"), PurchaseItemBean::class.java)
    }

    private fun initView() {
        binding.tvChooseBatch.setOnClickListener(this)
        // afterTextChanged later replaces this filter array with a length filter, so the "h"/"n"
        // checks compare case-insensitively.
        binding.etFreeQty.filters = arrayOf(InputFilter.AllCaps())
        // Enter or the Done action on the discount field submits the form. Returning false lets
        // the default editor handling still run.
        binding.etDiscount.setOnEditorActionListener { _, actionId, event ->
            if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                binding.tvSubmit.performClick()
            }
            false
        }
        binding.etBasePrice.setOnEditorActionListener { _, actionId, event ->
            if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                binding.tvSubmit.performClick()
            }
            false
        }
        binding.spGst.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

            // Any GST change recomputes amount, tax and landing price with the newly selected
            // rate.
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                calculateMedicineAmount()
            }
        }
    }

    private fun setListener() {
        binding.ivBaseBack.setOnClickListener(this)
        binding.tvSubmit.setOnClickListener(this)
        binding.tvChangeName.setOnClickListener(this)
        binding.etExpiry.addTextChangedListener(DateTextWatcher())
        // The MM/YY hint shows only while the field has focus.
        binding.etExpiry.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.etExpiry.hint = "MM/YY"
                binding.etExpiry.requestFocus()
            } else binding.etExpiry.hint = ""
        }
        // Each of these fields reports to afterTextChanged, which updates the matching dataBean
        // value and recomputes.
        binding.etMRP.addTextChangedListener(this)
        binding.etPTR.addTextChangedListener(this)
        binding.etQty.addTextChangedListener(this)
        binding.etFreeQty.addTextChangedListener(this)
        binding.etSchemeAmount.addTextChangedListener(this)
        binding.etDiscount.addTextChangedListener(this)
        binding.etBasePrice.addTextChangedListener(this)
    }

    private fun setData() {
        // The chemist's own medicine name row and the change-name action are shown only for items
        // imported from CSV.
        if (dataBean.isFromCsv) {
            binding.llChemistMedicine.visibility = View.VISIBLE
            binding.tvChemistMedicineName.text = dataBean.chemistMedicineName
        } else {
            binding.llChemistMedicine.visibility = View.GONE
            binding.tvChangeName.visibility = View.GONE
        }
        binding.spGst.adapter = SimpleSpinnerAdapter(activity, gstDataArray, "Select GST")
        // The stored GST percentage is matched by its string form, so for example 12 finds "12" at
        // index 2.
        val gstIndex = gstDataArray.indexOf("" + dataBean.gstPercentage)
        binding.spGst.setSelection(gstIndex)
        Glide.with(activity).load(dataBean.image)
            .error(R.drawable.placeholder_draft)
            .placeholder(R.drawable.placeholder_draft)
            .into(binding.ivProductImage)
        binding.tvPackSize.text = dataBean.packSize
        binding.etMRP.setText("" + dataBean.mrp)
        binding.etFreeQty.setText("0")
        // The default entry mode derives base price from PTR and discount, so it is read-only;
        // only the "N" free-quantity mode makes it editable.
        binding.etBasePrice.isEnabled = false
        binding.etSchemeAmount.isEnabled = true
        binding.etDiscount.isEnabled = true
        binding.tvMedicineName.text = dataBean.medicineName
        setDiscountPrice(dataBean.discountPercentage)
        binding.etBatchName.requestFocus()
        // Existing item: fields are filled from dataBean and the free-quantity mode is restored.
        // New item: the batch list is fetched and shown if it has any results.
        if (selectedPos > -1) {
            binding.etBatchName.setText(dataBean.batch)
            binding.etExpiry.setText(DateUtil.changeDateFormate(dataBean.expiry, "yyyy-MM-dd", "MM/yy"))
            binding.etPTR.setText("" + dataBean.priceToRetailer)
            binding.etQty.setText("" + dataBean.quantity)
            // hf: 1 is shown as "H", 2 as "N", otherwise the free quantity itself
            if (dataBean.free.equals("0", true)) {
                if (dataBean.hf == 1) binding.etFreeQty.setText("H")
                else if (dataBean.hf == 2) {
                    binding.etFreeQty.setText("N")
                    // The "N" mode's field states are set here by hand because the free-quantity
                    // watcher is not attached yet.
                    binding.etBasePrice.isEnabled = true
                    binding.etSchemeAmount.isEnabled = false
                    binding.etDiscount.isEnabled = false
                } else binding.etFreeQty.setText(dataBean.free)
            } else binding.etFreeQty.setText(dataBean.free)
            binding.etSchemeAmount.setText("" + dataBean.schemeAmount)
            binding.etDiscount.setText("" + dataBean.discountPercentage)
            binding.etBasePrice.setText("" + dataBean.basePrice)
            // Watchers are not attached during setData, so the totals for an existing item are
            // computed explicitly here.
            calculateMedicineAmount()
        } else callGetBatchNameApi(false)
    }

    private fun setDiscountPrice(discount: Double) {
        val mrp = dataBean.mrp
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Submit chain: validate, then checkForSelectedPtrChangedOrNot, then
            // checkIsDiscountVeryHigh, then furtherProcess.
            R.id.tvSubmit -> {
                if (validate()) {
                    checkForSelectedPtrChangedOrNot()
                }
            }
            R.id.ivBaseBack -> finish()
            // The first tap fetches batches and opens the dialog even when the list is empty;
            // later taps reuse batchListResp.
            R.id.tvChooseBatch -> {
                if (batchListResp != null) openBatchListDialog()
                else callGetBatchNameApi(true)
            }
            R.id.tvChangeName -> {
                Intent(
                    activity, SearchPurchaseOrderActivity::class.java
                ).apply {
                    putExtra("from", "changeMedicineFlow")
                    // The result comes back in onActivityResult under request code 1001.
                    startActivityForResult(this, 1001)
                }
            }
        }
    }

    /**
     * A discount above 50 (for example 60) needs confirmation before saving; 50 or an empty field
     * saves directly.
     */
    private fun checkIsDiscountVeryHigh() {
        if (binding.etDiscount.text.toString().length > 0 && binding.etDiscount.text.toString().toDouble() > 50) {
            val customDialog = CustomDialog(activity, "Are you sure to give more than 50% discount?")
            customDialog.setPosListner {
                customDialog.dismiss()
                furtherProcess()
            }
            customDialog.show()
        } else furtherProcess()
    }

    /**
     * If a batch was picked and the PTR field no longer equals that batch's PTR, the user must
     * confirm. Confirming calls furtherProcess directly, so the discount prompt is not shown on
     * that path.
     */
    private fun checkForSelectedPtrChangedOrNot() {
        if (selectedBatchPtr > 0 && binding.etPTR.text.toString().toDouble() != selectedBatchPtr) {
            val customDialog = CustomDialog(activity, "PTR has been changed in the selected batch.")
            customDialog.setStrPositive("Continue?")
            customDialog.setPosListner {
                customDialog.dismiss()
                furtherProcess()
            }
            customDialog.show()
        } else checkIsDiscountVeryHigh()
    }

    private fun furtherProcess() {
        // A medicine chosen through the change-name flow replaces name, id and pack size; a null
        // id becomes an empty string.
        if (changeMedicineModel != null) {
            dataBean.medicineName = changeMedicineModel!!.medicineName
            dataBean.medicineId = changeMedicineModel!!.medicineId ?: ""
            dataBean.packSize = changeMedicineModel!!.packSize
        }
        dataBean.batch = binding.etBatchName.text.toString()
        // The expiry is entered as MM/yy and stored as yyyy-MM-dd, the format setData converts
        // back from.
        dataBean.expiry = DateUtil.changeDateFormate(binding.etExpiry.text.toString(), "MM/yy", "yyyy-MM-dd")
        dataBean.gstPercentage = gstPercentage()
        // Encodes the free-quantity field. "N" stores hf 2 and keeps the typed base price; "H"
        // stores hf 1. In both cases free is "0". Any other text is stored as free with hf 0, and
        // empty text becomes "0".
        if (binding.etFreeQty.text.toString().equals("n", true)) {
            dataBean.basePrice = binding.etBasePrice.text.toString().toDouble()
            dataBean.free = "0"
            dataBean.hf = 2
        } else {
            if (binding.etFreeQty.text.toString().equals("h", true)) {
                dataBean.free = "0"
                dataBean.hf = 1
            } else {
                if (binding.etFreeQty.text.toString().isEmpty()) dataBean.free = "0"
                else dataBean.free = binding.etFreeQty.text.toString()
                dataBean.hf = 0
            }
        }
        // Only new items are inserted, at index 0; existing ones were already edited in place.
        if (selectedPos <= -1) {
            CreatePurchaseActivity.createPurchaseModel.items.add(0, dataBean)
        }
        // The result carries no data; the caller reads the shared items list.
        setResult(RESULT_OK, Intent())
        finish()
    }

    /**
     * A non-numeric entry at the selected position yields 0.
     */
    private fun gstPercentage(): Int {
        val gstSelected = gstDataArray[binding.spGst.selectedItemPosition]
        return if (gstSelected.toIntOrNull() != null) gstSelected.toInt()
        else 0
    }

    /**
     * Clears previous error states, then reports only the first failing check with its message and
     * focus. Returns true only if every check passes.
     */
    private fun validate(): Boolean {
        binding.tlBatchName.isErrorEnabled = false
        binding.tlExpiry.isErrorEnabled = false
        binding.tlMRP.isErrorEnabled = false
        binding.tlPTR.isErrorEnabled = false
        binding.tlQty.isErrorEnabled = false
        binding.tlFreeQty.isErrorEnabled = false
        binding.tlSchemeAmount.isErrorEnabled = false
        binding.tlBasePrice.isErrorEnabled = false
        if (ValidationManager.isEditTextNotValid(binding.etBatchName)) {
            binding.tlBatchName.error = "Please enter Batch Name"
            binding.etBatchName.requestFocus()
        } else if (ValidationManager.isNotValidExpiryDate(binding.etExpiry.text.toString())) {
            binding.tlExpiry.error = "Please enter valid Expiry"
            binding.etExpiry.requestFocus()
        } else if (!Other.isFutureDate(DateUtil.changeDateFormate(binding.etExpiry.text.toString(), "MM/yy", "yyyy-MM-dd"))) {
            binding.tlExpiry.error = "Please enter valid Expiry"
            binding.etExpiry.requestFocus()
        } else if (ValidationManager.isEditTextNotValid(binding.etMRP) || ((binding.etMRP.text.toString()
                .toDoubleOrNull() ?: 0.0) <= 0)
        ) {
            binding.tlMRP.error = "Please enter valid MRP"
            binding.etMRP.requestFocus()
        } else if (ValidationManager.isEditTextNotValid(binding.etPTR) || ((binding.etPTR.text.toString()
                .toDoubleOrNull() ?: 0.0) <= 0)
        ) {
            binding.tlPTR.error = "Please enter valid PTR"
            binding.etPTR.requestFocus()
        } else if (binding.etMRP.text.toString().toDouble() <= binding.etPTR.text.toString().toDouble()) {
            binding.tlPTR.error = "Please Enter PTR less then MRP"
            binding.etPTR.requestFocus()
        } else if (ValidationManager.isEditTextNotValid(binding.etQty)) {
            binding.tlQty.error = "Please enter product Quantity"
            binding.etQty.requestFocus()
        } else if (!ValidationManager.isEmptyString(binding.etDiscount.text.toString()) && binding.etDiscount.text.toString()
                .toDouble() > 100
        ) {
            binding.tlDiscount.error = "Please enter valid Discount%"
            binding.etDiscount.requestFocus()
        } else if (ValidationManager.isEditTextNotValid(binding.etBasePrice)) {
            binding.tlBasePrice.error = "Please enter Base price"
            binding.etBasePrice.requestFocus()
        } else return true
        return false
    }

    /**
     * Computes pricing from dataBean, then shows the base price, total base price and total
     * amount. Default case, with PTR 100, discount 10, qty 10, free "2", scheme 0 and GST 12: base
     * 90, taxable 900, total qty 12, amount 1008, landing 84. With MRP 120 the margin is 432, or
     * 42.86%.
     */
    private fun calculateMedicineAmount() {
        val gstPercentage = gstPercentage()
        // Integer quantity 0 makes this Double division give infinity or NaN, which is why the
        // scheme branches also require quantity > 0.
        val perQtyDiscount = dataBean.schemeAmount / dataBean.quantity
        // "H" mode: the price is computed as usual, then half of one PTR is taken off the taxable
        // value. For PTR 100, discount 0 and qty 10 that gives base 100 and taxable 950. Free
        // units are not added to total quantity.
        if (binding.etFreeQty.text.toString().equals("h", true)) {
            dataBean.basePrice = (dataBean.priceToRetailer * (100 - dataBean.discountPercentage)) / 100
            dataBean.taxable = dataBean.basePrice * dataBean.quantity
            if (perQtyDiscount > 0 && dataBean.quantity > 0) {
                // The scheme amount is spread per unit before the discount. For scheme 50 on qty
                // 10 and PTR 100, gross is 95; with 10% discount the base is 85.5 and taxable 855.
                dataBean.gross = dataBean.priceToRetailer - perQtyDiscount
                dataBean.basePrice = (dataBean.gross * (100 - dataBean.discountPercentage)) / 100
                dataBean.taxable = dataBean.basePrice * dataBean.quantity
            }
            dataBean.taxable -= dataBean.priceToRetailer / 2
            dataBean.totalQuantity = dataBean.quantity
            dataBean.basePrice = StringUtil.doubleToTwoDecimal(dataBean.basePrice)
            // The listener is detached so this setText does not re-enter afterTextChanged and call
            // this method again in a loop.
            binding.etBasePrice.removeTextChangedListener(this)
            binding.etBasePrice.setText("" + dataBean.basePrice)
            binding.etBasePrice.addTextChangedListener(this)
            val discountedPrice = (dataBean.basePrice * dataBean.quantity) - (dataBean.priceToRetailer / 2)
            binding.tvTotalBasePrice.text = "" + StringUtil.strTo2Dec(discountedPrice)
        } else if (binding.etFreeQty.text.toString().equals("n", true)) {
            dataBean.taxable = dataBean.basePrice * dataBean.quantity
            if (dataBean.quantity > 0) dataBean.taxable = dataBean.basePrice * dataBean.quantity
            dataBean.totalQuantity = dataBean.quantity
            val discountedPrice = (dataBean.basePrice * dataBean.quantity)
            binding.tvTotalBasePrice.text = "" + StringUtil.strTo2Dec(discountedPrice)
        } else {
            dataBean.basePrice = ((dataBean.priceToRetailer * (100 - dataBean.discountPercentage)) / 100)
            dataBean.taxable = dataBean.basePrice * dataBean.quantity
            if (perQtyDiscount > 0 && dataBean.quantity > 0) {
                dataBean.gross = dataBean.priceToRetailer - perQtyDiscount
                dataBean.basePrice = ((dataBean.gross * (100 - dataBean.discountPercentage)) / 100)
                dataBean.taxable = dataBean.basePrice * dataBean.quantity
            }
            // Free units count toward total quantity here, so landing price is spread over paid
            // plus free units.
            dataBean.totalQuantity = dataBean.quantity + setIntegerValue(binding.etFreeQty.text.toString())
            dataBean.basePrice = StringUtil.doubleToTwoDecimal(dataBean.basePrice)
            binding.etBasePrice.removeTextChangedListener(this)
            binding.etBasePrice.setText("" + dataBean.basePrice)
            binding.etBasePrice.addTextChangedListener(this)
            val discountedPrice = (dataBean.basePrice * dataBean.quantity)
            binding.tvTotalBasePrice.text = "" + StringUtil.strTo2Dec(discountedPrice)
        }
        dataBean.landingPrice = 0.0
        // Amount is taxable plus GST; for taxable 900 at 12% it is 1008.
        dataBean.amount = (dataBean.taxable * (gstPercentage + 100)) / 100
        // With total quantity 0, landing price stays 0 and margin values keep their previous
        // values.
        if (dataBean.totalQuantity > 0) {
            dataBean.landingPrice = (dataBean.taxable * (gstPercentage + 100)) / 100
            dataBean.landingPrice /= dataBean.totalQuantity
            dataBean.marginAmount = (dataBean.mrp - dataBean.landingPrice) * dataBean.totalQuantity
            var per = 0.0
            if (dataBean.landingPrice > 0) {
                // Margin percent is measured against landing price, not MRP; a zero landing price
                // leaves it 0.
                per = ((dataBean.mrp - dataBean.landingPrice) * 100) / dataBean.landingPrice
            }
            dataBean.marginPercentage = per
        }
        // Rounding to two decimals happens after every derived value is computed, so intermediate
        // results keep full precision.
        dataBean.gst = (dataBean.taxable * gstPercentage) / 100
        dataBean.landingPrice = StringUtil.doubleToTwoDecimal(dataBean.landingPrice)
        dataBean.basePrice = StringUtil.doubleToTwoDecimal(dataBean.basePrice)
        dataBean.taxable = StringUtil.doubleToTwoDecimal(dataBean.taxable)
        dataBean.amount = StringUtil.doubleToTwoDecimal(dataBean.amount)
        dataBean.gst = StringUtil.doubleToTwoDecimal(dataBean.gst)
        binding.tvTotalAmount.text = "" + StringUtil.strTo2Dec(dataBean.amount)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    /**
     * Each branch copies the parsed field value into dataBean and recomputes. Empty or unparsable
     * numbers become 0 through setDoubleValue or setIntegerValue.
     */
    override fun afterTextChanged(s: Editable) {
        var value = s.toString()
        // The changed field is found by comparing its Editable with the one passed in
        if (binding.etMRP.text.hashCode() == s.hashCode()) {
            dataBean.mrp = setDoubleValue(value)
            calculateMedicineAmount()
        } else if (binding.etPTR.text.hashCode() == s.hashCode()) {
            dataBean.priceToRetailer = setDoubleValue(value)
            calculateMedicineAmount()
        } else if (binding.etQty.text.hashCode() == s.hashCode()) {
            dataBean.quantity = setIntegerValue(value)
            calculateMedicineAmount()
        } else if (binding.etFreeQty.text.hashCode() == s.hashCode()) {
            // Allows up to three characters for numeric free quantities; the single-letter modes
            // below narrow this to one.
            binding.etFreeQty.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(3))
            if (binding.etFreeQty.text.toString().equals("n", true)) {
                dataBean.basePrice = dataBean.priceToRetailer
                // This setText fires the base-price branch of this watcher, so dataBean.basePrice
                // is set to PTR before the explicit recalculation below.
                binding.etBasePrice.setText("" + dataBean.basePrice)
                binding.etBasePrice.isEnabled = true
                binding.etSchemeAmount.isEnabled = false
                binding.etDiscount.isEnabled = false
                // The watchers are removed before zeroing, so these "0" values do not reach
                // dataBean. schemeAmount and discountPercentage keep their last values while in
                // "N" mode.
                binding.etSchemeAmount.removeTextChangedListener(this)
                binding.etDiscount.removeTextChangedListener(this)
                binding.etSchemeAmount.setText("0")
                binding.etDiscount.setText("0")
                binding.etFreeQty.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1))
                binding.etDiscount.imeOptions = EditorInfo.IME_ACTION_NEXT
            } else if (binding.etFreeQty.text.toString().equals("h", true)) {
                binding.etBasePrice.isEnabled = false
                binding.etSchemeAmount.isEnabled = true
                binding.etDiscount.isEnabled = true
                binding.etSchemeAmount.addTextChangedListener(this)
                binding.etDiscount.addTextChangedListener(this)
                binding.etFreeQty.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1))
                binding.etDiscount.imeOptions = EditorInfo.IME_ACTION_DONE
            } else {
                binding.etBasePrice.isEnabled = false
                binding.etSchemeAmount.isEnabled = true
                binding.etDiscount.isEnabled = true
                binding.etSchemeAmount.addTextChangedListener(this)
                binding.etDiscount.addTextChangedListener(this)
                binding.etDiscount.imeOptions = EditorInfo.IME_ACTION_DONE
            }
            calculateMedicineAmount()
        } else if (binding.etSchemeAmount.text.hashCode() == s.hashCode()) {
            dataBean.schemeAmount = setDoubleValue(value)
            calculateMedicineAmount()
        } else if (binding.etDiscount.text.hashCode() == s.hashCode()) {
            // Shows an inline error above 100 but still stores the value; validate blocks
            // submitting it.
            if (setDoubleValue(value) > 100) binding.tlDiscount.error = "Discount should not more then 100."
            else binding.tlDiscount.isErrorEnabled = false
            setDiscountPrice(setDoubleValue(value))
            dataBean.discountPercentage = setDoubleValue(value)
            calculateMedicineAmount()
        } else if (binding.etBasePrice.text.hashCode() == s.hashCode()) {
            dataBean.basePrice = setDoubleValue(value)
            calculateMedicineAmount()
        }
    }

    /**
     * Empty or unparsable text yields 0.0 instead of throwing, so partial input such as "." does
     * not crash.
     */
    private fun setDoubleValue(value: String): Double {
        return try {
            if (value.isEmpty()) 0.0
            else value.toDouble()
        } catch (e: Exception) {
            0.0
        }
    }

    private fun setIntegerValue(value: String): Int {
        return try {
            if (value.isEmpty()) 0
            else value.toInt()
        } catch (e: NumberFormatException) {
            value.toDouble().toInt()
        }
    }

    /**
     * isClickedChooseBatch is true for a tap on the choose-batch view, which opens the dialog
     * whatever the result. It is false for the automatic fetch for a new item, which opens the
     * dialog only when results are non-empty.
     */
    private fun callGetBatchNameApi(isClickedChooseBatch: Boolean) {
        showProgressDialog()
        val param = HashMap(defaultParams())
        param["medicine_id"] = "" + dataBean.medicineId
        ApiClient.getClient().searchMedicineBatch(param).enqueue(RetrofitCallback(activity, object :
            Callback<SearchMedicineBatchResp> {
            override fun onResponse(
                call: Call<SearchMedicineBatchResp>,
                response: Response<SearchMedicineBatchResp>,
            ) {
                hideProgressDialog()
                // The result is cached even when no dialog opens, so the next choose-batch tap
                // skips the network call.
                if (isValidResp(response, true)) {
                    batchListResp = response.body()?.data
                    if (isClickedChooseBatch) openBatchListDialog()
                    else if (batchListResp != null && batchListResp?.results?.size!! > 0) openBatchListDialog()
                }
            }

            override fun onFailure(
                call: Call<SearchMedicineBatchResp>,
                t: Throwable,
            ) {
                t.printStackTrace()
                hideProgressDialog()
                showSanckBarDark(getString(R.string.strSomethingWentwrong))
            }
        }))
    }

    /**
     * Requires batchListResp to be set; both callers make sure of this first.
     */
    private fun openBatchListDialog() {
        PurchaseBatchSelectDialog(activity, batchListResp!!.results).apply {
            setOnSelectListener(object : PurchaseBatchSelectDialog.OnSelectListener {
                override fun onSelectBatch(batchDatabean: BatchDataBean) {
                    binding.etBatchName.setText(batchDatabean.batch)
                    binding.etExpiry.setText(DateUtil.changeDateFormate(batchDatabean.expiry, "yyyy-MM-dd", "MM/yy"))
                    // Setting MRP and PTR fires their watchers, so dataBean picks up the batch
                    // prices and totals are recomputed. Batch name and expiry are read only at
                    // submit.
                    binding.etMRP.setText("" + batchDatabean.mrp)
                    binding.etPTR.setText("" + batchDatabean.priceToRetailer)
                    binding.etQty.requestFocus()
                    activity.showKeyboard()
                    // Remembered so submit can detect a later manual edit of the PTR field.
                    selectedBatchPtr = batchDatabean.priceToRetailer
                }
            })
        }.show()
    }

    /**
     * Only the displayed name and pack size change now; dataBean is updated from
     * changeMedicineModel in furtherProcess.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 1001) {
            val stringExtra = data!!.getStringExtra("data")
            changeMedicineModel = Gson().fromJson(stringExtra, PurchaseItemBean::class.java)
            binding.tvPackSize.text = changeMedicineModel?.packSize
            binding.tvMedicineName.text = changeMedicineModel?.medicineName
            // The image still loads from dataBean, so it stays that of the original item.
            Glide.with(activity).load(dataBean.image)
                .error(R.drawable.placeholder_draft)
                .placeholder(R.drawable.placeholder_draft)
                .into(binding.ivProductImage)
        }
    }

    companion object
}
