/*
 * Sets up customer fixtures in CustomerKit and tests the customer list screen. The tests cover
 * opening it from the More tab, its layout on a phone-sized screen, row contents, WhatsApp
 * invites, filters, sorting, paging and the demo-account limits. CustomerKit deep-copies the
 * seeded pharmacy's patients and sales into each new account, so every test starts from the same
 * three customers. whatsapp makes a WhatsApp chat activity resolvable, and start builds any
 * activity with the given intent aimed at its class. CustomerListTest opens the screen through
 * list, drives the filter dialog through filter, and reads the results back as row names.
 */
package com.welritor.chemist

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welritor.chemist.InventoryKit.text
import com.welritor.chemist.activity.BottomBarActivity
import com.welritor.chemist.activity.BuisnessInsightActivity
import com.welritor.chemist.activity.CustomerDetailActivity
import com.welritor.chemist.activity.CustomerListActivity
import com.welritor.chemist.utils.SharedPref
import com.welritor.stubserver.Account
import com.welritor.stubserver.StubServer
import com.welritor.stubserver.now
import com.welritor.stubserver.obj
import com.welritor.stubserver.str
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A pharmacy with account 1001's customers and sales (Kavya preferred, Rahul owing a credit bill, Sunil not registered). */
object CustomerKit {
    /**
     * Counter for account mobiles: 76000 followed by n padded to five digits, so n = 1 gives
     * 7600000001.
     */
    private var n = 0
    val kit = InventoryKit
    /** The pharmacy as seeded (a server that is never started), not as other tests left it. */
    private val seeded by lazy { StubServer().state.accounts.first { it.id == "1001" } }

    /**
     * Deep copies let each test change its own patients and sales without touching the seed or
     * other accounts.
     */
    fun account(): Account = kit.account(mobile = "76000%05d".format(++n)).also { a ->
        for (list in listOf("patients", "sales")) seeded.list(list).mapTo(a.list(list)) { it.deepCopy() }
    }

    /** A demo ("try now") account's sign-in, with WhatsApp installed. */
    fun demoAccount(): Account = account().also {
        // WhatsApp is installed first, so a refused share in demo tests comes from the try-now
        // flag and not from a missing app.
        whatsapp()
        // Sets the flag that marks the session as a demo sign-in.
        SharedPref.setPrefBoolean(RuntimeEnvironment.getApplication(), "is_try_now_account", true)
    }

