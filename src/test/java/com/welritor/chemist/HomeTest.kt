/*
 * Home holds the shared steps of the screen tests. login writes the SharedPref keys the app's own
 * sign-in writes, using a token issued by the test server, and open builds an activity through
 * resume and makes it visible. Short View and Activity extensions read texts, visibility, list
 * sizes and the next started screen. HomeTest then opens the dashboard, bottom bar and More menu,
 * the update dialog, banners, notifications, referrals, wallet, reviews, QR code and help, and
 * compares what they show with the account data on the server. Each test calls login before
 * opening any screen, because the screens read the stored login.
 */
package com.welritor.chemist

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welritor.chemist.activity.BottomBarActivity
import com.welritor.chemist.activity.CompletedOrderActivity
import com.welritor.chemist.activity.DeliveryActivity
import com.welritor.chemist.activity.HelpActivity
import com.welritor.chemist.activity.NewReferralActivity
import com.welritor.chemist.activity.NotificationActivity
import com.welritor.chemist.activity.QrShowActivity
import com.welritor.chemist.activity.ReferralActivity
import com.welritor.chemist.activity.RejectedOrderActivity
import com.welritor.chemist.activity.ReviewActivity
import com.welritor.chemist.activity.StaticPagesActivity
import com.welritor.chemist.activity.WalletActivity
import com.welritor.chemist.activity.YoutubeActivity
import com.welritor.chemist.dialog.AppInstallerDialog
import com.welritor.chemist.dialog.ExpiredSubscriptionDialog
import com.welritor.chemist.dialog.UpgradeVideoDialog
import com.welritor.chemist.dialog.YoutubeFragmentDialog
import com.welritor.chemist.fragment.ChemistReferralFragment
import com.welritor.chemist.fragment.PatientReferralFragment
import com.welritor.chemist.fragment.PickupActivity
import com.welritor.chemist.utils.SharedPref
import com.welritor.stubserver.Account
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Properties

/** Helpers of the Home tests: sign-in as the app stores it, the looper, rows and texts on screen. */
object Home {
    /**
     * A getter, so each use reads the server's current state rather than one captured on first
     * use.
     */
    val state get() = TestServer.server.state
    val app get() = RuntimeEnvironment.getApplication()

    /** Stores what the app stores after login (LoginFragment) for a seed account; paid makes the stored plan active. */
    fun login(mobile: String, paid: Boolean = false, demo: Boolean = false): Account {
        val a = state.accountByMobile(mobile)!!
        // A deep copy, so the token and plan changes below stay out of the server's account data;
        // every login issues a new token.
        val data = a.data.deepCopy().apply { addProperty("accesstoken", state.issueToken(a)) }
        // An active status with a far end date gives the paid screens; without paid, the seed's
        // plan stays as it is.
        if (paid) data.getAsJsonObject("subscriptions_details").apply { addProperty("subscription_status", "active"); addProperty("end_date", "2099-12-31") }
        // Stores the keys the app's sign-in stores. id and chemist_id both take the account id,
        // and config_response takes the seed config.
        listOf("isLogin" to "1", "id" to a.id, "chemist_id" to a.id, "access_token" to data["accesstoken"].asString,
            "json_chemist_response" to data.toString(), "config_response" to state.seed["config"].toString())
            .forEach { SharedPref.setPrefString(app, it.first, it.second) }
        // Written on every login, so a later login without demo clears an earlier demo sign-in.
        SharedPref.setPrefBoolean(app, "is_try_now_account", demo)
        SharedPref.setPrefBoolean(app, "scan_qr_home", true)
        return a
    }

    fun await(done: () -> Boolean) = awaitAnswer(done)

    /**
     * setup runs create, start and resume, and visible attaches the window, so the isShown and
     * size checks see real views. Without an intent, the activity gets a plain one naming its own
     * class.
     */
    inline fun <reified A : Activity> open(intent: Intent? = null): A =
        Robolectric.buildActivity(A::class.java, intent ?: Intent(app, A::class.java)).setup().visible().get()

