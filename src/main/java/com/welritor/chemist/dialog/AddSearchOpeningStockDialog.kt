/*
 * Shows a bottom sheet where the user adds one opening-stock batch for a single medicine and sends
 * it to the inventory API. The dialog fills its fields from the SaleItemBean, and a shared text
 * watcher plus the GST spinner keep the landing price (lp), the price to retailer (ptr) and the
 * running total up to date as the user types. Tapping Add validates the fields in order, then
 * checks the total stock PTR against two limits. Large totals are logged to Firebase and either
 * blocked or confirmed before callAddBatch posts the item. A success listener, if one is set, is
 * notified and the dialog then closes.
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
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.adapter.SimpleSpinnerAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.AddSearchOpeningStockModel
import com.welritor.chemist.api.model.FirebaseStockMrpConflictModel
import com.welritor.chemist.api.model.SaleItemBean
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.databinding.DialogSearchOpeningStockBinding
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
 * The activity supplies login settings, default request params, the progress dialog and snackbars,
 * and dataBean supplies the medicine's name, pack size, MRP, current quantity, size, type and GST.
 */
class AddSearchOpeningStockDialog(private val activity: BaseActivity, private val dataBean: SaleItemBean) : BottomSheetDialog(activity,R.style.bottomSheetWithAboveKeyboard), View.OnClickListener, TextWatcher {

    private lateinit var binding: DialogSearchOpeningStockBinding
    /**
     * Set through setOnSuccessListener; after a successful save the dialog dismisses itself only
     * when this is non-null, so without a listener it stays open.
     */
    private var listner: OnSuccessListener? = null

    /**
     * Both values stay 0.0 until calculatePtrLpAmount sees a non-zero MRP and margin;
     * callAddBatch, totalStockPtr and the Firebase log all read the last computed values.
     */
    private var lp = 0.0
    private var ptr = 0.0

    /**
     * The spinner's selectedItemPosition is used directly as an index into this list to read the
     * GST percentage, both when calculating PTR and when building the request.
     */
    private val gstDataArray = arrayListOf("0", "5", "12", "18", "28")


    /**
     * The layout is inflated here so binding exists before onCreate; design_bottom_sheet is the
     * container BottomSheetDialog creates after setContentView, and the !! throws if it is absent.
     */
    init {
        binding = DialogSearchOpeningStockBinding.inflate(layoutInflater)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
        val bottomSheetDialog = findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val sheetBehaviour = BottomSheetBehavior.from(bottomSheetDialog)
        sheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * initView runs before setData so the watchers are already attached when setData fills the
     * fields; those setText calls then trigger the PTR and total calculations.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        setData()
    }

    /**
     * Strip mode defaults the quantity to 1 strip, while loose mode defaults it to dataBean.size,
     * which is one strip counted in loose units; the margin defaults to 15 for OTC medicines and
     * 25 otherwise.
     */
    private fun setData() {
        binding.tvPackSize.text = dataBean.packSize
        binding.tvMedicineName.text = dataBean.medicineName
        binding.etMRP.setText("" + dataBean.mrp)
        // The account's sellingUnit setting decides whether quantities are entered and shown in
        // strips or in loose units; the same test appears again in totalStockPtr.
        if (activity.loginUserData()?.settingResults?.sellingUnit == "strip") {
            binding.etQTY.setText("1")
            binding.tvWarning.text = "Enter the number of Strips (not Pills). For 10 Tabs. Strip , enter 1 not 10"
            binding.tvCurrent.text = "+  " + Other.stripWiseShowQty(activity, dataBean.quantity, dataBean.size)
        } else {
            binding.etQTY.setText(dataBean.size.toString())
            binding.tvWarning.text = "Enter the number of Pills (not Strips). For 10 Tabs. Strip , enter 10 not 1"
            binding.tvCurrent.text = "+ " + dataBean.quantity
        }

        if (dataBean.medicineType.equals("otc", ignoreCase = true)) {
            binding.etMargin.setText("15")
        } else {
            binding.etMargin.setText("25")
        }

        val gstAdapter = SimpleSpinnerAdapter(activity, gstDataArray, "Select GST")
        binding.spGst.adapter = gstAdapter
        // Index 0 is the hint, so only a missing value fails the > 0 test; the selection then
        // falls back to index 1 ("0").
        val pos = if (gstDataArray.indexOf("" + dataBean.gstPercentage) > 0) gstDataArray.indexOf("" + dataBean.gstPercentage) else 1
        binding.spGst.setSelection(pos)
        binding.etQTY.requestFocus()

        // Called explicitly so the total line is filled even if the quantity watcher did not
        // compute it.
        calculateTotalQty()

    }


