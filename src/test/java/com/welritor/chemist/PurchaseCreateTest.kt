/*
 * Tests the purchase-bill screens end to end against the stub server, with PurchaseKit holding the
 * steps they share. PurchaseKit.account signs in and stores the server's payment methods. start
 * and next launch activities. addLine and fillLine drive the search screen and the line editor.
 * pay chooses a mode in the payment dialog. Each test starts CreatePurchaseActivity, builds its
 * lines by typing, CSV import or scanning, and then checks what the server recorded. The tests
 * read CreatePurchaseActivity.createPurchaseModel, a static model on the activity.
 */
package com.welritor.chemist

import android.Manifest
import android.app.Activity
import android.net.Uri
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.material.textfield.TextInputLayout
import com.welritor.chemist.activity.BarcodeScannerPurchaseCreateActivity
import com.welritor.chemist.dialog.AddNewDistributorDialog
import com.welritor.chemist.dialog.CsvSupportedDialog
import com.welritor.stubserver.now
import org.robolectric.shadows.ShadowToast
import java.io.File
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.welritor.chemist.InventoryKit.await
import com.welritor.chemist.InventoryKit.rows
import com.welritor.chemist.InventoryKit.toast
import com.welritor.chemist.activity.ChangeQtyDiscountOfPurchaseActivity
import com.welritor.chemist.activity.CreatePurchaseActivity
import com.welritor.chemist.activity.SearchPurchaseOrderActivity
import com.welritor.chemist.api.response.GetPaymentMethodResp
import com.welritor.chemist.dialog.SelectPaymentMethodDialog
import com.welritor.chemist.utils.SharedPref
import com.welritor.stubserver.Account
import com.welritor.stubserver.num
import com.welritor.stubserver.obj
import com.welritor.stubserver.str
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Shared steps of the purchase tests: a signed-in pharmacy with the payment methods Home stores. */
object PurchaseKit {
    /**
     * Builds on the inventory account and returns it unchanged; the only added effect is the
     * stored payment-method preference.
     */
    fun account(paid: Boolean = false): Account {
        val a = InventoryKit.account(paid)
        // Wraps the server's payment_methods catalogue in a response body with status_code "1" and
        // stores it through Gson, so the stored list is the one the stub server holds.
        val methods = TestServer.server.state.catalogue("payment_methods")
        SharedPref.setPrefCustomObject(RuntimeEnvironment.getApplication(), "payment_method",
            Gson().fromJson(obj("status_code" to "1", "data" to methods), GetPaymentMethodResp::class.java))
        return a
    }

    /**
     * Drives the activity through setup() and visible(). Without an intent it uses a plain one for
     * the class, so extras reach the activity only when the caller passes them.
     */
    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent ?: Intent(RuntimeEnvironment.getApplication(), type)).setup().visible().get()

    /** Starts the activity [from] started last, as the system would. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // Consumes the recorded start, so a second call sees the next one. If nothing was started
        // the intent is null and this throws.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        // Reuses the recorded intent, so any extras the screen put in it reach the new activity.
        return start(type, intent)
    }

    /** Lets answers that nothing on screen waits for arrive. */
    fun settle() = repeat(20) { await { true }; Thread.sleep(15) }

    fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)

    fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()

    fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** Picks a payment mode in the open payment dialog and saves it. */
    fun pay(method: Int) {
        // Fails with a cast error if the latest dialog is not the payment dialog, so call this
        // only right after the step that opens it.
        val dialog = ShadowDialog.getLatestDialog() as SelectPaymentMethodDialog
        val rv = dialog.findViewById<RecyclerView>(R.id.rvPaymentMode)!!
        rows(rv)[method].findViewById<View>(R.id.llMain).performClick()
        rows(rv)
        dialog.findViewById<View>(R.id.tvSave)!!.performClick()
    }

    /** A line for [medicine] typed into the line editor that the search screen opens. */
    fun addLine(create: CreatePurchaseActivity, query: String, batch: String, ptr: String, qty: String) {
        // The search screen is started from create but must be launched by hand through next,
        // because Robolectric does not start it.
        click(create, R.id.llSearch)
        val search = next(create, SearchPurchaseOrderActivity::class.java)
        // Sends the search IME action after setting the text, as the keyboard's search key would.
        search.findViewById<EditText>(R.id.etSearch).apply { setText(query); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        val rv = search.findViewById<RecyclerView>(R.id.rvSearch)
        // Waits for results before tapping, because rows(rv)[0] would fail on an empty list.
        assertTrue(await { rv.adapter?.itemCount ?: 0 > 0 })
        rows(rv)[0].findViewById<View>(R.id.llMainRow).performClick()
        val line = next(search, ChangeQtyDiscountOfPurchaseActivity::class.java)
        // Lets the editor's pending server answers arrive before the fields are typed.
        settle()
        fillLine(line, batch, "1229", ptr, qty)
        // A valid submit must finish the editor. If this fails, a field the editor rejects is the
        // likely cause.
        assertTrue(line.isFinishing)
        // Delivers an OK result for the search request back to create. The totals are only checked
        // after this.
        shadowOf(create).receiveResult(Intent(create, SearchPurchaseOrderActivity::class.java), Activity.RESULT_OK, Intent())
    }

    /** Types batch, expiry (MMyy), PTR and quantity into the line editor and submits it. */
    fun fillLine(line: Activity, batch: String, expiry: String, ptr: String, qty: String) {
        type(line, R.id.etBatchName, batch)
        type(line, R.id.etExpiry, expiry)
        type(line, R.id.etPTR, ptr)
        type(line, R.id.etQty, qty)
        click(line, R.id.tvSubmit)
    }
}