    /**
     * The decor view, so lookups cover the whole window, fragments included.
     */
    val Activity.v: View get() = window.decorView
    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * isShown is true only when the view and every ancestor are visible and the view is attached
     * to a window.
     */
    fun View.shown(id: Int) = findViewById<View>(id).isShown
    fun View.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * Returns 0 while the list has no adapter yet, so a wait on a count does not throw before
     * loading.
     */
    fun View.list(id: Int) = findViewById<RecyclerView>(id).adapter?.itemCount ?: 0
    /**
     * Takes the next started intent off the shadow's queue. Repeated calls therefore walk the
     * starts in order, and null means none is left.
     */
    fun Activity.next(): Intent? = shadowOf(this).nextStartedActivity
    fun Activity.nextName() = next()?.component?.className
    /**
     * Returns the view of the fragment with the given tag; the tests use "dashboard" and "more",
     * and the !! fails the test if that fragment was never added.
     */
    fun Activity.fragment(tag: String): View = (this as FragmentActivity).supportFragmentManager.findFragmentByTag(tag)!!.requireView()
    /**
     * Runs every task already due on the main looper, such as a dialog button's click handling.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Row [i] of a list, built and bound by its adapter as the list does. */
    @Suppress("UNCHECKED_CAST")
    fun RecyclerView.row(i: Int): View {
        // Creates and binds a new holder for position i outside layout, so a row can be read or
        // clicked even when it is off screen. Each call gives a fresh view bound to the adapter's
        // current data.
        val a = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return a.createViewHolder(this, a.getItemViewType(i)).also { a.bindViewHolder(it, i) }.itemView
    }

    /**
     * The text of the latest toast's custom view; null when no toast was shown or its view has no
     * tvMessage.
     */
    fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tvMessage)?.text?.toString()

    /** The Remote Config stand-in's values, for a test to set a console value. */
    val remoteConfig: Properties
        get() = FirebaseRemoteConfig::class.java.getDeclaredField("values").apply { isAccessible = true }.get(FirebaseRemoteConfig.getInstance()) as Properties
}

