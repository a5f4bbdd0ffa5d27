/*
 * Drives the screens the app opens when a scanned barcode is unknown: a link-only request for a
 * listed product whose stock is already counted, and a request that also creates opening stock.
 * Each test makes its own shop and feeds a barcode to a scanning activity through onScanned. It
 * then builds whatever activity that starts for result and fills its fields and photo slots
 * through GtinKit. Finally it checks messages and what the server stored in the shop's lists. The
 * code read from the barcode photo must match the scanned one before a request goes out.
 */
package com.welritor.chemist

import android.app.Activity
import android.content.Intent
import android.view.View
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
import com.welritor.chemist.activity.BarcodeScanInventoryAddBarcodeActivity
import com.welritor.chemist.activity.InventoryMapItemListActivity
import com.welritor.chemist.activity.LinkOnlyGtinRequestProductActivity
import com.welritor.chemist.activity.OpeningStockActivity
import com.welritor.chemist.activity.OpeningStockRequestProductActivity
import com.welritor.chemist.dialog.CustomDialog
import com.welritor.stubserver.Account
import com.welritor.stubserver.obj
import com.welritor.stubserver.str
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Requests for unknown barcodes with their photos and a new product's opening stock. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InventoryRequestTest {
    /**
     * Expected both right after a mismatched barcode photo is read and again on submit.
     */
    private val mismatch = "Barcode Number does not match. Please capture photo again."
    /**
     * The 79000 prefix keeps these mobiles apart from InventoryKit's default 72000 numbers, and n
     * keeps the three tests apart.
     */
    private fun shop(n: Int) = account(mobile = "79000%05d".format(n))

    /**
     * Calls onScanned by reflection with an EAN-13 barcode whose raw and display values are both
     * the code; this throws if the listener has no public onScanned(Barcode).
     */
    private fun scan(listener: Any, code: String) = listener.javaClass.getMethod("onScanned", Barcode::class.java)
        .invoke(listener, Barcode().apply { rawValue = code; displayValue = code; format = Barcode.EAN_13 })

    /** The request screen the app opens for an unknown [code] scanned at [from], and the scanning screen. */
    @Suppress("UNCHECKED_CAST")
    private fun requestScreen(from: Activity, code: String): Pair<Activity, Intent> {
        scan(from, code)
        // The scan result is handled asynchronously, so the test waits until an activity has been
        // started for result.
        assertTrue(await { shadowOf(from).peekNextStartedActivityForResult() != null })
        val intent = shadowOf(from).nextStartedActivityForResult.intent
        // The class named in the intent is built with that same intent so it sees the scanner's
        // extras; the intent is also returned so a test can later answer the scanner with
        // receiveResult.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get() to intent
    }

    /** Add Barcode list › the listed product (stock already counted or not) › its scan screen. */
    private fun addBarcodeScan(a: Account, inInventory: String): Activity {
        // in_inventory picks the route under test: "yes" leads to the link-only screen, "no" to
        // the opening-stock screen prefilled from this entry's name, MRP, stock, PTR and size.
        a.list("onboarding_gtin_products").add(obj("id" to "9001", "medicine_name" to "Vitamin C 500mg Chewable", "manufacturer_id" to "11",
            "manufacturer_name" to "Welcure Labs", "packing_size" to "15 Tablets", "size" to 15, "mrp" to 45.0, "price_to_retailer" to 36.0,
            "stock" to 30, "in_inventory" to inInventory))
        val list = Robolectric.buildActivity(InventoryMapItemListActivity::class.java).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rvInventoryAddBarcode)
        // The list is filled from the server asynchronously.
        assertTrue(await { rows(rv).isNotEmpty() })
        rows(rv)[0].findViewById<View>(R.id.llMainRow).performClick()
        // The scan screen is built from the intent the list started when its first row was tapped.
        return Robolectric.buildActivity(BarcodeScanInventoryAddBarcodeActivity::class.java, shadowOf(list).nextStartedActivityForResult.intent).setup().get()
    }

    /** Waits until the screen shows the code read from the barcode photo. */
    private fun shows(a: Activity, code: String) = await { a.text(R.id.tvImageBarcode) == "Picture Barcode :$code" }

    /**
     * Fills the front, content and barcode slots in that order; only the barcode slot's code is
     * checked against the scan.
     */
    private fun photos(a: Activity, front: String, content: String, code: String) {
        GtinKit.photo(a, R.id.llFrontImg, barcodePng(a, front))
        GtinKit.photo(a, R.id.llContent, barcodePng(a, content))
        GtinKit.photo(a, R.id.llBarcodeImg, barcodePng(a, code))
    }

    @Test
    fun linkOnlyRequestSendsThreePhotosAndLinksTheProduct() {
        val shop = shop(1)
        val scanner = addBarcodeScan(shop, inInventory = "yes")
        val (link, intent) = requestScreen(scanner, "8906000000014")
        assertTrue(link is LinkOnlyGtinRequestProductActivity)
        assertEquals("8906000000014", link.text(R.id.etBarcode))
        photos(link, "8906000000014", "8906000000014", "8906000000021") // the barcode photo shows another product
        assertTrue(shows(link, "8906000000021"))
        // The mismatch message appears as soon as the wrong photo is read, before any submit.
        assertEquals(mismatch, GtinKit.message())
        link.findViewById<View>(R.id.llAddProduct).performClick()
        // Submitting with the mismatched photo shows the message again, and the screen stays open.
        assertEquals(mismatch, GtinKit.message())
        GtinKit.photo(link, R.id.llBarcodeImg, barcodePng(link, "8906000000014"))
        assertTrue(shows(link, "8906000000014"))
        link.findViewById<View>(R.id.llAddProduct).performClick()
        assertTrue(await { link.isFinishing })
        assertEquals("Your request has been sent", toast())
        val asked = shop.list("gtin_requests").single()
        assertEquals(listOf("8906000000014", "Vitamin C 500mg Chewable", "gtin_dumps_products"), listOf("gtin_number", "medicine_name", "request_by").map { str(asked, it) })
        assertEquals(3, asked.getAsJsonArray("images").size())
        // The request's medicine id is written back onto the listed product as linked_medicine_id.
        assertEquals(str(asked, "medicine_id"), str(shop.list("onboarding_gtin_products")[0], "linked_medicine_id"))
        assertTrue(shop.list("batches").isEmpty()) // its stock was already counted
        // Answering the scanning screen with RESULT_OK makes it finish too.
        shadowOf(scanner).receiveResult(intent, Activity.RESULT_OK, Intent())
        assertTrue(scanner.isFinishing)
    }

    @Test
    fun newProductRequestBringsItsOpeningStock() {
        val shop = shop(2)
        val (r, _) = requestScreen(Robolectric.buildActivity(OpeningStockActivity::class.java).setup().get(), "8906000000038")
        assertTrue(r is OpeningStockRequestProductActivity)
        GtinKit.type(r, R.id.etName to "Zinc 50mg Tablet", R.id.etMRP to "100", R.id.etQTY to "10", R.id.etMargin to "20")
        photos(r, "8906000000038", "8906000000038", "8906000000038")
        assertTrue(shows(r, "8906000000038"))
        r.findViewById<View>(R.id.llAddProduct).performClick()
        assertTrue(await { r.isFinishing })
        val product = shop.list("gtin_requests").single()
        assertEquals("Zinc 50mg Tablet", str(product, "medicine_name"))
        val b = shop.list("batches").single()
        // No batch was typed, so the stored batch name is "ABC".
        assertEquals(listOf(str(product, "medicine_id"), "10", "ABC", "100.0"), listOf("medicine_id", "quantity", "batch_name", "mrp").map { str(b, it) })
        assertEquals("71.43", "%.2f".format(b["price_to_retailer"].asDouble)) // (100 - 20%) / 1.12, the preset GST
        // The new stock shows up as the only result of inventory/list.
        val listed = post(shop, "inventory/list")["data"].asJsonObject["results"].asJsonArray.single().asJsonObject
        assertEquals(listOf("Zinc 50mg Tablet", "10"), listOf(str(listed, "medicine_name"), str(listed, "quantity")))

        // a listed product whose stock is not yet counted: its price and stock come from the list
        val (o, _) = requestScreen(addBarcodeScan(shop, inInventory = "no"), "8906000000021")
        assertEquals(OpeningStockRequestProductActivity::class.java, o.javaClass)
        // Prefilled from the listed entry: MRP 45.0 and stock 30.
        assertEquals(listOf("Vitamin C 500mg Chewable", "45.0", "30"), listOf(R.id.etName, R.id.etMRP, R.id.etQTY).map { o.text(it) })
        photos(o, "8906000000021", "8906000000021", "8906000000021")
        assertTrue(shows(o, "8906000000021"))
        o.findViewById<View>(R.id.llAddProduct).performClick() // no margin asked
        assertTrue(await { o.isFinishing })
        val id = str(shop.list("onboarding_gtin_products")[0], "linked_medicine_id")
        // The shop now holds two batches, so this product's batch is found by its linked id.
        val stock = shop.list("batches").single { str(it, "medicine_id") == id }
        // Quantity, PTR 36.0 and size 15 come from the listed entry rather than from a margin.
        assertEquals(listOf("30", "36.0", "15"), listOf("quantity", "price_to_retailer", "size").map { str(stock, it) })
    }

    @Test
    fun openingStockRequestRulesAndValueLimits() {
        val shop = shop(3)
        val (r, _) = requestScreen(Robolectric.buildActivity(OpeningStockActivity::class.java).setup().get(), "8906000000014")
        GtinKit.type(r, R.id.etName to "Zinc 50mg Tablet")
        // Each call types on top of what is already entered, taps Add and returns one layout's
        // error. The sequence below fixes the field that failed last and leaves the next one bad,
        // so the checks run in the order MRP, Quantity, Batch, Expiry, Margin.
        fun error(vararg typed: Pair<Int, String>, layout: Int): String? {
            GtinKit.type(r, *typed)
            r.findViewById<View>(R.id.llAddProduct).performClick()
            return r.findViewById<TextInputLayout>(layout).error?.toString()
        }
        assertEquals("Please enter valid MRP", error(R.id.etMRP to "0", layout = R.id.tlMRP))
        assertEquals("Please enter valid Quantity", error(R.id.etMRP to "100", R.id.etQTY to "0", layout = R.id.tlQTY))
        assertEquals("Please enter valid Batch", error(R.id.etQTY to "10", R.id.etBatch to "", layout = R.id.tlBatch))
        // 13 is not a month, so "13/30" is refused.
        assertEquals("Please enter valid Expiry", error(R.id.etBatch to "zn1", R.id.etExpiry to "13/30", layout = R.id.tlExpiry))
        // "01/20" is refused too, while "06/30" in the next step passes.
        assertEquals("Please enter valid Expiry", error(R.id.etExpiry to "01/20", layout = R.id.tlExpiry))
        assertEquals("Please enter valid Margin", error(R.id.etExpiry to "06/30", layout = R.id.tlMargin))
        GtinKit.type(r, R.id.etMargin to "20")
        // With every field valid, each tap reports the first empty photo slot in the order front,
        // content, barcode, and the loop fills that slot before the next tap. The barcode slot
        // gets a different code, so the upload rules pass but the match fails.
        for ((slot, message) in listOf(R.id.llFrontImg to "Front Side", R.id.llContent to "Salt Composition", R.id.llBarcodeImg to "Barcode")) {
            r.findViewById<View>(R.id.llAddProduct).performClick()
            assertEquals("Please Upload $message Image of Product.", toast())
            GtinKit.photo(r, slot, barcodePng(r, if (slot == R.id.llBarcodeImg) "8906000000021" else "8906000000014"))
        }
        assertTrue(shows(r, "8906000000021"))
        r.findViewById<View>(R.id.llAddProduct).performClick()
        assertEquals(mismatch, GtinKit.message())
        // A null photo yields no code and a different message from the mismatch.
        GtinKit.photo(r, R.id.llBarcodeImg, null) // no barcode to read
        assertTrue(await { GtinKit.message()?.contains("not clearly visible") == true })
        GtinKit.photo(r, R.id.llBarcodeImg, barcodePng(r, "8906000000014"))
        assertTrue(shows(r, "8906000000014"))
        // PTR = (100 - 20%) / 1.12 = 71.43 a unit at the preset 12% GST: 1,000 units are blocked, 100 ask first, and "Yes" sends
        GtinKit.type(r, R.id.etQTY to "1000")
        r.findViewById<View>(R.id.llAddProduct).performClick()
        // 1,000 units at 71.4286 come to 71,428.57, above the 50,000 limit.
        assertEquals("Total Stock PTR is more then 50000 will not allow to further process.Please check again.", GtinKit.message())
        (dialog() as CustomDialog).findViewById<View>(R.id.tvPositive).performClick()
        // The positive button on the blocking message only closes it, so nothing is sent.
        assertFalse(r.isFinishing)
        GtinKit.type(r, R.id.etQTY to "100")
        r.findViewById<View>(R.id.llAddProduct).performClick()
        // 100 units come to 7,142.86, under the limit, so the dialog only asks.
        assertEquals("Total Stock PTR is 7,142.86", GtinKit.message())
        (dialog() as CustomDialog).findViewById<View>(R.id.tvPositive).performClick()
        assertTrue(await { r.isFinishing })
        // The request stores the preset GST as "12" alongside the batch of 100 units.
        assertEquals(listOf("100", "12"), listOf(str(shop.list("batches").single(), "quantity"), str(shop.list("gtin_requests").single(), "gst_percentage")))
    }
}
