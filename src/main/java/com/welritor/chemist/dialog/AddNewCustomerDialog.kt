/*
 * Bottom-sheet dialog that registers a new customer: it prefills name or phone from the given
 * text, asks the server for an OTP, then validates the form and posts the create request. The init
 * block builds the sheet and expands it, and onCreate then wires the listeners before prefilling.
 * Tapping Add checks the fields in a fixed order and only then calls the create endpoint. On
 * success with returned data and a registered listener, the dialog passes the name, phone and ids
 * to that listener and closes itself.
 */
package com.welritor.chemist.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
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
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.api.response.CreatePatientResp
import com.welritor.chemist.databinding.DialogAddNewCustomerBinding
import com.welritor.chemist.utils.ValidationManager
import com.welritor.gtinscan.utils.hideKeyboard
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddNewCustomerDialog(private val activity: BaseActivity, private val txt:String) :
        BottomSheetDialog(activity, R.style.bottomSheetWithAboveKeyboard),
    View.OnClickListener {
    /**
     * Stays null unless setOnClickListener is called; while null, a successful create shows its
     * message but the dialog does not close.
     */
    private var listner: OnClickListner? = null

    private lateinit var binding: DialogAddNewCustomerBinding

    init {
        // setContentView must come before the design_bottom_sheet lookup, because
        // BottomSheetDialog only adds that container when content is set; if the lookup fails, the
        // !! throws.
        binding = DialogAddNewCustomerBinding.inflate(layoutInflater)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
        val bottomSheet =
            findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        // Opening fully expanded keeps every field visible instead of stopping at the peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView runs first, so the phone watcher is already attached when setData fills
        // etPhone; a 10-digit txt such as "9876543210" therefore sends an OTP as soon as the
        // dialog is created.
        initView()
        setData()
    }

    private fun setData() {
        // Only digits means the text is taken as a phone number; an empty txt also passes this
        // check, so etPhone is set to an empty string and no OTP is sent.
        if (TextUtils.isDigitsOnly(txt)){
            binding.etPhone.setText(txt)
        }else{
            // After trimming, text such as "a b c" splits at the first space into first name "a"
            // and last name "b c"; with no space, the whole text becomes the first name.
            if (txt.trim().indexOf(" ")==-1){
                binding.etFirstName.setText(txt.trim())
            }else{
                binding.etFirstName.setText(txt.trim().substringBefore(" "))
                binding.etLastName.setText(txt.trim().substringAfter(" "))
            }
        }

        binding.etFirstName.requestFocus()
    }

    private fun initView() {
        binding.tvResend.setOnClickListener(this)
        binding.tvAdd.setOnClickListener(this)
        // Either the hardware Enter key or the keyboard's Done action submits the form. Returning
        // false leaves the default editor handling in place.
        binding.etOtp.setOnEditorActionListener { v, actionId, event ->
            if ((event!=null && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                binding.tvAdd.performClick()
            }
            false
        }
        binding.etPhone.addTextChangedListener(
            object : TextWatcher {
                // The exact length check fires each time the text reaches 10 characters, including
                // after deleting an eleventh one, but not while typing beyond 10.
                override fun afterTextChanged(s: Editable) {
                    // Request an OTP as soon as a full 10-digit number is entered
                    if (s.length == 10) {
                        callSendOtp()
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            }
        )
    }

    override fun dismiss() {
        // Hiding the keyboard here covers every way of closing the dialog, including the dismiss
        // call after a successful create.
        activity.hideKeyboard()
        super.dismiss()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvResend -> callSendOtp()
            R.id.tvAdd -> {
                // Clearing old errors first means only the first failing field shows an error
                // after each tap.
                binding.tlFirstName.isErrorEnabled = false
                binding.tlLastName.isErrorEnabled = false
                binding.tlPhone.isErrorEnabled = false
                binding.tlZipCode.isErrorEnabled = false

                // The fields are checked in this order: first name, last name, phone, pincode. The
                // first failure sets its error, moves focus there and stops the request.
                if (ValidationManager.isEmptyString(binding.etFirstName.text.toString())) {
                    binding.tlFirstName.error = "Please enter First Name"
                    binding.etFirstName.requestFocus()
                } else if (ValidationManager.isEmptyString(binding.etLastName.text.toString())) {
                    binding.tlLastName.error = "Please enter Last Name"
                    binding.etLastName.requestFocus()
                }
                 else if (ValidationManager.isEmptyString(binding.etPhone.text.toString()) || ValidationManager.isValidNotMobile(binding.etPhone)) {
                    binding.tlPhone.error = "Please enter Phone number"
                    binding.etPhone.requestFocus()
                }
                else if (ValidationManager.isEmptyString(binding.etZipCode.text.toString())) {
                    binding.tlZipCode.error = "Please enter Pincode"
                    binding.etZipCode.requestFocus()
                }

                else {
                    callCreateNewCustomer()
                }
            }
        }
    }

    private fun callSendOtp() {
        activity.showProgressDialog()
        // Wrapping the defaults in a new HashMap lets the request add its keys without changing
        // the map returned by defaultParams.
        val map = HashMap(activity.defaultParams())
        map["mobile"] = binding.etPhone.text.toString()
        ApiClient.client.getSendPatient(map)
            .enqueue(RetrofitCallback(activity, object : Callback<CommonResponse> {
                override fun onResponse(
                    call: Call<CommonResponse>,
                    response: Response<CommonResponse>
                ) {
                    // The progress dialog is hidden before the response is checked, so it closes
                    // on any server reply, valid or not.
                    activity.hideProgressDialog()
                     if (activity.isValidResp(response,true)) {
                        val resp = response.body()
                        activity.showSanckBarGreen(resp!!.status_message)
                    }
                }

                override fun onFailure(call: Call<CommonResponse?>, t: Throwable) {
                    t.printStackTrace()
                    // Network or parsing failures still hide the progress dialog and show a
                    // generic error message.
                    activity.hideProgressDialog()
                    activity.showSanckBarDark(activity.getString(R.string.strSomethingWentwrong))
                }
            }))
    }

    private fun callCreateNewCustomer() {
        activity.showProgressDialog()
        val map = HashMap(activity.defaultParams())
        map["mobile"] = binding.etPhone.text.toString()
        // The OTP is sent exactly as typed; the server decides whether it matches the phone
        // number.
        map["otp"] = binding.etOtp.text.toString()
        map["first_name"] = binding.etFirstName.text.toString()
        map["last_name"] = binding.etLastName.text.toString()
        map["zipcode"] = binding.etZipCode.text.toString()
        ApiClient.client.getCreatePatient(map)
            .enqueue(RetrofitCallback(activity, object : Callback<CreatePatientResp> {
                override fun onResponse(
                    call: Call<CreatePatientResp>,
                    response: Response<CreatePatientResp>
                ) {
                    activity.hideProgressDialog()
                    if (activity.isValidResp(response,true)) {
                        val resp = response.body()
                        activity.showSanckBarGreen(resp!!.status_message)
                        // Both the returned data and a listener are needed for the dialog to
                        // report the new customer and close; otherwise only the success message
                        // appears.
                        if (resp.data!=null && listner!=null){
                            // The full name joins the first and last name with one space. A null
                            // patientId or userId is passed on as an empty string.
                            listner!!.onClick(binding.etFirstName.text.toString()+" "+binding.etLastName.text,binding.etPhone.text.toString(),resp.data?.patientId?:"",resp.data?.userId?:"")
                            dismiss()
                        }
                    }
                }

                override fun onFailure(call: Call<CreatePatientResp?>, t: Throwable) {
                    t.printStackTrace()
                    activity.hideProgressDialog()
                    activity.showSanckBarDark(activity.getString(R.string.strSomethingWentwrong))
                }
            }))
    }

    /**
     * Callback that receives the new customer's full name, phone, patient id and user id after a
     * successful create.
     */
    interface OnClickListner {
        fun onClick(fullName:String,phone:String, patientId: String,userId: String)
    }

    /**
     * Passing null removes the callback, so later successful creates no longer close the dialog.
     */
    fun setOnClickListener(listner: OnClickListner?) {
        this.listner = listner
    }
}
