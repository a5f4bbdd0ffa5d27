/*
 * Lets the user change their password: two toggles show or hide the old and new password fields,
 * and the submit button validates the trimmed inputs before sending them to the server. The click
 * handler stores the trimmed inputs in strOldPassword and strNewPasword, and syncChangePassword
 * then reads them, so it relies on that handler having run first. A valid response replaces the
 * saved access token with the one returned and closes the screen. A network failure only shows a
 * generic message, leaving the screen open for another try.
 */
package com.welritor.chemist.activity

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.welritor.chemist.R
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.ChangePasswordResp
import com.welritor.chemist.databinding.ActivityChangePasswordBinding
import com.welritor.chemist.utils.SharedPref
import com.welritor.chemist.utils.ValidationManager
import com.welritor.gtinscan.utils.hideKeyboard
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangePasswordActivity : BaseActivity() {
    /**
     * Visibility flags for the new and old password fields. initView sets both to false before the
     * listeners are attached, because the toggles read them with !! and would throw while they are
     * still null.
     */
    var opShowpassword: Boolean? = null
    var npShowpassword: Boolean? = null
    var strNewPasword: String? = null
    var strOldPassword: String? = null
    private lateinit var binding: ActivityChangePasswordBinding;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getIntentData()
        initView()
        setClickEvents()
    }

    fun getIntentData() {
        val intent = intent
        intent.extras
    }

    private fun initView() {
        findViewByToolbar("Change Password");
        npShowpassword = false
        opShowpassword = false
    }

    private fun setClickEvents() {
        binding.tvcpnpShowPassword.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
            // Each tap flips the flag and switches the field between masked and plain text, with a
            // grey label while masked and a blue one while shown.
            if (npShowpassword!!) {
                npShowpassword = false
                binding.etcpNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.tvcpnpShowPassword.setTextColor(resources.getColor(R.color.grey))
            } else {
                npShowpassword = true
                binding.etcpNewPassword.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                binding.tvcpnpShowPassword.setTextColor(resources.getColor(R.color.clrBlue))
            }
        } })
        binding.tvcpopShowPassword.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (opShowpassword!!) {
                    opShowpassword = false
                    binding.etcpOldPassword.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    binding.tvcpopShowPassword.setTextColor(resources.getColor(R.color.grey))
                } else {
                    opShowpassword = true
                    binding.etcpOldPassword.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    binding.tvcpopShowPassword.setTextColor(resources.getColor(R.color.clrBlue))
                }
            } })
        binding.rlBtnChangePassword.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
            // Clearing both error states first removes any message left from an earlier attempt
            // before the checks run again.
            binding.tlOldPassword.isErrorEnabled = false
            binding.tlNewPassword.isErrorEnabled = false
            // The trim predicate strips spaces and control characters from both ends, so "  abc123
            // " becomes "abc123". A password made only of spaces becomes empty and is caught by
            // the empty check.
            strNewPasword = binding.etcpNewPassword.text.toString().trim { it <= ' ' }
            strOldPassword = binding.etcpOldPassword.text.toString().trim { it <= ' ' }
            hideKeyboard(activity)
            // Checks run in a fixed order: old password empty, old too short, new empty, new too
            // short. The first one that fails shows its error on its own layout and takes focus,
            // so at most one error is shown per tap.
            if (strOldPassword!!.length == 0) {
                binding.tlOldPassword.error = "Please enter old password"
                binding.etcpOldPassword.requestFocus()
            } else {
                if (!ValidationManager.isValidPassWordLength(strOldPassword!!)) {
                    binding.tlOldPassword.error = "Password requires minimum 6 characters"
                    binding.etcpOldPassword.requestFocus()
                } else {
                    if (strNewPasword!!.length == 0) {
                        binding.tlNewPassword.error = "Please enter new password"
                        binding.etcpNewPassword.requestFocus()
                    } else {
                        if (!ValidationManager.isValidPassWordLength(strNewPasword!!)) {
                            binding.tlNewPassword.error = "Password requires minimum 6 characters"
                            binding.etcpNewPassword.requestFocus()
                        } else {
                            // The request is sent only when checkConnectivity returns true.
                            // Otherwise the tap does nothing further here.
                            if (checkConnectivity()) syncChangePassword()
                        }
                    }
                }
            }
        } })
    }

    fun syncChangePassword() {
        showProgressDialog()
        // Copying defaultParams into a new HashMap lets the two password keys be added without
        // modifying the map that defaultParams returned.
        val params = HashMap<String, Any?>(defaultParams())
        params["old_password"] = strOldPassword
        params["new_password"] = strNewPasword
        val client = ApiClient.getClient()
        val call = client.changepassword(params)
        call.enqueue(RetrofitCallback(activity, object : Callback<ChangePasswordResp?> {
            override fun onResponse(
                call: Call<ChangePasswordResp?>,
                response: Response<ChangePasswordResp?>
            ) {
                hideProgressDialog()
                // Only a response that isValidResp accepts is used. The saved "access_token" is
                // then overwritten with the one in the response data, and finish closes the
                // screen.
                if (isValidResp(response, true)) {
                    val resp = response.body()!!
                    SharedPref.setPrefString(
                        activity,
                        "access_token",
                        resp.data?.accesstoken
                    )
                    showSanckBarGreen(resp.status_message)
                    finish()
                }
            }

            override fun onFailure(call: Call<ChangePasswordResp?>, t: Throwable) {
                t.printStackTrace()
                hideProgressDialog()
                showSanckBarDark(getString(R.string.strSomethingWentwrong))
            }
        }))
    }
}