/**
 * Drives the Home screens, and the screens reachable from them, against the seed accounts.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Test
    fun orderDashboardShowsCountsAndOpensTiles() = with(Home) {
        // The owner without paid keeps the seed plan, which gives the order dashboard.
        val a = login("9876543210")
        val home = open<BottomBarActivity>()
        val dash = home.fragment("dashboard")
        assertTrue(await { dash.shown(R.id.llBottomView) })
        // The order count on the dashboard equals the number of the account's completed orders on
        // the server.
        val done = a.list("orders").filter { it["order_status"]?.asString == "completed" }
        assertEquals("${done.size} Orders", dash.text(R.id.tvtotalOrder))
        assertEquals("Welritor Care Pharmacy", dash.text(R.id.tvChemistName))
        // walletBalance is a static field that the dashboard fills when it loads.
        assertEquals("250.00", BottomBarActivity.walletBalance)
        val bar = home.findViewById<View>(R.id.include)
        // The order plan shows the delivery tab and hides the sale tab.
        assertTrue(bar.shown(R.id.llDelivery) && !bar.shown(R.id.llSale))
        assertTrue(await { SharedPref.getPrefString(app, "payment_method").contains("Cash") })
        // Each tile starts its own screen. Since nextName takes the intent off the queue, every
        // pass sees only the start from its own tap.
        mapOf(R.id.llNoti to NotificationActivity::class, R.id.llPickup to PickupActivity::class, R.id.llScanQr to QrShowActivity::class,
            R.id.llHomeDelivery to DeliveryActivity::class, R.id.llRedirectTotalEarn to CompletedOrderActivity::class,
            R.id.llRedirectRefferer to NewReferralActivity::class, R.id.llRedirectReferralEarning to NewReferralActivity::class,
            R.id.llRedirectReferralRejected to RejectedOrderActivity::class).forEach { (id, screen) ->
            dash.click(id)
            assertEquals(screen.java.name, home.nextName())
        }
        // The first video row starts the video screen, with the video id as its data extra.
        dash.findViewById<RecyclerView>(R.id.rvVideo).row(0).click(R.id.llMainRow)
        val video = home.next()!!
        assertEquals(YoutubeActivity::class.java.name, video.component?.className)
        assertEquals("sale0000001", video.getStringExtra("data"))
    }

    @Test
    fun bottomBarAndMoreMenu() = with(Home) {
        login("9876543210")
        val home = open<BottomBarActivity>()
        assertTrue(await { home.fragment("dashboard").shown(R.id.llBottomView) })
        val bar = home.findViewById<View>(R.id.include)
        // Pickup on this plan opens the upsell video dialog instead of a screen.
        bar.click(R.id.llPickup)
        assertTrue(ShadowDialog.getLatestDialog() is UpgradeVideoDialog && ShadowDialog.getLatestDialog().isShowing)
        assertEquals("Digital orders", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvTitle).text.toString())
        // Dismissed, so the later latest-dialog checks see a new dialog.
        ShadowDialog.getLatestDialog().dismiss()
        bar.click(R.id.llMore)
        val more = home.fragment("more")
        // More replaces the dashboard rather than covering it.
        assertTrue(more.isShown && !home.fragment("dashboard").isShown)
        assertEquals("WEL1001", more.text(R.id.tvChemistCode))
        assertEquals("Welritor Care Pharmacy", more.text(R.id.tvChemistName))
        assertEquals("₹ 250.00", more.text(R.id.tvBalance))
        more.click(R.id.rlWallet)
        assertEquals(WalletActivity::class.java.name, home.nextName())
        more.click(R.id.llHelp)
        assertEquals(HelpActivity::class.java.name, home.nextName())
        // The customer row opens the upsell dialog titled Inventory, and its upgrade button starts
        // the static page screen.
        more.click(R.id.rlCustomer)
        assertEquals("Inventory", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvTitle).text.toString())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvUpgrade).performClick()
        assertEquals(StaticPagesActivity::class.java.name, home.nextName())
        // Switching back to the dashboard tab shows the dashboard again.
        bar.click(R.id.llDashboard)
        assertTrue(home.fragment("dashboard").isShown)
    }

    @Test
    fun updateDialogLaterAsksNextDayAndForceIsModal() = with(Home) {
        login("9876543210")
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()) // the device clock, which DateUtils.isToday reads, shows today
        // version 76 is current and Play Core finds no Play Store (no update): Home asks nothing
        assertTrue(await { open<BottomBarActivity>().fragment("dashboard").shown(R.id.llBottomView) })
        // No update dialog of either kind appears while the versions match.
        assertTrue(ShadowDialog.getShownDialogs().none { it is AlertDialog || it is AppInstallerDialog })
        // A higher current version in Remote Config makes Home offer an update.
        remoteConfig["current_version"] = "77"
        // The values live on the shared Remote Config instance and outlive this test, so finally
        // puts them back even when an assertion fails.
        try {
            open<BottomBarActivity>()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(dialog.isShowing && shadowOf(dialog).isCancelable)
            // The neutral button is the not-now choice; idle runs its handler before the flag is
            // read.
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
            idle()
            assertTrue(SharedPref.getPrefBoolean(app, "is_click_on_not_now") && !dialog.isShowing)
            open<BottomBarActivity>()
            // Opening Home again the same day shows no new dialog, so the latest dialog is still
            // the first one.
            assertTrue("asked again the same day", ShadowDialog.getLatestDialog() === dialog)
            // Moving the last check back one day (86 400 000 ms) makes the next Home ask again.
            SharedPref.setPrefLong(app, "last_checked_date", System.currentTimeMillis() - 86_400_000)
            val home = open<BottomBarActivity>()
            val again = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue("not asked the next day", again !== dialog && again.isShowing)
            // The positive button opens the app's store page and clears the not-now flag.
            again.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
            assertEquals("market://details?id=com.welritor.chemist", home.next()!!.dataString)
            assertFalse(SharedPref.getPrefBoolean(app, "is_click_on_not_now"))
            // A forced update shows a dialog that cannot be cancelled and has neither the neutral
            // nor the negative button.
            remoteConfig["force_update_required"] = "true"
            open<BottomBarActivity>()
            val forced = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(forced.isShowing && !shadowOf(forced).isCancelable)
            assertFalse(forced.getButton(DialogInterface.BUTTON_NEUTRAL).isShown || forced.getButton(DialogInterface.BUTTON_NEGATIVE).isShown)
        } finally {
            remoteConfig["current_version"] = "76"
            remoteConfig["force_update_required"] = "false"
        }
    }

    @Test
    fun bannerOpensItsModule() = with(Home) {
        login("9876543210")
        val home = open<BottomBarActivity>()
        val banners = home.fragment("dashboard").findViewById<RecyclerView>(R.id.rvOffer)
        // The dashboard loads three banners, and each one opens a different module.
        assertTrue(await { (banners.adapter?.itemCount ?: 0) == 3 })
        // Row 0 starts the static page screen, with a page on the test server's host as tagData.
        banners.row(0).click(R.id.rlMainRow)
        val offer = home.next()!!
        assertEquals(StaticPagesActivity::class.java.name, offer.component?.className)
        assertEquals("${TestServer.server.host}/pages/offer_monsoon", offer.getStringExtra("tagData"))
        banners.row(1).click(R.id.rlMainRow)
        assertEquals(QrShowActivity::class.java.name, home.nextName())
        banners.row(2).click(R.id.rlMainRow)
        assertEquals(NewReferralActivity::class.java.name, home.nextName())
    }

    @Test
    fun inventoryDashboardShowsTilesChartAndStaffPin() = with(Home) {
        // A staff account on a paid plan gets the inventory dashboard.
        login("9876500001", paid = true)
        val home = open<BottomBarActivity>()
        val dash = home.fragment("dashboard")
        // Waits until the dashboard shows and the statistics spinner is gone.
        assertTrue(await { dash.shown(R.id.llMain) && !dash.shown(R.id.pbStatistic) })
        assertEquals("0", dash.text(R.id.tvSaleAmount))
        val bar = home.findViewById<View>(R.id.include)
        assertTrue(bar.shown(R.id.llSale) && bar.shown(R.id.llScanQr) && !bar.shown(R.id.llPickup))
        // Staff see the PIN row and the chart lock, but not the rating and wallet row.
        assertTrue(dash.shown(R.id.llPasscode) && dash.shown(R.id.llLockChart) && !dash.shown(R.id.llBottomRatingWallet))
        // The PIN shown is the decrypted one that the login returned, as in serverRejectsBadInput.
        assertEquals("4826", dash.text(R.id.tvVisibleStaffPin))
        val tabs = dash.findViewById<TabLayout>(R.id.tabLayout)
        // After selecting each of these tabs, the test waits for the statistics spinner to go
        // away.
        for (t in listOf(0, 2, 3)) {
            tabs.selectTab(tabs.getTabAt(t))
            assertTrue(await { !dash.shown(R.id.pbStatistic) })
        }
        val banners = dash.findViewById<RecyclerView>(R.id.rvOffer)
        assertEquals(3, banners.adapter!!.itemCount)
        // Four seconds on the main looper let the banner list move on by itself to the second
        // banner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(1, (banners.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        dash.click(R.id.llBusinessInsight)
        assertEquals("You don't have permission to view Business Insights", toast())
        // Rating still opens the reviews for staff.
        dash.click(R.id.llRating)
        assertEquals(ReviewActivity::class.java.name, home.nextName())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun homeShowsEachPlansBarAndTilesOnAPhone() = with(Home) {
        // One Rect shared by the checks. onScreen leaves in it the visible rect of the last view
        // checked, which the lock check below reads.
        val r = Rect()
        // True when the view is shown, not empty, visible over its whole height, and has its
        // bottom inside the window; a tile cut off by the screen edge fails.
        fun View.onScreen() = isShown && height > 0 && getGlobalVisibleRect(r) && r.height() == height && r.bottom <= rootView.height
        // a tile below the fold counts once its scrolling parent brings it up, as the user's swipe does
        fun View.reachable() = requestRectangleOnScreen(Rect(0, 0, width, height), true).let { onScreen() }
        // Bar ids shown on both plans; the next two lists hold the ids that only the inventory
        // plan and only the order plan show.
        val both = listOf(R.id.llDashboard, R.id.ivDashboard, R.id.tvDashboard, R.id.llMore, R.id.ivMore, R.id.tvMore)
        val inventory = listOf(R.id.llSale, R.id.ivSale, R.id.tvSale, R.id.llPurchase, R.id.ivPurchase, R.id.tvPurchase, R.id.llScanQr)
        val order = listOf(R.id.llDelivery, R.id.ivDelivery, R.id.tvDelivery, R.id.llPickup, R.id.ivPickup, R.id.tvPickup)
        // Three sign-ins in turn: the owner on the seed plan, the owner paid, and the staff
        // account paid.
        for ((mobile, paid) in listOf("9876543210" to false, "9876543210" to true, "9876500001" to true)) {
            login(mobile, paid)
            val home = open<BottomBarActivity>()
            val dash = home.fragment("dashboard")
            val staff = mobile == "9876500001"
            // The paid dashboard and the order dashboard have different root layouts, so what the
            // wait looks for depends on paid.
            assertTrue(await { dash.shown(if (paid) R.id.llMain else R.id.llBottomView) })
            val bar = home.findViewById<View>(R.id.include)
            // The failing id's resource name is the assertion message.
            fun check(ids: List<Int>, root: View, ok: View.() -> Boolean) = ids.forEach { assertTrue(app.resources.getResourceEntryName(it), root.findViewById<View>(it).ok()) }
            check(both + if (paid) inventory else order, bar) { onScreen() }
            check(if (paid) order else inventory, bar) { !isShown }
            check(listOf(R.id.ivPharmacyLogo, R.id.tvChemistName, R.id.llNoti), dash) { onScreen() }
            // The dashboard tiles each plan must let the user reach, with the PIN tile for staff
            // and the rating and wallet tiles for the owner.
            check(if (!paid) listOf(R.id.llHomeDelivery, R.id.llPickup, R.id.llRedirectTotalEarn, R.id.llRedirectReferralEarning,
                    R.id.llRedirectReferralRejected, R.id.llRedirectRefferer, R.id.rvVideo)
                else listOf(R.id.chart, R.id.tvSaleAmount, R.id.llHomeDelivery, R.id.llPickup, R.id.llInventory, R.id.llBusinessInsight) +
                    if (staff) listOf(R.id.llShowPin) else listOf(R.id.llRating, R.id.llWallet), dash) { reachable() }
            // The checks that follow apply only to the staff account.
            if (!staff) continue
            check(listOf(R.id.llRating, R.id.llWallet, R.id.tvVisibleStaffPin), dash) { !isShown }
            // Each lock must be reachable. After reachable leaves the lock's visible rect in r,
            // the locked part's visible rect must lie inside it, so the lock covers the part.
            for ((lock, part) in listOf(R.id.llLockChart to R.id.chart, R.id.llLockStockMrp to R.id.tvStockByMrp, R.id.llLockNeedToCollect to R.id.tvNeedToPay)) {
                assertTrue(dash.findViewById<View>(lock).reachable())
                val cover = Rect(r)
                assertTrue(dash.findViewById<View>(part).getGlobalVisibleRect(r) && cover.contains(r))
            }
            val pin = dash.findViewById<View>(R.id.llShowPin)
            // Pressing the PIN row shows the PIN and releasing hides it again, so the PIN is
            // visible only while held.
            pin.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            assertTrue(dash.shown(R.id.tvVisibleStaffPin) && !dash.shown(R.id.tvHideStaffPin))
            pin.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
            assertTrue(!dash.shown(R.id.tvVisibleStaffPin) && dash.shown(R.id.tvHideStaffPin))
        }
    }

    @Test
    fun notificationsListReadAndReset() = with(Home) {
        val a = login("9876543210")
        // The server account's unread count is set to 2 before opening, and opening the list
        // resets it to 0 on the server.
        a.data.addProperty("notification_count", "2")
        val n = open<NotificationActivity>()
        val rv = n.findViewById<RecyclerView>(R.id.rvNotification)
        assertTrue(await { (rv.adapter?.itemCount ?: 0) == a.list("notifications").size })
        assertEquals("0", a.data["notification_count"].asString)
        // Notification 302 leads to the wallet; it is marked unread on the server before its row
        // is tapped.
        val wallet = a.list("notifications").first { it["id"].asString == "302" }
        wallet.addProperty("status", "unread")
        // Row 1 is that notification, as its message shows.
        val row = rv.row(1)
        assertEquals(wallet["message"].asString, row.text(R.id.tvName))
        row.click(R.id.rlMainRow)
        assertEquals(WalletActivity::class.java.name, n.nextName())
        // The tap marks the notification read on the server and starts the wallet.
        assertTrue(await { wallet["status"].asString == "read" })
        // A fresh bind of row 1 after the tap shows the text colour asserted here.
        assertEquals(0xCC555555.toInt(), rv.row(1).findViewById<TextView>(R.id.tvName).currentTextColor)
    }

    @Test
    fun referralTabsShareCodeAndText() = with(Home) {
        login("9876543210")
        val r = open<NewReferralActivity>()
        // The two referral tabs are fragments of the activity, and each is read through its own
        // view.
        val customers = r.supportFragmentManager.fragments.first { it is PatientReferralFragment }.requireView()
        val chemists = r.supportFragmentManager.fragments.first { it is ChemistReferralFragment }.requireView()
        assertTrue(await { customers.shown(R.id.llDataLayout) })
        assertEquals("WEL1001", customers.text(R.id.tvReferralCode))
        assertEquals("Refer customers and earn cashback", customers.text(R.id.tvReferralTitle))
        // There is at least one referral on the customer tab.
        assertTrue(customers.list(R.id.rvReferrals) >= 1)
        assertEquals("Refer a chemist and earn 500", chemists.text(R.id.tvReferralTitle))
        customers.click(R.id.tvShareCode)
        // Sharing starts a chooser; the share text is on the intent it wraps in EXTRA_INTENT.
        val share = r.next()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Order medicines from my pharmacy with code WEL1001: https://chemist-app.example/referrals/WEL1001", share.getStringExtra(Intent.EXTRA_TEXT))
        // the older referral screen, which nothing starts
        SharedPref.setPrefBoolean(app, "referel_tour", true)
        val old = open<ReferralActivity>()
        assertTrue(await { old.v.text(R.id.tvReferralTitle) == "Refer customers and earn cashback" })
        // Tapping the code copies it and confirms with a toast.
        old.v.click(R.id.rlReferralCode)
        assertEquals("Code Copied to Clipboard", toast())
        old.v.click(R.id.rlInvite)
        // Invite also shares a text containing the code, through a chooser.
        assertTrue(old.next()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("WEL1001"))
    }

    @Test
    fun walletShowsBalanceAndTransactions() = with(Home) {
        val a = login("9876543210")
        val w = open<WalletActivity>()
        // Waits until the list has one row per server transaction.
        assertTrue(await { w.v.list(R.id.rvTransactions) == a.list("transactions").size })
        assertEquals("₹ 250.00", w.v.text(R.id.tvBar2Title))
        val rows = w.findViewById<RecyclerView>(R.id.rvTransactions)
        // Row 0 is a redemption, so its amount carries a minus sign, while the credit in row 1 has
        // none.
        assertEquals("Redeemed on order ORD5014", rows.row(0).text(R.id.tvTransactionDesc))
        assertEquals("- ₹ 50.00" to "₹ 100.00", rows.row(0).text(R.id.tvTransactionAmount) to rows.row(1).text(R.id.tvTransactionAmount))
    }

    @Test
    fun reviewsListed() = with(Home) {
        login("9876543210")
        val r = open<ReviewActivity>()
        // Two reviews, with each row showing the reviewer's name in brackets.
        assertTrue(await { r.v.list(R.id.rvReviewList) == 2 })
        assertEquals("(Kavya Menon)", r.findViewById<RecyclerView>(R.id.rvReviewList).row(0).text(R.id.tvUserName))
    }

    @Test
    fun qrCodeDrawnFromServerUrl() = with(Home) {
        login("9876543210")
        val q = open<QrShowActivity>()
        // The screen fills once the server answers; the code and the name come from the account.
        assertTrue(await { q.v.text(R.id.tvChemistCode) == "WEL1001" })
        assertEquals("Welritor Care Pharmacy", q.v.text(R.id.tvChemistName))
        // The QR bitmap drawn from the server's URL is 400 pixels wide.
        assertEquals(400, (q.findViewById<ImageView>(R.id.ivQrCode).drawable as BitmapDrawable).bitmap.width)
        // There are three instruction rows.
        assertEquals(3, q.v.list(R.id.rvInstruction))
    }

    @Test
    fun helpVideosPageAndExpiredDialog() = with(Home) {
        login("9876543210")
        val h = open<HelpActivity>()
        // Two help videos; a row opens the video dialog rather than a screen.
        assertTrue(await { h.v.list(R.id.rvYoutube) == 2 })
        h.findViewById<RecyclerView>(R.id.rvYoutube).row(0).click(R.id.llMain)
        assertTrue(ShadowDialog.getLatestDialog() is YoutubeFragmentDialog)
        ShadowDialog.getLatestDialog().dismiss()
        h.v.click(R.id.llHelp)
        // The help row starts a page screen with the help address as tagData.
        assertEquals("https://www.help-portal.example/help/app/", h.next()!!.getStringExtra("tagData"))
        // The expired dialog is built directly. With "yes" as the third argument its title speaks
        // of a trial, and its message greets the pharmacy by name.
        val expired = ExpiredSubscriptionDialog(h, "Welritor Care Pharmacy", "yes").apply { show() }
        assertEquals("Trial\nended :(", expired.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        assertTrue(expired.findViewById<TextView>(R.id.tvMsg)!!.text.startsWith("Hi Welritor Care Pharmacy,"))
        // Show plans starts the static page screen.
        expired.findViewById<View>(R.id.tvShowPlans)!!.performClick()
        assertEquals(StaticPagesActivity::class.java.name, h.nextName())
    }
}
