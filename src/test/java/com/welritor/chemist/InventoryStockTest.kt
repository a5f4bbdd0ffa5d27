/*
 * Drives the inventory stock screens under Robolectric against the stub server. The tests link a
 * scanned barcode to a listed product, add opening stock from a search or a scan, and look a
 * product up by scanning it. Each test makes a shop with account() and works the real activities
 * and dialogs. It then checks both the screens and the records the server kept in that account's
 * lists, such as batches, onboarding_gtin_products and shortbook. Scans are fed by calling a
 * screen's onScanned(Barcode) through reflection. Some tests also post straight to the server, to
 * check rules the screens do not let bad input reach.
 */
package com.welritor.chemist

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.material.textfield.TextInputLayout
import com.welritor.chemist.InventoryKit.account
import com.welritor.chemist.InventoryKit.await
import com.welritor.chemist.InventoryKit.dialog
import com.welritor.chemist.InventoryKit.post
import com.welritor.chemist.InventoryKit.rows
import com.welritor.chemist.InventoryKit.text
import com.welritor.chemist.InventoryKit.toast
import com.welritor.chemist.InventoryKit.v
import com.welritor.chemist.activity.BarcodeScanInventoryAddBarcodeActivity
import com.welritor.chemist.activity.InventoryMapItemListActivity
import com.welritor.chemist.activity.InventoryViewActivity
import com.welritor.chemist.activity.LinkOnlyGtinRequestProductActivity
import com.welritor.chemist.activity.MasterSearchActivity
import com.welritor.chemist.activity.OpeningStockActivity
import com.welritor.chemist.activity.OpeningStockRequestProductActivity
import com.welritor.chemist.activity.RequestOtcPurchaseActivity
import com.welritor.chemist.activity.SearchOpeningStockActivity
import com.welritor.chemist.dialog.AddInventoryAddBarcodeStockDialog
import com.welritor.chemist.dialog.AddOpeningStockDialog
import com.welritor.chemist.dialog.AddSearchOpeningStockDialog
import com.welritor.chemist.dialog.CustomDialog
import com.welritor.chemist.dialog.LinkOnlyGtinBarcodeDialog
import com.welritor.chemist.dialog.ManualBarcodeDialog
import com.welritor.chemist.dialog.MasterSearchProductDetailDialog
import com.welritor.stubserver.Account
import com.welritor.stubserver.obj
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Barcodes to stock, opening stock and scan-for-info, started directly behind the plan check. */
@RunWith(RobolectricTestRunner::class)
class InventoryStockTest {
    /**
     * Builds an EAN-13 Barcode whose raw and display values are both the code. It hands the
     * Barcode to the listener's public onScanned(Barcode) by reflection, so any screen with that
     * method can take a scan. getMethod throws if the listener has no such public method.
     */
    private fun scan(listener: Any, code: String) {
        val b = Barcode().apply { rawValue = code; displayValue = code; format = Barcode.EAN_13 }
        listener.javaClass.getMethod("onScanned", Barcode::class.java).invoke(listener, b)
    }
    private fun android.app.Dialog.type(id: Int, text: String) = v<EditText>(id).setText(text)
    /**
     * Returns the error text shown on a TextInputLayout of this dialog, or null when no error is
     * set.
     */
    private fun android.app.Dialog.error(id: Int) = v<TextInputLayout>(id).error?.toString()
    /**
     * Confirms whatever CustomDialog is on top by clicking its positive button. The cast fails if
     * another kind of dialog is showing, so call it only once a confirmation has opened.
     */
    private fun positive() = (dialog() as CustomDialog).v<View>(R.id.tvPositive).performClick()
    /**
     * Adds one onboarding product to the account: id 9001, 15 tablets, MRP 45, PTR 36, stock 30.
     * In these tests its inInventory value picks the dialog a later scan opens: "no" gives the
     * add-stock dialog and "yes" the link-only one.
     */
    private fun onboarding(a: Account, inInventory: String = "no") = a.list("onboarding_gtin_products").add(obj(
        "id" to "9001", "medicine_name" to "Vitamin C 500mg Chewable", "manufacturer_id" to "11", "manufacturer_name" to "Welcure Labs",
        "packing_size" to "15 Tablets", "size" to 15, "mrp" to 45.0, "price_to_retailer" to 36.0, "stock" to 30, "in_inventory" to inInventory))
    /**
     * Returns the first batch stored for a medicine id, or null when there is none; tests use the
     * null to show that nothing was saved yet.
     */
    private fun batchOf(a: Account, medicine: String) = a.list("batches").firstOrNull { it["medicine_id"].asString == medicine }

