/*
 * Drives the shortbook (re-order list) screens under Robolectric against a stub server account,
 * and checks both what the UI shows and what the account's stored list holds afterwards. Each UI
 * test builds a fresh paid account and seeds stock, shortbook items or sales through
 * InventoryKit.batch, post or sale. It then opens ShortBookActivity from the home screen's More
 * tab, the way a user would. Actions are plain performClick calls on rows, sheets and dialogs.
 * Results are read back from recycler rows and from the account's "shortbook" list through entry.
 * The server-rules test skips the UI and posts directly, checking validation messages and
 * date-range filtering.
 */
package com.welritor.chemist

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Spinner
import com.google.gson.JsonArray
import com.welritor.chemist.InventoryKit.await
import com.welritor.chemist.InventoryKit.dialog
import com.welritor.chemist.InventoryKit.post
import com.welritor.chemist.InventoryKit.rows
import com.welritor.chemist.InventoryKit.text
import com.welritor.chemist.InventoryKit.toast
import com.welritor.chemist.activity.BottomBarActivity
import com.welritor.chemist.activity.SaleCountsListActivity
import com.welritor.chemist.activity.SearchPurchaseOrderActivity
import com.welritor.chemist.activity.ShortBookActivity
import com.welritor.chemist.dialog.AddNewDistributorDialog
import com.welritor.chemist.dialog.CustomDialog
import com.welritor.chemist.dialog.SaleCountSearchFilterDialog
import com.welritor.chemist.dialog.ShortBookChangeDataDialog
import com.welritor.chemist.dialog.ShortBookListFilterDialog
import com.welritor.stubserver.Account
import com.welritor.stubserver.now
import com.welritor.stubserver.obj
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The re-order list and the item-wise sales of a day that feed it. */
@RunWith(RobolectricTestRunner::class)
class CatalogueShortbookTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The shared counter is bumped before formatting, so every account in this class gets a
     * different mobile. For example, the first call gives made = 1, then 1 + 500 = 501, padded to
     * 00501, giving 7500000501.
     */
    private fun account(): Account = InventoryKit.account(paid = true, mobile = "75000%05d".format(++made + 500))

    /** Home › More › Shortbook, as a user taps it. */
    private fun shortbook(): ShortBookActivity {
        // setup() takes the home activity through create, start and resume, so its bottom bar and
        // fragments exist before the More tap.
        val home = Robolectric.buildActivity(BottomBarActivity::class.java).setup().get()
        home.findViewById<View>(R.id.llMore).performClick()
        // Idling the main looper lets the fragment change from the More tap finish before the
        // "more" fragment is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        // The !! fails the test at once if the "more" fragment is not attached.
        home.supportFragmentManager.findFragmentByTag("more")!!.requireView().findViewById<View>(R.id.rlShortBook).performClick()
        // Robolectric records the started intent instead of launching it. That same intent, with
        // its extras, is then used to build the shortbook screen.
        val asked = shadowOf(home).nextStartedActivity
        assertEquals(ShortBookActivity::class.java.name, asked.component?.className)
        return Robolectric.buildActivity(ShortBookActivity::class.java, asked).setup().get()
    }

    /**
     * Matches rows on the shown medicine name. If no row shows that name, first throws and the
     * test fails.
     */
    private fun ShortBookActivity.row(name: String) = rows(binding.rvShortBook).first { it.text(R.id.tvMedicineName) == name }

    /**
     * Reads the server-side entry for a medicine straight from the account's stored list,
     * comparing ids as strings. Null means the item is not, or no longer, in the shortbook.
     */
    private fun entry(a: Account, id: Int) = a.list("shortbook").firstOrNull { it["medicine_id"].asString == "$id" }

    /** Opens the change sheet of a row. */
    private fun ShortBookActivity.change(name: String): ShortBookChangeDataDialog {
        row(name).findViewById<View>(R.id.llMainRow).performClick()
        // The cast fails the test if the dialog returned is not the change sheet.
        return dialog() as ShortBookChangeDataDialog
    }

    /** Types into the distributor search and picks entry [i] of the answer (the last one adds a new distributor). */
    private fun ShortBookChangeDataDialog.distributor(text: String, i: Int = 0) {
        val field = findViewById<AutoCompleteTextView>(R.id.etSearchDistributor)!!
        field.setText(text)
        // Waits until the search field has an adapter, because the click below picks by position
        // in the search answer.
        assertTrue(await { field.adapter != null })
        // The listener is called directly with a null parent and view, so the handler has to work
        // from position i alone. Later in the test, picking with i = 0 after a search for an
        // unknown name opens the add-distributor dialog.
        field.onItemClickListener.onItemClick(null, null, i, 0L)
    }

    /**
     * Local overload for dialogs; the !! fails if the id is not in the dialog's layout.
     */
    private fun android.app.Dialog.text(id: Int) = findViewById<android.widget.TextView>(id)!!.text.toString()

    /**
     * Positions index the status spinner. In these tests, 2 is stored by the server as "ordered"
     * and 3 as "delivered".
     */
    private fun ShortBookChangeDataDialog.status(position: Int) = findViewById<Spinner>(R.id.spStatus)!!.setSelection(position)

    @Test
    fun reorderListChangesQuantityStatusAndDistributorAndDeletes() {
        val a = account()
        // Gives medicine 1 a batch of 40 units, which its row later shows as "Stock : 40".
        InventoryKit.batch(a, 1, 40)
        // Adds medicines 1 to 3 as pending, with no distributor (id 0), quantity 1 and not in the
        // cart.
        for (id in 1..3) post(a, "shortbook/add_item", "medicine_id" to "$id", "distributor_id" to "0", "quantity" to "1", "add_to_cart" to "no", "status" to "pending")
        // Edits the stored entry in place, so medicine 3 reads as ordered online without going
        // through the API.
        entry(a, 3)!!.addProperty("status", "ordered_online")
        val sb = shortbook()
        // The heading counts the rows that are listed.
        assertTrue(await { sb.adapter!!.itemCount == 3 })
        assertEquals("Shortbook (3)", sb.binding.tvBaseHeading.text.toString())
        assertEquals("Stock : 40", sb.row("Paracetamol 500mg Tablet").text(R.id.tvStock))
        // a row swiped away comes back once on Undo
        sb.row("Amoxicillin 250mg Capsule").findViewById<View>(R.id.right_view).performClick()
        // Idling lets the swipe removal and its snackbar appear before the Undo action is looked
        // up in the window.
        shadowOf(Looper.getMainLooper()).idle()
        sb.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        assertEquals("Shortbook (3)", sb.binding.tvBaseHeading.text.toString())

        // Delivered (after the hint) needs a distributor; then quantity, status and a distributor from the search
        var sheet = sb.change("Paracetamol 500mg Tablet")
        sheet.status(3)
        // Saving "delivered" with no distributor is refused with a toast, and the sheet stays
        // open.
        sheet.findViewById<View>(R.id.llSaveChanges)!!.performClick()
        assertEquals("Please select distributor", toast())
        assertTrue(sheet.isShowing)
        // btPlus raises the quantity from 1 to 2, which is the stored quantity checked below.
        sheet.findViewById<View>(R.id.btPlus)!!.performClick()
        sheet.status(2)
        // The search for "City" is answered with a distributor whose full name fills the sheet.
        // The server later stores it as distributor_id 1.
        sheet.distributor("City")
        assertEquals("City Medical Agencies", sheet.text(R.id.tvSelectedDistributor))
        sheet.findViewById<View>(R.id.llSaveChanges)!!.performClick()
        assertTrue(await { entry(a, 1)!!["status"].asString == "ordered" })
        assertEquals("2", entry(a, 1)!!["quantity"].asString)
        assertEquals("1", entry(a, 1)!!["distributor_id"].asString)
        // After the change, the row's quantity area shows the status label rather than a number.
        assertEquals("Ordered", sb.row("Paracetamol 500mg Tablet").text(R.id.tvQtyText))

        // delete after confirming
        sb.change("Amoxicillin 250mg Capsule").findViewById<View>(R.id.llDelete)!!.performClick()
        (dialog() as CustomDialog).findViewById<View>(R.id.tvPositive).performClick()
        // The entry is removed only after the confirm dialog's positive button. It is then gone on
        // the server, and the heading drops to 2.
        assertTrue(await { entry(a, 2) == null })
        assertEquals("Shortbook (2)", sb.binding.tvBaseHeading.text.toString())
        // a row ordered online opens nothing
        val last = dialog()
        sb.row("Cetirizine 10mg Tablet").findViewById<View>(R.id.llMainRow).performClick()
        assertTrue(dialog() === last)

        // filter by distributor, then clear it
        sb.binding.llFilter.performClick()
        (dialog() as ShortBookListFilterDialog).apply {
            // Distributor position 2 narrows the two remaining rows to one.
            findViewById<Spinner>(R.id.spDistributor)!!.setSelection(2)
            findViewById<View>(R.id.llSearch)!!.performClick()
        }
        // Checked without await, so the count has to change by the time the search tap returns.
        assertEquals(1, sb.adapter!!.itemCount)
        // Tapping the applied-filter bar clears the filter, and both rows return.
        sb.binding.llFilterApplied.performClick()
        assertEquals(2, sb.adapter!!.itemCount)

        // delivered to a distributor added on the spot: the row leaves the list
        sheet = sb.change("Paracetamol 500mg Tablet")
        // Clears the current distributor so that a new one can be searched.
        sheet.findViewById<View>(R.id.ivDistributorCancel)!!.performClick()
        // The default pick (i = 0) opens the add-distributor dialog here, as the cast below
        // requires.
        sheet.distributor("Zenith Pharma")
        (dialog() as AddNewDistributorDialog).apply {
            findViewById<EditText>(R.id.etGSTIN)!!.setText("27AAACZ7500K1Z3")
            findViewById<View>(R.id.btSearch)!!.performClick()
            // The Add button only shows once the GSTIN lookup has answered.
            assertTrue(await { findViewById<View>(R.id.tvAdd)!!.visibility == View.VISIBLE })
            findViewById<EditText>(R.id.etMobile)!!.setText("9811175000")
            findViewById<View>(R.id.tvAdd)!!.performClick()
            // The dialog closes itself after a successful add, and the sheet then shows the new
            // distributor's name.
            assertTrue(await { !isShowing })
        }
        assertEquals("Zenith Pharma", sheet.text(R.id.tvSelectedDistributor))
        sheet.status(3)
        sheet.findViewById<View>(R.id.llSaveChanges)!!.performClick()
        // Passes for any entry of medicine 1 that is marked delivered, whatever its place in the
        // list.
        assertTrue(await { a.list("shortbook").any { it["medicine_id"].asString == "1" && it["status"].asString == "delivered" } })
        // A delivered row leaves the list, so only the ordered-online row remains.
        assertEquals(1, sb.adapter!!.itemCount)

        // add through the purchase search
        sb.binding.fbAdd.performClick()
        // The search is started for a result, so its answer comes back through receiveResult
        // below.
        val search = shadowOf(sb).nextStartedActivityForResult
        assertEquals("changeMedicineFlow", search.intent.getStringExtra("from"))
        assertEquals(SearchPurchaseOrderActivity::class.java.name, search.intent.component?.className)
        // Fakes the search's answer: RESULT_OK with a JSON "data" extra naming medicine 4.
        shadowOf(sb).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("data", "{\"medicine_id\":\"4\"}"))
        // Back to two rows: the remaining one plus medicine 4, which the server stores as pending.
        assertTrue(await { sb.adapter!!.itemCount == 2 })
        assertEquals("Medicine added to shortbook", toast())
        assertEquals("pending", entry(a, 4)!!["status"].asString)
    }

    @Test
    fun shortbookServerRules() {
        val a = account()
        // Posts medicine 5 with only the given fields and returns just the server's message.
        // Fields that are not passed are left out of the request.
        fun add(vararg f: Pair<String, String>) = post(a, "shortbook/add_item", "medicine_id" to "5", *f)["status_message"].asString
        assertEquals("Medicine added to shortbook", add("quantity" to "3", "status" to "pending"))
        // The three refusals that follow leave the first stored quantity of 3 untouched, as
        // checked afterwards.
        assertEquals("Please enter valid quantity", add("quantity" to "-2"))
        assertEquals("Please select valid status", add("quantity" to "2", "status" to "lost"))
        // Delivered with distributor 0 is refused by the server too, not only by the sheet.
        assertEquals("Please select distributor", add("quantity" to "2", "status" to "delivered", "distributor_id" to "0"))
        assertEquals("3", entry(a, 5)!!["quantity"].asString)
        // A start of today with an end of yesterday is a reversed range, and the server refuses
        // it.
        assertEquals("Please select valid date", post(a, "shortbook/get", "start_date" to now("yyyy-MM-dd"), "end_date" to now("yyyy-MM-dd", -1))["status_message"].asString)
        // A week ago to yesterday misses today's entry. Extending the end to today finds the one
        // entry.
        assertEquals(0, post(a, "shortbook/get", "start_date" to now("yyyy-MM-dd", -7), "end_date" to now("yyyy-MM-dd", -1)).getAsJsonArray("data").size())
        assertEquals(1, post(a, "shortbook/get", "start_date" to now("yyyy-MM-dd", -7), "end_date" to now("yyyy-MM-dd")).getAsJsonArray("data").size())
        // Quantity 0 removes the item, whereas -2 was rejected.
        assertEquals("Medicine removed from shortbook", add("quantity" to "0"))
        assertTrue(a.list("shortbook").isEmpty())
    }

    /** A completed sale on [days] from today of (medicine, units) lines. */
    private fun sale(a: Account, days: Int, vararg lines: Pair<Int, Int>) {
        val items = JsonArray().apply {
            lines.forEach { (id, units) ->
                add(obj("medicine_id" to id, "medicine_name" to "Medicine $id", "batch" to "B$id", "expiry" to now("yyyy-MM-dd", 400), "quantity" to units,
                    "size" to 10, "mrp" to 20.0, "discount" to 0, "gstpercentage" to 12, "landing_price" to 16.0))
            }
        }
        val answer = post(a, "sales/save", "patient_name" to "Walk In", "patient_id" to "0", "payment_status" to "1",
            "order_date" to now("yyyy-MM-dd", days), "items" to items.toString())
        assertEquals("1", answer["status_code"].asString)
    }

    @Test
    fun itemWiseSalesOfTheDayAddToShortbook() {
        val a = account()
        // Gives medicines 1, 2 and 5 a stock of 100 each.
        for (id in listOf(1, 2, 5)) InventoryKit.batch(a, id, 100)
        // Today medicine 1 sells 20 + 4 = 24 and medicine 2 sells 5. Medicine 5's sale is
        // yesterday, so today's counts list has two rows.
        sale(a, 0, 1 to 20, 2 to 5)
        sale(a, 0, 1 to 4)
        sale(a, -1, 5 to 3)
        val sb = shortbook()
        sb.binding.llSaleCount.performClick()
        // Builds the counts screen from the intent that the sale-count tap recorded.
        val counts = Robolectric.buildActivity(SaleCountsListActivity::class.java, shadowOf(sb).nextStartedActivity).setup().get()
        val rv = counts.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvSale)
        assertTrue(await { (rv.adapter?.itemCount ?: 0) == 2 })
        val para = rows(rv).first { it.text(R.id.tvMedicineName) == "Paracetamol 500mg Tablet" }
        // 24 units sold today, and the stock shows 100 - 24 = 76.
        assertEquals("24", para.text(R.id.tvSale))
        assertEquals("76", para.text(R.id.tvStock))

        para.findViewById<View>(R.id.ivShorbook).performClick()
        (dialog() as CustomDialog).findViewById<View>(R.id.tvPositive).performClick()
        // The toast is part of the awaited condition, so both the entry and the message are in
        // place before moving on.
        assertTrue(await { entry(a, 1) != null && toast() == "Medicine added to shortbook" })
        // A second tap on the same medicine shows an "already added" message instead of adding,
        // and the server list keeps one entry.
        rows(rv).first { it.text(R.id.tvMedicineName) == "Paracetamol 500mg Tablet" }.findViewById<View>(R.id.ivShorbook).performClick()
        assertTrue((dialog() as CustomDialog).findViewById<android.widget.TextView>(R.id.tvMsg).text.contains("already Added to Shortbook"))
        assertEquals(1, a.list("shortbook").size)

        // the day's rows filtered by name on the phone; the server filters and dates too
        counts.findViewById<View>(R.id.llFilter).performClick()
        (dialog() as SaleCountSearchFilterDialog).apply {
            // Lower-case "amox" still matches "Amoxicillin", so the on-phone name filter ignores
            // case.
            findViewById<EditText>(R.id.etMedicineName)!!.setText("amox")
            findViewById<View>(R.id.llSearch)!!.performClick()
        }
        assertEquals(listOf("Amoxicillin 250mg Capsule"), rows(rv).map { it.text(R.id.tvMedicineName) })
        // The margin report for yesterday alone lists only medicine 5, with 3 units sold.
        val yesterday = post(a, "reports/margin_report", "start_date" to now("yyyy-MM-dd", -1), "end_date" to now("yyyy-MM-dd", -1), "medicine_name" to "")
            .getAsJsonObject("data").getAsJsonArray("list")
        assertEquals(listOf("Antiseptic Liquid 250ml:3"), yesterday.map { it.asJsonObject.let { r -> "${r["medicine_name"].asString}:${r["total_quantity_sold"].asInt}" } })
        // Month 13 makes the date invalid, and the server says so.
        assertEquals("Please select valid date", post(a, "reports/margin_report", "start_date" to "2026-13-01", "end_date" to "2026-13-01")["status_message"].asString)
        // The counts screen is still open after all these steps.
        assertFalse(counts.isFinishing)
    }

    companion object {
        /**
         * Held in the companion, so it is shared by every instance of the test class and keeps
         * growing from test to test.
         */
        private var made = 0
    }
}
