/*
 * Tests the camera path of billing and the product request that an unknown code leads to. Codes
 * are handed to the scanner activity's onScanned as EAN-13 Barcode objects, after the main looper
 * has run three seconds. Results are checked on the sale screen that was started before the
 * scanner, which the scanner adds to. The second test walks the request form's checks in the order
 * the form raises them.
 */
package com.welritor.chemist

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.vision.barcode.Barcode
import com.welritor.chemist.activity.BarcodeScannerSaleCreateActivity
import com.welritor.chemist.activity.CreateSaleActivity
import com.welritor.chemist.activity.RequestOtcSaleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SaleScanTest {
    private val kit = SaleKit

    /** A code read by the reader stand-in, handed to its listener as the camera would. */
    private fun scan(scanner: BarcodeScannerSaleCreateActivity, code: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The format is EAN-13 even for ABC-123, so the code text alone decides whether it is
        // accepted.
        scanner.onScanned(Barcode().apply { rawValue = code; format = Barcode.EAN_13 })
    }

    @Test
    fun billsByScanningBarcodes() {
        kit.account()
        val sale = kit.start(CreateSaleActivity::class.java)
        val scanner = kit.start(BarcodeScannerSaleCreateActivity::class.java)
        val sheet = kit.dialog()!!.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.animationView)
        assertTrue(kit.await { sheet.composition != null }) // scan_barcode_sale.json from the assets
        scan(scanner, "8901000000019")
        assertTrue(kit.await { sale.binding.tvTotalItems.text.toString() == "1" })
        assertEquals("Paracetamol 500mg Tablet added", kit.toast())
        // A second scan of the same code adds to the existing line: one item of 20 units, while
        // the scanner counts two items added.
        scan(scanner, "8901000000019")
        assertTrue(kit.await { scanner.findViewById<TextView>(R.id.tvTotalItems).text.toString() == "2 items added" })
        assertEquals(20, CreateSaleActivity.createSaleModel.items.single().quantity)
        assertEquals("41.00", sale.binding.tvTotal.text.toString())
    }

    @Test
    fun unknownCodesLeadToTheProductRequest() {
        kit.account()
        val scanner = kit.start(BarcodeScannerSaleCreateActivity::class.java)
        // A code that is not digits is rejected with a toast and adds nothing.
        scan(scanner, "ABC-123")
        assertEquals("Not valid scanned code.", kit.toast())

        scanner.findViewById<View>(R.id.llHavingIssue).performClick()
        kit.dialog()!!.findViewById<View>(R.id.tvAdd).performClick()
        // The GTIN toast is read straight from ShadowToast after adding with an empty code.
        assertEquals("Please Enter Valid GTIN Code", ShadowToast.getTextOfLatestToast())
        kit.dialog()!!.dismiss()

        scan(scanner, "8909999999999")
        // An unknown but well-formed code opens the barcode dialog; the test waits for a shown
        // dialog that has etBarcode.
        assertTrue(kit.await { kit.dialog()?.isShowing == true && kit.dialog()?.findViewById<View>(R.id.etBarcode) != null })
        kit.dialog()!!.apply { findViewById<EditText>(R.id.etBarcode).setText("8909999999990"); findViewById<View>(R.id.tvAdd).performClick() }
        assertTrue(kit.await { shadowOf(scanner).peekNextStartedActivityForResult() != null })
        val asked = shadowOf(scanner).nextStartedActivityForResult.intent
        // The corrected code, not the scanned one, is passed on as the gtin extra.
        assertEquals("8909999999990", asked.getStringExtra("gtin"))

        val request = kit.start(RequestOtcSaleActivity::class.java, asked)
        fun message(id: Int, text: String): String? {
            request.findViewById<EditText>(id).setText(text)
            request.findViewById<View>(R.id.llAddProduct).performClick()
            return kit.toast()
        }
        // Each call fills one more field and submits, so the toast names the next missing field:
        // barcode, name, MRP, batch, a valid expiry (01/20 is refused), then the front image.
        assertEquals("Please enter Barcode.", message(R.id.etBarcode, ""))
        assertEquals("Please enter Medicine name.", message(R.id.etBarcode, "8909999999990"))
        assertEquals("Please enter valid mrp.", message(R.id.etName, "Glucose Powder 500g"))
        assertEquals("Please enter batch name", message(R.id.etMrp, "180"))
        assertEquals("Please enter valid Expiry", message(R.id.etBatch, "GL01"))
        assertEquals("Please enter valid Expiry", message(R.id.etExpiry, "01/20"))
        assertEquals("Please Upload Front Side Image of Product.", message(R.id.etExpiry, "12/35"))
    }
}