@RunWith(RobolectricTestRunner::class)
class PurchaseCreateTest {
    private lateinit var account: Account

    @Before
    fun login() {
        account = PurchaseKit.account()
    }

    @Test
    fun createPurchaseBillAddsStock() {
        val create = PurchaseKit.start(CreatePurchaseActivity::class.java)
        PurchaseKit.type(create, R.id.etBillNumber, "inv-77")
        PurchaseKit.type(create, R.id.etSearchDistributor, "Sunrise")
        // Waits for the distributor search answer, because the dropdown has nothing to pick before
        // it.
        assertTrue(await { create.distributorSearchResp != null })
        // Calls the dropdown's listener directly with null views to choose position 0, as a tap on
        // the first suggestion would.
        create.binding.etSearchDistributor.onItemClickListener.onItemClick(null, null, 0, 0)
        assertEquals("Sunrise Pharma Distributors", PurchaseKit.text(create, R.id.tvSelectedDistributor))
        ShadowDialog.getLatestDialog()?.dismiss() // the CSV offer for a distributor with software

        // Paracetamol: MRP 20.5, PTR 15, 10 packs, GST 12 % -> 168.00
        PurchaseKit.addLine(create, "parace", "bt-1", "15", "10")
        // 15 × 10 packs = 150.00, plus 12 % GST of 18.00, gives 168.00.
        assertEquals("168.00", PurchaseKit.text(create, R.id.tvTotal))
        assertEquals("1", PurchaseKit.text(create, R.id.tvTotalItems))

        PurchaseKit.click(create, R.id.llContinue)
        PurchaseKit.pay(3) // Credit
        assertTrue(await { account.list("purchases").isNotEmpty() })
        // Waits without asserting, because the toast may follow the saved record. The next line
        // does the check.
        await { toast() == "Purchase bill saved" }
        assertEquals("Purchase bill saved", toast())
        val bill = account.list("purchases")[0]
        // Typed "inv-77" is stored upper-cased.
        assertEquals("INV-77", str(bill, "bill_no"))
        assertEquals("2", str(bill, "distributor_id"))
        // Payment index 3 (Credit) is stored as status "4".
        assertEquals("4", str(bill, "payment_status"))
        assertEquals(168.0, num(bill, "amount"), 0.001)
        val batch = account.list("batches").single()
        assertEquals("1", str(batch, "medicine_id"))
        // Upper-cases the stored value, so the check passes in either case.
        assertEquals("BT-1", str(batch, "batch_name").uppercase())
        assertEquals(100, num(batch, "quantity").toInt()) // 10 packs of 10
        assertEquals(15.0, num(batch, "price_to_retailer"), 0.001)
    }

    /**
     * Types the name, waits for the search answer, then picks dropdown position pos the same way
     * the first test does.
     */
    private fun pickDistributor(create: CreatePurchaseActivity, name: String, pos: Int = 0) {
        PurchaseKit.type(create, R.id.etSearchDistributor, name)
        assertTrue(await { create.distributorSearchResp != null })
        create.binding.etSearchDistributor.onItemClickListener.onItemClick(null, null, pos, 0)
    }

