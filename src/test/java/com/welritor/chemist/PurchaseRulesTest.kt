/*
 * Robolectric tests of the purchase bill rules, in two layers: the app's screens and the stub
 * server's purchase endpoints. Each test first signs a fresh account in through
 * PurchaseKit.account. The screen tests drive views with start, click and type, and read each
 * rule's answer from the latest toast or from a field's error. The server test posts forms
 * straight to the endpoints and reads status_message. Network answers come back asynchronously, so
 * the tests wait on them with await before picking or asserting.
 */
package com.welritor.chemist

import android.content.Intent
import com.google.android.material.textfield.TextInputLayout
import com.welritor.chemist.InventoryKit.await
import com.welritor.chemist.InventoryKit.post
import com.welritor.chemist.InventoryKit.toast
import com.welritor.chemist.PurchaseKit.click
import com.welritor.chemist.PurchaseKit.start
import com.welritor.chemist.PurchaseKit.type
import com.welritor.chemist.activity.ChangeQtyDiscountOfPurchaseActivity
import com.welritor.chemist.activity.CreatePurchaseActivity
import com.welritor.stubserver.now
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PurchaseRulesTest {
    @Test
    fun billNeedsNumberDistributorAndMedicine() {
        PurchaseKit.account()
        val create = start(CreatePurchaseActivity::class.java)
        // The bill checks answer one at a time, in order: bill number, then distributor, then
        // medicine. Each toast appears only once the earlier check is satisfied.
        click(create, R.id.llContinue)
        assertEquals("Please Enter Bill number", toast())
        type(create, R.id.etBillNumber, "B-1")
        click(create, R.id.llContinue)
        assertEquals("Please Select Distributor", toast())
        type(create, R.id.etSearchDistributor, "Sunrise")
        // The distributor search answers asynchronously, so the test waits until its response is
        // stored before picking a row.
        assertTrue(await { create.distributorSearchResp != null })
        // Calls the suggestion listener directly with position 0, which picks the first
        // distributor found without needing a dropdown view.
        create.binding.etSearchDistributor.onItemClickListener.onItemClick(null, null, 0, 0)
        click(create, R.id.llContinue)
        assertEquals("Please add medicine", toast())
    }

    @Test
    fun lineEditorRejectsBadInput() {
        PurchaseKit.account()
        // The MRP of 45 in this extra sets the PTR limit used below: 45 is rejected as not less
        // than MRP, and 30 passes.
        val data = """{"medicine_id":"3","medicine_name":"Cetirizine 10mg Tablet","mrp":45.0,"size":10,"quantity":10,"gst_percentage":12}"""
        val line = start(ChangeQtyDiscountOfPurchaseActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ChangeQtyDiscountOfPurchaseActivity::class.java).putExtra("data", data))
        // Lets the screen finish loading the extra before the first submit.
        PurchaseKit.settle()
        // Submits the form and returns the error text now shown on the given input layout.
        fun error(id: Int): String {
            click(line, R.id.tvSubmit)
            return line.findViewById<TextInputLayout>(id).error.toString()
        }
        assertEquals("Please enter Batch Name", error(R.id.tlBatchName))
        type(line, R.id.etBatchName, "C1")
        // Both 1329 and 0120 are rejected as expiries, while 0130 passes on to the PTR check.
        type(line, R.id.etExpiry, "1329")
        assertEquals("Please enter valid Expiry", error(R.id.tlExpiry))
        type(line, R.id.etExpiry, "0120")
        assertEquals("Please enter valid Expiry", error(R.id.tlExpiry))
        type(line, R.id.etExpiry, "0130")
        assertEquals("Please enter valid PTR", error(R.id.tlPTR))
        type(line, R.id.etPTR, "45")
        assertEquals("Please Enter PTR less then MRP", error(R.id.tlPTR))
        type(line, R.id.etPTR, "30")
        // Clears the quantity of 10 that came from the extra, so the empty-quantity check fires.
        type(line, R.id.etQty, "")
        assertEquals("Please enter product Quantity", error(R.id.tlQty))
        type(line, R.id.etQty, "4")
        // A discount of 120 percent is rejected.
        type(line, R.id.etDiscount, "120")
        assertEquals("Please enter valid Discount%", error(R.id.tlDiscount))
        // None of the failed checks let the screen close.
        assertTrue(!line.isFinishing)
    }

    @Test
    fun serverChecksBillsAndPagesTheList() {
        val a = PurchaseKit.account()
        val item = """{"medicine_id":"1","medicine_name":"Paracetamol 500mg Tablet","batch":"P1","expiry":"2029-01-01","quantity":1,"free":"0","size":10,"amount":10}"""
        // By default this builds a bill that passes every check. Each call overrides one field to
        // trigger exactly one server rule, and the answer's status_message is returned.
        fun save(no: String, distributor: String = "1", items: String = "[$item]", payment: String = "1") = post(a, "purchase/save",
            "bill_no" to no, "bill_date" to now("yyyy-MM-dd"), "distributor_id" to distributor, "payment_status" to payment, "items" to items)["status_message"].asString
        assertEquals("Please Enter Bill number", save(""))
        // A distributor id of 999 gets the same answer as a missing distributor.
        assertEquals("Please Select Distributor", save("X", distributor = "999"))
        assertEquals("Please add medicine", save("X", items = "[]"))
        assertEquals("Please select any payment method.", save("X", payment = "9"))
        assertEquals("Batch must not be blank", save("X", items = "[${item.replace("\"P1\"", "\"\"")}]"))
        // Twelve bills, N-1 to N-12, each with one line of quantity 1 and size 10, all on batch
        // P1.
        for (n in 1..12) assertEquals("Purchase bill saved", save("N-$n"))
        // The duplicate check matches n-3 against the saved N-3 regardless of case, and the
        // message echoes the number as it was sent.
        assertEquals("Bill number n-3 already exists for this distributor", save("n-3"))
        // All twelve lines land in one batch of 12 × 1 × 10 = 120 units; dividing by the size of
        // 10 gives back the 12 bills.
        assertEquals(12, a.list("batches").single().get("quantity").asInt / 10)
        fun list(vararg f: Pair<String, String>) = post(a, "purchase/list", "order_status" to "completed", *f)["data"].asJsonObject
        // Twelve completed bills at ten per page make 2 pages: 10 results on page 1 and 2 on page
        // 2.
        assertEquals(2, list("page" to "1").get("total_pages").asInt)
        assertEquals(10, list("page" to "1").getAsJsonArray("results").size())
        assertEquals(2, list("page" to "2").getAsJsonArray("results").size())
        assertEquals("N-1", list("page" to "1", "bill_no" to "N-1", "order" to "asc", "orderby" to "bill_no").getAsJsonArray("results")[0].asJsonObject["bill_no"].asString)
        // The fresh account has no draft with this id, and no bill with id 99.
        assertEquals("Purchase draft not found", post(a, "purchase/delete_draft", "purchase_draft_id" to "1")["status_message"].asString)
        assertEquals("Purchase bill not found", post(a, "purchase/view", "chemist_purchase_id" to "99")["status_message"].asString)
    }
}