    fun whatsapp() {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // Installs the package and a Chat activity that answers VIEW intents on https. An https
        // WhatsApp link then resolves to that activity.
        pm.installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        val chat = ComponentName("com.whatsapp", "com.whatsapp.Chat")
        pm.addActivityIfNotPresent(chat)
        pm.addIntentFilterForActivity(chat, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
    }

    /**
     * setClass aims whatever intent is passed at the given class while keeping its extras, so a
     * recorded intent can be replayed.
     */
    fun <T : android.app.Activity> start(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get()

    /**
     * mapNotNull skips rows that have no name view.
     */
    fun names(rv: RecyclerView) = kit.rows(rv).mapNotNull { it.findViewById<TextView>(R.id.tvName)?.text?.toString() }
}

@RunWith(RobolectricTestRunner::class)
class CustomerListTest {
    private val kit = InventoryKit

    private fun list(): Pair<CustomerListActivity, RecyclerView> {
        val list = CustomerKit.start(CustomerListActivity::class.java)
        val rv = list.findViewById<RecyclerView>(R.id.rvCustomerList)
        // Waits until the list has at least one row.
        assertTrue(kit.await { (rv.adapter?.itemCount ?: 0) > 0 })
        return list to rv
    }

    /**
     * Opens the filter dialog, ticks the check box with id check if one is given, sets the search
     * text (an empty string clears it) and runs the search. It does not wait for the results.
     */
    private fun filter(list: CustomerListActivity, check: Int? = null, search: String = "") {
        list.findViewById<View>(R.id.llFilter).performClick()
        val d = kit.dialog()!!
        check?.let { d.findViewById<CompoundButton>(it).isChecked = true }
        d.findViewById<EditText>(R.id.etSearchText).setText(search)
        d.findViewById<View>(R.id.llSearch).performClick()
    }

    @Test
    fun moreMenuOpensCustomersAndInsightsOnAPaidPlan() = with(Home) {
        login(CustomerKit.account().mobile, paid = true)
        val home = open<BottomBarActivity>()
        // Waits for the dashboard to show before tapping the bottom bar.
        assertTrue(await { home.fragment("dashboard").shown(R.id.llMain) })
        // The More tab lives inside the included bottom bar view.
        home.findViewById<View>(R.id.include).click(R.id.llMore)
        val more = home.fragment("more")
        more.click(R.id.rlCustomer)
        assertEquals(CustomerListActivity::class.java.name, home.nextName())
        more.click(R.id.rlBuisnessInsight)
        assertEquals(BuisnessInsightActivity::class.java.name, home.nextName())
    }

    /** On a phone-sized screen the pull-to-refresh layout holds the list: rows show, and Close below stays on the screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun rowsAndCloseLieOnAPhoneScreen() {
        // Called only for its effect of creating and seeding an account.
        CustomerKit.account()
        val (list, rv) = list()
        // Idling lets layout finish, so positions and heights are real.
        Home.idle()
        // A view counts as on screen when its bottom, in window coordinates, is within the
        // window's height and its height is above zero. For example, a top of 500 plus a height of
        // 120 gives 620, which fits a 640-high window.
        fun onScreen(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1] + v.height <= list.window.decorView.height && v.height > 0
        assertTrue(rv.childCount > 0 && onScreen(rv.getChildAt(0)))
        assertTrue(onScreen(list.findViewById(R.id.tvClose)))
    }

    @Test
    fun browsesCustomersAndInvitesOne() {
        val a = CustomerKit.account()
        CustomerKit.whatsapp()
        val (list, rv) = list()
        // The three seeded customers in the default order, with the counter giving the total.
        assertEquals(listOf("Kavya Menon", "Rahul Desai", "Sunil Patil"), CustomerKit.names(rv))
        assertEquals("3", list.text(R.id.tvCounter))
        val (kavya, rahul, sunil) = kit.rows(rv)
        assertEquals("122.40", rahul.findViewById<TextView>(R.id.tvAmount).text.toString())
        // Kavya shows a link area and Rahul does not. Sunil, not registered, is the one showing
        // Invite.
        assertTrue(kavya.findViewById<View>(R.id.llLink).visibility == View.VISIBLE && rahul.findViewById<View>(R.id.llLink).visibility == View.GONE)
        assertTrue(sunil.findViewById<View>(R.id.tvInvite).visibility == View.VISIBLE && rahul.findViewById<View>(R.id.tvInvite).visibility == View.GONE)
        // A customer with no registration date shows "-".
        assertEquals("-", sunil.findViewById<TextView>(R.id.tvRegDate).text.toString())

        sunil.findViewById<View>(R.id.tvInvite).performClick()
        val sent = shadowOf(list).nextStartedActivity.data.toString()
        // The invite opens WhatsApp with Sunil's number and ends with the referral path carrying
        // the account's chemist code.
        assertTrue(sent, sent.startsWith("https://api.whatsapp.com/send?phone=+919822011103&text=Hi Sunil Patil, Stock Shop"))
        assertTrue(sent.endsWith("/referrals/" + str(a.data, "chemist_code")))

        rahul.findViewById<View>(R.id.llMainRow).performClick()
        val detail = shadowOf(list).nextStartedActivity
        assertEquals(CustomerDetailActivity::class.java.name, detail.component?.className)
        // The detail intent carries the customer as JSON containing patient_id 102.
        assertTrue(detail.getStringExtra("data")!!.contains("\"patient_id\":\"102\""))
    }

    @Test
    fun filtersSortsAndPages() {
        val a = CustomerKit.account()
        val (list, rv) = list()
        // Each check-box filter narrows the list to one customer. The applied-filter bar is tapped
        // between filters to clear the previous one.
        filter(list, R.id.cbDueOnly)
        assertTrue(kit.await { CustomerKit.names(rv) == listOf("Rahul Desai") })
        assertTrue(list.findViewById<View>(R.id.llFilterApplied).visibility == View.VISIBLE)
        list.findViewById<View>(R.id.llFilterApplied).performClick()
        filter(list, R.id.cbShowPreferredOnly)
        assertTrue(kit.await { CustomerKit.names(rv) == listOf("Kavya Menon") })
        list.findViewById<View>(R.id.llFilterApplied).performClick()
        filter(list, R.id.cbShowNotReg)
        assertTrue(kit.await { CustomerKit.names(rv) == listOf("Sunil Patil") })
        list.findViewById<View>(R.id.llFilterApplied).performClick()
        // A partial mobile number that all three customers share keeps all three.
        filter(list, search = "98220111")
        assertTrue(kit.await { CustomerKit.names(rv).size == 3 })
        list.findViewById<View>(R.id.llFilter).performClick()
        // Reopening the dialog shows the last search text kept. It is then dismissed without
        // searching.
        assertEquals("98220111", kit.dialog()!!.findViewById<EditText>(R.id.etSearchText).text.toString())
        kit.dialog()!!.dismiss()
        filter(list, search = "nobody")
        // A search with no match shows the empty-state image and leaves the adapter empty.
        assertTrue(kit.await { list.findViewById<View>(R.id.ivNoData).visibility == View.VISIBLE && rv.adapter!!.itemCount == 0 })
        list.findViewById<View>(R.id.llFilterApplied).performClick()

        list.findViewById<View>(R.id.llOrderChange).performClick()
        // Sort option 3 orders by total due from high to low, so Rahul comes first.
        kit.rows(kit.dialog()!!.findViewById(R.id.rvInventoryListSort))[3].findViewById<View>(R.id.llMain).performClick()
        assertTrue(kit.await { CustomerKit.names(rv).firstOrNull() == "Rahul Desai" })
        assertEquals("Total Due - High to Low", list.text(R.id.tvTitleSorting))

        // Adds ten patients straight into the stored list: ids 201 to 210 with mobiles 9800000001
        // to 9800000010.
        for (i in 1..10) a.list("patients").add(obj("patient_id" to 200 + i, "patient_name" to "Walk-in $i", "mobile" to "98000000%02d".format(i)))
        list.findViewById<View>(R.id.llFilterApplied).performClick()
        // Clearing the filter reloads 13 customers. The first page holds 11, while the counter
        // shows the total of 13.
        assertTrue(kit.await { rv.adapter!!.itemCount == 11 && list.text(R.id.tvCounter) == "13" })
        // Gives the list a real size so that it lays out rows. The large scroll then reaches the
        // end and the next page loads.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 600)
        rv.scrollBy(0, 100_000)
        assertTrue(kit.await { rv.adapter!!.itemCount == 13 })
        assertEquals(listOf("Walk-in 1", "Sunil Patil", "Kavya Menon"), CustomerKit.names(rv).takeLast(3)) // still by due, high to low
    }

    @Test
    fun demoAccountCannotInviteAndServerChecksDates() {
        val a = CustomerKit.demoAccount()
        val (list, rv) = list()
        // Row 2 is Sunil, the customer with the Invite button.
        kit.rows(rv)[2].findViewById<View>(R.id.tvInvite).performClick()
        assertNull(shadowOf(list).nextStartedActivity)
        assertEquals(list.getString(R.string.demo_account_restriction), kit.toast())
        // An end date before the start date is refused.
        assertEquals("Please select valid date", str(kit.post(a, "patients", "start_date" to "2026-12-10", "end_date" to "2026-12-01"), "status_message"))
        // The range from 35 days ago to today counts one record.
        val added = kit.post(a, "patients", "start_date" to now("yyyy-MM-dd", -35), "end_date" to now("yyyy-MM-dd"))
        assertEquals("1", str(added.getAsJsonObject("data"), "total_records"))
    }
}
