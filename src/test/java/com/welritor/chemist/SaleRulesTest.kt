/*
 * Checks the input rules of sale billing in the order the screens raise them. These cover the
 * create screen's toasts and confirm dialogs, the quantity and discount line editor with its
 * add-batch dialog, the payment dialog, the cash-bill guard and the list filter's date checks.
 * Each message is read right after the click that raised it. Each later step must therefore first
 * satisfy the check that blocked the one before. The last test posts straight to the server
 * through InventoryKit.post and checks its error messages, stock keeping, suggestions and paging.
 */
package com.welritor.chemist

import android.app.DatePickerDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.welritor.chemist.InventoryKit.post
import com.welritor.chemist.activity.ChangeQtyDiscountOfSaleActivity
import com.welritor.chemist.activity.CreateSaleActivity
import com.welritor.chemist.activity.SaleListActivity
import com.welritor.chemist.dialog.SelectPaymentMethodDialog
import com.welritor.stubserver.str
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class SaleRulesTest {
    private val kit = SaleKit

    /**
     * Reads the text of the confirm dialog that kit.dialog returns; these warnings come as
     * dialogs, not toasts.
     */
    private fun message(): String = kit.dialog()!!.findViewById<TextView>(R.id.tvMsg).text.toString()

    @Test
    fun billChecksCustomerItemsBatchesAndMargin() {
        kit.account()
        val sale = kit.start(CreateSaleActivity::class.java)
        // Continue stops at the first unmet need: no patient, then an empty typed name, then no
        // medicine.
        sale.binding.llContinue.performClick()
        assertEquals("Please Select Patient", kit.toast())
        sale.binding.ivCustomerMenu.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The popup item is not clicked as a view; the shadow's listener is called with menu_text,
        // which makes the screen expect a typed patient name.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.menu_text))
        sale.binding.llContinue.performClick()
        assertEquals("Please Enter Patient Name", kit.toast())
        sale.binding.etSearchCustomer.setText("Walk-in Ravi")
        sale.binding.llContinue.performClick()
        assertEquals("Please Add Medicine", kit.toast())

        // The medicine arrives through the app's barcode broadcast, limited to this package by
        // setPackage. It brings 10 units of size 10 at MRP 68.0 with 12% GST but no batch, so the
        // next Continue asks for one.
        sale.sendBroadcast(Intent("SKU.INVENTORY.ACTION_BARCODE_SCAN").setPackage(sale.packageName)
            .putExtra("dataToPass", """{"medicine_id":"2","medicine_name":"Amoxicillin 250mg Capsule","size":10,"quantity":10,"mrp":68.0,"gst_percentage":12}"""))
        // The bill lives in CreateSaleActivity.createSaleModel, reached statically, so the test
        // reads it without going through the screen.
        assertTrue(kit.await { CreateSaleActivity.createSaleModel.items.size == 1 })
        sale.binding.llContinue.performClick()
        assertEquals("Please Add Batch", kit.toast())
        // The editor is built from the intent the sale screen started for a result, so kit.result
        // can hand its answer back to sale.
        val editor = Robolectric.buildActivity(ChangeQtyDiscountOfSaleActivity::class.java, shadowOf(sale).peekNextStartedActivityForResult().intent).setup().get()
        assertTrue(kit.await { (editor.findViewById<RecyclerView>(R.id.rvBatch).adapter?.itemCount ?: 0) > 0 })
        kit.rows(editor.findViewById(R.id.rvBatch))[0].findViewById<View>(R.id.llMain).performClick()
        kit.rows(editor.findViewById(R.id.rvBatch))
        fun submit(qty: String, discount: String, layout: Int): String? {
            editor.findViewById<EditText>(R.id.etQty).setText(qty)
            editor.findViewById<EditText>(R.id.etDiscount).setText(discount)
            editor.findViewById<View>(R.id.tvSubmit).performClick()
            return editor.findViewById<TextInputLayout>(layout).error?.toString()
        }
        // The checks run in this order: an empty or zero quantity, then a discount over 100, then
        // a discount above 50 that only asks for confirmation.
        assertEquals("Please enter valid Quantity", submit("", "0", R.id.tlQty))
        assertEquals("Please enter valid Quantity", submit("0", "0", R.id.tlQty))
        assertEquals("Please enter valid Discount%", submit("10", "150", R.id.tlDiscount))
        submit("10", "60", R.id.tlDiscount)
        assertEquals("Are you sure to give more than 50% discount?", message())
        kit.dialog()!!.findViewById<View>(R.id.tvPositive).performClick()
        kit.result(editor, sale)
        assertEquals("AMX2402", CreateSaleActivity.createSaleModel.items[0].batch)
        // The line now carries the first listed batch and the discounted total.
        assertEquals("27.00", sale.binding.tvTotal.text.toString())

        sale.binding.llContinue.performClick()
        // A 60% discount pushes the margin under 3%; confirming goes on to the payment dialog with
        // its tvSave.
        assertEquals("Please check, Some item's Sales Margin goes below 3%.", message())
        kit.dialog()!!.findViewById<View>(R.id.tvPositive).performClick()
        assertTrue(kit.dialog()!!.findViewById<View>(R.id.tvSave) != null)
        kit.dialog()!!.dismiss()

        sale.binding.llBottomShowMore.performClick()
        kit.dialog()!!.apply {
            assertEquals("68.00", findViewById<TextView>(R.id.tvTotalMrp).text.toString())
            // 40.80 is 60% of the 68.00 MRP.
            assertEquals("-40.80", findViewById<TextView>(R.id.tvDiscount).text.toString())
            assertEquals("2.91", findViewById<TextView>(R.id.tvTotalGst).text.toString())
            findViewById<EditText>(R.id.etAdjustment).setText("2")
            // 25.00 is the 27.00 total less the adjustment of 2.
            assertEquals("25.00", findViewById<TextView>(R.id.tvNetAmount).text.toString())
            dismiss()
        }
        sale.onBackPressed()
        // Leaving with an unsaved bill asks first.
        assertEquals("Are you sure want to leave this page? Your current sale bill data will be loss.", message())
    }

    @Test
    fun lineEditorSplitsOrWarnsOnStockAndChecksALocalBatch() {
        kit.account()
        val sale = kit.start(CreateSaleActivity::class.java)
        kit.addLine(sale, "Paracetamol", "410")
        // PCM2401 holds 400 units on a fresh account, so 410 is split into 400 from it and 10 from
        // PCM2312.
        assertEquals(listOf(400, 10), CreateSaleActivity.createSaleModel.items.map { it.quantity })
        assertEquals(listOf("PCM2401", "PCM2312"), CreateSaleActivity.createSaleModel.items.map { it.batch })
        kit.addLine(sale, "Cetirizine", "30")
        // Cetirizine is not split when stock runs short: the line keeps all 30 units and a toast
        // warns. It is items[2] because the two Paracetamol lines come first.
        assertEquals("You are selling more than medicine stock.", kit.toast())
        assertEquals(30, CreateSaleActivity.createSaleModel.items[2].quantity)

        // selectedPos 2 opens the editor on that Cetirizine line.
        val editor = kit.start(ChangeQtyDiscountOfSaleActivity::class.java, Intent().putExtra("selectedPos", 2))
        editor.findViewById<View>(R.id.llAddBatch).performClick()
        val batch = kit.dialog()!!
        fun add(id: Int, text: String, layout: Int): String {
            batch.findViewById<EditText>(id).setText(text)
            batch.findViewById<View>(R.id.tvAdd).performClick()
            // error is turned into text with toString, so a field without an error gives the text
            // null instead of failing.
            return batch.findViewById<TextInputLayout>(layout).error.toString()
        }
        assertEquals("Please enter Batch name", add(R.id.etBatch, "", R.id.tlBatch))
        // Expiry is checked only once a batch name is given; 01/20 is refused, while 12/35 passes
        // on to the MRP check.
        assertEquals("Please enter valid Expiry", add(R.id.etBatch, "ctz9", R.id.tlExpiry))
        assertEquals("Please enter valid Expiry", add(R.id.etExpiry, "01/20", R.id.tlExpiry))
        batch.findViewById<EditText>(R.id.etMrp).setText("0")
        assertEquals("Please enter valid Mrp", add(R.id.etExpiry, "12/35", R.id.tlMrp))
        // Both 0 and a lone "." are refused as MRP; 36 is accepted.
        assertEquals("Please enter valid Mrp", add(R.id.etMrp, ".", R.id.tlMrp))
        add(R.id.etMrp, "36", R.id.tlMrp)
        // The typed batch ctz9 appears upper-cased in the first batch row.
        assertTrue("CTZ9" in kit.texts(kit.rows(editor.findViewById(R.id.rvBatch))[0]))
        editor.findViewById<View>(R.id.llAddBatch).performClick()
        assertEquals("You can add only one batch at a time.", kit.toast())
    }

    @Test
    fun paymentCashBillAndListFiltersAskForTheirInput() {
        kit.account()
        val sale = kit.start(CreateSaleActivity::class.java)
        // Saving the payment dialog without picking a mode only raises a toast.
        SelectPaymentMethodDialog(sale, "100.0", "99").apply { show(); kit.rows(findViewById(R.id.rvPaymentMode)!!); findViewById<View>(R.id.tvSave)!!.performClick() }
        assertEquals("Please select any payment method.", kit.toast())
        // A prescription image placed straight into the model is enough to block a cash bill.
        CreateSaleActivity.createSaleModel.prescriptionImages.add(com.welritor.chemist.api.model.CreateSaleModel.PrescriptionImage(0, "/rx.jpg", true))
        sale.binding.llCashBill.performClick()
        assertEquals("Please remove uploaded prescription first. to make cash bill", message())

        val list = kit.start(SaleListActivity::class.java)
        list.findViewById<View>(R.id.llFilter).performClick()
        val filter = kit.dialog()!!
        fun search(): String? {
            filter.findViewById<View>(R.id.llSearch).performClick()
            return kit.toast()
        }
        filter.findViewById<EditText>(R.id.etToDate).setText("")
        // Each empty date is refused, and tvClearDates is used between the cases.
        assertEquals("Please enter to date", search())
        filter.findViewById<View>(R.id.tvClearDates).performClick()
        filter.findViewById<EditText>(R.id.etFromDate).setText("")
        assertEquals("Please enter from date", search())
        filter.findViewById<View>(R.id.tvClearDates).performClick()
        filter.findViewById<View>(R.id.etFromDate).performClick()
        val picker = kit.dialog() as DatePickerDialog
        // Months are zero-based here, so 0 is January and the field reads 01 Jan 2099, which the
        // search refuses.
        picker.updateDate(2099, 0, 1)
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        assertTrue(kit.await { filter.findViewById<EditText>(R.id.etFromDate).text.toString() == "01 Jan 2099" })
        assertEquals("Please enter valid date", search())
    }

    @Test
    fun serverAnswersBadInputSuggestionsAndPages() {
        val a = kit.account()
        fun msg(path: String, vararg f: Pair<String, String>) = str(post(a, path, *f), "status_message")
        val item = """[{"medicine_id":"1","batch":"PCM2401","quantity":5,"size":10,"mrp":20.5}]"""
        // This valid base is followed in each bad case by one field that replaces its value, as
        // payment_status 9 does for 1.
        val sale = arrayOf("patient_id" to "101", "user_id" to "501", "patient_name" to "Kavya Menon", "payment_status" to "1", "order_date" to com.welritor.stubserver.now("yyyy-MM-dd"))
        assertEquals("Please Add Medicine", msg("sales/save", *sale, "items" to "[]"))
        assertEquals("Please select any payment method.", msg("sales/save", *sale, "items" to item, "payment_status" to "9"))
        assertEquals("Please Select Patient", msg("sales/save", *sale, "items" to item, "patient_id" to "999"))
        assertEquals("Please select valid date", msg("sales/save", *sale, "items" to item, "order_date" to "2099-01-01"))
        assertEquals("Sale draft not found.", msg("sales/save", *sale, "items" to item, "sales_draft_id" to "2"))
        assertEquals("Sale Invoice not found.", msg("sales/view", "order_id" to "77"))
        assertEquals("Please enter valid date", msg("sales/list", "start_date" to "2026-01-01"))
        assertEquals("Invalid OTP", msg("patients/add_patient", "first_name" to "A", "last_name" to "B", "mobile" to "9800000001", "zipcode" to "1", "otp" to "0000"))
        assertEquals("Please upload the product's photos.", msg("medicines/request_gtin_medicine", "gtin_number" to "8900000000001", "mrp" to "10"))
        // A misspelt name finds no result but offers the matching medicine under
        // did_you_mean_result.
        val guess = post(a, "rest/search_medicine_autocomplete_for_sale", "medicine_name" to "paracetmol", "page" to "1")["data"].asJsonObject
        assertEquals(0, guess["result"].asJsonArray.size())
        assertEquals("Paracetamol 500mg Tablet", str(guess["did_you_mean_result"].asJsonArray[0].asJsonObject, "medicine_name"))

        repeat(9) { assertEquals("1", str(post(a, "sales/save", *sale, "items" to item), "status_code")) }
        // Nine sales of 5 units from PCM2401 take 400 down to 355.
        assertEquals(355.0, com.welritor.stubserver.num(a.list("batches").first { str(it, "batch_name") == "PCM2401" }, "quantity"), 0.001)
        val page2 = post(a, "sales/list", "page" to "2", "order" to "asc", "orderby" to "total")["data"].asJsonObject
        // The 3 seeded bills plus the 9 new ones make 12; two pages with 2 rows on the second
        // means 10 bills per page.
        assertEquals(2, page2["total_pages"].asInt)
        assertEquals("12", str(page2, "total_count"))
        assertEquals(listOf("35.00", "122.40"), page2["results"].asJsonArray.map { str(it.asJsonObject, "total") })
    }
}
