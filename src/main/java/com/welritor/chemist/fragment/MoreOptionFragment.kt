/*
 * Builds the "more options" menu screen hosted by BottomBarActivity. It shows the pharmacy's name,
 * code, logo and wallet balance, and shows or hides menu rows based on package access, remote
 * config flags, staff role and demo login. onViewCreated reads the user and config from the host,
 * applies the visibility passes in a fixed order in which the later passes only hide rows, and
 * then wires the rows to the single onClick dispatcher. onClick gates most screens behind user and
 * package permission checks, falling back to an upgrade dialog. Logout goes through a confirmation
 * dialog and an API call, then resets stored preferences and restarts at sign-in, while the call
 * button runs through EasyPermissions before dialing.
 */
package com.welritor.chemist.fragment

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.app.NotificationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.bumptech.glide.Glide
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.welritor.chemist.R
import com.welritor.chemist.activity.BottomBarActivity
import com.welritor.chemist.activity.BuisnessInsightActivity
import com.welritor.chemist.activity.ChangePasswordActivity
import com.welritor.chemist.activity.CompletedOrderActivity
import com.welritor.chemist.activity.CustomerListActivity
import com.welritor.chemist.activity.GreetingsListActivity
import com.welritor.chemist.activity.HelpActivity
import com.welritor.chemist.activity.InventoryListActivity
import com.welritor.chemist.activity.MyProfileActivity
import com.welritor.chemist.activity.NewReferralActivity
import com.welritor.chemist.activity.OffersListActivity
import com.welritor.chemist.activity.OnBoardingActivity
import com.welritor.chemist.activity.PurchaseListActivity
import com.welritor.chemist.activity.QrShowActivity
import com.welritor.chemist.activity.RequestedMedicineListActivity
import com.welritor.chemist.activity.ReviewActivity
import com.welritor.chemist.activity.SaleListActivity
import com.welritor.chemist.activity.SearchOpeningStockActivity
import com.welritor.chemist.activity.ShortBookActivity
import com.welritor.chemist.activity.SignInActivity
import com.welritor.chemist.activity.SystemOverlayPermissionActivity
import com.welritor.chemist.activity.WalletActivity
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.api.response.DashboardCounterResp
import com.welritor.chemist.api.response.InitResp
import com.welritor.chemist.api.response.UserDetailResponse
import com.welritor.chemist.databinding.FragmentMoreOptionBinding
import com.welritor.chemist.dialog.CustomDialog
import com.welritor.chemist.dialog.UpgradeVideoDialog
import com.welritor.chemist.utils.Other
import com.welritor.chemist.utils.PackageAccessPermUtils
import com.welritor.chemist.utils.SharedPref
import com.welritor.chemist.utils.StringUtil
import com.welritor.chemist.utils.UserAccessPermUtils
import com.welritor.gtinscan.activity.GTINDashboardActivity

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements View.OnClickListener so every menu row shares one handler, and
 * EasyPermissions.PermissionCallbacks so the call-permission flow reports back here. Every host
 * cast assumes the fragment is attached to BottomBarActivity; under any other host each cast
 * throws ClassCastException.
 */
