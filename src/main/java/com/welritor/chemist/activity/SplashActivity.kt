/*
 * Runs the launch screen: it plays pulse animations on the logo and text, stores a device id once,
 * may clear the saved login values when a remote-config flag is on, subscribes to a messaging
 * topic and sends an init-data request whose result is cached in preferences. After TIME
 * milliseconds one delayed block on splashHandler opens either the notification target or
 * onboarding, home or sign-in, then closes the splash. The steps share state only through
 * SharedPref keys such as device_id, isLogin, currentAppVersion and config_response. onDestroy
 * cancels the pending redirect.
 */
package com.welritor.chemist.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welritor.chemist.R
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.InitResp
import com.welritor.chemist.databinding.SplashScreenBinding
import com.welritor.chemist.utils.SharedPref
import com.welritor.chemist.utils.routeNotificationClick
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap
import java.util.UUID

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {
    private lateinit var binding: SplashScreenBinding
    /**
     * Taken from the launch intent's "type" extra; non-null means the app was opened from a
     * notification, which selects the notification route in displaySplash.
     */
    private var notificationType: String? = null
    /**
     * Kept as a field so onDestroy can remove the pending redirect; the handler created in
     * animationTest is separate and is not cleared.
     */
    private val splashHandler = Handler(Looper.getMainLooper())

    companion object {
        // Delay before routing in milliseconds: 3000 gives 3 seconds. It sits in the companion, so
        // every instance shares it.
        private var TIME = 3000
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Read before displaySplash posts its block, so the delayed code sees the value.
        notificationType = intent?.extras?.getString("type")
        animationTest()
        // Any login reset happens synchronously here, well before the redirect runs 3 seconds
        // later.
        checkNewVersionForLogout()
        setFirebaseTopic()
        getDeviceId_2()
        displaySplash()
        // Asynchronous: the redirect does not wait for this response, which only updates stored
        // preferences.
        callInitDataAPI()
    }

    override fun onDestroy() {
        // Removing pending callbacks stops the delayed redirect from starting another screen if
        // the user leaves within the 3 seconds.
        splashHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
    

    //region === getDeviceId_2 (Implement Android ID Code) ===
    @SuppressLint("HardwareIds")
    fun getDeviceId_2() {
        // Only filled when empty, so later launches keep the first stored id.
        if (SharedPref.getPrefString(this, "device_id").isEmpty()) {
            // If ANDROID_ID comes back null, a random UUID is stored instead and then reused on
            // later launches.
            val androidId = Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ANDROID_ID
            )
                ?: UUID.randomUUID().toString()
            SharedPref.setPrefString(getActivity(), "device_id", androidId)
        }
    }
    //endregion === getDeviceId_2 (Implement Android ID Code) ===

    private fun animationTest() {
        runOnUiThread {
            val myAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.pulse)
            binding.llLogo.startAnimation(myAnim)
            // Shows and pulses the text 1 second after the logo starts, inside the 3-second
            // splash.
            Handler(Looper.getMainLooper()).postDelayed({
                binding.tvText.isVisible = true
                val myAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.pulse)
                binding.tvText.startAnimation(myAnim)
            }, 1000)
        }
    }

    @SuppressLint("CheckResult")
    private fun checkNewVersionForLogout() {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // False returns at once and nothing is cleared.
        val isWantLogoutAtAppUpdate = firebaseRemoteConfig.getBoolean("is_want_logout_at_app_update_time")
        if(!isWantLogoutAtAppUpdate) {
            return
        }
        val currentVersion = SharedPref.getPrefInt(getActivity(), "currentAppVersion", 0)

        // A missing value reads as 0 and also falls under < 76; for example, stored 75 resets the
        // login keys, while stored 76 leaves them alone.
        if (currentVersion == 0 || currentVersion < 76){
            SharedPref.setPrefString(getActivity(), "isLogin", "0")
            SharedPref.setPrefString(getActivity(), "id", "0")
            SharedPref.setPrefString(getActivity(), "access_token", "0")
        }
    }

    //region === setFirebaseTopic ===
    private fun setFirebaseTopic() {
        FirebaseMessaging.getInstance().subscribeToTopic("global_chemist")
            .addOnCompleteListener { task ->
                val msg = if (!task.isSuccessful) "Subcribe fail" else "Subcribe"
                Log.d("Firebase return", msg)
            }
    }
    //endregion === setFirebaseTopic  ===

    //region === displaySplash  ===
    private fun displaySplash() {
        // Runs once on the main looper after TIME ms.
        splashHandler.postDelayed({
            // check if from notification
            if (notificationType != null) {
                // Missing "id" or "url" extras are put in as empty strings before
                // routeNotificationClick builds the target intent for the given type.
                val clickData = JSONObject()
                clickData.put("id", intent.extras?.getString("id") ?: "")
                val url = intent.extras?.getString("url") ?: ""
                clickData.put("url", url)
                val intent: Intent = routeNotificationClick(
                    getActivity(),
                    clickData,
                    notificationType!!
                )
                // Marks the target screen as opened from a notification.
                intent.putExtra("from", "notification")
                startActivity(intent)
                // Finishing removes the splash so Back does not return to it.
                finish()
            } else {
                redirection()
            }
        }, TIME.toLong())
    }
    //endregion === displaySplash  ===

    //region === Redirection  ===
    private fun redirection() {
        // Onboarding not yet shown goes to OnBoardingActivity; otherwise a logged-in user goes to
        // BottomBarActivity and anyone else to SignInActivity.
        val intent = if (!SharedPref.getPrefBoolean(getActivity(), "isOnboardingShow"))
            Intent(getActivity(), OnBoardingActivity::class.java)
        else {
            if (isLoginUser()) {
                // Storing 76 makes the < 76 test in checkNewVersionForLogout false on later
                // launches.
                SharedPref.setPrefInt(getActivity(), "currentAppVersion", 76)
                Intent(getActivity(), BottomBarActivity::class.java)
            }
            else
                Intent(getActivity(), SignInActivity::class.java)
        }
        startActivity(intent)
        finish()
    }
    //endregion === Redirection  ===

    //region === Get Init Data API ===
    private fun callInitDataAPI() {
        // Copies defaultParams and adds device strings; the "" + turns each value into a String.
        val params: HashMap<String, Any> = HashMap(defaultParams())
        params["device_name"] = "" + Build.BRAND
        params["device_model"] = "" + Build.MODEL
        params["device_manufacture"] = "" + Build.MANUFACTURER
        params["device_release"] = "" + Build.VERSION.RELEASE
        params["device_sdk_version"] = "" + Build.VERSION.SDK_INT
        if (isLoginUser()) {
            val data = loginUserData()
            // Added only for logged-in users; a null entity is sent as an empty string.
            params["entity"] = "" + (data?.entity ?: "")
        }
        ApiClient.getClient().initDataAPI(params).enqueue(RetrofitCallback(getActivity(), object : Callback<InitResp> {
            override fun onResponse(call: Call<InitResp>, response: Response<InitResp>) {
                try {
                    if (response.isSuccessful) {
                        // Only status "1" (any case) saves the data. A null body makes !! throw,
                        // and the catch below handles it.
                        if (response.body()!!.status_code.equals("1", ignoreCase = true)) {
                            // Saves the data object under config_response and sets
                            // config_one_time_flag to true.
                            SharedPref.setPrefCustomObject(
                                getActivity(),
                                "config_response",
                                response.body()!!.data
                            )
                            SharedPref.setPrefBoolean(
                                getActivity(),
                                "config_one_time_flag",
                                true
                            )
                        }
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }

            // A failed request is ignored, so the splash continues with whatever config was stored
            // before.
            override fun onFailure(call: Call<InitResp>, t: Throwable) {}
        }))
    }
    //endregion === Get Init Data API ===
}
