/*
 * Offers two ways in: a demo login using credentials read from Firebase Remote Config, or
 * continuing with chemist data already cached in SharedPref. Both paths end in callInitDataAPI,
 * which sends device details and the cached entity, stores the returned config and login flag,
 * then opens BottomBarActivity. The demo path stores its login response before init runs, because
 * init reads userDetailResponse for the entity. The progress dialog is shown before either chain
 * starts and is hidden on failure or when init responds.
 */
package com.welritor.chemist.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welritor.chemist.R
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.InitResp
import com.welritor.chemist.api.response.UserDetailResponse
import com.welritor.chemist.databinding.ActivityTryDemoAccountBinding
import com.welritor.chemist.utils.SharedPref

import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TryDemoAccountActivity : BaseActivity() {

    private lateinit var binding: ActivityTryDemoAccountBinding
    private lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * Filled either from the demo login response or from the cached "json_chemist_response"
     * object; callInitDataAPI reads its entity, and when it is null an empty entity is sent.
     */
    private var userDetailResponse: UserDetailResponse.Data? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTryDemoAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        remoteConfig = FirebaseRemoteConfig.getInstance()

        binding.btTryNow.setOnClickListener {
            getMixpanel().track("open_demo_account")
            // The demo credentials are read from Remote Config on each click rather than kept in
            // the app.
            val mobile = remoteConfig.getString("try_now_mobile")
            val password = remoteConfig.getString("try_now_password")
            setLoginUser(mobile, password)
        }

        binding.btOwnAccount.setOnClickListener {
            getMixpanel().track("open_own_account")
            // Reads the same cached object that the demo login writes, so init can send its
            // entity.
            userDetailResponse =
                SharedPref.getPrefCustomObject(activity, "json_chemist_response", UserDetailResponse.Data::class.java) as UserDetailResponse.Data?
            activity.showProgressDialog()
            callInitDataAPI()
        }
    }

    private fun setLoginUser(mobile: String, password: String) {
        activity.showProgressDialog()
        // HashMap(...) copies the defaults, so adding the credentials leaves the map returned by
        // defaultParams unchanged.
        val params: MutableMap<String, String> = HashMap(activity.defaultParams())
        params["mobile"] = mobile
        params["password"] = password
        ApiClient.getClient().setLoginUser(params as HashMap<String, String>).enqueue(
            RetrofitCallback(
                activity,
                object : Callback<UserDetailResponse> {
                    override fun onResponse(
                        call: Call<UserDetailResponse>, response: Response<UserDetailResponse>,
                    ) {
                        // Only a response accepted by isValidResp stores a session; otherwise the
                        // dialog is closed and the user stays on this screen.
                        if (activity.isValidResp(response, true)) {
                            val resp: UserDetailResponse? = response.body()
                            userDetailResponse = resp?.data
                            SharedPref.setPrefInt(activity, "currentAppVersion", 76)
                            // Id, chemist id and access token are saved before init so later
                            // requests can read them, and the whole data object is cached under
                            // the key the own-account button reads.
                            SharedPref.setPrefString(activity, "id", userDetailResponse!!.id)
                            SharedPref.setPrefString(activity, "chemist_id", userDetailResponse!!.chemistId)
                            SharedPref.setPrefString(activity, "access_token", userDetailResponse!!.accesstoken)
                            SharedPref.setPrefCustomObject(activity, "json_chemist_response", userDetailResponse)
                            // Flags that the stored session came from the demo login.
                            SharedPref.setPrefBoolean(activity, "is_try_now_account", true)
                            // Init starts only after the session is stored, and the progress
                            // dialog stays open until it responds.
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
        val params: MutableMap<String, String> = HashMap(activity.defaultParams())
        // Each Build value is concatenated onto an empty string, so SDK_INT becomes text and a
        // null Build value would be sent as "null".
        params["device_name"] = "" + Build.BRAND
        params["device_model"] = "" + Build.MODEL
        params["device_manufacture"] = "" + Build.MANUFACTURER
        params["device_release"] = "" + Build.VERSION.RELEASE
        params["device_sdk_version"] = "" + Build.VERSION.SDK_INT
        // entity is userDetailResponse.entity when present, else an empty string; for example,
        // with no cached data the request carries entity="".
        val entity = if (userDetailResponse?.entity != null && userDetailResponse?.entity != null)
            userDetailResponse?.entity
        else ""

        params["entity"] = "" + entity
        val apiinterface = ApiClient.getClient()
        val callresp = apiinterface.initDataAPI(params)
        callresp.enqueue(
            RetrofitCallback(activity, object : Callback<InitResp> {
                override fun onResponse(call: Call<InitResp>, response: Response<InitResp>) {
                    activity.hideProgressDialog()
                    // A non-successful HTTP response, or a status_code other than "1", only closes
                    // the dialog and shows no message.
                    if (response.isSuccessful) {
                        val resp = response.body()!!
                        if ("1".equals(resp.status_code, ignoreCase = true)) {
                            // Config and the login flag are stored before BottomBarActivity
                            // starts, and finish removes this screen from the back stack.
                            SharedPref.setPrefCustomObject(activity, "config_response", resp.data)
                            SharedPref.setPrefBoolean(activity, "config_one_time_flag", true)
                            SharedPref.setPrefBoolean(activity, "config_one_time_flag", false)
                            SharedPref.setPrefString(activity, "isLogin", "1")
                            val intent = Intent(activity, BottomBarActivity::class.java)
                            startActivity(intent)
                            activity.finish()
                        }
                    }
                }

                override fun onFailure(call: Call<InitResp>, t: Throwable) {
                    activity.hideProgressDialog()
                    t.printStackTrace()
                    activity.showSanckBarDark(getString(R.string.strSomethingWentwrong))
                }
            })
        )
    }
}