    /** Opens the Add Barcode list, taps the product, and returns its scan screen. */
    private fun scanScreenFor(a: Account): BarcodeScanInventoryAddBarcodeActivity {
        // setup() takes the list through create, start and resume, so it can load its rows while
        // await polls below.
        val list = Robolectric.buildActivity(InventoryMapItemListActivity::class.java).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rvInventoryAddBarcode)
        // The first row must be the product that onboarding() added.
        assertTrue(await { rows(rv).isNotEmpty() })
        assertEquals("Vitamin C 500mg Chewable", rows(rv)[0].text(R.id.tvMedicineName))
        rows(rv)[0].findViewById<View>(R.id.llMainRow).performClick()
        // The tap only records an intent on the shadow. The scan screen is built from that same
        // intent, so it gets whatever extras the list put on it.
        val next = shadowOf(list).nextStartedActivity
        return Robolectric.buildActivity(BarcodeScanInventoryAddBarcodeActivity::class.java, next).setup().get()
    }

    @Test
    fun linkABarcodeAndAddItsStock() {
        val shop = account()
        onboarding(shop)
        // Before any linking, the server counts the one onboarding product.
        assertEquals("1", post(shop, "inventory/list")["data"].asJsonObject["total_onboarding_gtin_product_count"].asString)
        val s = scanScreenFor(shop)
        scan(s, "8901000000033") // a Cetirizine pack: another name and MRP than the listed product
        // With in_inventory "no", the scan opens the add-stock dialog rather than the link-only
        // one.
        assertTrue(await { dialog() is AddInventoryAddBarcodeStockDialog })
        (dialog() as AddInventoryAddBarcodeStockDialog).v<View>(R.id.tvAdd).performClick()
        // Adding raises two confirmations in turn: first the MRP gap, then the name mismatch. Each
        // is confirmed with positive() before the next appears.
        assertTrue((dialog() as CustomDialog).v<android.widget.TextView>(R.id.tvMsg).text.contains("variation of more than 15% in MRP"))
        positive()
        assertTrue((dialog() as CustomDialog).v<android.widget.TextView>(R.id.tvMsg).text.contains("name did not match"))
        positive()
        // Once both are confirmed, the scan screen finishes and sets RESULT_OK.
        assertTrue(await { s.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(s).resultCode)
        // The batch is stored under medicine 3, the scanned Cetirizine. Its quantity is the
        // onboarding product's stock of 30 and its PTR is the product's 36.0; the batch name ABC
        // is not typed anywhere in this test.
        val b = batchOf(shop, "3")!!
        assertEquals(listOf("30", "ABC", "36.0"), listOf(b["quantity"].asString, b["batch_name"].asString, b["price_to_retailer"].asString))
        // The onboarding product now points at the medicine the scanned barcode belongs to.
        assertEquals("3", shop.list("onboarding_gtin_products")[0]["linked_medicine_id"].asString)
    }

    @Test
    fun linkOnlyAndBarcodeRules() {
        val shop = account()
        // With in_inventory "yes", the same scan goes to the link-only dialog.
        onboarding(shop, inInventory = "yes")
        val s = scanScreenFor(shop)
        scan(s, "8901000000033")
        assertTrue(await { dialog() is LinkOnlyGtinBarcodeDialog })
        (dialog() as LinkOnlyGtinBarcodeDialog).v<View>(R.id.tvAdd).performClick()
        positive() // the names differ
        // One confirmation is enough here before the scan screen finishes, against two on the
        // add-stock path.
        assertTrue(await { s.isFinishing })
        assertEquals("3", shop.list("onboarding_gtin_products")[0]["linked_medicine_id"].asString)
        // Linking alone writes no batch for the medicine.
        assertNull(batchOf(shop, "3")) // linking only adds no stock
        // The server refuses a map whose new_medicine_id is the onboarding product's id, answering
        // Product not found.
        assertEquals("Product not found", post(shop, "inventory/gtin_medicine_map", "existing_medicine_id" to "3", "new_medicine_id" to "9001")["status_message"].asString)
        // an unknown barcode goes to the product request, which asks for its fields and photos
        onboarding(shop.also { it.list("onboarding_gtin_products").clear() })
        // The onboarding list was cleared and the product added again with in_inventory "no" and
        // no link, so this scan starts from a fresh product.
        val s2 = scanScreenFor(shop)
        // This code matches no product on the server, so the scan screen starts a product request
        // instead of opening a dialog.
        scan(s2, "8909999999990")
        // peekNextStartedActivity leaves the intent in place, so nextStartedActivity on the next
        // line can take it.
        assertTrue(await { shadowOf(s2).peekNextStartedActivity() != null })
        val req = shadowOf(s2).nextStartedActivity
        assertEquals(OpeningStockRequestProductActivity::class.java.name, req.component?.className)
        val r = Robolectric.buildActivity(OpeningStockRequestProductActivity::class.java, req).setup().get()
        assertEquals("Vitamin C 500mg Chewable", r.text(R.id.etName)) // prefilled from the listed product
        // Each pass empties one required field, taps Add, checks the error on that field's layout
        // and puts the old text back. Only one field is ever empty, so the next pass sees an
        // otherwise complete form.
        for ((field, layout, message) in listOf(Triple(R.id.etBarcode, R.id.tlBarcode, "Please enter Barcode."), Triple(R.id.etName, R.id.tlName, "Please enter Medicine name."))) {
            val before = r.text(field)
            r.findViewById<EditText>(field).setText("")
            r.findViewById<View>(R.id.llAddProduct).performClick()
            assertEquals(message, r.findViewById<TextInputLayout>(layout).error)
            r.findViewById<EditText>(field).setText(before)
        }
        // With both fields back, the form passes its text checks and stops at the missing front
        // photo, which is reported by toast.
        r.findViewById<View>(R.id.llAddProduct).performClick()
        assertEquals("Please Upload Front Side Image of Product.", toast())
        // a barcode for link only is requested on LinkOnlyGtinRequestProductActivity, with the same checks
        val link = Robolectric.buildActivity(LinkOnlyGtinRequestProductActivity::class.java, Intent().putExtra("gtin", "")
            .putExtra("data", req.getStringExtra("data")).putExtra("request_by", "gtin_dumps_products")).setup().get()
        // This screen gets the product data the scan sent. The first tap shows that its barcode
        // field is empty and required.
        link.findViewById<View>(R.id.llAddProduct).performClick()
        assertEquals("Please enter Barcode.", link.findViewById<TextInputLayout>(R.id.tlBarcode).error)
        link.findViewById<EditText>(R.id.etBarcode).setText("8909999999990")
        // Once a barcode is typed, the same photo check follows as on the other request screen.
        link.findViewById<View>(R.id.llAddProduct).performClick()
        assertEquals("Please Upload Front Side Image of Product.", toast())
        // The server also insists on three photos when a product request comes without them.
        assertEquals("Please upload 3 photos", post(shop, "inventory/add_gtin_product", "gtin_number" to "8909999999990", "medicine_id" to "0", "medicine_name" to "Zinc")["status_message"].asString)
    }

    @Test
    fun openingStockForASearchedMedicine() {
        val shop = account()
        val a = Robolectric.buildActivity(SearchOpeningStockActivity::class.java).setup().get()
        // The search text is typed straight into the field; rows are awaited because the results
        // come from the server.
        a.findViewById<EditText>(R.id.etSearch).setText("cetiri")
        val rv = a.findViewById<RecyclerView>(R.id.rvSearch)
        assertTrue(await { rows(rv).isNotEmpty() })
        rows(rv)[0].findViewById<View>(R.id.llMainRow).performClick()
        // Tapping a result opens the opening-stock dialog for that medicine.
        val d = dialog() as AddSearchOpeningStockDialog
        assertEquals("Cetirizine 10mg Tablet", d.v<android.widget.TextView>(R.id.tvMedicineName).text.toString())
        // Only batch and expiry are typed. Quantity, MRP and margin keep what the dialog filled
        // in, which gives the 15 units and the PTR of 23.44 checked below.
        d.type(R.id.etBatch, "ct9")
        d.type(R.id.etExpiry, "10/28")
        d.v<View>(R.id.tvAdd).performClick()
        // The save is awaited before the batch record is read.
        assertTrue(await { batchOf(shop, "3") != null })
        val b = batchOf(shop, "3")!!
        // The batch name is stored upper-cased. The MM/YY expiry 10/28 becomes the first of that
        // month, 2028-10-01.
        assertEquals(listOf("15", "CT9", "2028-10-01", "23.44"), listOf("quantity", "batch_name", "expiry_date", "price_to_retailer").map { b[it].asString })
        assertTrue(await { toast() == "Opening stock added" })
    }

    @Test
    fun openingStockRulesAndValueLimits() {
        val shop = account()
        val a = Robolectric.buildActivity(SearchOpeningStockActivity::class.java).setup().get()
        a.findViewById<EditText>(R.id.etSearch).setText("cetiri")
        val rv = a.findViewById<RecyclerView>(R.id.rvSearch)
        await { rows(rv).isNotEmpty() }
        rows(rv)[0].findViewById<View>(R.id.llMainRow).performClick()
        val d = dialog() as AddSearchOpeningStockDialog
        // Sets one field to a bad value, taps Add and expects the given error on its layout, then
        // restores the field. Each call therefore starts from a valid form, and only the field
        // under test can fail.
        fun bad(field: Int, value: String, layout: Int, message: String) {
            val before = d.v<EditText>(field).text.toString()
            d.type(field, value)
            d.v<View>(R.id.tvAdd).performClick()
            assertEquals(message, d.error(layout))
            d.type(field, before)
        }
        // Batch and expiry are filled first because the dialog opens without them; every later
        // check changes one field from this valid state.
        d.type(R.id.etBatch, "ct9"); d.type(R.id.etExpiry, "10/28")
        bad(R.id.etQTY, "0", R.id.tlQTY, "Please enter valid Quantity")
        bad(R.id.etBatch, "", R.id.tlBatch, "Please enter Batch Name")
        // 13 is not a month, so 13/28 is refused even though it has the MM/YY shape.
        bad(R.id.etExpiry, "13/28", R.id.tlExpiry, "Please enter valid Expiry")
        bad(R.id.etMRP, "0", R.id.tlMRP, "Please enter valid MRP")
        bad(R.id.etMargin, "0", R.id.tlMargin, "Please enter valid Margin")
        d.type(R.id.etQTY, "45000") // 3,000 packs at PTR 23.44: blocked
        d.v<View>(R.id.tvAdd).performClick()
        // 45000 units at 15 a pack is 3,000 packs. At 23.4375 a pack that is 70,312.50, over the
        // 50,000 limit, so the save is refused outright.
        assertTrue((dialog() as CustomDialog).v<android.widget.TextView>(R.id.tvMsg).text.contains("more then 50000"))
        positive()
        d.type(R.id.etQTY, "3205") // 213.67 packs, part pack priced: asks first
        d.v<View>(R.id.tvAdd).performClick()
        // 3205 / 15 = 213.67 packs, and 213.67 × 23.4375 = 5,007.81. That is under the limit, but
        // the dialog still asks before saving.
        assertTrue((dialog() as CustomDialog).v<android.widget.TextView>(R.id.tvMsg).text.contains("Total Stock PTR is 5,007.81"))
        // Dismissing instead of confirming saves nothing, which the check after the next prompt
        // relies on.
        dialog()!!.dismiss()
        d.type(R.id.etQTY, "4500") // 300 packs: asks first
        d.v<View>(R.id.tvAdd).performClick()
        // 300 packs give 7,031.25, so the PTR a pack is 7,031.25 / 300 = 23.4375. The stored
        // batches show that figure rounded to 23.44.
        assertTrue((dialog() as CustomDialog).v<android.widget.TextView>(R.id.tvMsg).text.contains("Total Stock PTR is 7,031.25"))
        // Nothing is stored while the confirmation is open; only confirming it sends the batch.
        assertNull(batchOf(shop, "3"))
        positive()
        assertTrue(await { batchOf(shop, "3")?.get("quantity")?.asInt == 4500 })
        // Posts one item as a one-element JSON array and returns the server's status message.
        fun answer(item: String) = post(shop, "inventory/add_inventory", "items" to "[$item]")["status_message"].asString
        val good = """"medicine_id":"3","batch":"X","mrp":"35","size":15,"price_to_retailer":"20""""
        // good keeps every other field valid, so each call fails on the one field it varies. Here
        // the expiry has already passed.
        assertEquals("Please enter valid Expiry", answer("""{$good,"quantity":"15","expiry":"2020-01-01"}"""))
        assertEquals("Please enter valid Quantity", answer("""{$good,"quantity":"0","expiry":"2030-01-01"}"""))
        // 40000 / 15 × 20 = 53,333.33, over the 50,000 limit, so the server refuses it just as the
        // dialog does.
        assertTrue(answer("""{$good,"quantity":"40000","expiry":"2030-01-01"}""").contains("50000"))
        // An items value that is not a JSON array of products is answered with Please add Product.
        assertEquals("Please add Product", post(shop, "inventory/add_inventory", "items" to "x")["status_message"].asString)
    }

    @Test
    fun openingStockByScanning() {
        val shop = account()
        val a = Robolectric.buildActivity(OpeningStockActivity::class.java).setup().get()
        // The scanned code belongs to medicine 4, Cough Syrup 100ml, as the batch and list checks
        // below show.
        scan(a, "8901000000040")
        assertTrue(await { dialog() is AddOpeningStockDialog })
        val d = dialog() as AddOpeningStockDialog
        // MRP is not typed, so the 95.0 stored below is the value the dialog filled in.
        d.type(R.id.etQTY, "6"); d.type(R.id.etBatch, "CS1"); d.type(R.id.etExpiry, "11/28"); d.type(R.id.etMargin, "20")
        d.v<View>(R.id.tvAdd).performClick()
        assertTrue(await { batchOf(shop, "4") != null })
        assertEquals(listOf("6", "CS1", "95.0"), listOf("quantity", "batch_name", "mrp").map { batchOf(shop, "4")!![it].asString })
        // After the save, the account's inventory list holds that one medicine.
        assertEquals(listOf("Cough Syrup 100ml"), post(shop, "inventory/list")["data"].asJsonObject["results"].asJsonArray.map { it.asJsonObject["medicine_name"].asString })
    }

    @Test
    fun scanForProductInfo() {
        // Product lookup by scan is used here with a paid account.
        val shop = account(paid = true)
        InventoryKit.batch(shop, 3, 450, size = 15) // 30 packs: high stock
        val a = Robolectric.buildActivity(MasterSearchActivity::class.java).setup().get()
        // MasterSearchActivity opens a sheet on start. Its Lottie animation is awaited until the
        // composition has loaded.
        val sheet = dialog()!!.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.animationView)
        assertTrue(await { sheet.composition != null }) // scan_barcode.json from the assets
        scan(a, "8901000000033")
        // Scanning the Cetirizine code opens the product detail dialog.
        assertTrue(await { dialog() is MasterSearchProductDetailDialog })
        val d = dialog() as MasterSearchProductDetailDialog
        assertEquals("Cetirizine 10mg Tablet", d.v<android.widget.TextView>(R.id.tvMedicineName).text.toString())
        // The dialog shows the 450 units and an up arrow for the stock level.
        assertTrue(d.v<android.widget.TextView>(R.id.tvStock).text.contains("450"))
        assertEquals(a.getString(R.string.font_awesome_arrow_up), d.v<android.widget.TextView>(R.id.tvLevel).text.toString())
        // Adding to the shortbook asks first. Once confirmed, medicine 3 appears in the account's
        // shortbook list.
        d.v<View>(R.id.llShortBook).performClick()
        positive()
        assertTrue(await { shop.list("shortbook").any { it["medicine_id"].asString == "3" } })
        // Item details hands over to the stock card screen.
        d.v<View>(R.id.tvItemDetails).performClick()
        assertEquals(InventoryViewActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
    }

    @Test
    fun scanRulesUnknownAndManualCodes() {
        account()
        val a = Robolectric.buildActivity(MasterSearchActivity::class.java).setup().get()
        // A value that is not a barcode number is refused by toast.
        scan(a, "not-a-code")
        assertEquals("Not valid scanned code.", ShadowToast.getTextOfLatestToast())
        // Having an issue opens the manual entry dialog, where Add with nothing typed is refused
        // by toast.
        a.findViewById<View>(R.id.llHavingIssue).performClick()
        val m = dialog() as ManualBarcodeDialog
        m.v<View>(R.id.tvAdd).performClick()
        assertEquals("Please Enter Valid GTIN Code", ShadowToast.getTextOfLatestToast())
        m.type(R.id.etBarcode, "8909999999990")
        // A valid code the server does not know starts the OTC purchase request and passes the
        // code on as the gtin extra.
        m.v<View>(R.id.tvAdd).performClick()
        assertTrue(await { shadowOf(a).peekNextStartedActivity() != null })
        val next: Intent = shadowOf(a).nextStartedActivity
        assertEquals(RequestOtcPurchaseActivity::class.java.name, next.component?.className)
        assertEquals("8909999999990", next.getStringExtra("gtin"))
    }
}
