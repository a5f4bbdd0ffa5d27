/*
 * Runs a two-step password reset keyed on a mobile number. The screen starts with only the mobile
 * field visible, and a single button validates the number and requests an OTP. After a successful
 * reply, otpSent is set, the mobile field is locked, and the OTP and new-password fields appear.
 * The same button then validates those fields and sends the mobile, OTP and password together,
 * closing the screen on success. Both requests show a progress dialog that each callback hides
 * before it checks the outcome.
 */
package com.welritor.chemist.activity

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.welritor.chemist.R
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.databinding.ActivityForgotPasswordBinding
import com.welritor.chemist.utils.ValidationManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForgotPasswordActivity: BaseActivity() {

    private lateinit var binding: ActivityForgotPasswordBinding

    /**
     * Chooses which step the submit button runs; it is set only after the OTP request succeeds and
     * is never cleared, so the screen stays in reset mode until it closes.
     */
    var otpSent = false

    /**
     * Tracks whether the new password is shown as plain text, so the label's tap can toggle it.
     */
    var showPassword = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)

        setContentView(binding.root)

        getIntentData()
        initView()
        setClickEvents()

    }

    fun getIntentData() {
        intent.extras

    }

    private fun initView() {
        findViewByToolbar("Forgot Password ?")
        // Starts in the mobile-only step, so the hidden OTP and password fields cannot be filled
        // before an OTP is requested.
        showFieldsOtpPassword(false)
    }

    private fun setClickEvents() {

        binding.tvfpShowPassword.setOnClickListener {
            // Each tap flips showPassword and swaps the field between masked and plain display,
            // colouring the label blue while plain and grey while masked.
            if (showPassword) {
                showPassword = false
                binding.etfpNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.tvfpShowPassword.setTextColor(resources.getColor(R.color.grey))
            } else {
                showPassword = true
                binding.etfpNewPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.tvfpShowPassword.setTextColor(resources.getColor(R.color.clrBlue))
            }
        }


        binding.ivfpForgotPassword.setOnClickListener {

            // First request an OTP, then reset the password with it
            if (otpSent) {
                validate()
            } else {
                validateAtOtpTime()
            }
        }

        binding.etfpMobile.requestFocus()

    }


    fun validate(){
        // Old errors are cleared first so a corrected field loses its message; only the first
        // failing check sets an error, e.g. an empty OTP with a 4-character password reports only
        // "Please enter OTP".
        binding.tlOtp.isErrorEnabled = false
        binding.tlNewPassword.isErrorEnabled = false

        if (ValidationManager.isEmptyString(binding.etfpOtp.text.toString())){
            binding.tlOtp.error = "Please enter OTP"
            binding.etfpOtp.requestFocus()
        }else if (ValidationManager.isEmptyString(binding.etfpNewPassword.text.toString())){
            binding.tlNewPassword.error = "Please enter new password"
            binding.etfpNewPassword.requestFocus()
        }else if (!ValidationManager.isValidPassWordLength(binding.etfpNewPassword.text.toString())){
            binding.tlNewPassword.error = "Password requires minimum 6 characters"
            binding.etfpNewPassword.requestFocus()
        }else syncResetPassword()

    }

    fun validateAtOtpTime(){
        binding.tlMobile.isErrorEnabled = false

        if (ValidationManager.isEmptyString(binding.etfpMobile.text.toString())){
            binding.tlMobile.error = "Please enter mobile number"
            binding.etfpMobile.requestFocus()
        }else if (ValidationManager.isValidNotMobile(binding.etfpMobile.text.toString())){
            binding.tlMobile.error = "Please enter valid mobile number"
            binding.etfpMobile.requestFocus()
        }else asyncRequestOtp()

    }

    /**
     * Passing true also disables the mobile field, so the number sent with the reset is the one
     * the OTP was requested for.
     */
    fun showFieldsOtpPassword(value :Boolean){
        if (value) {
            binding.tvfpShowPassword.visibility = View.VISIBLE
            binding.etfpOtp.visibility = View.VISIBLE
            binding.etfpNewPassword.visibility = View.VISIBLE
            binding.etfpMobile.isEnabled = false
        }else{
            binding.tvfpShowPassword.visibility = View.GONE
            binding.etfpOtp.visibility = View.GONE
            binding.etfpNewPassword.visibility = View.GONE
            binding.etfpMobile.isEnabled=true
        }
    }

    fun syncResetPassword() {
        showProgressDialog()
        // Copies defaultParams() into a new HashMap so the added fields go into this request's own
        // map.
        val param = HashMap<String, Any>(defaultParams())
        param["mobile"] = binding.etfpMobile.text.toString()
        param["otp"] = binding.etfpOtp.text.toString()
        param["password"] = binding.etfpNewPassword.text.toString()

        val call = ApiClient.client.getforgotpassword(param)
        call.enqueue(RetrofitCallback(activity, object : Callback<CommonResponse?> {
            override fun onResponse(
                call: Call<CommonResponse?>,
                response: Response<CommonResponse?>
            ) {
                hideProgressDialog()

                // Only a response accepted by isValidResp shows the server's status_message; the
                // body is then dereferenced with !!, so a null body here would throw.
                if (isValidResp(response, true)) {
                    val response1 :CommonResponse? = response.body()
                    showSanckBarGreen(response1!!.status_message)
                    // Closes the screen after a successful reset, leaving the success snackbar as
                    // the only confirmation.
                    finish()
                }

            }

            override fun onFailure(call: Call<CommonResponse?>, t: Throwable) {
                t.printStackTrace()
                hideProgressDialog()
                showSanckBarDark(getString(R.string.strSomethingWentwrong))

            }
        }))
    }

    fun asyncRequestOtp() {
        showProgressDialog()
        val param = HashMap<String, Any>(defaultParams())
        param["mobile"] = binding.etfpMobile.text.toString()

        val call = ApiClient.client.getforgotpasswordotp(param)
        call.enqueue(RetrofitCallback(activity, object : Callback<CommonResponse?> {
            override fun onResponse(
                call: Call<CommonResponse?>,
                response: Response<CommonResponse?>
            ) {
                hideProgressDialog()

                if (isValidResp(response, true)) {
                    val response1 :CommonResponse? = response.body()
                    showSanckBarGreen(response1!!.status_message)
                    // Set before the fields are revealed, so the next button tap runs validate()
                    // instead of requesting another OTP.
                    otpSent = true
                    showFieldsOtpPassword(true)
                }

            }

            // On a failed call the step is left unchanged, so the user can tap again to retry the
            // OTP request.
            override fun onFailure(call: Call<CommonResponse?>, t: Throwable) {
                t.printStackTrace()
                hideProgressDialog()
                showSanckBarDark(getString(R.string.strSomethingWentwrong))

            }
        }))
    }
}
