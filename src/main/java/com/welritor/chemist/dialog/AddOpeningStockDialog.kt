/*
 * Collects one opening-stock entry for the medicine in dataBean in a bottom sheet: quantity, MRP,
 * margin, GST, batch and expiry. Text watchers and the GST spinner keep the shared lp and ptr
 * fields in step with MRP, margin and GST, and keep the running total in step with quantity.
 * Tapping Add runs validations in a fixed order, then checks the stock value at PTR. A value of
 * 50000 or more is blocked and logged to Firebase, a value from 5000 is logged and needs
 * confirmation, and anything lower posts at once. The caller should register an OnSuccessListener,
 * since only that path closes the dialog after a save.
 */
package com.welritor.chemist.dialog

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.database.FirebaseDatabase
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.adapter.SimpleSpinnerAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.FirebaseStockMrpConflictModel
import com.welritor.chemist.api.model.SaleItemBean
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.databinding.DialogOpeningStockBinding
import com.welritor.chemist.utils.DateTextWatcher
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.Other
import com.welritor.chemist.utils.SharedPref
import com.welritor.chemist.utils.StringUtil
import com.welritor.chemist.utils.ValidationManager
import com.welritor.gtinscan.utils.hideKeyboard

import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The dialog is its own click listener for tvAdd and its own TextWatcher for the quantity, margin
 * and MRP fields; dataBean supplies name, pack size, existing quantity, size, MRP and GST.
 */