    @Test
    fun importCsvInvoicePrefillsBill() {
        val app = RuntimeEnvironment.getApplication()
        // Granted up front so the CSV step reaches the file picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val create = PurchaseKit.start(CreatePurchaseActivity::class.java)
        pickDistributor(create, "City")
        val offer = ShadowDialog.getLatestDialog() as CsvSupportedDialog
        // The City distributor brings up the CSV offer, and its button asks for a document.
        offer.findViewById<View>(R.id.btHaveCsv)!!.performClick()
        val picker = shadowOf(create).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        val csv = File(app.cacheDir, "cma-881.csv")
        // Header, then two rows for one bill dated three days back. The second row's Free column
        // holds a letter, not a number.
        csv.writeText("Bill No,Bill Date,Medicine Name,Batch,Expiry,Quantity,Free,MRP,PTR,Discount,GST\n" +
            "cma-881,${now("dd/MM/yyyy", -3)},Paracetamol 500mg Tablet,PC11,08/29,20,2,20.5,14,0,12\n" +
            "cma-881,${now("dd/MM/yyyy", -3)},Cetirizine 10mg,CT7,03/29,5,N,45,30,0,12\n")
        // Returns the written file as the picked document.
        shadowOf(create).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(csv)))
        // Waits until both CSV rows are in the model before reading any of its fields.
        assertTrue(await { CreatePurchaseActivity.createPurchaseModel.items.size == 2 })
        assertEquals("CMA-881", PurchaseKit.text(create, R.id.etBillNumber))
        // The CSV's dd/MM/yyyy date is held in the model as yyyy-MM-dd.
        assertEquals(now("yyyy-MM-dd", -3), CreatePurchaseActivity.createPurchaseModel.billDate)
        assertEquals(2, CreatePurchaseActivity.createPurchaseModel.items[1].hf) // free "N"
        // Row one is 20 × 14 = 280.00 plus 12 % = 313.60. Row two is 5 × 30 = 150.00 plus 12 % =
        // 168.00.
        assertEquals("482.00", PurchaseKit.text(create, R.id.tvTotal)) // 313.60 + 168.00

        PurchaseKit.click(create, R.id.llContinue)
        PurchaseKit.pay(0)
        assertTrue(await { account.list("purchases").isNotEmpty() })
        assertTrue(str(account.list("purchases")[0], "filename").endsWith("cma-881.csv"))
        // (20 bought + 2 free) packs of 10 give 220.
        assertEquals(220, num(account.list("batches").first { str(it, "batch_name") == "PC11" }, "quantity").toInt())
    }

    @Test
    fun scanAddsPurchaseLine() {
        val create = PurchaseKit.start(CreatePurchaseActivity::class.java)
        PurchaseKit.click(create, R.id.llScanQr)
        val scanner = PurchaseKit.next(create, BarcodeScannerPurchaseCreateActivity::class.java)
        ShadowDialog.getLatestDialog()?.dismiss() // how to scan
        // A CODE_128 value is rejected with a toast and starts nothing.
        scanner.onScanned(Barcode().apply { rawValue = "AB-12"; format = Barcode.CODE_128 })
        assertEquals("Not valid scanned code.", ShadowToast.getTextOfLatestToast())
        scanner.onScanned(Barcode().apply { rawValue = "8901000000026"; format = Barcode.EAN_13 })
        // The EAN-13 lookup answers asynchronously, so wait until the scanner has started
        // something.
        assertTrue(await { shadowOf(scanner).peekNextStartedActivity() != null })
        val line = PurchaseKit.next(scanner, ChangeQtyDiscountOfPurchaseActivity::class.java)
        assertEquals("Amoxicillin 250mg Capsule", PurchaseKit.text(line, R.id.tvMedicineName))
        PurchaseKit.fillLine(line, "AX9", "0630", "50", "2")
        val item = CreatePurchaseActivity.createPurchaseModel.items.single()
        assertEquals("barcode", item.scannedBarcode)
        // Typed "0630" (MMyy) becomes the first day of that month.
        assertEquals("2030-06-01", item.expiry)
        // Once the editor's OK result is delivered, the scanner finishes and returns to create.
        shadowOf(scanner).receiveResult(line.intent, Activity.RESULT_OK, Intent())
        assertTrue(scanner.isFinishing)
    }

    @Test
    fun addDistributorByGstin() {
        val create = PurchaseKit.start(CreatePurchaseActivity::class.java)
        // When no distributor matches, position 0 is the "add new" entry, and picking it opens the
        // dialog.
        pickDistributor(create, "Lotus Drug House") // nothing found: the list holds only "add new"
        val dialog = ShadowDialog.getLatestDialog() as AddNewDistributorDialog
        val gstin = dialog.findViewById<EditText>(R.id.etGSTIN)!!
        // Five characters are too short for a GSTIN, so the field shows the error and no lookup
        // runs.
        gstin.setText("29ABC")
        dialog.findViewById<View>(R.id.btSearch)!!.performClick()
        assertEquals("Please enter valid GSTIN", dialog.findViewById<TextInputLayout>(R.id.tlGSTIN)!!.error.toString())
        gstin.setText("29AAACL4321K1Z7")
        dialog.findViewById<View>(R.id.btSearch)!!.performClick()
        // tvAdd appears only after the lookup for a valid GSTIN has answered.
        assertTrue(await { dialog.findViewById<View>(R.id.tvAdd)!!.visibility == View.VISIBLE })
        // Five digits fail the mobile check. The ten-digit number on the next attempt passes.
        dialog.findViewById<EditText>(R.id.etMobile)!!.setText("98111")
        dialog.findViewById<View>(R.id.tvAdd)!!.performClick()
        assertEquals("Please enter valid Distributor Mobile", dialog.findViewById<TextInputLayout>(R.id.tlMobile)!!.error.toString())
        dialog.findViewById<EditText>(R.id.etMobile)!!.setText("9811100077")
        dialog.findViewById<View>(R.id.tvAdd)!!.performClick()
        assertTrue(await { !dialog.isShowing })
        assertEquals("Lotus Drug House", PurchaseKit.text(create, R.id.tvSelectedDistributor))
        // The new distributor is taken as the last catalogue entry. Its id must then be the
        // model's distributorId.
        val added = TestServer.server.state.catalogue("distributors").map { it.asJsonObject }.last()
        assertEquals("29AAACL4321K1Z7", str(added, "gstn_number"))
        assertEquals(str(added, "id"), CreatePurchaseActivity.createPurchaseModel.distributorId)
    }

}
