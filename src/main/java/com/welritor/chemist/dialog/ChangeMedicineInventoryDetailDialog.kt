/*
 * Lets the user edit a medicine's sale discount and shelf location in a bottom sheet and saves
 * them to the server. The sheet opens expanded and is pre-filled from the passed
 * InventoryDetailResp, with focus on the discount. Pressing the add button, or Enter/Done in the
 * location field, validates the discount and then posts medicine_id, sale_discount and location.
 * On a valid response it shows the server's message, hands the saved values to the
 * OnSuccessListener and closes. setOnSuccessListener must be called before that point.
 */
package com.welritor.chemist.dialog

import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.api.response.InventoryDetailResp
import com.welritor.chemist.databinding.ChangeMedicineInventoryDetailBinding
import com.welritor.chemist.utils.ValidationManager
import com.welritor.gtinscan.utils.hideKeyboard
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangeMedicineInventoryDetailDialog(
    private val activity: BaseActivity,
    private val name:String,
    private val inventoryDetailBean: InventoryDetailResp,
    private val strMedicineId: String?
) : BottomSheetDialog(activity, R.style.bottomSheetWithAboveKeyboard), View.OnClickListener {
    private val binding = ChangeMedicineInventoryDetailBinding.inflate(layoutInflater)
    /**
     * lateinit with no default, so a successful save before setOnSuccessListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listner: ChangeMedicineInventoryDetailDialog.OnSuccessListener

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)

        // Open the sheet fully expanded
        val bottomSheetDialog = this.findViewById<FrameLayout>(R.id.design_bottom_sheet)
         // The lookup works here because setContentView has already wrapped the content in the
         // sheet's design_bottom_sheet container; if that container were absent, the !! would
         // throw.
         val behavior = BottomSheetBehavior.from(bottomSheetDialog!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        setData()

    }

    private fun setData() {
        binding.tvMedicineName.setText(name)
    binding.etDiscount.setText(inventoryDetailBean.data.saleDiscount)
        binding.etLocation.setText(inventoryDetailBean.data.location)
        binding.etDiscount.requestFocus()
    }

    private fun initView() {
        // Every typed letter is converted to upper case, so "a12" becomes "A12".
        binding.etLocation.filters =  arrayOf(InputFilter.AllCaps())
        binding.etLocation.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // && binds tighter than ||, so this fires for any event carrying the Enter key
                // code, or for a Done action even when event is null.
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.tvAdd.performClick()
                }

                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the simulated click.
                return false
            }

        })

        binding.tvAdd.setOnClickListener(this)
    }

    /**
     * Closing the keyboard before dismissal keeps it from lingering over the activity.
     */
    override fun dismiss() {
        hideKeyboard(activity)
        super.dismiss()
    }

    override fun show() {
        super.show()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvAdd -> {
                val strDiscount = binding.etDiscount.text.toString()
                // Clearing both errors first means a passing retry no longer shows the previous
                // message.
                binding.tlDiscount.isErrorEnabled = false
                binding.tlLocation.isErrorEnabled=false
                val discount = strDiscount.toDoubleOrNull()
                // The discount must be non-empty, parse as a double and not exceed 100: "15" and
                // "12.5" pass, while "150" and "abc" set the error and return focus to the field.
                if (ValidationManager.isEmptyString(strDiscount) || discount == null || discount > 100) {
                    binding.tlDiscount.error = "Please enter valid default discount"
                    binding.etDiscount.requestFocus()
                } else {
                    callInventorySaleDiscount()

                }

            }

            else -> {}
        }
    }

    private fun callInventorySaleDiscount() {
        activity.showProgressDialog()
        val params = HashMap(activity.defaultParams())
        params["medicine_id"] = strMedicineId
        // Values are sent as typed rather than as the parsed double, so "12.50" reaches the server
        // unchanged.
        params["sale_discount"] = binding.etDiscount.text.toString()
        params["location"] = binding.etLocation.text.toString()

        val call = ApiClient.getClient().setInventoryDetails(params)
        call.enqueue(RetrofitCallback(activity, object : Callback<CommonResponse> {
            override fun onResponse(
                call: Call<CommonResponse>,
                response: Response<CommonResponse>
            ) {
                activity.hideProgressDialog()
                if (activity.isValidResp(response, true)) {
                    val defaultResponse = response.body()!!
                   activity.showSanckBarGreen(defaultResponse.status_message)
                 // The listener gets the field texts read again at response time, which match what
                 // was sent unless they were edited while the request ran.
                 listner.onSuccess(binding.etDiscount.text.toString(), binding.etLocation.text.toString())
                    dismiss()
                }
            }

            override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
                t.printStackTrace()
                activity.hideProgressDialog()
                activity.showSanckBarDark(activity.getString(R.string.strSomethingWentwrong))
            }
        }))
    }

    fun setOnSuccessListener(listner: OnSuccessListener) {
        this.listner = listner
    }

    interface OnSuccessListener {
        fun onSuccess(discount: String, strLocation: String)
    }
}
