/*
 * Checks error paths in two ways. Form POSTs go straight to the test server's v2 API, whose JSON
 * body carries a status code and a message. Screens opened through the Home helpers cover empty
 * lists, demo and staff restrictions, and an expired token. The server checks take a token from
 * the server state directly, with no screen involved, while the screen checks sign in first
 * through Home.login.
 */
package com.welritor.chemist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.welritor.chemist.activity.BottomBarActivity
import com.welritor.chemist.activity.NewReferralActivity
import com.welritor.chemist.activity.NotificationActivity
import com.welritor.chemist.activity.ReviewActivity
import com.welritor.chemist.activity.SignInActivity
import com.welritor.chemist.activity.WalletActivity
import com.welritor.chemist.fragment.PatientReferralFragment
import com.welritor.chemist.Support.Global
import com.welritor.chemist.utils.SharedPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Validation branches and error paths of the Home jobs: the server's answers to bad input, empty lists, gates. */
@RunWith(RobolectricTestRunner::class)
class HomeErrorsTest {
    /**
     * Sends the fields as a form-encoded body, with only the values URL-encoded, and parses the
     * reply as one JSON object. HttpURLConnection.getInputStream throws on an HTTP error status,
     * so every call here depends on the server answering with a success status and putting the
     * outcome in the body.
     */
    private fun post(path: String, vararg fields: Pair<String, String>): JsonObject {
        val c = URL("${TestServer.server.host}/v2/$path").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { out -> out.write(fields.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }.toByteArray()) }
        return c.inputStream.use { JsonParser.parseReader(it.reader()).asJsonObject }
    }

    /**
     * Joins code and message, for example "0 Please send a valid page number", so one assertion
     * covers both.
     */
    private fun JsonObject.message() = this["status_code"].asString + " " + this["status_message"].asString

    @Test
    fun serverRejectsBadInput() = with(Home) {
        // A token issued straight from the server state, with no sign-in screen involved.
        val token = state.issueToken(state.accountByMobile("9876543210")!!)
        // Every list endpoint rejects a zero, a non-number and an empty page number alike. The
        // path is the assertion message, so a failure names the endpoint.
        for (path in listOf("notifications", "referrals", "transactions", "reviews"))
            for (bad in listOf("0", "x", ""))
                assertEquals(path, "0 Please send a valid page number", post(path, "accesstoken" to token, "pageno" to bad).message())
        // A page past the end is not an error: it returns status 1 with a message and no data
        // field.
        val past = post("notifications", "accesstoken" to token, "pageno" to "2")
        assertEquals("1 No notifications", past.message())
        assertFalse(past.has("data"))
        assertEquals("0 Notification not found", post("notifications/read", "accesstoken" to token, "notification_id" to "999").message())
        // A month of 13 together with an empty end date is refused as a range.
        assertEquals("0 Please select a valid date range", post("dashboard/statistics", "accesstoken" to token, "start_date" to "2026-13-01", "end_date" to "").message())
        // An unknown token gets status 404 in the body; expiredSessionLogsOut checks the app's
        // reaction to that answer.
        assertEquals("404", post("profile/qr_code", "accesstoken" to "stale")["status_code"].asString)
        // the staff PIN travels encrypted and the app's AESHelper reads it back
        val staff = post("login", "mobile" to "9876500001", "password" to "staff123")["data"].asJsonObject
        // The staff login returns the PIN in a form other than plain text, and decrypting it with
        // Global.seed gives the PIN back.
        assertNotEquals("4826", staff["passcode"].asString)
        assertEquals("4826", AESHelper.decrypt(Global.seed, staff["passcode"].asString))
        // The owner has no PIN: the field is either empty or absent, and ?: "" treats absent the
        // same as empty.
        assertEquals("", post("login", "mobile" to "9876543210", "password" to "pharma123")["data"].asJsonObject["passcode"]?.asString ?: "")
    }

    @Test
    fun emptyListsShowNoDataImage() = with(Home) {
        // The demo account has no notifications, transactions or reviews, so each list shows its
        // empty image.
        login("9999999999", demo = true)
        val n = open<NotificationActivity>()
        assertTrue(await { n.v.shown(R.id.ivNoData) })
        val w = open<WalletActivity>()
        assertTrue(await { w.v.shown(R.id.ivNoData) })
        // An empty wallet still shows a zero balance.
        assertEquals("₹ 0.00", w.v.text(R.id.tvBar2Title))
        val r = open<ReviewActivity>()
        assertTrue(await { r.v.shown(R.id.ivNoData) })
        assertEquals(0, r.v.list(R.id.rvReviewList))
    }

    @Test
    fun demoAccountIsKeptFromWalletAndSharing() = with(Home) {
        login("9999999999", demo = true)
        val home = open<BottomBarActivity>()
        assertTrue(await { home.fragment("dashboard").shown(R.id.llBottomView) })
        // The banner list is kept before switching to More, so the end of the test can check that
        // the dashboard still loaded its three banners.
        val banners = home.fragment("dashboard").findViewById<RecyclerView>(R.id.rvOffer)
        home.findViewById<View>(R.id.include).click(R.id.llMore)
        val more = home.fragment("more")
        // The demo account gets no referral row and no change-password row.
        assertFalse(more.shown(R.id.rlReferral) || more.shown(R.id.rlChangePassword))
        more.click(R.id.rlWallet)
        assertEquals(app.getString(R.string.demo_account_restriction), toast())
        // Wallet shows the restriction toast and starts nothing.
        assertEquals(null, home.next())
        val r = open<NewReferralActivity>()
        val customers = r.supportFragmentManager.fragments.first { it is PatientReferralFragment }.requireView()
        assertTrue(await { customers.shown(R.id.llDataLayout) })
        customers.click(R.id.tvShareCode)
        // Sharing the code is refused the same way.
        assertEquals(null, r.next())
        assertEquals(app.getString(R.string.demo_account_restriction), toast())
        assertEquals(3, banners.adapter!!.itemCount)
    }

    @Test
    fun staffGatesAndPaidOwnerTiles() = with(Home) {
        // The staff account on a paid plan.
        login("9876500001", paid = true)
        val home = open<BottomBarActivity>()
        assertTrue(await { home.fragment("dashboard").shown(R.id.llMain) })
        val bar = home.findViewById<View>(R.id.include)
        // Each restricted tile answers with its own permission toast.
        bar.click(R.id.llPurchase)
        assertEquals("You don't have permission to create Purchase bill", toast())
        bar.click(R.id.llScanQr)
        assertEquals("You don't have permission to view Inventory", toast())
        home.fragment("dashboard").click(R.id.llInventory)
        assertEquals("You don't have permission to view Inventory bill", toast())
        // None of the three taps started a screen.
        assertEquals(null, home.next())
        bar.click(R.id.llMore)
        val more = home.fragment("more")
        assertEquals("Asha Kale", more.text(R.id.tvStaffName))
        // Staff see the staff name and no wallet, reviews or insight rows.
        assertFalse(more.shown(R.id.rlWallet) || more.shown(R.id.rlReviews) || more.shown(R.id.rlBuisnessInsight))
        // the owner on a paid trial: no PIN, no locks, rating and wallet tiles, the trial banner
        val owner = login("9876543210", paid = true)
        val data = JsonParser.parseString(SharedPref.getPrefString(app, "json_chemist_response")).asJsonObject
        // Turns the stored plan into a trial that ends five days from today, then writes it back
        // under the same key.
        data.getAsJsonObject("subscriptions_details").apply { addProperty("is_trial", "yes"); addProperty("end_date", java.time.LocalDate.now().plusDays(5).toString()) }
        SharedPref.setPrefString(app, "json_chemist_response", data.toString())
        val dash = open<BottomBarActivity>().fragment("dashboard")
        assertTrue(await { dash.shown(R.id.llMain) })
        assertFalse(dash.shown(R.id.llPasscode) || dash.shown(R.id.llLockChart))
        assertEquals("${owner.list("reviews").size} reviews", dash.text(R.id.tvReviews))
        assertEquals("4.5", dash.text(R.id.tvRating))
        // The regex accepts 4 or 5 days left for an end date five days ahead.
        assertTrue(dash.shown(R.id.llTrial) && dash.text(R.id.tvTrial).matches(Regex("[45] days trial left")))
    }

    @Test
    fun expiredSessionLogsOut() = with(Home) {
        login("9876543210")
        // An access token the server does not know, which it answers with status 404, as
        // serverRejectsBadInput shows.
        SharedPref.setPrefString(app, "access_token", "stale")
        val n = open<NotificationActivity>()
        // The first request made with that token makes the app set isLogin to "0" and start the
        // sign-in screen.
        assertTrue(await { SharedPref.getPrefString(app, "isLogin") == "0" })
        assertTrue(await { n.nextName() == SignInActivity::class.java.name })
    }
}
