/*
 * Robolectric tests that drive the sale-bill screens against the test back end: the bill list with
 * its filter dialog, and the bill view with its send, edit and settle actions. Each test starts
 * with kit.account() and checks what the screens show. Where a test changes data, it reads the
 * records back through the lists of the account that call returned. Checks on loaded content are
 * polled with kit.await. An activity that a screen launches is not run by itself; the test takes
 * its intent from the shadow and starts it.
 */
package com.welritor.chemist

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welritor.chemist.activity.CreateSaleActivity
import com.welritor.chemist.activity.SaleListActivity
import com.welritor.chemist.activity.SaleViewActivity
import com.welritor.chemist.api.response.GetPaymentMethodResp
import com.welritor.stubserver.num
import com.welritor.stubserver.obj
import com.welritor.stubserver.str
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SaleRecordsTest {
    /**
     * SaleKit is one shared object, so every test here uses the same helper.
     */
    private val kit = SaleKit

    private fun view(id: Int): SaleViewActivity {
        // The bill id goes in as a String extra, the same form the list passes on when a row is
        // opened.
        val view = kit.start(SaleViewActivity::class.java, Intent().putExtra("id", "$id"))
        // Polls until the heading holds a bill number starting with #, such as #SL10002 for id 2,
        // so callers read a loaded bill; a bill that never loads fails here.
        assertTrue(kit.await { view.findViewById<TextView>(R.id.tvBaseHeading).text.startsWith("#") })
        return view
    }

    @Test
    fun findsSaleBillsByCustomer() {
        kit.account()
        val list = kit.start(SaleListActivity::class.java)
        val rv = list.findViewById<RecyclerView>(R.id.rvSale)
        // A fresh account holds three bills: Rahul Desai's, then two of Kavya Menon's, the second
        // row being a draft.
        assertTrue(kit.await { rv.adapter?.itemCount == 3 })
        assertEquals(listOf("Rahul Desai", "Kavya Menon", "Kavya Menon"), kit.rows(rv).map { it.findViewById<TextView>(R.id.tvUserName).text.toString() })
        assertEquals("Draft", kit.rows(rv)[1].findViewById<TextView>(R.id.tvRef).text.toString())

        list.findViewById<View>(R.id.llFilter).performClick()
        val filter = kit.dialog()!!
        // Part of a name is enough: Rahul leaves one row, and opening it starts the bill view for
        // id 2, the bill the later tests open.
        filter.findViewById<EditText>(R.id.etNameMobile).setText("Rahul")
        filter.findViewById<View>(R.id.llSearch).performClick()
        assertTrue(kit.await { rv.adapter?.itemCount == 1 })
        kit.rows(rv)[0].findViewById<View>(R.id.llMainRow).performClick()
        assertEquals("2", shadowOf(list).nextStartedActivity.getStringExtra("id"))
    }

    @Test
    fun showsABillAndSendsItOnWhatsapp() {
        val a = kit.account()
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // Registers an installed com.whatsapp with one activity that takes default-category https
        // VIEW intents, giving the shadow package manager a target for the send link.
        pm.installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        val chat = ComponentName("com.whatsapp", "com.whatsapp.Chat")
        pm.addActivityIfNotPresent(chat)
        pm.addIntentFilterForActivity(chat, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        val view = view(2)
        assertEquals("#SL10002", view.findViewById<TextView>(R.id.tvBaseHeading).text.toString())
        assertEquals("Dr. Meera Joshi", view.findViewById<TextView>(R.id.tvDoctor).text.toString())
        assertEquals("1 item", view.findViewById<TextView>(R.id.tvTotalItems).text.toString())
        view.findViewById<View>(R.id.llSend).performClick()
        val sent = shadowOf(view).nextStartedActivity.data.toString()
        // The link carries the customer's number and the message as a percent-encoded text
        // parameter, so spaces read %20 and slashes %2F.
        assertTrue(sent, sent.startsWith("https://api.whatsapp.com/send?phone=+919822011102&text=Dear%20Rahul%20Desai"))
        // The bill page at the end of the text names both the account id and bill id 2.
        assertTrue(sent.endsWith("%2Fpages%2Fsale_bill_${a.id}_2"))
    }

    @Test
    fun editsABillAndFinishesADraft() {
        val a = kit.account(paid = true)
        val view = view(2)
        view.findViewById<View>(R.id.llEdit).performClick()
        // The edit screen is started from the intent the bill view launched for a result, then
        // driven on its own.
        val edit = kit.start(CreateSaleActivity::class.java, shadowOf(view).peekNextStartedActivityForResult().intent)
        edit.binding.llBottomShowMore.performClick()
        kit.dialog()!!.apply { findViewById<EditText>(R.id.etAdjustment).setText("2.5"); findViewById<View>(R.id.tvSaveChanges).performClick() }
        edit.binding.llContinue.performClick()
        kit.dialog()!!.apply { kit.rows(findViewById(R.id.rvPaymentMode)); findViewById<View>(R.id.tvSave).performClick() }
        assertTrue(kit.await { edit.isFinishing })
        assertEquals(119.9, num(a.list("sales").first { str(it, "id") == "2" }, "total"), 0.001)
        assertEquals(40.0, num(a.list("batches").first { str(it, "batch_name") == "AMX2402" }, "quantity"), 0.001)

        // Bill 1 is the draft row from the list; its editor is titled Edit Draft, and saving it
        // through the payment dialog marks it completed.
        val draft = view(1)
        draft.findViewById<View>(R.id.llEdit).performClick()
        val finish = kit.start(CreateSaleActivity::class.java, shadowOf(draft).peekNextStartedActivityForResult().intent)
        assertEquals("Edit Draft", finish.binding.tvTitle.text.toString())
        finish.binding.llContinue.performClick()
        kit.dialog()!!.apply { kit.rows(findViewById(R.id.rvPaymentMode)); findViewById<View>(R.id.tvSave).performClick() }
        assertTrue(kit.await { finish.isFinishing })
        assertEquals("completed", str(a.list("sales").first { str(it, "id") == "1" }, "order_status"))
        // PCM2401 holds 400 units on a fresh account (nine sales of 5 leave 355 in SaleRulesTest),
        // so 390 means 10 units have left that batch once the draft is completed.
        assertEquals(390.0, num(a.list("batches").first { str(it, "batch_name") == "PCM2401" }, "quantity"), 0.001)
    }

    @Test
    fun settlesACreditSale() {
        val a = kit.account()
        val view = view(2)
        view.findViewById<View>(R.id.llBottomShowMore).performClick()
        val settle = kit.dialog()!!
        kit.rows(settle.findViewById(R.id.rvPaymentMode))
        settle.findViewById<View>(R.id.tvUpdate).performClick()
        // The toast is awaited first, so the record is only read after the update has been
        // answered.
        assertTrue(kit.await { kit.toast() == "Payment status updated" })
        assertEquals("1", str(a.list("sales").first { str(it, "id") == "2" }, "payment_status"))
    }

    @Test
    fun filtersSaleBillsByPaymentAndStaff() {
        val a = kit.account()
        // Two active staff are added, and each seeded bill gets an ordering staff id: 502 for bill
        // 2, Rahul Desai's, and 501 for the others.
        a.list("staff").addAll(listOf(obj("id" to "501", "fullname" to "Asha Kale", "status" to "active"), obj("id" to "502", "fullname" to "Vikram Rao", "status" to "active")))
        a.list("sales").forEach { it.addProperty("order_by_id", if (str(it, "id") == "2") 502 else 501) }
        val list = kit.start(SaleListActivity::class.java)
        val rv = list.findViewById<RecyclerView>(R.id.rvSale)
        /** Picks position [pos] of a filter spinner, checks the bills that stay and gives what the spinner showed before. */
        fun filter(id: Int, pos: Int, vararg names: String): Any? {
            list.findViewById<View>(R.id.llFilter).performClick()
            val spinner = kit.dialog()!!.findViewById<Spinner>(id)
            // Payment entries are DataBean objects and are compared by methodName; any other entry
            // is returned as it is.
            val shown = spinner.selectedItem.let { (it as? GetPaymentMethodResp.DataBean)?.methodName ?: it }
            spinner.setSelection(pos)
            kit.dialog()!!.findViewById<View>(R.id.llSearch).performClick()
            assertTrue(kit.await { kit.rows(rv).map { it.findViewById<TextView>(R.id.tvUserName).text.toString() } == names.toList() })
            // Because this returns the earlier selection, each assertion also shows that the
            // dialog kept the choice made in the call before.
            return shown
        }
        assertTrue(kit.await { rv.adapter?.itemCount == 3 })
        // payment: Cash (bills 1 and 3), then All again; staff after the hint: All, then each staff member
        assertEquals("All", filter(R.id.spPayment, 1, "Kavya Menon", "Kavya Menon"))
        assertEquals("Cash", filter(R.id.spPayment, 0, "Rahul Desai", "Kavya Menon", "Kavya Menon"))
        // Staff position 3 is Vikram Rao (502), who ordered only Rahul Desai's bill; position 2 is
        // Asha Kale (501) with both Kavya Menon bills, and position 1 brings all three back.
        assertEquals("All", filter(R.id.spStaff, 3, "Rahul Desai"))
        assertEquals("Vikram Rao", filter(R.id.spStaff, 2, "Kavya Menon", "Kavya Menon"))
        assertEquals("Asha Kale", filter(R.id.spStaff, 1, "Rahul Desai", "Kavya Menon", "Kavya Menon"))
    }
}
