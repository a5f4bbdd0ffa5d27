/*
 * Hosts the home screen. It runs a bottom bar that swaps a dashboard or a more-options fragment in
 * place, opens other activities for the remaining tabs, and drives two update checks. onCreate
 * works in a fixed order: it sets up the remote-config force-update check and the Play in-app
 * update manager, starts a payment-method fetch that is cached in shared preferences, lays out the
 * bar by package permission, and then shows the dashboard. Every bar tap goes through onClick,
 * which gates each action on user and package permission checks. The appUpdateManager created
 * during onCreate is later used by onResume, the install listener and onDestroy.
 */
package com.welritor.chemist.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE
import com.google.android.play.core.tasks.OnSuccessListener
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welritor.chemist.R
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.GetPaymentMethodResp
import com.welritor.chemist.databinding.ActivityBottomBarBinding
import com.welritor.chemist.dialog.AppInstallerDialog
import com.welritor.chemist.dialog.UpgradeVideoDialog
import com.welritor.chemist.fragment.BottomSheetInventoryDashboardFragment
import com.welritor.chemist.fragment.DashBoardFragment
import com.welritor.chemist.fragment.MoreOptionFragment
import com.welritor.chemist.fragment.PickupActivity
import com.welritor.chemist.utils.ForceUpdateChecker
import com.welritor.chemist.utils.PackageAccessPermUtils
import com.welritor.chemist.utils.SharedPref
import com.welritor.chemist.utils.UserAccessPermUtils

import java.util.HashMap

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetSequence

/**
 * Implements both the force-update callback and the click listener, so ForceUpdateChecker and
 * every bar item report back to this activity.
 */
