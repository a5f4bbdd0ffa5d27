/*
 * Runs a two-step pharmacy sign-up screen. The first tap on ivRegister validates the form and
 * requests an OTP. Once the server accepts, otpSent is set, so the next tap validates the OTP and
 * password and submits the sign-up. On view creation it also reads any pending Firebase dynamic
 * link: a referral code goes into the referral field and UTM campaign values go into SharedPref,
 * and register() later sends them. strRefererCodeFromPref is the shared referral value sent by
 * both requests. A successful sign-up stores the account identity and token, links analytics and
 * push IDs, then opens TryDemoAccountActivity.
 */
package com.welritor.chemist.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.onesignal.OneSignal
import com.welritor.chemist.R
import com.welritor.chemist.activity.StaticPagesActivity
import com.welritor.chemist.activity.TryDemoAccountActivity
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.ReqOtpResp
import com.welritor.chemist.api.response.UserDetailResponse
import com.welritor.chemist.databinding.FragmentRegisterBinding
import com.welritor.chemist.utils.SharedPref
import com.welritor.chemist.utils.ValidationManager
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterFragment : BaseFragment() {
    private lateinit var binding : FragmentRegisterBinding
    /**
     * Starts false and becomes true only after requestOtp gets a valid response. initialViewShow
     * sets it back to false. The ivRegister click reads it to choose between sending the OTP and
     * registering.
     */
    var otpSent = false
    /**
     * Filled from the sign-up response body. register() then dereferences it with !! after
     * isValidResp accepts the response.
     */
    var userDetailResponse: UserDetailResponse? = null
    /**
     * Referral code sent as referral_code by both requestOtp and register. It is written by the
     * dynamic-link callback, and by sendOTP/doRegister when the field is editable. The requests
     * send it through toString().
     */
    private var strRefererCodeFromPref: String?=null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRegisterBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The link lookup finishes asynchronously, after initialViewShow has already run, so the
        // success callback writes the referral field itself instead of relying on initialViewShow.
        getUtmDataFromFirebase()
        initView()
        setClickEvents()
        setData()
        initialViewShow()
    }

    private fun setData() {
    }

    private fun initView() {

        // AllCaps uppercases referral codes as they are entered.
        binding.etReferralCode.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    private fun getUtmDataFromFirebase(){

        // Looks for a dynamic link in the host activity's launch intent. The result arrives later
        // through the listeners below.
        FirebaseDynamicLinks.getInstance().getDynamicLink(activity.intent)
            .addOnCompleteListener {
                Log.e("hello","Completed")
            }
            .addOnSuccessListener(activity, object : OnSuccessListener<PendingDynamicLinkData> {
                override fun onSuccess(pendingDynamicLinkData: PendingDynamicLinkData?) {
                    Log.e("hello","Success")
                    // Get deep link from result (may be null if no link is found)
                    var deepLink: Uri? = null
                    if (pendingDynamicLinkData != null) {
                        deepLink = pendingDynamicLinkData.link
                        Log.e("Firebase Link", deepLink.toString()+"")

                        // Worked example: for a link ending in
                        // "chemist-app.example/referrals/ABC12/", the split leaves
                        // "referrals/ABC12/". The first slash is at index 9, so the prefix is
                        // "referrals" and referer becomes "ABC12/", then "ABC12" once slashes are
                        // removed.
                        var str = deepLink.toString()
                        var referer = ""
                        if (str.isNotEmpty()) {
                            val strVal = str.split(Regex("chemist-app.example/")).toTypedArray()
                            // The array has more than one element only when the host pattern
                            // occurs in the link; otherwise nothing is extracted.
                            if (strVal.size>1) {
                                str = strVal[1]
                                // With no slash after the host part, referer stays empty and str
                                // keeps the whole remaining path.
                                if (str.contains("/")) {
                                    val strFirstIndeOf = str.indexOf("/")
                                    val strIndexOf = str.substring(0, strFirstIndeOf)
                                    referer = str.substring(str.indexOf("/") + 1, str.length)
                                    if (referer.contains("/")) {
                                        // Removes every remaining slash, not just a trailing one,
                                        // so "A/B/" becomes "AB".
                                        referer = referer.replace("/", "")
                                    }
                                    str = strIndexOf
                                }
                                Log.e("second last--", str)
                                Log.e("last--", referer)
                                // Only the "referrals" path is used. The code is saved under
                                // REFERRER_DATA, read back into strRefererCodeFromPref and shown
                                // in the field.
                                if(str.equals("referrals")){
                                    SharedPref.setPrefString(activity, "REFERRER_DATA", referer)
                                    strRefererCodeFromPref  = SharedPref.getPrefString(activity, "REFERRER_DATA")
                                    binding.etReferralCode.setText(strRefererCodeFromPref)
                                }
                            }
                        }
                        // scionData holds a "_cmp" bundle with source, medium and campaign. These
                        // are saved under the utm_* keys that register() reads when building the
                        // sign-up request.
                        if(pendingDynamicLinkData.extensions!!.getBundle("scionData")!=null){
                            val extras = pendingDynamicLinkData.extensions!!.getBundle("scionData")
                            val cmp = extras?.getBundle("_cmp")
                            val utm_source = cmp?.getString("source")
                            val utm_medium = cmp?.getString("medium")
                            val utm_campaign = cmp?.getString("campaign")
                            Log.e("utm_source","$utm_source")
                            Log.e("utm_medium","$utm_medium")
                            Log.e("utm_campaign","$utm_campaign")
                            SharedPref.setPrefString(activity, "utm_source", utm_source)
                            SharedPref.setPrefString(activity, "utm_medium", utm_medium)
                            SharedPref.setPrefString(activity, "utm_campaign", utm_campaign)
                        }
                    }


                }
            })
            .addOnFailureListener(activity
            ) { e ->
                Log.e("hello","Failure")
                // Failures are only logged; the form stays usable without a referral code or UTM
                // data.
                e.printStackTrace()
            }

    }
    /**
     * Puts the screen back at step one: mobile editable, OTP and password hidden, otpSent false.
     * It re-applies the stored referral code and re-enables the field, undoing the lock requestOtp
     * may have set.
     */
    private fun initialViewShow(){
        otpSent = false
        binding.etReferralCode.setText(strRefererCodeFromPref)
        binding.etReferralCode.setEnabled(true)
        binding.tlPassword.visibility = View.GONE
        binding.llOtp.visibility = View.GONE
        binding.etMobile.isEnabled = true
        binding.tvTagChangeMobile.visibility = View.GONE
    }

    /**
     * Step two layout. The mobile field is locked so the OTP entered belongs to the number it was
     * sent to; tvTagChangeMobile is the way back.
     */
    private fun showOTPpassword(){
        binding.tlPassword.visibility = View.VISIBLE
        binding.llOtp.visibility = View.VISIBLE
        binding.etMobile.isEnabled = false
        binding.tvTagChangeMobile.visibility = View.VISIBLE
    }

    private fun setClickEvents() {

        binding.tvResendOtp.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // Clears the old OTP before a new one is requested. Passing false skips
                // showOTPpassword, since step two is already visible, but all fields are still
                // revalidated.
                binding.etOtp.setText("")
                sendOTP(false)
            }
        })
        binding.tvTagChangeMobile.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                // Returns to step one, so the next ivRegister tap requests a new OTP instead of
                // registering.
                initialViewShow()
            }
        })

        binding.ivRegister.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // otpSent decides the action: false sends the OTP (and shows step two on success),
                // true validates and submits the full sign-up.
                if(otpSent)
                doRegister()
                else
                 sendOTP(true)
            }
        })

        binding.tvTagTermsAndConditions.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                var intent = Intent(activity, StaticPagesActivity::class.java)
                intent.putExtra("title", "Terms & Conditions")
                // The terms URL comes from the activity's config data and is passed under tagData
                // for StaticPagesActivity to show.
                intent.putExtra("tagData", activity.configData().termAndConditionUrl)
                startActivity(intent)
            }
        })


    }

    /**
     * The field is read only while enabled. When requestOtp has disabled it, it shows the server's
     * referralName, so the existing strRefererCodeFromPref is kept. Errors are cleared first so
     * earlier messages don't linger; the first failing check sets its error and takes focus, and
     * requestOtp runs only after every check passes and checkConnectivity returns true.
     */
    fun sendOTP(isResetData:Boolean){
        if (binding.etReferralCode.isEnabled){
            strRefererCodeFromPref = binding.etReferralCode.text.toString()
        }
        binding.tlPharmacyName.isErrorEnabled = false
        binding.tlMobile.isErrorEnabled = false
        binding.tlEmail.isErrorEnabled = false
        binding.tlPincode.isErrorEnabled = false
        if (ValidationManager.isEmptyString(binding.etPharmacyName.text.toString())) {
            binding.tlPharmacyName.error = "Please enter pharmacy name"
            binding.etPharmacyName.requestFocus()
        } else if (ValidationManager.isEmptyString(binding.etMobile.text.toString())) {
            binding.tlMobile.error = "Please enter mobile number"
            binding.etMobile.requestFocus()
        } else if(ValidationManager.isValidNotMobile(binding.etMobile.text.toString())){
            binding.tlMobile.error = "Please enter valid mobile number"
            binding.etMobile.requestFocus()
        } else if(!ValidationManager.isValidEmail(binding.etEmail.text.toString())){
            binding.tlEmail.error = "Please enter valid email"
            binding.etEmail.requestFocus()
        } else if(ValidationManager.getTextLength(binding.etPincode.text.toString())!=6){
            binding.tlPincode.error = "Please enter valid pincode"
            binding.etPincode.requestFocus()
        } else if (activity.checkConnectivity())
            requestOtp(isResetData)
    }

    /**
     * Repeats sendOTP's field checks, for the same reason reads the referral field only while
     * enabled, and also requires a 4-character OTP and a non-empty password that passes
     * isValidPassWordLength. Any failure stops before register() is called.
     */
    private fun doRegister() {
        if (binding.etReferralCode.isEnabled){
            strRefererCodeFromPref = binding.etReferralCode.text.toString()
        }
        binding.tlPharmacyName.isErrorEnabled = false
        binding.tlMobile.isErrorEnabled = false
        binding.tlEmail.isErrorEnabled = false
        binding.tlPincode.isErrorEnabled = false
        binding.tlOtp.isErrorEnabled = false
        binding.tlPassword.isErrorEnabled = false
        if (ValidationManager.isEmptyString(binding.etPharmacyName.text.toString())) {
            binding.tlPharmacyName.error = "Please enter pharmacy name"
            binding.etPharmacyName.requestFocus()
        } else if (ValidationManager.isEmptyString(binding.etMobile.text.toString())) {
            binding.tlMobile.error = "Please enter mobile number"
            binding.etMobile.requestFocus()
        } else if(ValidationManager.isValidNotMobile(binding.etMobile.text.toString())){
            binding.tlMobile.error = "Please enter valid mobile number"
            binding.etMobile.requestFocus()
        } else if(!ValidationManager.isValidEmail(binding.etEmail.text.toString())){
            binding.tlEmail.error = "Please enter valid email"
            binding.etEmail.requestFocus()
        } else if(ValidationManager.getTextLength(binding.etPincode.text.toString())!=6){
            binding.tlPincode.error = "Please enter valid pincode"
            binding.etPincode.requestFocus()
        } else if(ValidationManager.getTextLength(binding.etOtp.text.toString())!=4){
            binding.tlOtp.error = "Please enter valid OTP"
            binding.etOtp.requestFocus()
        } else if(ValidationManager.isEmptyString(binding.etPassword.text.toString())){
            binding.tlPassword.error = "Please enter password"
            binding.etPassword.requestFocus()
        } else if(!ValidationManager.isValidPassWordLength(binding.etPassword.text.toString())){
            binding.tlPassword.error = "Password requires minimum 6 characters"
            binding.etPassword.requestFocus()
        } else if (activity.checkConnectivity())
            register()
    }



    private fun requestOtp(isResetData:Boolean) {
        activity.showProgressDialog()

        // The default parameters are copied into a new map, so adding the form fields leaves the
        // activity's map untouched.
        val map = HashMap<String, String>(activity.defaultParams())
        map["mobile"] = binding.etMobile.text.toString()
        map["pharmacy_name"] = binding.etPharmacyName.text.toString()
        map["email"] = binding.etEmail.text.toString()
        map["zipcode"] = binding.etPincode.text.toString()
        map["referral_code"] = strRefererCodeFromPref.toString()

        ApiClient.getClient()
            .userSignupSendOtp(map)
            .enqueue(
                RetrofitCallback<ReqOtpResp>(
                        activity,
                    object : Callback<ReqOtpResp?> {
                        override fun onResponse(
                            call: Call<ReqOtpResp?>,
                            response: Response<ReqOtpResp?>
                        ) {

                            // The progress dialog is shown before the call and hidden on both the
                            // response and failure paths.
                            activity.hideProgressDialog()
                            if (activity.isValidResp(response, true)) {

                                val resp = response.body()
                                activity.showSanckBarGreen(resp?.status_message)
                                // When the server returns referral data, the field shows
                                // referralName and is disabled, which stops later validation from
                                // reading the name back as the code. Otherwise the field stays
                                // editable.
                                val data = resp?.data?.referralData
                                if(data!=null) {
                                    binding.etReferralCode.setText(data.referralName)
                                    binding.etReferralCode.setEnabled(false)
                                }
                                else{
                                    binding.etReferralCode.setEnabled(true)
                                }
                                // True only for the ivRegister path; a resend passes false because
                                // step two is already shown.
                                if(isResetData){
                                    showOTPpassword()
                                }
                                // Set on every valid response, so the next ivRegister tap goes to
                                // doRegister.
                                otpSent = true
                                binding.etOtp.requestFocus()


                            }
                        }

                        // On a network failure otpSent is left as it was, so the user can simply
                        // try again.
                        override fun onFailure(call: Call<ReqOtpResp?>, t: Throwable) {
                            t.printStackTrace()
                            activity.hideProgressDialog()
                            activity.showSanckBarDark(getString(R.string.strSomethingWentwrong))
                        }
                    }
                )
            )
    }

    private fun register() {
        activity.showProgressDialog()

        // Sends the same form fields as requestOtp plus password and OTP, and the UTM values saved
        // from the dynamic link.
        val map = HashMap<String, String>(activity.defaultParams())
        map["mobile"] = binding.etMobile.text.toString()
        map["password"] = binding.etPassword.text.toString()
        map["pharmacy_name"] = binding.etPharmacyName.text.toString()
        map["email"] = binding.etEmail.text.toString()
        map["zipcode"] = binding.etPincode.text.toString()
        map["otp"] = binding.etOtp.text.toString()
        map["referral_code"] = strRefererCodeFromPref.toString()
        map["utm_source"] = SharedPref.getPrefString(activity, "utm_source")
        map["utm_content"] = SharedPref.getPrefString(activity, "utm_content")
        map["utm_medium"] = SharedPref.getPrefString(activity, "utm_medium")
        map["utm_campaign"] = SharedPref.getPrefString(activity, "utm_campaign")

        ApiClient.getClient()
            .userSignup(map)
            .enqueue(
                RetrofitCallback<UserDetailResponse>(
                    activity,
                    object : Callback<UserDetailResponse?> {
                        override fun onResponse(
                            call: Call<UserDetailResponse?>,
                            response: Response<UserDetailResponse?>
                        ) {

                            activity.hideProgressDialog()
                            if (activity.isValidResp(response, true)) {

                                userDetailResponse = response.body()

                                // The account is identified in Mixpanel by chemistId before
                                // distinctId is read below, so the push ID and the analytics ID
                                // match.
                                activity.mixpanel.identify(userDetailResponse!!.data.chemistId)
                                activity.mixpanel.people?.identify(userDetailResponse!!.data.chemistId)
                                activity.mixpanel.people?.set("\$name", userDetailResponse!!.data.pharmacyName)

                                val distinctId = activity.mixpanel.distinctId.orEmpty()

                                Log.e("distinctId.....", "$distinctId")
                                // Uses the Mixpanel distinct ID as the OneSignal external user ID.
                                // Only the success callback records it back to the Mixpanel
                                // profile.
                                OneSignal.setExternalUserId(distinctId,
                                    object : OneSignal.OSExternalUserIdUpdateCompletionHandler{
                                        override fun onSuccess(results: JSONObject) {
                                            OneSignal.onesignalLog(OneSignal.LOG_LEVEL.VERBOSE, "Set external user id done with results: $results")
                                            activity.mixpanel.people.set("\$onesignal_user_id", distinctId)
                                        }
                                        override fun onFailure(error: OneSignal.ExternalIdError) {
                                            OneSignal.onesignalLog(OneSignal.LOG_LEVEL.VERBOSE, "Set external user id done with error: $error")
                                        }
                                    }
                                )
                                OneSignal.sendTag("user_sign_up", "true")
                                activity.mixpanel.track("user_sign_up")

                                SharedPref.setPrefInt(activity,"currentAppVersion",
                                    76)
                                // id, chemist_id, access_token and the full data object are
                                // persisted before the activity is finished.
                                SharedPref.setPrefString(
                                    activity,
                                    "id", userDetailResponse!!.data.id
                                )
                                SharedPref.setPrefString(
                                    activity,
                                    "chemist_id", userDetailResponse!!.data.chemistId
                                )
                                SharedPref.setPrefString(
                                    activity,
                                    "access_token", userDetailResponse!!.data.accesstoken
                                )
                                SharedPref.setPrefCustomObject(
                                    activity,
                                    "json_chemist_response", userDetailResponse!!.data
                                )
                                activity.showSanckBarGreen(
                                    userDetailResponse?.status_message
                                )


                                // Finishing the host activity after starting the next one removes
                                // the registration screen from the back stack.
                                val intent = Intent(activity, TryDemoAccountActivity::class.java)
                                startActivity(intent)
                                activity.finish()

                            }
                        }

                        // A network failure only hides the dialog and shows a generic message; the
                        // form and otpSent stay as they were.
                        override fun onFailure(call: Call<UserDetailResponse?>, t: Throwable) {
                            t.printStackTrace()
                            activity.hideProgressDialog()
                            activity.showSanckBarDark(getString(R.string.strSomethingWentwrong))
                        }
                    }
                )
            )
    }
}