class MoreOptionFragment : BaseFragment(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {

    /**
     * Assigned in onViewCreated before configDependsChanges reads its flags; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * Assigned in onCreateView; every helper and onResume reach the views through it.
     */
    private lateinit var binding: FragmentMoreOptionBinding
    /**
     * Holds a dashboard-counter request so that onDestroy can cancel it if it is still set.
     */
    private var call: Call<DashboardCounterResp>? = null
    /**
     * The logged-in user as reported by the host, re-read after the profile screen returns with
     * request 1002. A null user yields an empty entity wherever it is checked, so it is treated as
     * non-staff.
     */
    private var loginUserData: UserDetailResponse.Data? = null
    private var configData: InitResp.DataBean? = null
    /**
     * Video ids for the player shown when the package lacks "inventory"; onReady picks one index
     * uniformly from 0 to size minus one, which is 0 to 7 for these eight.
     */
    private var cueList: ArrayList<String> = arrayListOf(
        "zB_VK007r5k",
        "51AnfH13iDE",
        "_SsIeT1T50s",
        "pHhopCYRYfg",
        "nHtsCNs8BSE",
        "5qtehbrd8_0",
        "-J89Ol3kjy4",
        "fJAocrU8M14"
    )


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container, so the root is returned unattached and the fragment
        // manager adds it to the hierarchy.
        binding = FragmentMoreOptionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both values are pulled from the host once per view creation, not on each resume.
        configData = (activity as BottomBarActivity).configData()
        loginUserData = (activity as BottomBarActivity).loginUserData()
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // Order matters: configDependsChanges may set rows VISIBLE, and the entity and demo passes
        // after it only set GONE, so the package and remote-config pass never brings back a row
        // that a staff or demo user must not see.
        binding.apply {
            initView()
            configDependsChanges()
            hideShowDependsOnEntity()
            hideAsPerTryDemoAccount()
            setListener()
        }
    }

    /**
     * Hides the rows a demo login must not reach; it never re-shows anything, so it cannot undo
     * earlier hiding.
     */
    private fun FragmentMoreOptionBinding.hideAsPerTryDemoAccount() {
        if ((activity as BottomBarActivity).isTryDemoLogin()) {
            rlOtcScan.visibility = View.GONE
            rlOpeningStock.visibility = View.GONE
            rlRequestMedicine.visibility = View.GONE
            rlReferral.visibility = View.GONE
            rlChangePassword.visibility = View.GONE
            rlRateOnPlaystore.visibility = View.GONE
        }
    }

    /**
     * Header data is refreshed on every resume. Because onActivityResult runs before onResume, a
     * user re-read after request 1002 is what gets displayed here.
     */
    override fun onResume() {
        super.onResume()
        walletAmountSet()
        binding.tvChemistName.text = loginUserData?.pharmacyName
        binding.tvChemistCode.text = loginUserData?.chemistCode

        // Loads the logo into the header and shows icon_small while loading and when the load
        // fails.
        Glide.with(activity as BottomBarActivity)
            .load(loginUserData?.pharmacyLogo)
            .placeholder(R.drawable.icon_small)
            .error(R.drawable.icon_small)
            .into(binding.ivPharmacyLogo)

        // Overlay permission only exists at runtime from API 23 (M); below that, or if the check
        // throws, the permission is treated as granted.
        val canDrawOverlays: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Settings.canDrawOverlays(activity as BottomBarActivity)
            } catch (e: Exception) {
                e.printStackTrace()
                true
            }
        } else {
            true
        }
        // The order-notification row stays visible only when the package grants "digitalrx" and
        // overlays are not yet allowed. Either a missing package or an already allowed overlay
        // hides it. It is never re-shown here, so it stays hidden for the rest of this view's
        // life.
        if (!PackageAccessPermUtils(activity as BottomBarActivity).available("digitalrx") || canDrawOverlays) {
            binding.llOrderNotification.visibility = View.GONE
        }

    }

    // Shows the wallet balance kept by BottomBarActivity, falling back to zero
    private fun walletAmountSet() {
        try {
            // walletBalance is parsed on every call. A value of 0 or below shows "0.00", and a
            // non-numeric value throws NumberFormatException and reaches the catch, which shows
            // the same zero text. For example, "12.5" is above 0, so it goes through strTo2Dec.
            if (BottomBarActivity.walletBalance.toDouble() > 0.0) {
                binding.tvBalance.text = resources.getString(R.string.currency_symbol) + " " +
                        StringUtil.strTo2Dec(BottomBarActivity.walletBalance)
            } else {
                binding.tvBalance.text = resources.getString(R.string.currency_symbol) + " 0.00"
            }
        } catch (e: Exception) {
            binding.tvBalance.text = resources.getString(R.string.currency_symbol) + " 0.00"
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        call?.cancel()
    }

    private fun FragmentMoreOptionBinding.initView() {
        // The version label is a fixed string and is not read from the package info.
        tvAppVersion.text = "Version :  1.0.70"
    }

    private fun FragmentMoreOptionBinding.configDependsChanges() {
        val access = PackageAccessPermUtils(activity as BottomBarActivity)
        // This single package check splits the whole menu into an inventory layout and a
        // no-inventory layout.
        val is_access = access.check("inventory")
        if (is_access) {
            llIfInventory.visibility = View.VISIBLE
            llNoInventory.visibility = View.GONE

            rlCustomer.visibility = View.VISIBLE
            rlBuisnessInsight.visibility = View.VISIBLE
            rlOpeningStock.visibility = View.VISIBLE
            rlRequestMedicine.visibility = View.VISIBLE
            rlGreetings.visibility = View.VISIBLE
            // Overrides the VISIBLE set just above, so the remote flag has the final say for this
            // row.
            rlRequestMedicine.visibility =
                if (remoteConfig.getBoolean("reqested_medicines_flag")) View.VISIBLE else View.GONE

            var gtin_visi = remoteConfig.getString("list_gtin_visible")
            Log.e("test", "" + gtin_visi)
            // The remote value is a comma-separated id list. trim only strips the ends of the
            // whole string, so entries must have no spaces around the commas to match. For
            // example, "12,34" with stored id "34" gives index 1 and shows the row, while "12, 34"
            // splits into " 34" and the row stays hidden.
            val gtin_visible_list = gtin_visi.trim().split(",")
            val index = gtin_visible_list.indexOf(SharedPref.getPrefString(activity as BottomBarActivity, "id"))
            rlOtcScan.visibility = if (index >= 0) View.VISIBLE else View.GONE

            // Remote flags decide whether the "new" badges appear on the promotion and customer
            // rows.
            ivPromotionNewIcon.visibility =
                if (remoteConfig.getBoolean("ivPromotionNewIcon")) View.VISIBLE else View.GONE
            ivCustomerNewIcon.visibility =
                if (remoteConfig.getBoolean("ivCustomerNewIcon")) View.VISIBLE else View.GONE

        } else {
            // Without inventory, the inventory-only rows are hidden and the video player is set up
            // instead.
            llIfInventory.visibility = View.GONE
            llNoInventory.visibility = View.VISIBLE

            rlCustomer.visibility = View.GONE
            rlBuisnessInsight.visibility = View.GONE
            rlOpeningStock.visibility = View.GONE
            rlRequestMedicine.visibility = View.GONE
            rlGreetings.visibility = View.GONE
            rlPromotion.visibility = View.GONE
            rlOtcScan.visibility = View.GONE

            // Registering the player view as an observer of the view lifecycle lets the player
            // library follow the view's lifecycle.
            viewLifecycleOwner.lifecycle.addObserver(youTubePlayerView);
            youTubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    super.onReady(youTubePlayer)
                    // cueVideo loads the chosen video at second 0 without starting playback;
                    // because the pick is random, each view creation may show a different video.
                    val videoId = cueList[(cueList.indices).random()]
                    youTubePlayer.cueVideo(videoId, 0f)
                }
            })
        }
    }

    /**
     * Staff accounts lose six rows (wallet, customer, insight, promotion, reviews, change
     * password), and the header shows the staff name. Everyone else sees a prompt to open the
     * profile.
     */
    private fun FragmentMoreOptionBinding.hideShowDependsOnEntity() {
        val entity: String = loginUserData?.entity ?: ""
        if (entity.equals("staff", ignoreCase = true)) {
            rlWallet.visibility = View.GONE
            rlCustomer.visibility = View.GONE
            rlBuisnessInsight.visibility = View.GONE
            rlPromotion.visibility = View.GONE
            rlReviews.visibility = View.GONE
            rlChangePassword.visibility = View.GONE

            tvStaffName.text = loginUserData?.staffName

        } else {
            tvStaffName.text = "Tap to view your profile"
        }
    }

    private fun FragmentMoreOptionBinding.setListener() {

        // Staff get no click listener on the profile header, so tapping it does nothing, which
        // fits the header text set in hideShowDependsOnEntity.
        if (!(loginUserData?.entity ?: "").equals("staff", ignoreCase = true))
            llChemistProfile.setOnClickListener(this@MoreOptionFragment)

        // Listeners are attached to hidden rows as well; visibility alone decides what can be
        // tapped.
        llScanQr.setOnClickListener(this@MoreOptionFragment)
        rlCustomer.setOnClickListener(this@MoreOptionFragment)
        rlSale.setOnClickListener(this@MoreOptionFragment)
        rlPurchase.setOnClickListener(this@MoreOptionFragment)
        rlInventory.setOnClickListener(this@MoreOptionFragment)
        rlShortBook.setOnClickListener(this@MoreOptionFragment)
        rlBuisnessInsight.setOnClickListener(this@MoreOptionFragment)
        rlOpeningStock.setOnClickListener(this@MoreOptionFragment)
        rlRequestMedicine.setOnClickListener(this@MoreOptionFragment)
        rlCompleteOrder.setOnClickListener(this@MoreOptionFragment)
        rlWallet.setOnClickListener(this@MoreOptionFragment)
        rlGreetings.setOnClickListener(this@MoreOptionFragment)
        rlPromotion.setOnClickListener(this@MoreOptionFragment)
        rlReviews.setOnClickListener(this@MoreOptionFragment)
        rlReferral.setOnClickListener(this@MoreOptionFragment)
        rlOtcScan.setOnClickListener(this@MoreOptionFragment)
        rlChangePassword.setOnClickListener(this@MoreOptionFragment)
        rlTakeATour.setOnClickListener(this@MoreOptionFragment)
        rlRateOnPlaystore.setOnClickListener(this@MoreOptionFragment)
        llHelp.setOnClickListener(this@MoreOptionFragment)
        llOrderNotification.setOnClickListener(this@MoreOptionFragment)
        rlLogout.setOnClickListener(this@MoreOptionFragment)
        ivCall.setOnClickListener(this@MoreOptionFragment)
        ivWhatsapp.setOnClickListener(this@MoreOptionFragment)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 1002 is the profile screen opened from llChemistProfile. The result code is not
        // checked, so the user is re-read even when the screen is left without saving.
        if (requestCode == 1002) {
            loginUserData =
                (activity as BottomBarActivity).loginUserData()
        }
    }

    /**
     * Dispatches on view id; a row only reaches here if setListener attached this fragment to it.
     */
    override fun onClick(v: View) {

        when (v.id) {

            R.id.ivWhatsapp -> {
                // Either the consumer or the business WhatsApp package is accepted; when both are
                // installed, the consumer package is targeted.
                if (Other.appInstalledOrNot(activity as BottomBarActivity, "com.whatsapp")
                    || Other.appInstalledOrNot(activity as BottomBarActivity, "com.whatsapp.w4b")
                ) {
                    val sendIntent = Intent(Intent.ACTION_VIEW)
                    val user = (activity as BottomBarActivity).loginUserData()
                    // The text is passed through Uri.encode so spaces and symbols in the pharmacy
                    // name survive as a query value; a null user produces the literal text "null"
                    // from the string template.
                    val text = "Hello from ${user?.pharmacyName}"

                    try {
                        val url = "https://api.whatsapp.com/send?phone=+915550100123&text=${Uri.encode(text)}"
                        sendIntent.apply {
                            if (Other.appInstalledOrNot(
                                    activity as BottomBarActivity,
                                    "com.whatsapp"
                                )) setPackage("com.whatsapp")
                            else setPackage("com.whatsapp.w4b")
                            data = Uri.parse(url)
                        }

                        // resolveActivity keeps startActivity from throwing
                        // ActivityNotFoundException when the chosen package cannot handle the
                        // link; in that case nothing happens.
                        if (sendIntent.resolveActivity((activity as BottomBarActivity).packageManager) != null) {
                            startActivity(sendIntent)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else (activity as BottomBarActivity).showSanckBarDark("Whatsapp is not currently installed on your phone.")
            }
            // The call goes through requestPermissions so that CALL_PHONE is held before
            // ACTION_CALL is fired.
            R.id.ivCall -> requestPermissions()
            R.id.llChemistProfile -> {
                // Demo logins get a restriction message instead of the profile screen.
                if ((activity as BottomBarActivity).isTryDemoLogin()) {
                    (activity as BottomBarActivity).showSanckBarDark((activity as BottomBarActivity).getString(R.string.demo_account_restriction))
                    return
                }
                // Started for result with code 1002 so that onActivityResult reloads the user
                // afterwards.
                startActivityForResult(
                    Intent(activity, MyProfileActivity::class.java),
                    1002
                )
            }
            R.id.llHelp -> startActivity(Intent(activity, HelpActivity::class.java))

            R.id.llOrderNotification -> checkNotificationOverlay()
            R.id.llScanQr -> startActivity(Intent(activity, QrShowActivity::class.java))
            R.id.rlCustomer -> {
                // The package is checked again at tap time, so a row shown by other rules still
                // leads to the upgrade dialog when the package lacks "inventory".
                val access = PackageAccessPermUtils(activity as BottomBarActivity)
                val is_access = access.check("inventory")
                if (is_access)
                    startActivity(Intent(activity, CustomerListActivity::class.java))
                else
                    UpgradeVideoDialog(
                        activity as BottomBarActivity,
                        "inventory"
                    ).show()
            }

            // There are two gates: the user's role must allow "sales_view", and then the package
            // must include "inventory". Failing the role check does nothing at all and shows no
            // message; failing the package check shows the upgrade dialog.
            R.id.rlSale -> {
                val access = UserAccessPermUtils(activity as BottomBarActivity)
                val is_access = access.check("sales_view")
                if (is_access) {
                    val access2 = PackageAccessPermUtils(activity as BottomBarActivity)
                    val is_access2 = access2.check("inventory")
                    if (is_access2)
                        startActivity(Intent(activity, SaleListActivity::class.java))
                    else
                        UpgradeVideoDialog(
                            activity as BottomBarActivity,
                            "inventory"
                        ).show()
                }
            }
            // Uses the same two-step gate as sales, with "purchase_view" as the role permission.
            R.id.rlPurchase -> {
                val access = UserAccessPermUtils(activity as BottomBarActivity)
                val is_access = access.check("purchase_view")
                if (is_access) {
                    val access2 = PackageAccessPermUtils(activity as BottomBarActivity)
                    val is_access2 = access2.check("inventory")
                    if (is_access2)
                        startActivity(Intent(activity, PurchaseListActivity::class.java))
                    else
                        UpgradeVideoDialog(
                            activity as BottomBarActivity,
                            "inventory"
                        ).show()
                }
            }
            // Uses the same two-step gate as sales, with "inventory_view" as the role permission.
            R.id.rlInventory -> {
                val access = UserAccessPermUtils(activity as BottomBarActivity)
                val is_access = access.check("inventory_view")
                if (is_access) {
                    val access2 = PackageAccessPermUtils(activity as BottomBarActivity)
                    val is_access2 = access2.check("inventory")
                    if (is_access2)
                        startActivity(Intent(activity, InventoryListActivity::class.java))
                    else
                        UpgradeVideoDialog(
                            activity as BottomBarActivity,
                            "inventory"
                        ).show()
                }
            }
            R.id.rlShortBook -> {
                // The row is not hidden for staff, so they are refused here with a red snackbar;
                // non-staff users still need the "inventory" package.
                if ((loginUserData?.entity ?: "").equals(
                        "staff",
                        ignoreCase = true
                    )
                ) {
                    (activity as BottomBarActivity).showSanckBarRed("You don't have permission to view Shortbook")
                    return
                }
                val access = PackageAccessPermUtils(activity as BottomBarActivity)
                val is_access = access.check("inventory")
                if (is_access)
                    startActivity(Intent(activity, ShortBookActivity::class.java))
                else
                    UpgradeVideoDialog(activity as BottomBarActivity, "inventory").show()
            }
            R.id.rlBuisnessInsight -> {
                // The entity pass already hides this row for staff; this check refuses them anyway
                // if the click is reached.
                if ((loginUserData?.entity ?: "").equals(
                        "staff",
                        ignoreCase = true
                    )
                ) {
                    (activity as BottomBarActivity).showSanckBarRed("You don't have permission to view Business Insights")
                    return
                }
                val access = PackageAccessPermUtils(activity as BottomBarActivity)
                val is_access = access.check("inventory")
                if (is_access)
                    startActivity(Intent(activity, BuisnessInsightActivity::class.java))
                else
                    UpgradeVideoDialog(activity as BottomBarActivity, "inventory").show()
            }
            R.id.rlOpeningStock -> {
                val access = PackageAccessPermUtils(activity as BottomBarActivity)
                val is_access = access.check("inventory")
                if (is_access)
                    startActivity(Intent(activity, SearchOpeningStockActivity::class.java))
                else
                    UpgradeVideoDialog(
                        activity as BottomBarActivity,
                        "inventory"
                    ).show()
            }
            // The row shows only when the remote flag allows it, but the package is still checked
            // here.
            R.id.rlRequestMedicine -> {
                val access = PackageAccessPermUtils(activity as BottomBarActivity)
                val is_access = access.check("inventory")
                if (is_access)
                    startActivity(Intent(activity, RequestedMedicineListActivity::class.java))
                else
                    UpgradeVideoDialog(
                        activity as BottomBarActivity,
                        "inventory"
                    ).show()
            }
            R.id.rlCompleteOrder -> startActivity(
                Intent(
                    activity,
                    CompletedOrderActivity::class.java
                )
            )
            R.id.rlWallet -> {
                // Demo logins get the restriction message; staff never reach this because the row
                // is hidden for them.
                if ((activity as BottomBarActivity).isTryDemoLogin()) {
                    (activity as BottomBarActivity).showSanckBarDark((activity as BottomBarActivity).getString(R.string.demo_account_restriction))
                    return
                }
                startActivity(Intent(activity, WalletActivity::class.java))
            }
            R.id.rlGreetings -> {
                // Greetings and promotions are gated by the "crm" package, not "inventory".
                val access = PackageAccessPermUtils(activity as BottomBarActivity)
                val is_access = access.check("crm")
                if (is_access)
                    startActivity(Intent(activity, GreetingsListActivity::class.java))
                else
                    UpgradeVideoDialog(activity as BottomBarActivity, "crm").show()
            }
            R.id.rlPromotion -> {
                (activity as BottomBarActivity).mixpanel.track("click_promotion")
                // The click has already been tracked on the host's Mixpanel instance before this
                // check, so denied taps are counted too.
                val access = PackageAccessPermUtils(activity as BottomBarActivity)
                val is_access = access.check("crm")
                if (is_access)
                    startActivity(Intent(activity, OffersListActivity::class.java))
                else
                    UpgradeVideoDialog(activity as BottomBarActivity, "crm").show()
            }
            R.id.rlReferral -> startActivity(
                Intent(
                    activity,
                    NewReferralActivity::class.java
                )
            )
            // No access check happens here; reaching this screen relies on the row being shown
            // only for ids in the remote list.
            R.id.rlOtcScan -> startActivity(
                Intent(
                    activity,
                    GTINDashboardActivity::class.java
                )
            )
            R.id.rlChangePassword -> startActivity(
                Intent(
                    activity,
                    ChangePasswordActivity::class.java
                )
            )

            R.id.rlRateOnPlaystore -> {
                // The market scheme opens the store listing for this app's package. When nothing
                // handles it, startActivity throws ActivityNotFoundException, which is caught to
                // show a toast.
                val uri = Uri.parse("market://details?id=" + (activity as BottomBarActivity).packageName)
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)

                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(activity as BottomBarActivity, "unable to find this app", Toast.LENGTH_LONG).show()
                }
            }
            R.id.rlReviews -> startActivity(
                Intent(
                    activity,
                    ReviewActivity::class.java
                )
            )
            R.id.rlTakeATour -> {
                var intent = Intent(activity, OnBoardingActivity::class.java)
                // The isFromHome extra marks this launch as coming from this menu.
                intent.putExtra("isFromHome", true)
                startActivity(intent)
            }
            // Logout always goes through the confirmation dialog first.
            R.id.rlLogout -> setLogout()
        }
    }


    /**
     * Applies the same overlay rule as onResume, where pre-M devices and failed checks count as
     * granted. Only a missing permission opens the permission screen; otherwise a green snackbar
     * reports that it is already granted.
     */
    private fun checkNotificationOverlay() {
        var canDrawOverlays = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                canDrawOverlays =
                    Settings.canDrawOverlays(activity as BottomBarActivity)
            } catch (e: Exception) {
                e.printStackTrace()
                canDrawOverlays = true
            }
        } else {
            canDrawOverlays = true
        }
        if (!canDrawOverlays)
            startActivity(
                Intent(
                    (activity as BottomBarActivity),
                    SystemOverlayPermissionActivity::class.java
                )
            )
        else
            (activity as BottomBarActivity).showSanckBarGreen("Order notification permission Granted already.")
    }

    /**
     * Nothing is sent until the positive button is pressed; the dialog is dismissed before the
     * logout request starts.
     */
    fun setLogout() {
        val errordialog = CustomDialog(
            (activity as BottomBarActivity),
            "Are you sure you want to logout?",
            2
        )
        errordialog.setTitle("Alert")
        errordialog.setPosListner(object : CustomDialog.OnPositiveButtonClickListner {
            override fun onPositiveClick() {
                errordialog.dismiss()
                callLogoutApi()
            }
        })
        errordialog.show()
    }

    private fun callLogoutApi() {
        // Returns without sending any request when the host reports no connectivity, and before
        // the progress dialog is shown.
        if (!(activity as BottomBarActivity).checkConnectivity()) return
        (activity as BottomBarActivity).showProgressDialog()
        // Copies defaultParams into a new HashMap so that adding "entity" does not change the map
        // the host returned.
        val map: MutableMap<String, String> =
            HashMap((activity as BottomBarActivity).defaultParams())
        map["entity"] = (activity as BottomBarActivity).loginUserData()?.entity ?: ""

        val commonCall = ApiClient.getClient().callLogout(map)

        // The Retrofit callback is wrapped in the app's RetrofitCallback together with the host
        // activity.
        commonCall.enqueue(RetrofitCallback(activity as BottomBarActivity, object :
            Callback<CommonResponse> {
            override fun onResponse(
                call: Call<CommonResponse>,
                response: Response<CommonResponse>
            ) {
                (activity as BottomBarActivity).hideProgressDialog()
                // A non-2xx response keeps the session and only shows a server-error snackbar.
                if (!response.isSuccessful) {
                    (activity as BottomBarActivity).showSanckBarRed(resources.getString(R.string.msg_server_error))
                    return
                }
                // device_id is read before clearPrf and written back afterwards, so apart from the
                // values set below it is the one key that survives logout.
                val deviceID = SharedPref.getPrefString((activity as BottomBarActivity), "device_id")
                SharedPref.clearPrf((activity as BottomBarActivity))
                SharedPref.setPrefString(
                    (activity as BottomBarActivity),
                    "device_id",
                    deviceID
                )
                // The login flag, user id and access token are set to "0" rather than left absent.
                SharedPref.setPrefString((activity as BottomBarActivity), "isLogin", "0")
                SharedPref.setPrefString((activity as BottomBarActivity), "id", "0")
                SharedPref.setPrefString((activity as BottomBarActivity), "access_token", "0")

                val manager =
                    (activity as BottomBarActivity).getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Cancels every notification the app has posted, so none from the old session
                // remain.
                manager.cancelAll()
                // Get new Instance ID token
                val token = FirebaseInstanceId.getInstance().token
                Log.d("firebase", "Refreshed token: " + token)
                // Asks for the instance id asynchronously; if that task fails, the token read
                // synchronously above is stored instead.
                FirebaseInstanceId.getInstance().instanceId
                    .addOnCompleteListener(OnCompleteListener { task ->
                        val newToken = if (!task.isSuccessful) {
                            token
                        } else {
                            // Get new Instance ID token
                            task.result.token
                        }
                        Log.d("firebase", "InstanceID token: " + newToken)
                        SharedPref.setPrefString(
                            (activity as BottomBarActivity),
                            "fcmToken",
                            newToken
                        )
                        // Navigation waits for the token callback, so sign-in opens only after
                        // fcmToken is saved. finishAffinity closes the activities of this task so
                        // that back cannot return to the logged-in screens.
                        val i = Intent(activity, SignInActivity::class.java)
                        startActivity(i)
                        (activity as BottomBarActivity).finishAffinity()
                    })
            }

            // A failure only hides the progress dialog; the user stays logged in and sees no
            // message.
            override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
                (activity as BottomBarActivity).hideProgressDialog()
                t.printStackTrace()
            }
        }))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and, once all permissions for code 1005 are granted, reruns the
        // @AfterPermissionGranted(1005) method requestPermissions.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this@MoreOptionFragment
        )
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Shown only when some permission was permanently denied; the settings dialog uses
            // request code 1005, the same code as the permission request.
            AppSettingsDialog.Builder(activity as BottomBarActivity)
                .setTitle(getString(R.string.title_settings_dialog))
                .setRationale(getString(R.string.rationale_ask_again))
                .setPositiveButton(getString(R.string.setting))
                .setNegativeButton(getString(R.string.cancel))
                .setRequestCode(1005)
                .build()
                .show()
        }
    }

    /**
     * The first call requests the permissions. When EasyPermissions reruns it after the grant, the
     * check passes and the phone number is dialed.
     */
    @AfterPermissionGranted(1005)
    private fun requestPermissions() {
        // INTERNET is granted at install time; CALL_PHONE is the one that needs runtime approval.
        val perms =
            arrayOf(Manifest.permission.INTERNET, Manifest.permission.CALL_PHONE)
        if (EasyPermissions.hasPermissions(activity as BottomBarActivity, *perms)) {
            // ACTION_CALL dials immediately without the dialer's confirmation, which is why
            // CALL_PHONE must be held.
            val callIntent = Intent(Intent.ACTION_CALL)
            callIntent.data = Uri.parse("tel:" + "5550100123")
            startActivity(callIntent)
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_text), 1005, *perms
            )
        }
    }

    companion object {

        /**
         * A plain factory with no arguments; the fragment takes all of its data from the host in
         * onViewCreated.
         */
        fun newInstance(): MoreOptionFragment {
            return MoreOptionFragment()
        }
    }
}
