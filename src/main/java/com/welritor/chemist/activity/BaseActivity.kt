/*
 * Gives every screen shared setup and helpers. onCreate stores the activity reference and creates
 * the Firebase Analytics and Mixpanel clients; the lateinit fields that use them are unusable
 * before it runs. Request parameter maps are built from shared preferences for API calls. A single
 * progress dialog is shared by all instances, and each activity keeps its own toast. isValidResp
 * checks server replies, and a "404" status starts a logout that calls the server, wipes
 * preferences except the device id, refreshes the FCM token and reopens sign-in as the only
 * screen.
 */
package com.welritor.chemist.activity

import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.welritor.chemist.App
import com.welritor.chemist.R
import com.welritor.chemist.Support.CustomToast
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.api.response.GetPaymentMethodResp
import com.welritor.chemist.api.response.InitResp
import com.welritor.chemist.api.response.UserDetailResponse
import com.welritor.chemist.utils.InternetUtil
import com.welritor.chemist.utils.SharedPref
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class BaseActivity : AppCompatActivity() {


    companion object {
        /**
         * Lives in the companion, so one dialog is shared by all activities, and any activity's
         * hide call dismisses whichever one is showing.
         */
        private var progressDialog: ProgressDialog? = null
    }

    /**
     * Assigned in onCreate before super.onCreate, so helpers called from there onward can use it.
     */
    lateinit var activity: BaseActivity
    /**
     * The property already generates a JVM getActivity getter, so this function needs a different
     * JVM name to avoid a signature clash.
     */
    @JvmName("getActivityRef") fun getActivity(): BaseActivity = activity
    var TAG = "==my- BaseActivity=="

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, so this comes before
        // super.onCreate.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        activity = this
        super.onCreate(savedInstanceState)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
        mixpanel = MixpanelAPI.getInstance(activity, App.MIXPANEL_TOKEN)
    }

    lateinit var mFirebaseAnalytics: FirebaseAnalytics
    lateinit var mixpanel: MixpanelAPI
    @JvmName("getMixpanelRef") fun getMixpanel(): MixpanelAPI = mixpanel

    override fun onDestroy() {
        // Only the activity that owns the dialog clears it, so destroying another screen leaves a
        // dialog started elsewhere showing.
        if (progressDialog?.ownerActivity === this) {
            progressDialog?.dismiss()
            progressDialog = null
        }
        super.onDestroy()
    }

    /**
     * Builds a fresh map on each call, so later changes to preferences show up in the next
     * request; app_version is always the fixed "76".
     */
    fun defaultParams(): HashMap<String, String> {
        val mParams = HashMap<String, String>()

        mParams["chemist_id"] = SharedPref.getPrefString(activity, "id")
        mParams["device_id"] = SharedPref.getPrefString(activity, "device_id")
        mParams["fcmtoken"] = SharedPref.getPrefString(activity, "fcmToken")
        mParams["accesstoken"] = SharedPref.getPrefString(activity, "access_token")
        mParams["app_version"] = "76"
        mParams["os"] = "android"
        return mParams
    }
    /**
     * Recomputed on each read, so every access reads preferences again and returns a new map.
     */
    val defaultParams: HashMap<String, String> get() = defaultParams()

    /**
     * Same keys and values as defaultParams, wrapped as multipart parts through
     * ApiClient.createPartFromString.
     */
    fun defaultParamsWithPart(): HashMap<String, RequestBody> {
        val mParams = HashMap<String, RequestBody>()

        mParams["chemist_id"] =
            ApiClient.createPartFromString(SharedPref.getPrefString(activity, "id"))
        mParams["device_id"] =
            ApiClient.createPartFromString(SharedPref.getPrefString(activity, "device_id"))
        mParams["fcmtoken"] =
            ApiClient.createPartFromString(SharedPref.getPrefString(activity, "fcmToken"))
        mParams["accesstoken"] =
            ApiClient.createPartFromString(SharedPref.getPrefString(activity, "access_token"))
        mParams["app_version"] = ApiClient.createPartFromString("76")
        mParams["os"] = ApiClient.createPartFromString("android")
        return mParams
    }


    fun showProgressDialog() {

        try {
            // Dismisses any visible dialog first, so the shared field only ever holds one live
            // dialog.
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }

            progressDialog = ProgressDialog(activity, R.style.progressbarTheme)
            progressDialog?.setOwnerActivity(activity)
            progressDialog?.setMessage(activity.getString(R.string.please_wait))
            // The user cannot cancel it, so every show needs a matching hideProgressDialog,
            // including on failure paths.
            progressDialog?.setCancelable(false)
            progressDialog?.show()

        } catch (ex: Exception) {
        }

    }

    fun hideProgressDialog() {
        try {
            // With no dialog the !! throws, and the empty catch turns that into a no-op. The field
            // is not cleared, so it keeps the reference until the next show or the owner's
            // onDestroy.
            progressDialog!!.dismiss()

        } catch (ex: Exception) {
        }

    }

    /**
     * Each snack-bar helper cancels this before showing a new one, so messages replace each other
     * instead of queuing.
     */
    private var toast: CustomToast?=null

    /**
     * The layout must contain tvBaseHeading and ivBaseBack; the back view is looked up as a
     * TextView and pops this screen.
     */
    protected fun findViewByToolbar(heading: String?) {
        val tvHeading = findViewById<TextView>(R.id.tvBaseHeading)
        tvHeading.text = heading

        val ivBack = findViewById<TextView>(R.id.ivBaseBack)
        ivBack.setOnClickListener { onBackPressed() }
    }


    /**
     * The dark, red and green variants differ only in background colour and icon string.
     */
    fun showSanckBarDark(message: String?) {
        val color = ContextCompat.getColor(activity, R.color.bg_snack_dark)
        val icon = getString(R.string.font_awesome_warning_triangle)

        toast?.cancel()
        toast = CustomToast(activity, message, color, icon)
        toast?.show()
    }

    fun showSanckBarRed(message: String?) {

        val color = ContextCompat.getColor(activity, R.color.bg_snack_red)
        val icon = activity.getString(R.string.font_awesome_warning)

        toast?.cancel()
        toast = CustomToast(activity, message, color, icon)
        toast?.show()
    }

    fun showSanckBarGreen(message: String?) {

        val color = ContextCompat.getColor(activity, R.color.bg_snack_green)

        val icon = activity.getString(R.string.font_awesome_check_circle)

        toast?.cancel()
        toast = CustomToast(activity, message, color, icon)
        toast?.show()
    }

    /**
     * A non-2xx reply returns false, with a generic error when commanMsg is set. Otherwise the
     * body must be a CommonResponse: status "1" returns true. Status "404" always starts a logout
     * and returns false, even when commanMsg is false. Any other status returns false and may show
     * the server's status_message.
     */
    fun isValidResp(response: Response<*>, commanMsg: Boolean): Boolean {

        if (!response.isSuccessful) {
            if (commanMsg) {
                showSanckBarRed(resources.getString(R.string.msg_server_error))
            }
            return false
        } else {
            val response = response.body() as CommonResponse?
            return if (response!!.status_code == "1")
                true
            else if (response.status_code == "404") {
                // session is no longer valid on the server
                logoutFinishAllActivity()
                false
            } else {
                if (commanMsg)
                    showSanckBarRed(response.status_message)
                false
            }

        }
    }
    /**
     * Lets callers write response.isValidResp(true); the JvmName keeps it apart from the
     * two-argument member.
     */
    @JvmName("isValidRespOf") fun Response<*>.isValidResp(showError: Boolean): Boolean = this@BaseActivity.isValidResp(this, showError)

    fun checkConnectivity(): Boolean {

        if (InternetUtil.isConnected(activity)) {
            return true
        } else {
            showSanckBarDark("Internet Connection Not Found")
            return false
        }
    }

    /**
     * When offline, nothing happens and the stored session is left intact.
     */
    private fun logoutFinishAllActivity() {
        if (!checkConnectivity()) {
            return
        }
        showProgressDialog()
        val mParams = defaultParams()
        // Adds "entity" from the stored user, or an empty string when no user or entity is stored.
        val mParamsBody = HashMap(mParams)
        val userData = loginUserData()
        mParamsBody["entity"] = if (userData?.entity != null) userData.entity else ""


        ApiClient.client.callLogout(mParamsBody).enqueue(RetrofitCallback(activity, object : Callback<CommonResponse> {
            override fun onResponse(call: Call<CommonResponse>, response: Response<CommonResponse>) {
                hideProgressDialog()

                // On an HTTP error, preferences are untouched and the user stays on the current
                // screen.
                if (!response.isSuccessful) {
                    showSanckBarRed(resources.getString(R.string.msg_server_error))
                    return
                }
                // The device id is read before clearing and written back, so it survives logout.
                // isLogin, id and access_token are reset to "0".
                val s = SharedPref.getPrefString(activity, "device_id")
                SharedPref.clearPrf(activity) // here user Data is clear
                SharedPref.setPrefString(activity, "device_id", s)
                SharedPref.setPrefString(activity!!, "isLogin", "0")
                SharedPref.setPrefString(activity!!, "id", "0")
                SharedPref.setPrefString(activity, "access_token", "0")

                //disable notification tray
                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancelAll()


                // This synchronous token is the fallback if the async getInstanceId task fails.
                val fcmToken = FirebaseInstanceId.getInstance().getToken()
                Log.d(TAG, "Refreshed token received")

                FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(OnCompleteListener<InstanceIdResult> { task ->
                    var newToken = fcmToken
                    if (task.isSuccessful) {
                        newToken = task.getResult().getToken()
                    }

                    Log.d(TAG, "InstanceID token received")

                    SharedPref.setPrefString(activity, "fcmToken", newToken)
                    val i = Intent(activity, SignInActivity::class.java)
                    startActivity(i)
                    // Closes this activity and those below it in the task, leaving sign-in as the
                    // only screen.
                    finishAffinity()
                })


            }

            // On a network failure, only the dialog is hidden and the session is kept.
            override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
                hideProgressDialog()
                t.printStackTrace()
            }
        }))
    }

    fun isLoginUser(): Boolean {
        // Only a stored "1", compared without case, counts as logged in.
        return SharedPref.getPrefString(activity, "isLogin").equals("1", ignoreCase = true)
    }

    fun loginUserData() : UserDetailResponse.Data? {
        return SharedPref.getPrefCustomObject(activity!!, "json_chemist_response",
                                             UserDetailResponse.Data::class.java) as UserDetailResponse.Data?
    }

    fun isTryDemoLogin() : Boolean {
        return SharedPref.getPrefBoolean(activity, "is_try_now_account")
    }
    val isTryDemoLogin: Boolean @JvmName("isTryDemoLoginValue") get() = isTryDemoLogin()

    /**
     * Returns an empty DataBean when no config is stored, so callers never receive null.
     */
    fun configData() : InitResp.DataBean{
        val obj = SharedPref.getPrefCustomObject(activity, "config_response",
                                                InitResp.DataBean::class.java)
        return if (obj == null) {
            InitResp.DataBean()
        } else{
            obj as InitResp.DataBean
        }
    }

    /**
     * Payment methods must already be stored under "payment_method"; the cast to a non-null
     * GetPaymentMethodResp throws otherwise.
     */
    fun paymentMethodData() : ArrayList<GetPaymentMethodResp.DataBean>  {
        return (SharedPref.getPrefCustomObject(activity,
                                              "payment_method",
                                              GetPaymentMethodResp::class.java) as GetPaymentMethodResp).data as ArrayList<GetPaymentMethodResp.DataBean>
    }

    /**
     * Scans the list in order and returns the first item whose id matches, or null if none does.
     */
    fun paymentMethodModelDatabeen(id: String): GetPaymentMethodResp.DataBean? {
        for (item in paymentMethodData()) {
            if (item.id == id) {
                return item
            }
        }
        return null
    }
}
