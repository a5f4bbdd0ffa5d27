/*
 * Validates the two fields in a fixed order, then chains two requests: the login call, whose
 * answer is written to SharedPref, and the init call, whose answer is saved as the config before
 * Home opens. userDetailResponse carries the login data from the first callback into the second
 * request, so callInitDataAPI runs only after it is set. One progress dialog spans both calls: it
 * is shown before login and hidden by whichever callback ends the chain. No request is sent when a
 * check fails or activity.checkConnectivity() returns false.
 */
package com.welritor.chemist.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welritor.chemist.R
import com.welritor.chemist.activity.BottomBarActivity
import com.welritor.chemist.activity.ForgotPasswordActivity
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.InitResp
import com.welritor.chemist.api.response.UserDetailResponse
import com.welritor.chemist.databinding.FragmentLoginBinding
import com.welritor.chemist.utils.SharedPref
import com.welritor.chemist.utils.ValidationManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Login tab of the sign-in screen: mobile number and password. A valid login stores the session the
 * same way the demo login does, loads the init data and opens Home.
 */
class LoginFragment : BaseFragment() {
    private lateinit var binding: FragmentLoginBinding
    /**
     * Set from the login answer and read by callInitDataAPI for the entity parameter; null until a
     * login is accepted.
     */
    private var userDetailResponse: UserDetailResponse.Data? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLoginBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivLogin.setOnClickListener { doLogin() }
        binding.tvForgotPassword.setOnClickListener {
            startActivity(Intent(activity, ForgotPasswordActivity::class.java))
        }
    }

    private fun doLogin() {
        // Errors from an earlier tap are cleared first, so only the field failing now shows one.
        binding.tlMobile.isErrorEnabled = false
        binding.tlPsw.isErrorEnabled = false
        // The checks run top to bottom and stop at the first failure: with an empty mobile and a
        // three-letter password, only tlMobile gets an error and the mobile field takes focus.
        if (ValidationManager.isEmptyString(binding.etMobile.text.toString())) {
            binding.tlMobile.error = "Please enter mobile number"
            binding.etMobile.requestFocus()
        } else if (ValidationManager.isValidNotMobile(binding.etMobile.text.toString())) {
            binding.tlMobile.error = "Please enter valid mobile number"
            binding.etMobile.requestFocus()
        } else if (ValidationManager.isEmptyString(binding.etPassword.text.toString())) {
            binding.tlPsw.error = "Please enter password"
            binding.etPassword.requestFocus()
        } else if (!ValidationManager.isValidPassWordLength(binding.etPassword.text.toString())) {
            binding.tlPsw.error = "Password requires minimum 6 characters"
            binding.etPassword.requestFocus()
        } else if (activity.checkConnectivity())
            setLoginUser()
    }

    private fun setLoginUser() {
        activity.showProgressDialog()
        // Copying the default parameters lets mobile and password be added without changing the
        // map defaultParams returned.
        val params = HashMap<String, String>(activity.defaultParams())
        params["mobile"] = binding.etMobile.text.toString()
        params["password"] = binding.etPassword.text.toString()
        ApiClient.getClient().setLoginUser(params).enqueue(
            RetrofitCallback(
                activity,
                object : Callback<UserDetailResponse> {
                    override fun onResponse(
                        call: Call<UserDetailResponse>, response: Response<UserDetailResponse>,
                    ) {
                        // On a refused answer the dialog is hidden here, because the init call
                        // that would hide it is not made.
                        if (activity.isValidResp(response, true)) {
                            userDetailResponse = response.body()?.data
                            SharedPref.setPrefInt(activity, "currentAppVersion", 76)
                            // The !! reads rely on a response accepted by isValidResp carrying
                            // data.
                            SharedPref.setPrefString(activity, "id", userDetailResponse!!.id)
                            SharedPref.setPrefString(activity, "chemist_id", userDetailResponse!!.chemistId)
                            SharedPref.setPrefString(activity, "access_token", userDetailResponse!!.accesstoken)
                            SharedPref.setPrefCustomObject(activity, "json_chemist_response", userDetailResponse)
                            // The progress dialog stays open until the init call answers.
                            callInitDataAPI()
                        } else {
                            activity.hideProgressDialog()
                        }
                    }

                    override fun onFailure(call: Call<UserDetailResponse>, t: Throwable) {
                        t.printStackTrace()
                        activity.hideProgressDialog()
                        activity.showSanckBarDark(getString(R.string.strSomethingWentwrong))
                    }
                },
            )
        )
    }

    private fun callInitDataAPI() {
        val params = HashMap<String, String>(activity.defaultParams())
        // The "" + prefix turns each Build value into a String; an SDK_INT of 33, for example, is
        // sent as "33".
        params["device_name"] = "" + Build.BRAND
        params["device_model"] = "" + Build.MODEL
        params["device_manufacture"] = "" + Build.MANUFACTURER
        params["device_release"] = "" + Build.VERSION.RELEASE
        params["device_sdk_version"] = "" + Build.VERSION.SDK_INT
        // Falls back to an empty entity when the login data or its entity is null.
        params["entity"] = userDetailResponse?.entity ?: ""
        ApiClient.getClient().initDataAPI(params).enqueue(
            RetrofitCallback(activity, object : Callback<InitResp> {
                override fun onResponse(call: Call<InitResp>, response: Response<InitResp>) {
                    // Hidden first, since this callback ends the chain on every outcome.
                    activity.hideProgressDialog()
                    // Only an HTTP success whose body has status_code "1" counts; any other answer
                    // keeps the user here with the generic message.
                    if (response.isSuccessful && "1".equals(response.body()!!.status_code, ignoreCase = true)) {
                        SharedPref.setPrefCustomObject(activity, "config_response", response.body()!!.data)
                        SharedPref.setPrefBoolean(activity, "config_one_time_flag", false)
                        // isLogin "1" is what BaseActivity.isLoginUser reads on the next start.
                        SharedPref.setPrefString(activity, "isLogin", "1")
                        startActivity(Intent(activity, BottomBarActivity::class.java))
                        // Finishing the sign-in activity keeps Back on Home from returning to it.
                        activity.finish()
                    } else {
                        activity.showSanckBarDark(getString(R.string.strSomethingWentwrong))
                    }
                }

                // After this failure the login session is already stored, but isLogin is not set
                // to "1".
                override fun onFailure(call: Call<InitResp>, t: Throwable) {
                    activity.hideProgressDialog()
                    t.printStackTrace()
                    activity.showSanckBarDark(getString(R.string.strSomethingWentwrong))
                }
            })
        )
    }
}