class BottomBarActivity : BaseActivity(), ForceUpdateChecker.OnUpdateNeededListener,
    View.OnClickListener {
    /**
     * Set by the first back press on the dashboard and cleared two seconds later; a second press
     * inside that window closes the activity.
     */
    private var doubleBackToExitPressedOnce: Boolean = false
    /**
     * View binding for the layout; the bottom bar items are reached through binding.include.
     */
    private lateinit var binding: ActivityBottomBarBinding
    private lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * Created in forceUpdateChecker during onCreate; onResume and onDestroy read it, so they
     * depend on that setup having run first.
     */
    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * Kept as a field so the same instance can be unregistered, either once an install completes
     * or when the activity is destroyed.
     */
    private lateinit var installStateUpdatedListener: InstallStateUpdatedListener
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBottomBarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // Must run before onResume, because checkInAppUpdate there needs appUpdateManager to be
        // initialised.
        forceUpdateChecker()
        callGetPaymentMethod()

        initView()
        setListener()
        // The dashboard is added and its tab coloured as selected before any activity requested by
        // the intent is opened on top of it.
        setCurrentFragment("dashboard")

        // A launch extra named code can jump straight to the pickup or delivery screen; any other
        // value, or no extra, leaves the user on the dashboard.
        intent.getStringExtra("code")?.apply {
            when (this) {
                "pickup_order" -> {
                    startActivity(Intent(activity, PickupActivity::class.java))
                }
                "order" -> {
                    startActivity(Intent(activity, DeliveryActivity::class.java))
                }
            }
        }

        // Sends the same event name to analytics and to in-app messaging, so a campaign keyed on
        // that event can appear on the home screen.
        activity.mFirebaseAnalytics.logEvent("open_home_page", Bundle())
        FirebaseInAppMessaging.getInstance()
            .triggerEvent("open_home_page")
    }

    override fun onDestroy() {
        // Removes the listener registered in forceUpdateChecker, so the update manager stops
        // calling back into this destroyed activity.
        appUpdateManager.unregisterListener(installStateUpdatedListener)
        super.onDestroy()


    }

    /**
     * All seven bar items share one listener; onClick tells them apart by view id.
     */
    private fun setListener() {
        binding.include.llDashboard.setOnClickListener(this)
        binding.include.llSale.setOnClickListener(this)
        binding.include.llPurchase.setOnClickListener(this)
        binding.include.llDelivery.setOnClickListener(this)
        binding.include.llPickup.setOnClickListener(this)
        binding.include.llMore.setOnClickListener(this)
        binding.include.llScanQr.setOnClickListener(this)
    }

    private fun initView() {
        binding.tvDebug.visibility = View.GONE

        // With the inventory package, the sale, purchase, support and scan items are shown and
        // delivery and pickup are hidden. Without it the reverse happens, so the two groups never
        // appear together.
        if (PackageAccessPermUtils(activity).check("inventory")) {
            binding.include.llSale.visibility = View.VISIBLE
            binding.include.llPurchase.visibility = View.VISIBLE
            binding.include.llBottomSupportView.visibility = View.VISIBLE
            binding.include.llScanQr.visibility = View.VISIBLE
            binding.include.llDelivery.visibility = View.GONE
            binding.include.llPickup.visibility = View.GONE

            // The tour points at the scan button, so it runs only in the branch that makes that
            // button visible.
            openTourPrompt()
        } else {
            binding.include.llSale.visibility = View.GONE
            binding.include.llPurchase.visibility = View.GONE
            binding.include.llBottomSupportView.visibility = View.GONE
            binding.include.llScanQr.visibility = View.GONE
            binding.include.llDelivery.visibility = View.VISIBLE
            binding.include.llPickup.visibility = View.VISIBLE
        }
    }

    override fun onBackPressed() {
        // On the visible dashboard, leaving takes two back presses within two seconds; on any
        // other fragment, back returns to the dashboard instead of closing.
        val fragment = supportFragmentManager.findFragmentByTag("dashboard")
        if (fragment != null && fragment.isVisible) {
            if (doubleBackToExitPressedOnce) {
                supportFinishAfterTransition()
                return
            }
            this.doubleBackToExitPressedOnce = true;
            showSanckBarDark(getString(R.string.msg_double_back));
            // Clears the flag after 2000 ms, so a second press after that only shows the message
            // again.
            Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)

        } else {
            setCurrentFragment("dashboard")
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a pending update flow or a downloaded-install prompt comes back
        // after the user returns from elsewhere.
        checkInAppUpdate()
    }

    /**
     * Only the tags dashboard and more build a fragment; any other tag adds nothing, and
     * changeColor ignores it too. The dashboard fragment class depends on the inventory package
     * check, but both classes are stored under the same dashboard tag.
     */
    private fun setCurrentFragment(sTag: String) {
        when (sTag) {
            "dashboard" -> if (PackageAccessPermUtils(activity).check("inventory")) {
                changeFragment(
                    BottomSheetInventoryDashboardFragment.newInstance(
                        "",
                        ""
                    ), sTag
                )
            } else {
                changeFragment(DashBoardFragment.newInstance("", ""), sTag)
            }
            "more" -> changeFragment(MoreOptionFragment.newInstance(), sTag)
        }

        changeColor(sTag)
    }

    /**
     * Keeps each tab's fragment alive instead of replacing it. The current primary fragment is
     * hidden, and the tagged fragment is shown if it already exists. Otherwise the passed instance
     * is added under that tag. When the tag already exists, the newly built argument is discarded.
     * Marking the result as the primary navigation fragment is what lets the next call find and
     * hide it.
     */
    private fun changeFragment(fragment: Fragment, tag: String) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // The dashboard slides in from the left and other tabs slide in from the right, which
        // gives each switch a direction.
        if (tag == "dashboard") {
            transaction.setCustomAnimations(
                R.anim.fragment_slide_left_enter,
                R.anim.fragment_slide_right_exit
            )
        } else {
            transaction.setCustomAnimations(
                R.anim.fragment_slide_right_enter,
                R.anim.fragment_slide_left_exit
            )
        }
        val currentFragment = fragmentManager.primaryNavigationFragment
        if (currentFragment != null) {
            transaction.hide(currentFragment)
        }
        var fragmentTemp = fragmentManager.findFragmentByTag(tag)
        if (fragmentTemp == null) {
            fragmentTemp = fragment
            transaction.add(R.id.container, fragmentTemp, tag)
        } else {
            transaction.show(fragmentTemp)
        }
        transaction.setPrimaryNavigationFragment(fragmentTemp)
        transaction.setReorderingAllowed(true)
        // Commits synchronously, so findFragmentByTag sees the fragment at once. It also tolerates
        // being called after state is saved, where a normal commit would throw.
        transaction.commitNowAllowingStateLoss()
    }

    /**
     * Only the dashboard and more items have a highlight state: the chosen one is tinted blue and
     * the other grey. The other bar items are never recoloured here.
     */
    private fun changeColor(sTag: String) {
        when (sTag) {
            "dashboard" -> {
                DrawableCompat.setTint(
                    (binding.include.ivDashboard).getDrawable(),
                    ContextCompat.getColor(activity, R.color.clrBlue)
                )
                DrawableCompat.setTint(
                    (binding.include.ivMore).getDrawable(),
                    ContextCompat.getColor(activity, R.color.clrBlack_40)
                )

                binding.include.tvDashboard.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.clrBlue
                    )
                )
                binding.include.tvMore.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.clrBlack_40
                    )
                )
            }
            "more" -> {
                DrawableCompat.setTint(
                    (binding.include.ivDashboard).getDrawable(),
                    ContextCompat.getColor(activity, R.color.clrBlack_40)
                )
                DrawableCompat.setTint(
                    (binding.include.ivMore).getDrawable(),
                    ContextCompat.getColor(activity, R.color.clrBlue)
                )

                binding.include.tvDashboard.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.clrBlack_40
                    )
                )
                binding.include.tvMore.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.clrBlue
                    )
                )
            }
        }

    }

    private fun openTourPrompt() {
        // The preference flag is written once the prompt finishes or is dismissed, so the tour
        // shows only until the user has seen it once.
        if (!SharedPref.getPrefBoolean(activity, "scan_qr_home")) {
            val prompt1: MaterialTapTargetPrompt? =
                MaterialTapTargetPrompt.Builder(activity)
                    .setTarget(R.id.llScanQr)
                    .setPrimaryText("Instant Info")
                    .setSecondaryText("You can check information about product via Barcode or QR code scan.")
                    .setAnimationInterpolator(LinearOutSlowInInterpolator())
                    .setFocalColour(ContextCompat.getColor(activity, R.color.clrBlue))
                    .setBackgroundColour(ContextCompat.getColor(activity, R.color.prompt_bg))
                    .setPromptStateChangeListener { prompt, state ->
                        if (state == MaterialTapTargetPrompt.STATE_FINISHED || state == MaterialTapTargetPrompt.STATE_DISMISSED) {
                            SharedPref.setPrefBoolean(activity, "scan_qr_home", true)
                        }

                    }
                    .create()
            MaterialTapTargetSequence().addPrompt(prompt1, 5000).show()
        }
    }

    /**
     * Starts two separate update paths. ForceUpdateChecker reports back through onUpdateNeeded,
     * while the Play update manager and its listener handle in-app updates.
     */
    private fun forceUpdateChecker() {
        ForceUpdateChecker.with(this).onUpdateNeeded(this).check()
        appUpdateManager = AppUpdateManagerFactory.create(this);
        installStateUpdatedListener = object : InstallStateUpdatedListener {
            override fun onStateUpdate(state: InstallState) {
                // DOWNLOADED means a flexible update is ready and needs the user to confirm the
                // install; INSTALLED ends the listener's job, so it unregisters itself.
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    popupSnackbarForCompleteUpdate()
                } else if (state.installStatus() == InstallStatus.INSTALLED) {
                    appUpdateManager.unregisterListener(installStateUpdatedListener)
                } else {
                    Log.i(TAG, "InstallStateUpdatedListener: state: " + state.installStatus())
                }
            }
        }
        appUpdateManager.registerListener(installStateUpdatedListener)
    }

    /**
     * Fetches payment methods with the default request parameters. The whole response is cached
     * under payment_method only when status_code equals 1, ignoring case. Other codes, HTTP errors
     * and failures write nothing, so any earlier cached value stays as it was.
     */
    private fun callGetPaymentMethod() {
        // Copies the default parameters into a new map before handing it to the request.
        val map = HashMap(defaultParams())

        val call = ApiClient.getClient().getGetPaymentMethods(
            map
        )
        call.enqueue(
            RetrofitCallback(
                activity,
                object : Callback<GetPaymentMethodResp> {
                    override fun onResponse(
                        call: Call<GetPaymentMethodResp>,
                        response: Response<GetPaymentMethodResp>
                    ) {
                        // Any exception while reading the response, including a missing body, is
                        // caught and only printed.
                        try {
                            if (response.isSuccessful) {
                                if (response.body()!!.status_code.equals(
                                        "1",
                                        ignoreCase = true
                                    )
                                ) {
                                    val resp = response.body()
                                    SharedPref.setPrefCustomObject(
                                        activity,
                                        "payment_method",
                                        resp
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(call: Call<GetPaymentMethodResp>, t: Throwable) {

                    }
                })
        )
    }
    /**
     * Request code 3003 matches both update flows started in checkInAppUpdate. A non-OK result is
     * only logged; the next onResume checks again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3003 && resultCode != RESULT_OK) {
            Log.e(TAG, "onActivityResult: app download failed")
        }
    }
    /**
     * Asks the update manager for the current info and picks the first match in this order: an
     * immediate flow if an update is available and allowed that way, else a flexible flow, else
     * the install prompt when an update is already downloaded, else a log line. Example: an
     * available update that allows only the flexible type skips the first branch and starts a
     * flexible download. The install listener then sees DOWNLOADED and shows the install dialog.
     */
    private fun checkInAppUpdate() {
        // Returns a task that delivers the current update info.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(object : OnSuccessListener<AppUpdateInfo> {
            override fun onSuccess(appUpdateInfo: AppUpdateInfo?) {
                if (appUpdateInfo != null) {
                    // Logs the package, version code, availability, staleness and install status
                    // for diagnostics when the info is present.
                    Log.e("appUpdateInfo :", "packageName :" + appUpdateInfo.packageName() +
                            ", " + "availableVersionCode :" + appUpdateInfo.availableVersionCode() +
                            ", updateAvailability :" + appUpdateInfo.updateAvailability() +
                            ", " + "StalenessDays : " + appUpdateInfo.clientVersionStalenessDays() +
                            ", installStatus :" + appUpdateInfo.installStatus())
                }

                if (appUpdateInfo!!.updateAvailability() == UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)){
                    // Request the update.
                    try {
                        appUpdateManager.startUpdateFlowForResult(
                            // Pass the info that is returned by 'getAppUpdateInfo()'.
                            appUpdateInfo,
                            // Or 'AppUpdateType.FLEXIBLE' for flexible updates.
                            AppUpdateType.IMMEDIATE,
                            // The current activity making the update request.
                            activity,
                            // Include a request code to later monitor this update request.
                            3003)
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                } else if(appUpdateInfo.updateAvailability() == UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)){
                    try {
                        appUpdateManager.startUpdateFlowForResult(
                            // Pass the info that is returned by 'getAppUpdateInfo()'.
                            appUpdateInfo,
                            AppUpdateType.FLEXIBLE,
                            // The current activity making the update request.
                            activity,
                            // Include a request code to later monitor this update request.
                            3003)
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    // Shows the install prompt again on resume for an update that is already
                    // downloaded but not yet installed.
                    popupSnackbarForCompleteUpdate()
                } else {
                    Log.e(TAG, "checkForAppUpdateAvailability: something else")
                }
            }
        })
    }
    /**
     * Skips the dialog if the activity is finishing. Otherwise the dialog's install button calls
     * completeUpdate, which applies the downloaded flexible update.
     */
    private fun popupSnackbarForCompleteUpdate() {
        if (activity.isFinishing) return
        val dialog = AppInstallerDialog(activity)
        dialog.setOnClickListener(object : AppInstallerDialog.OnClickListner {
            override fun onClickInstall() {
                appUpdateManager.completeUpdate()
            }
        })
        dialog.show()
    }


    /**
     * Called back by ForceUpdateChecker. For an older version the dialog cannot be cancelled and
     * offers only Update. Otherwise, Later records the choice and the current time in preferences,
     * and Cancel just closes the dialog. Update clears both preferences and opens the store
     * listing.
     */
    override fun onUpdateNeeded(isOlderVersion: Boolean) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("New version available")
        if (isOlderVersion) {
            builder.setMessage("Looks like you have an older version of PharmaDesk App. Please update App to get the latest features and the best experience.")
            builder.setCancelable(false)
        } else {
            builder.setMessage("New PharmaDesk App version is available for download. Update it now for the best experience.")
            // Stores these two preferences, which the Update button later resets, to record that
            // the user postponed and when they did.
            builder.setNeutralButton("Later") { dialog, which ->
                SharedPref.setPrefBoolean(activity, "is_click_on_not_now", true)
                SharedPref.setPrefLong(activity, "last_checked_date", System.currentTimeMillis())
                dialog.dismiss()
            }
            builder.setNegativeButton(
                getString(android.R.string.cancel)
            ) { dialogInterface, i ->
                dialogInterface.dismiss()
                Log.d("myTag", "negative button clicked")
            }
        }

        builder.setPositiveButton("Update") { dialog, which ->
            SharedPref.setPrefBoolean(
                activity,
                "is_click_on_not_now",
                false
            )
            SharedPref.setPrefLong(activity, "last_checked_date", 0)
            try {
                // Tries the market scheme first; if no app handles it, the same listing is opened
                // as a web page instead.
                startActivity(Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + "com.welritor.chemist")
                ))
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + "com.welritor.chemist")
                    )
                )
            }
            dialog.dismiss()
        }
        builder.create().show()
    }

    /**
     * Dashboard and More switch fragments in place, and the other items open new screens. Sale and
     * purchase first need the matching user permission and do nothing without it. With it, they
     * log a Mixpanel event, then require the inventory package to be available and the
     * mobile_app_full package to pass its check. If one is missing, an upgrade dialog names it.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llDashboard -> {
                setCurrentFragment("dashboard")
            }
            R.id.llSale -> {
                if (UserAccessPermUtils(activity).check("sales_add")) {
                    val properties = JSONObject()
                    properties.put("location", "bottom_bar")
                    mixpanel.track("open_create_sale_from", properties);

                    if (!PackageAccessPermUtils(activity).available("inventory")) {
                        UpgradeVideoDialog(activity, "inventory").show()
                    } else {
                        if (PackageAccessPermUtils(activity).check("mobile_app_full")) {
                            startActivity(Intent(activity, CreateSaleActivity::class.java))
                        } else {
                            UpgradeVideoDialog(activity, "mobile_app_full").show()
                        }
                    }
                }
            }
            R.id.llPurchase -> {
                if (UserAccessPermUtils(activity).check("purchase_add")) {
                    val properties = JSONObject()
                    properties.put("location", "bottom_bar")
                    mixpanel.track("open_create_purchase_from", properties);

                    if (!PackageAccessPermUtils(activity).available("inventory")) {
                        UpgradeVideoDialog(activity, "inventory").show()
                    } else {
                        if (PackageAccessPermUtils(activity).check("mobile_app_full")) {
                            startActivity(Intent(activity, CreatePurchaseActivity::class.java))
                        } else {
                            UpgradeVideoDialog(activity, "mobile_app_full").show()
                        }
                    }
                }
            }
            // Delivery and pickup both depend on the digitalrx package and show its upgrade dialog
            // otherwise.
            R.id.llDelivery -> {
                if (PackageAccessPermUtils(activity).check("digitalrx")) {
                    startActivity(Intent(activity, DeliveryActivity::class.java))
                } else {
                    UpgradeVideoDialog(activity, "digitalrx").show()
                }
            }
            R.id.llPickup -> {
                if (PackageAccessPermUtils(activity).check("digitalrx")) {
                    startActivity(Intent(activity, PickupActivity::class.java))
                } else {
                    UpgradeVideoDialog(activity, "digitalrx").show()
                }
            }

            R.id.llMore -> {
                setCurrentFragment("more")
            }
            // Scanning needs the inventory_view user permission, and shows a red snackbar when it
            // is absent. It also needs the inventory package, and shows that package's upgrade
            // dialog when it is missing.
            R.id.llScanQr -> {
                if (UserAccessPermUtils(activity).available("inventory_view")) {
                    if (PackageAccessPermUtils(activity).check("inventory")) {
                        mixpanel.track("scan_qr_home");
                        startActivity(Intent(activity, MasterSearchActivity::class.java))
                    } else {
                        UpgradeVideoDialog(activity, "inventory").show()
                    }
                } else {
                    showSanckBarRed("You don't have permission to view Inventory")
                }
            }

        }

    }

    /**
     * Holds one process-wide value rather than one per activity; it starts as the string 0.
     */
    companion object {
        var walletBalance: String = "0"
        /**
         * The JVM name setWalletBalanceValue avoids a clash with the setter Kotlin generates for
         * the var walletBalance, which would otherwise have the same signature.
         */
        @JvmName("setWalletBalanceValue") fun setWalletBalance(balance: String) { walletBalance = balance }
    }
}
