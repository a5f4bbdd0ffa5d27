/*
 * Tests the customer detail screen: its list of a customer's unpaid bills, the total of the bills
 * ticked, and the WhatsApp due reminder. The accounts used are copies of the seeded pharmacy made
 * by CustomerKit. Each test adds two bills for patient 102 through bills, then opens the detail
 * screen by tapping the second row of the customer list, so the seeded list order decides who
 * opens. The reminder test takes the shortened payment link apart and decodes its token, checking
 * that it names the account, the patient and the unpaid bill numbers. The last test checks the
 * demo restriction and posts unknown or unfiltered input straight to the server.
 */
package com.welritor.chemist

import android.net.Uri
import android.util.Base64
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welritor.chemist.InventoryKit.text
import com.welritor.chemist.activity.CustomerDetailActivity
import com.welritor.chemist.activity.CustomerListActivity
import com.welritor.stubserver.Account
import com.welritor.stubserver.now
import com.welritor.stubserver.str
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CustomerDetailTest {
    private val kit = InventoryKit

    /** Two more bills for Rahul posted as the sale screen does: one on credit (4), one paid in cash (1). */
    private fun bills(a: Account) = listOf("4", "1").forEach {
        // One line of 10 units, pack size 10, at an MRP of 20.5, matching the 20.50 due that the
        // detail screen shows for one bill.
        val item = """[{"medicine_id":1,"medicine_name":"Paracetamol 500mg Tablet","batch":"PCM2401","expiry":"2027-08-31","quantity":10,"size":10,"mrp":20.5,"discount":0,"gstpercentage":12}]"""
        // payment_status comes from the list: 4 for the credit bill and 1 for the cash one. Each
        // pass posts one bill dated today.
        val saved = kit.post(a, "sales/save", "patient_id" to "102", "user_id" to "502", "patient_name" to "Rahul Desai", "items" to item,
            "payment_status" to it, "order_date" to now("yyyy-MM-dd"))
        assertEquals("1", str(saved, "status_code"))
    }

    /** Opens Rahul's detail from the customer list, as a tap on his row does. */
    private fun open(): Pair<CustomerDetailActivity, RecyclerView> {
        val list = CustomerKit.start(CustomerListActivity::class.java)
        val rv = list.findViewById<RecyclerView>(R.id.rvCustomerList)
        // Waits for all three seeded customers. Row 1 in the default order is Rahul, as
        // CustomerListTest also shows.
        assertTrue(kit.await { (rv.adapter?.itemCount ?: 0) == 3 })
        kit.rows(rv)[1].findViewById<View>(R.id.llMainRow).performClick()
        // The recorded intent carries the customer's data to the detail screen.
        val detail = CustomerKit.start(CustomerDetailActivity::class.java, shadowOf(list).nextStartedActivity)
        val bills = detail.findViewById<RecyclerView>(R.id.rvOrderHistory)
        // Waits until at least one bill row has loaded.
        assertTrue(kit.await { (bills.adapter?.itemCount ?: 0) > 0 })
        return detail to bills
    }

    @Test
    fun showsTheCustomersUnpaidBills() {
        val a = CustomerKit.account()
        bills(a)
        val (detail, rv) = open()
        assertEquals(listOf("Rahul Desai", "9822011102"), listOf(detail.text(R.id.tvName), detail.text(R.id.tvMobile)))
        val rows = kit.rows(rv)
        // Only unpaid bills are listed: #2 at 122.40, the due the customer list shows for Rahul,
        // and #4 at 20.50. The cash bill is absent.
        assertEquals(listOf("#2", "#4"), rows.map { it.findViewById<TextView>(R.id.tvOrderNumber).text.toString() })
        assertEquals(listOf("122.40", "20.50"), rows.map { it.findViewById<TextView>(R.id.tvDueAmount).text.toString() })
        // With nothing ticked, the due area shows but the share button stays hidden.
        assertTrue(detail.findViewById<View>(R.id.llDue).visibility == View.VISIBLE && detail.findViewById<View>(R.id.llShareDue).visibility == View.GONE)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.llInviteRoot).visibility)
        // Ticking one bill totals just that bill and shows the share button. Unticking it hides
        // the button again.
        rows[1].findViewById<CheckBox>(R.id.cbSelect).performClick()
        assertEquals("20.50", detail.text(R.id.tvTotalDueAmount))
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.llShareDue).visibility)
        rows[1].findViewById<CheckBox>(R.id.cbSelect).performClick()
        assertEquals(View.GONE, detail.findViewById<View>(R.id.llShareDue).visibility)
    }

    @Test
    fun sendsADueReminderWithAPaymentLink() {
        val a = CustomerKit.account()
        bills(a)
        // Registers a WhatsApp activity so that the reminder's https link has something to open
        // it.
        CustomerKit.whatsapp()
        val (detail, _) = open()
        detail.findViewById<CheckBox>(R.id.cbSelectAll).performClick()
        // Select all gives 122.40 + 20.50 = 142.90.
        assertEquals("142.90", detail.text(R.id.tvTotalDueAmount))
        detail.findViewById<View>(R.id.llShareDue).performClick()
        var sent: String? = null
        // Awaited, because the intent does not have to be started within the click. The URL is
        // kept in sent.
        assertTrue(kit.await { shadowOf(detail).nextStartedActivity?.data?.toString()?.also { sent = it } != null })
        val prefix = "https://api.whatsapp.com/send?phone=+919822011102&text=Dear Rahul Desai, your payment of Rs.142.90 is due at Stock Shop"
        // The prefix fixes the phone in +91 form, the customer's name, the total and the shop
        // name.
        assertTrue(sent, sent!!.startsWith(prefix))
        // Everything after "Pay online: " is a short link, and its "link" query parameter holds
        // the payment URL.
        val short = Uri.parse(sent!!.substringAfter("Pay online: "))
        assertEquals("https://shortlinks.example/", short.toString().substringBefore("?"))
        val link = short.getQueryParameter("link")!!
        assertTrue(link, link.startsWith("${TestServer.server.host}/p/") && link.endsWith("/?link=payment_link"))
        // The path segment after /p/ is Base64 of "account&patient&bills", with bills 2 and 4
        // joined by a comma.
        val token = String(Base64.decode(link.substringAfter("/p/").substringBefore("/"), Base64.NO_WRAP))
        assertEquals("${a.id}&102&2,4", token)
    }

    @Test
    fun demoAccountCannotSendAndServerAnswersBadInput() {
        val a = CustomerKit.demoAccount()
        val (detail, _) = open()
        detail.findViewById<CheckBox>(R.id.cbSelectAll).performClick()
        detail.findViewById<View>(R.id.llShareDue).performClick()
        // For a demo account no intent is started; a toast gives the restriction instead.
        assertNull(shadowOf(detail).nextStartedActivity)
        assertEquals(detail.getString(R.string.demo_account_restriction), kit.toast())
        // An unknown patient id is answered with a message, not an empty list.
        assertEquals("Customer not found.", str(kit.post(a, "patients/order_history", "patient_id" to "999", "payment_status" to "2"), "status_message"))
        // Customer 101's history with payment_status 0 reports one record in total.
        val all = kit.post(a, "patients/order_history", "patient_id" to "101", "payment_status" to "0").getAsJsonObject("data")
        assertEquals("1", str(all, "total_records"))
    }
}
