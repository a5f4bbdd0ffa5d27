/*
 * Tests the records side of purchases. Bills are seeded through the server's own save routes, then
 * the tests check the list and its payment filter, the bill view and credit settlement, editing a
 * saved bill without doubling its stock, and a draft built by scanning that is reopened and then
 * deleted. Each test reads the stub account's lists to confirm what the screens sent.
 */
package com.welritor.chemist

import android.content.Intent
import android.view.View
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.vision.barcode.Barcode
import com.welritor.chemist.InventoryKit.await
import com.welritor.chemist.InventoryKit.post
import com.welritor.chemist.InventoryKit.rows
import com.welritor.chemist.InventoryKit.texts
import com.welritor.chemist.InventoryKit.toast
import com.welritor.chemist.PurchaseKit.click
import com.welritor.chemist.PurchaseKit.next
import com.welritor.chemist.PurchaseKit.settle
import com.welritor.chemist.PurchaseKit.start
import com.welritor.chemist.PurchaseKit.text
import com.welritor.chemist.PurchaseKit.type
import com.welritor.chemist.activity.BarcodeScannerPurchaseDraftActivity
import com.welritor.chemist.activity.CreatePurchaseActivity
import com.welritor.chemist.activity.CreatePurchaseDraftActivity
import com.welritor.chemist.activity.PurchaseDraftListActivity
import com.welritor.chemist.activity.PurchaseListActivity
import com.welritor.chemist.activity.PurchaseViewActivity
import com.welritor.chemist.api.response.GetPaymentMethodResp
import com.welritor.chemist.dialog.DraftSaveOptionDialog
import com.welritor.chemist.dialog.ShowMorePurchaseCreditSettlementDialog
import com.welritor.stubserver.Account
import com.welritor.stubserver.now
import com.welritor.stubserver.num
import com.welritor.stubserver.str
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PurchaseRecordsTest {
    /**
     * One line of 10 packs of size 10 at PTR 50: 10 × 50 = 500, plus GST 60 (12 %), gives an
     * amount of 560.
     */
    private val amoxicillin = """{"medicine_id":"2","medicine_name":"Amoxicillin 250mg Capsule","batch":"AM1","expiry":"2029-12-01",""" +
        """"quantity":10,"free":"0","size":10,"mrp":68.0,"price_to_retailer":50.0,"base_price":50.0,"gst":60.0,"gst_percentage":12,"amount":560.0}"""

    /** A bill saved through the server's own route, as the create screen saves it. */
    private fun bill(a: Account, no: String, payment: String, draft: Boolean = false) = post(a, if (draft) "purchase/save_as_draft" else "purchase/save",
        "bill_no" to no, "bill_date" to now("yyyy-MM-dd"), "payment_due_date" to now("yyyy-MM-dd", 7), "distributor_id" to "1",
        "payment_status" to payment, "items" to "[$amoxicillin]")

    /**
     * Joins each row's texts with "|" so a row can be matched as one string.
     */
    private fun rowTexts(rv: RecyclerView) = rows(rv).map { texts(it).joinToString("|") }

    @Test
    fun findViewAndSettleCreditBill() {
        val a = PurchaseKit.account()
        bill(a, "A-1", "1")
        bill(a, "A-2", "4")
        bill(a, "D-1", "2", draft = true)
        val list = start(PurchaseListActivity::class.java)
        val rv = list.findViewById<RecyclerView>(R.id.rvPurchase)
        // Only the two saved bills are listed. The draft counts toward tvDraftCount instead.
        assertTrue(await { rv.adapter?.itemCount == 2 })
        assertEquals("1", text(list, R.id.tvDraftCount))
        // the payment filter: nothing set shows "All"; Credit keeps its one bill, All brings both back
        fun payment(pos: Int, count: Int): String {
            click(list, R.id.llFilter)
            val spinner = ShadowDialog.getLatestDialog().findViewById<Spinner>(R.id.spPayment)
            // Reads the label before changing the selection, so each call reports what the filter
            // held when it opened.
            val shown = (spinner.selectedItem as GetPaymentMethodResp.DataBean).methodName
            spinner.setSelection(pos)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.llSearch).performClick()
            assertTrue(await { rv.adapter?.itemCount == count })
            return shown
        }
        // The first call shows All, and choosing position 4 keeps the single credit bill. The
        // second call shows Credit, set by the first, and choosing position 0 brings both bills
        // back.
        assertEquals("All", payment(4, 1))
        assertEquals("Credit", payment(0, 2))
        // Picks the A-2 row by its text rather than its position.
        val row = rows(rv).first { texts(it).any { t -> t.contains("A-2") } }
        row.findViewById<View>(R.id.llMainRow).performClick()
        val view = next(list, PurchaseViewActivity::class.java)
        assertTrue(await { text(view, R.id.tvBillNumber) == "A-2" })
        assertEquals("City Medical Agencies", text(view, R.id.tvDistributor))
        assertEquals(1, view.findViewById<RecyclerView>(R.id.rvSale).adapter!!.itemCount)

        click(view, R.id.llBottomShowMore) // a credit bill opens the settlement sheet
        val sheet = ShadowDialog.getLatestDialog() as ShowMorePurchaseCreditSettlementDialog
        sheet.findViewById<View>(R.id.tvUpdate)!!.performClick()
        assertEquals("Please select any payment method.", toast())
        rows(sheet.findViewById(R.id.rvPaymentMode)!!)[0].findViewById<View>(R.id.llMain).performClick()
        rows(sheet.findViewById(R.id.rvPaymentMode)!!)
        sheet.findViewById<View>(R.id.tvUpdate)!!.performClick()
        // Index 1 is expected to be A-2, the second bill posted. Settling with mode 0 sets it to
        // status "1".
        assertTrue(await { str(a.list("purchases")[1], "payment_status") == "1" })
        assertTrue(await { !sheet.isShowing })
    }

    @Test
    fun editPurchaseBillMovesStock() {
        val a = PurchaseKit.account(paid = true)
        bill(a, "E-1", "1")
        // 10 packs of size 10 give 100 units.
        assertEquals(100, num(a.list("batches")[0], "quantity").toInt())
        val id = str(a.list("purchases")[0], "id")
        val view = start(PurchaseViewActivity::class.java, Intent(RuntimeEnvironment.getApplication(), PurchaseViewActivity::class.java).putExtra("id", id))
        assertTrue(await { text(view, R.id.tvBillNumber) == "E-1" })
        click(view, R.id.llEdit)
        val edit = next(view, CreatePurchaseActivity::class.java)
        // The edit screen opens with the saved amount, 560.00, worked out on the amoxicillin line.
        assertEquals("560.00", text(edit, R.id.tvTotal))
        type(edit, R.id.etBillNumber, "E-1B")
        click(edit, R.id.llContinue)
        PurchaseKit.pay(1)
        // The server answers on its own thread: wait for the whole answer to have reached the screen.
        assertTrue(await { str(a.list("purchases")[0], "bill_no") == "E-1B" && edit.isFinishing })
        // One purchase and an unchanged 100 units: the edit replaced the bill and did not add its
        // stock again.
        assertEquals(1, a.list("purchases").size)
        assertEquals(100, num(a.list("batches")[0], "quantity").toInt())
    }

    @Test
    fun buildPurchaseDraftByScanningThenReopenAndDelete() {
        val a = PurchaseKit.account()
        val draft = start(CreatePurchaseDraftActivity::class.java)
        type(draft, R.id.etBillNumber, "DR-9")
        type(draft, R.id.etSearchDistributor, "City")
        // Waits for more than one dropdown entry before picking position 0.
        assertTrue(await { (draft.binding.etSearchDistributor.adapter?.count ?: 0) > 1 })
        draft.binding.etSearchDistributor.onItemClickListener.onItemClick(null, null, 0, 0)
        click(draft, R.id.llScanQr)
        val scanner = next(draft, BarcodeScannerPurchaseDraftActivity::class.java)
        ShadowDialog.getLatestDialog()?.dismiss() // the how-to-scan sheet
        scanner.onScanned(Barcode().apply { rawValue = "8901000000019"; format = Barcode.EAN_13 })
        // In the draft flow a scan adds the line directly, with no line editor.
        assertTrue(await { draft.binding.rvPurchaseDraft.adapter?.itemCount == 1 })
        assertEquals("Paracetamol 500mg Tablet added", toast())
        // Closes the scanner so the continue button on the draft screen is used next.
        scanner.finish()
        click(draft, R.id.llContinue)
        val option = ShadowDialog.getLatestDialog() as DraftSaveOptionDialog
        // The No option saves the bill as a draft.
        option.findViewById<View>(R.id.btNo)!!.performClick()
        assertTrue(await { a.list("purchases").size == 1 })
        val saved = a.list("purchases")[0]
        assertEquals("draft", str(saved, "order_status"))
        assertEquals("DR-9", str(saved, "bill_no"))
        // A draft creates no batches.
        assertTrue(a.list("batches").isEmpty())

        val drafts = start(PurchaseDraftListActivity::class.java)
        val rv = drafts.findViewById<RecyclerView>(R.id.rvPurchase)
        assertTrue(await { rv.adapter?.itemCount == 1 })
        rows(rv)[0].findViewById<View>(R.id.llMainRow).performClick()
        val reopened = next(drafts, CreatePurchaseDraftActivity::class.java)
        // The reopened draft loads its one saved line and its bill number.
        assertTrue(await { reopened.binding.rvPurchaseDraft.adapter?.itemCount == 1 })
        assertEquals("DR-9", text(reopened, R.id.etBillNumber))
        rows(rv)[0].findViewById<View>(R.id.right_view).performClick() // swipe's delete, then the snackbar times out
        settle()
        // Advances the main looper five seconds so the delayed work after the snackbar runs. The
        // delete is only checked on the server after this.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        assertTrue(await { a.list("purchases").isEmpty() })
    }
}