    private fun initView() {
        // Batch text is upper-cased as it is typed.
        binding.etBatch.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        binding.tvAdd.setOnClickListener(this)
        binding.spGst.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                calculatePtrLpAmount()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }
        binding.etExpiry.addTextChangedListener(DateTextWatcher())
        // The MM/YY hint is shown only while the expiry field has focus.
        binding.etExpiry.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(p0: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    binding.etExpiry.hint = "MM/YY"
                    binding.etExpiry.requestFocus()
                } else {
                    binding.etExpiry.hint = ""
                }
            }
        }

        binding.etQTY.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Enter or Done on the keyboard runs the same validation and save path as tapping
                // Add; returning false leaves the event unconsumed.
                if (((event?.keyCode == KeyEvent.KEYCODE_ENTER) || (actionId == EditorInfo.IME_ACTION_DONE))) {
                    binding.tvAdd.performClick()
                }
                return false
            }
        })

        // One TextWatcher (this dialog) serves all three fields, and afterTextChanged works out
        // which field changed.
        binding.etQTY.addTextChangedListener(this)
        binding.etMRP.addTextChangedListener(this)
        binding.etMargin.addTextChangedListener(this)
    }


    /**
     * Adds the entered quantity to the current stock returned by Other.stripWiseShowQty; an empty
     * quantity field counts as 0.
     */
    private fun calculateTotalQty() {
        val sizeQty = Other.stripWiseShowQty(activity, dataBean.quantity, dataBean.size)
        var qty = 0
        if (binding.etQTY.text.toString().isNotEmpty()) {
            qty = binding.etQTY.text.toString().toInt()
        }

        binding.tvTotal.text = "= " + (sizeQty + qty).toString()
    }

    /**
     * Hides the keyboard before closing so it does not stay open over the activity.
     */
    override fun dismiss() {
        activity.hideKeyboard()
        super.dismiss()
    }

    /**
     * Earlier error states are cleared first, so only the first failing field shows an error, gets
     * focus and stops the flow.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvAdd -> {

                binding.tlBatch.isErrorEnabled = false
                binding.tlExpiry.isErrorEnabled = false
                binding.tlMRP.isErrorEnabled = false
                binding.tlMargin.isErrorEnabled = false
                binding.tlQTY.isErrorEnabled = false


                // The || short-circuits, so toInt runs only once isEditTextNotValid has passed the
                // field.
                if (ValidationManager.isEditTextNotValid(binding.etQTY) || binding.etQTY.text.toString().toInt() <= 0) {
                    binding.tlQTY.error = "Please enter valid Quantity"
                    binding.etQTY.requestFocus()
                    return
                }
                if (ValidationManager.isEditTextNotValid(binding.etBatch)) {
                    binding.tlBatch.error = "Please enter Batch Name"
                    binding.etBatch.requestFocus()
                    return
                }

                if (ValidationManager.isNotValidExpiryDate(binding.etExpiry.text.toString())) {
                    binding.tlExpiry.error = "Please enter valid Expiry"
                    binding.etExpiry.requestFocus()
                    return
                }

                if (ValidationManager.isEditTextNotValid(binding.etMRP) || binding.etMRP.text.toString().toDouble() <= 0.0) {
                    binding.tlMRP.error = "Please enter valid MRP"
                    binding.etMRP.requestFocus()
                    return
                }
                if (ValidationManager.isEditTextNotValid(binding.etMargin) || binding.etMargin.text.toString().toDouble() <= 0.0) {
                    binding.tlMargin.error = "Please enter valid Margin"
                    binding.etMargin.requestFocus()
                    return
                }

                // The 50000 check runs first, so the next check only sees totals from 5000 up to
                // just under 50000. For example, a ptr of 100 with 60 strips gives 6000, which
                // asks for confirmation.
                if (totalStockPtr() >= 50000) {
                    CustomDialog(
                            activity,
                            "Total Stock PTR is more then 50000 will not allow to further process.Please check again.",
                            true
                    ).show()
                    sendDataToFirebaseMrpConflict("more then 50k")
                    return
                }
                // Totals in this range are logged, and the save runs only if the user confirms in
                // CustomDialog.
                if ( totalStockPtr() >= 5000 ) {

                        sendDataToFirebaseMrpConflict("more then 5000")

                        val dialog = CustomDialog(
                                activity,
                                "Total Stock PTR is ${StringUtil.commaFormatTwoDecimal(totalStockPtr())}"
                        )
                        dialog.setPosListner(object : CustomDialog.OnPositiveButtonClickListner {
                            override fun onPositiveClick() {
                                dialog.dismiss()
                                callAddBatch()
                            }

                        })

                        dialog.show()
                        return
                    }

                callAddBatch()
            }
        }
    }

    /**
     * Builds a single-item list from the form and the computed prices and posts it as JSON in the
     * "items" param.
     */
    private fun callAddBatch() {

        val model = AddSearchOpeningStockModel()
        model.medicine_id = dataBean.id
        model.batch = binding.etBatch.text.toString()
        // The MM/YY expiry typed by the user is converted to yyyy-MM-dd for the server.
        model.expiry = DateUtil.changeDateFormate(binding.etExpiry.text.toString(), "MM/yy", "yyyy-MM-dd")
        model.mrp = binding.etMRP.text.toString()
        model.size = dataBean.size
        // price_to_retailer gets ptr rounded to two decimals, while base_price below sends the
        // unrounded value.
        model.price_to_retailer = StringUtil.strTo2Dec(ptr)
        model.landing_price = "$lp"
        // The quantity entered in the dialog's unit is converted to loose units for the server.
        // amount below is the total stock PTR for the entry.
        model.quantity = Other.LooseWiseShowQty(activity, binding.etQTY.text.toString().toInt(), dataBean.size).toString()
        model.base_price = "$ptr"
        model.amount = "" + totalStockPtr()
        model.gst_percentage = gstDataArray[binding.spGst.selectedItemPosition]


        var list: ArrayList<AddSearchOpeningStockModel> = arrayListOf(model)
        activity.showProgressDialog()

        // Copying defaultParams into a new HashMap keeps the "items" entry out of the map the
        // activity returned.
        val params: HashMap<String, String> = HashMap(activity.defaultParams())
        params["items"] = Gson().toJson(list)
        ApiClient.getClient().inventoryAddInventory(params).enqueue(RetrofitCallback(activity, object : Callback<CommonResponse> {
            override fun onResponse(call: Call<CommonResponse>, response: Response<CommonResponse>) {
                activity.hideProgressDialog()
                // The status message is shown once here and again in the listener branch before
                // onSuccess and dismiss.
                if (activity.isValidResp(response, true)) {
                    val resp = response.body()!!
                    activity.showSanckBarGreen(resp.status_message)

                    if (listner != null) {
                        activity.showSanckBarGreen(resp.status_message)
                        listner!!.onSuccess()
                        dismiss()
                    }
                }
            }

            // On a network failure the progress dialog is hidden and the dialog stays open, so the
            // user can retry.
            override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
                t.printStackTrace()
                activity.hideProgressDialog()
                activity.showSanckBarDark(activity.getString(R.string.strSomethingWentwrong))
            }
        }))
    }

    /**
     * Must be called before a save succeeds for the dialog to notify the caller and close itself.
     */
    fun setOnSuccessListener(listner: OnSuccessListener?) {
        this.listner = listner
    }


    interface OnSuccessListener {
        fun onSuccess()
    }


    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}


    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }


    override fun afterTextChanged(s: Editable) {
        if ((binding.etMRP.text?.hashCode() ?: 0) == s.hashCode()) {
            if (binding.etMRP.text.toString() == ".")
                binding.etMRP.setText("")
            else
                calculatePtrLpAmount()
        } else if ((binding.etMargin.text?.hashCode() ?: 0) == s.hashCode()) {
            calculatePtrLpAmount()
        } else if ((binding.etQTY.text?.hashCode() ?: 0) == s.hashCode()) {
            s.toString()
            calculateTotalQty()

        }

    }

    /**
     * Takes the margin off MRP to get lp, then removes GST to get ptr. For example, MRP 100,
     * margin 25 and GST 12 give lp = 75 and ptr = 75 / 1.12 ≈ 66.96. An empty or zero MRP or
     * margin returns early and keeps the previous lp and ptr.
     */
    private fun calculatePtrLpAmount() {
        if (binding.etMRP.text.toString().isEmpty() || binding.etMRP.text.toString().toDouble() == 0.0)
            return
        if (binding.etMargin.text.toString().isEmpty() || binding.etMargin.text.toString().toDouble() == 0.0)
            return

        var gstPer = 0
        try {
            // If the lookup throws, gstPer stays 0 and ptr equals lp.
            gstPer = gstDataArray[binding.spGst.selectedItemPosition].toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Margin is parsed as an Int here, while the Add validation parses it as a Double.
        val margin: Int = binding.etMargin.text.toString().toInt()

        val mrp = binding.etMRP.text.toString().toDouble()
        var gstMul = 0.0
        if (gstPer != 0) {
            gstMul = gstPer.toDouble() / 100

        }
        lp = mrp - ((margin * mrp) / 100)
        ptr = lp / (1 + gstMul)
        Log.e("===", "lp-$lp--- ptr-$ptr")
    }


    // Logs a high total stock PTR entry to Firebase
    private fun sendDataToFirebaseMrpConflict(flow: String) {
        // Each call pushes a new child with a generated key under StockMrpConflictOpeningStock, so
        // repeated Add taps create separate entries.
        val loginModel = activity.loginUserData()
        val note = FirebaseStockMrpConflictModel()
        note.time = DateUtil.displayDateFromCalender(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss")

        note.chemist_id = SharedPref.getPrefString(activity, "id")
        note.chemist_name = loginModel?.pharmacyName
        note.source = "AddSearchStockDialog(medicine)"
        note.flow = flow
        note.mrp = "" + binding.etMRP.text.toString()
        note.ptr = "" + ptr
        note.qty = "" + binding.etQTY.text.toString()
        note.size =  dataBean.size.toString()
        note.newMedicineName = dataBean.medicineName

        val database = FirebaseDatabase.getInstance()
        val myRef: DatabaseReference = database.reference

        myRef.child("StockMrpConflictOpeningStock").push().setValue(note)
    }


    /**
     * In strip mode this is ptr × quantity; in loose mode the loose quantity is divided by size
     * first. For example, ptr 50, quantity 20 and size 10 give 50 × 20 / 10 = 100.
     */
    private fun totalStockPtr(): Double {
       return if (activity.loginUserData()?.settingResults?.sellingUnit == "strip") {
            ptr * binding.etQTY.text.toString().toInt()

        } else {
           (ptr * binding.etQTY.text.toString().toInt() / dataBean.size)
        }
    }

}