class AddOpeningStockDialog(private val activity: BaseActivity, private val dataBean: SaleItemBean) :
        BottomSheetDialog(activity, R.style.bottomSheetWithAboveKeyboard), View.OnClickListener,
        TextWatcher {

    /**
     * Inflated in init, before onCreate runs, so initView and setData can always reach the views.
     */
    private lateinit var binding: DialogOpeningStockBinding

    /**
     * Notified only after a valid server response; while it is null a successful save shows a
     * snackbar but leaves the dialog open.
     */
    private var listner: OnSuccessListener? = null
    /**
     * The spinner position is used directly as an index into this list by calculatePtrLpAmount and
     * callAddBatch, so the two must keep the same order.
     */
    private var gstDataArray = arrayListOf("0", "5", "12", "18", "28")
    /**
     * lp and ptr stay 0.0 until MRP and margin are both non-zero, and they keep their last values
     * when either field is later cleared.
     */
    private var lp = 0.0
    private var ptr = 0.0

    /**
     * Content is set here and the sheet is forced to STATE_EXPANDED so the whole form is visible
     * at once; design_bottom_sheet is the Material container that wraps the content view.
     */
    init {
        binding = DialogOpeningStockBinding.inflate(layoutInflater)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
        val bottomDialog =
                findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behaviour = BottomSheetBehavior.from(bottomDialog!!)
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * initView registers the watchers before setData fills the fields, so the prefilled values
     * already trigger calculateTotalQty and the spinner's recalculation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()

        setData()
    }

    /**
     * Prefills the form: uppercase-only batch, current MRP, and a default quantity of one strip,
     * entered as 1 in strip mode or as size pills otherwise.
     */
    private fun setData() {
        binding.etBatch.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        binding.tvPackSize.text = dataBean.packSize
        binding.tvMedicineName.text = dataBean.medicineName
        binding.etMRP.setText("${dataBean.mrp}")
        binding.etQTY.requestFocus()
        if (activity.loginUserData()?.settingResults?.sellingUnit == "strip") {
            binding.etQTY.setText("1")
            binding.tvWarning.text =
                    "Enter the number of Strips (not Pills). For 10 Tabs. Strip , enter 1 not 10"
            binding.tvCurrent.text = "+  " + Other.stripWiseShowQty(activity, dataBean.quantity, dataBean.size);
        } else {
            binding.etQTY.setText("" + dataBean.size)
            binding.tvWarning.text =
                    "Enter the number of Pills (not Strips). For 10 Tabs. Strip , enter 10 not 1"
            binding.tvCurrent.text = "+ " + dataBean.quantity;
        }
        calculateTotalQty()

        // Preselects the bean's GST by matching its string form, for example 12 gives index 2;
        // with no match, index 1 ("5") is used.
        val gstSpinnerAdapter =
                SimpleSpinnerAdapter(activity, gstDataArray, "Select GST")
        binding.spGst.adapter = gstSpinnerAdapter
        val pos = gstDataArray.indexOf("${dataBean.gstPercentage}")
        val default_pos = if (pos != -1) pos else 1
        binding.spGst.setSelection(default_pos)
        // The placeholder batch and an expiry of DateUtil.getMonthAfterDate(12), reformatted from
        // yyyy-MM-dd to MM/yy, let a quick entry pass the batch and expiry checks unchanged.
        binding.etBatch.setText("ABC")
        binding.etExpiry.setText(
                DateUtil.changeDateFormate(
                        DateUtil.getMonthAfterDate(12),
                        "yyyy-MM-dd",
                        "MM/yy"
                )
        )
    }

    private fun initView() {
        binding.tvAdd.setOnClickListener(this)
        // Changing GST changes the tax divisor, so lp and ptr are recomputed on every selection.
        binding.spGst.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                    ) {
                        calculatePtrLpAmount()
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }

                }

        // Done or Enter on the margin field, the last input, submits through the same onClick
        // path. Returning false leaves normal IME handling in place.
        binding.etMargin.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                binding.tvAdd.performClick()
            }
            false
        })
        binding.etQTY.addTextChangedListener(this)
        binding.etMargin.addTextChangedListener(this)
        binding.etMRP.addTextChangedListener(this)
        // Expiry formatting is handled by DateTextWatcher, not by this dialog's afterTextChanged.
        binding.etExpiry.addTextChangedListener(DateTextWatcher())
        binding.etExpiry.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.etExpiry.hint = "MM/YY"
                binding.etExpiry.requestFocus()
            } else {
                binding.etExpiry.hint = ""
            }
        }
    }

    // Landing price is MRP less the margin; PTR is the landing price without GST.
    private fun calculatePtrLpAmount() {
        // Both MRP and margin must be present and non-zero; otherwise nothing is recomputed.
        if (binding.etMRP.text.toString().length != 0 && binding.etMRP.text.toString().toDouble() != 0.0 && binding.etMargin.text.toString().length != 0 && binding.etMargin.text.toString()
                        .toDouble() != 0.0) {
            val strGst = gstDataArray[binding.spGst.selectedItemPosition]
            val gst = strGst!!.toInt()
            val margin = binding.etMargin.text.toString().toInt()
            val mrp = binding.etMRP.text.toString().toDouble()
            var gstPer = 0.0
            // With GST 0, gstPer stays 0, so ptr equals lp.
            if (gst != 0) gstPer = gst.toDouble() / 100
            // Example: MRP 100, margin 20, GST 12 gives lp = 100 − 20 = 80 and ptr = 80 / 1.12 ≈
            // 71.43.
            lp = mrp - (mrp * margin / 100)
            ptr = lp / (1 + gstPer)
            Log.e("===", "lp-$lp--- ptr-$ptr")
        }
    }

    /**
     * Shows existing stock, converted by Other.stripWiseShowQty, plus the entered quantity, with
     * an empty field counted as 0. For example, existing 3 and entered 2 shows "= 5".
     */
    private fun calculateTotalQty() {
        val mainQty = Other.stripWiseShowQty(activity, dataBean.quantity, dataBean.size)
        val newQty = if (binding.etQTY.text.toString().length == 0) 0 else binding.etQTY.text.toString().toInt()
        binding.tvTotal.text = "= ${mainQty + newQty}"
    }

    /**
     * The keyboard is hidden first, while the dialog's window still holds focus.
     */
    override fun dismiss() {
        activity.hideKeyboard()
        super.dismiss()
    }

    /**
     * Errors are cleared first so only the current failure shows. The checks run in this order:
     * quantity > 0, MRP > 0, non-empty batch, expiry format, expiry in the future (MM/yy converted
     * to yyyy-MM-dd), margin > 0. Each failure marks its layout, focuses the field and returns.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.tvAdd) {
            binding.tlMRP.isErrorEnabled = false
            binding.tlMargin.isErrorEnabled = false
            binding.tlQTY.isErrorEnabled = false
            binding.tlBatch.isErrorEnabled = false
            binding.tlExpiry.isErrorEnabled = false
            if (!ValidationManager.isEditTextNotValid(binding.etQTY) && binding.etQTY.text.toString()
                            .toInt() > 0
            ) {
                if (!ValidationManager.isEditTextNotValid(binding.etMRP) && binding.etMRP.text.toString()
                                .toDouble() > 0
                ) {
                    if (binding.etBatch.text.toString().length == 0) {
                        binding.tlBatch.error = "Please enter valid Batch"
                        binding.etBatch.requestFocus()
                        return
                    }
                    if (ValidationManager.isNotValidExpiryDate(binding.etExpiry.text.toString())) {
                        binding.tlExpiry.error = "Please enter valid Expiry"
                        binding.etExpiry.requestFocus()
                        return
                    }
                    if (!Other.isFutureDate(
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
                    }
                    if (ValidationManager.isEditTextNotValid(binding.etMargin) || binding.etMargin.text.toString()
                                    .toDouble() <= 0
                    ) {
                        binding.tlMargin.error = "Please enter valid Margin"
                        binding.etMargin.requestFocus()
                        return
                    }


                    // totalStockPtr is based on the ptr from the latest recalculation. For
                    // example, ptr 71.43 × 100 strips = 7143 falls in the 5000 band, so it is
                    // logged and then posted only after the positive button.
                    if (totalStockPtr() >= 50000) {
                        // At 50000 or more the entry is logged and shown in a message dialog, and
                        // callAddBatch is never reached on this path.
                        CustomDialog(
                                activity,
                                "Total Stock PTR is more then 50000 will not allow to further process.Please check again.",
                                true
                        ).apply {
                            show()
                            sendDataToFirebaseMrpConflict("more then 50k")
                        }
                        return
                    } else if (totalStockPtr() >= 5000) {

                        sendDataToFirebaseMrpConflict("more then 5000")

                        var dialog =
                            CustomDialog(activity, "Total Stock PTR is " + StringUtil.commaFormatTwoDecimal(totalStockPtr()))
                        dialog.setPosListner(object : CustomDialog.OnPositiveButtonClickListner {
                            override fun onPositiveClick() {
                                dialog.dismiss()
                                callAddBatch()
                            }

                        })
                        dialog.show()
                    } else {
                        callAddBatch()
                    }
                } else {
                    binding.tlMRP.error = "Please enter valid MRP"
                    binding.etMRP.requestFocus()
                    return
                }
            } else {
                binding.tlQTY.error = "Please enter valid Quantity"
                binding.etQTY.requestFocus()
                return
            }
        }
    }

    // In loose mode the entered quantity is converted to strips, part strips included, before pricing.
    private fun totalStockPtr(): Double {
        var  stockLP = 0.0;
        if (activity.loginUserData()?.settingResults?.sellingUnit == "strip") {
            // In strip mode ptr is already a per-strip price, so it is multiplied by the entered
            // count directly.
            stockLP = ptr * binding.etQTY.text.toString().toInt()
        } else {
            // Example: ptr 71.43, 25 pills, size 10 gives 2.5 strips, so 2.5 × 71.43 = 178.58.
            stockLP = ptr * binding.etQTY.text.toString().toInt() / dataBean.size
        }
        return stockLP
    }


    /**
     * Builds the form on top of activity.defaultParams(). Quantity goes through
     * Other.LooseWiseShowQty with the bean's size, ptr and lp are rounded to two decimals, and
     * expiry is sent as yyyy-MM-dd.
     */
    private fun callAddBatch() {
        activity.showProgressDialog()
        val map = HashMap<String, String>(activity.defaultParams())
        map["medicine_id"] = "" + dataBean.medicineId
        map["quantity"] =
                "" + Other.LooseWiseShowQty(
                        activity,
                        binding.etQTY.text.toString().toInt(),
                        dataBean.size
                )
        map["price_to_retailer"] = "" + StringUtil.doubleToTwoDecimal(ptr)
        map["landing_price"] = "" + StringUtil.doubleToTwoDecimal(lp)
        map["mrp"] = "" + binding.etMRP.text.toString()
        map["batch"] = "" + binding.etBatch.text.toString()
        map["expiry"] = DateUtil.changeDateFormate(
                binding.etExpiry.text.toString(),
                "MM/yy",
                "yyyy-MM-dd"
        )
        // GST is read back from the selected position, matching the rate used for ptr.
        map["gst_percentage"] = gstDataArray[binding.spGst.selectedItemPosition].toString()

        ApiClient.getClient().inventoryAddGtinProduct(map)
                .enqueue(RetrofitCallback(activity, object : Callback<CommonResponse> {
                    override fun onResponse(call: Call<CommonResponse>, response: Response<CommonResponse>) {
                        // The progress dialog is hidden before validation so it closes on error
                        // responses too.
                        activity.hideProgressDialog()
                        // isValidResp decides whether the body is usable; only after it passes is
                        // the body dereferenced with !!.
                        if (!activity.isValidResp(response, true)) return
                        val commonResponse = response.body()!!
                        activity.showSanckBarGreen(commonResponse.status_message)
                        if (listner != null) {
                            activity.showSanckBarGreen(commonResponse.status_message)
                            listner?.onSuccess()
                            dismiss()
                        }
                    }

                    // A network or parsing failure leaves the dialog open with its values, so the
                    // user can tap Add again.
                    override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
                        t.printStackTrace()
                        activity.hideProgressDialog()
                        activity.showSanckBarDark(activity.getString(R.string.strSomethingWentwrong))
                    }
                }))
    }

    /**
     * Call before the user submits; the listener is read only when a response arrives.
     */
    fun setOnSuccessListener(listner: OnSuccessListener?) {
        this.listner = listner
    }

    public interface OnSuccessListener {
        fun onSuccess()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    /**
     * Dispatches by comparing the Editable's hashCode with each field's current text, since the
     * Editable passed in is the field's own text object. The MRP field is reset when it holds only
     * ".", and that reset fires this watcher again with empty text, which calculatePtrLpAmount
     * skips.
     */
    override fun afterTextChanged(et: Editable) {
        when (et.hashCode()) {
            binding.etMRP.text.hashCode() -> {
                if (binding.etMRP.text.toString() == ".") {
                    binding.etMRP.setText("")
                } else {
                    calculatePtrLpAmount()
                }
            }
            // A margin change alters lp and therefore ptr.
            binding.etMargin.text.hashCode() -> {
                calculatePtrLpAmount()

            }
            // Only the displayed total depends on quantity; lp and ptr are not recomputed here.
            binding.etQTY.text.hashCode() -> {
                et.toString()
                calculateTotalQty()
            }

        }
    }

    /**
     * push() creates a new unique child under StockMrpConflictOpeningStock on each call, so
     * repeated submits add records rather than overwrite them. Each record holds the time, the
     * chemist id from SharedPref, the pharmacy name, the flow label and the entered MRP, ptr,
     * quantity, size and name.
     */
    private fun sendDataToFirebaseMrpConflict(flow: String) {
        var userData = activity.loginUserData()
        var conflictModel = FirebaseStockMrpConflictModel().also {
            it.time = DateUtil.displayDateFromCalender(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss")
            it.chemist_id = SharedPref.getPrefString(activity,"id")
            it.chemist_name = userData?.pharmacyName
            it.source = "AddOpeningStockDialog(scan)"
            it.flow = flow
            it.mrp = binding.etMRP.text.toString()
            it.ptr = ptr.toString()
            it.qty = binding.etQTY.text.toString()
            it.size = dataBean.size.toString()
            it.newMedicineName = binding.tvMedicineName.text.toString()
        }
        FirebaseDatabase.getInstance().reference
            .child("StockMrpConflictOpeningStock")
            .push()
            .setValue(conflictModel)
    }

}
