/*
 * Looks up a distributor by GSTIN in a bottom-sheet dialog and, when the lookup finds nothing,
 * lets the user create one. The search runs first. Only an empty result reveals the name and
 * mobile fields and the add button. Both the search and the create call use the host BaseActivity
 * for progress display, default request parameters and response checks. On success, each call
 * passes a SearchDistributorResp.Data holding a name and id to the listener and closes the dialog,
 * so the caller gets the same type whether the distributor was found or newly created.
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
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.AddDistributorResp
import com.welritor.chemist.api.response.SearchDistributorResp
import com.welritor.chemist.api.response.SearchGSTINResp
import com.welritor.chemist.databinding.DialogAddNewDistributorBinding
import com.welritor.chemist.utils.ValidationManager
import com.welritor.gtinscan.utils.hideKeyboard

import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The name argument prefills the distributor name field. The listener receives the distributor
 * that was found or created.
 */
class AddNewDistributorDialog(
    private val activity: BaseActivity,
    private val name: String,
    private val listner: OnClickListner
) :
    BottomSheetDialog(activity, R.style.bottomSheetWithAboveKeyboard),
    View.OnClickListener {
    /**
     * Receives the distributor picked by a GSTIN search or just created, always as a
     * SearchDistributorResp.Data carrying only name and id.
     */
    interface OnClickListner {
        fun onClick(data: SearchDistributorResp.Data)
    }

    private lateinit var binding: DialogAddNewDistributorBinding

    init {
        binding = DialogAddNewDistributorBinding.inflate(layoutInflater)
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        (window)?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
        // The design_bottom_sheet container exists only after setContentView. Forcing the expanded
        // state makes the sheet open at full height rather than its collapsed peek height.
        val bottomSheetBehavior =
            BottomSheetBehavior.from(findViewById<View>(R.id.design_bottom_sheet) as FrameLayout)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        setData()
    }

    private fun setData() {
        binding.etDName.setText(name)
    }

    private fun initView() {
        // The AllCaps filter uppercases typed letters, so the GSTIN that is validated and sent is
        // in upper case.
        binding.etGSTIN.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        // Name, mobile and the add button stay hidden until a search comes back with no data.
        binding.tlDName.visibility = View.GONE
        binding.tlMobile.visibility = View.GONE
        binding.tvAdd.visibility = View.GONE
        // Because && binds tighter than ||, this fires on an Enter key event or on the IME Next
        // action. Returning false lets the default editor handling still run.
        binding.etMobile.setOnEditorActionListener { _, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.tvAdd.performClick()
            }
            false
        }
        binding.tvAdd.setOnClickListener(this)
        binding.btSearch.setOnClickListener(this)
        binding.etGSTIN.requestFocus()
    }

    /**
     * Hides the keyboard on every close, both after a successful callback and when the user
     * dismisses the sheet.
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
            // Fields are checked in order GSTIN, name, mobile. The first failure sets its error,
            // focuses that field and stops, so only one error shows at a time.
            R.id.tvAdd -> {
                // Clears errors left from an earlier attempt before the fields are revalidated.
                binding.tlGSTIN.isErrorEnabled = false
                binding.tlDName.isErrorEnabled = false
                binding.tlMobile.isErrorEnabled = false
                if (ValidationManager.isNotValidGSTIN(binding.etGSTIN.text.toString())) {
                    binding.tlGSTIN.error = "Please enter valid GSTIN"
                    binding.etGSTIN.requestFocus()
                } else if (ValidationManager.isEmptyString(binding.etDName.text.toString())) {
                    binding.tlDName.error = "Please enter Distributor Name"
                    binding.etDName.requestFocus()
                } else if (ValidationManager.isValidNotMobile(binding.etMobile.text.toString())) {
                    binding.tlMobile.error = "Please enter valid Distributor Mobile"
                    binding.etMobile.requestFocus()
                } else {
                    callCreateNewDistributor()
                }
            }

            // Search validates only the GSTIN and sends the request only when checkConnectivity
            // returns true.
            R.id.btSearch -> {
                binding.tlGSTIN.isErrorEnabled = false
                if (ValidationManager.isNotValidGSTIN(binding.etGSTIN.text.toString())) {
                    binding.tlGSTIN.error = "Please enter valid GSTIN"
                } else if (activity.checkConnectivity())
                    searchDistributor()
            }
        }
    }

    private fun callCreateNewDistributor() {
        activity.showProgressDialog()
        // Adds the form fields to a new HashMap copied from the default parameters, leaving the
        // map returned by defaultParams untouched.
        val map = HashMap(activity.defaultParams())
        map["gstn_number"] = binding.etGSTIN.text.toString()
        map["distributor_name"] = binding.etDName.text.toString()
        map["distributor_mobile"] = binding.etMobile.text.toString()
        ApiClient.getClient().distributorsRequest(map)
            .enqueue(RetrofitCallback(activity, object : Callback<AddDistributorResp> {
                override fun onResponse(
                    call: Call<AddDistributorResp>, resp: Response<AddDistributorResp>
                ) {
                    activity.hideProgressDialog()
                    if (activity.isValidResp(resp, true)) {
                        // The body is assumed non-null once isValidResp has accepted the response.
                        val addDistributorResp: AddDistributorResp = resp.body()!!
                        activity.showSanckBarGreen(addDistributorResp.status_message)
                        if (listner != null) {
                            // The create response is converted to the search result type so the
                            // listener handles both paths the same way. Only name and id are
                            // copied.
                            val data = SearchDistributorResp.Data()
                            data.distributorName = addDistributorResp.data.distributorName
                            data.id = addDistributorResp.data.id
                            listner.onClick(data)
                            dismiss()
                        }
                    }
                }

                // On a network failure the dialog stays open with its input intact, so the user
                // can try again.
                override fun onFailure(call: Call<AddDistributorResp>, t: Throwable) {
                    t.printStackTrace()
                    activity.hideProgressDialog()
                    activity.showSanckBarDark(activity.getString(R.string.strSomethingWentwrong))
                }
            }))
    }

    private fun searchDistributor() {
        activity.showProgressDialog()
        val map = HashMap(activity.defaultParams())
        map["distributor_name"] = binding.etGSTIN.text.toString()
        ApiClient.getClient().distributorsSearchDistributor(map)
            .enqueue(RetrofitCallback(activity, object : Callback<SearchGSTINResp> {
                override fun onResponse(
                    call: Call<SearchGSTINResp>, resp: Response<SearchGSTINResp>
                ) {
                    activity.hideProgressDialog()
                    if (activity.isValidResp(resp, true)) {
                        val searchGSTINResp: SearchGSTINResp = resp.body()!!
                        if (searchGSTINResp.data == null || searchGSTINResp.data.isEmpty()) {
                            // No distributor for this GSTIN: show the fields to add a new one
                            binding.tlDName.visibility = View.VISIBLE
                            binding.tlMobile.visibility = View.VISIBLE
                            binding.tvAdd.visibility = View.VISIBLE
                            binding.etDName.requestFocus()
                        } else {
                            // When several distributors match, only the first entry is used. For
                            // example, with two matches the listener receives data[0] and the
                            // second is ignored.
                            if (listner != null) {
                                val data = SearchDistributorResp.Data()
                                data.distributorName = searchGSTINResp.data.get(0).distributorName
                                data.id = searchGSTINResp.data.get(0).id
                                listner.onClick(data)
                                dismiss()
                            }
                        }
                    }
                }

                // As with create, a failed search keeps the dialog open and shows a generic error
                // in a snackbar.
                override fun onFailure(call: Call<SearchGSTINResp>, t: Throwable) {
                    t.printStackTrace()
                    activity.hideProgressDialog()
                    activity.showSanckBarDark(activity.getString(R.string.strSomethingWentwrong))
                }
            }))
    }
}
