/*
 * Tests purchase scanning of a barcode the server does not know. Such a scan shows a retry dialog
 * for typing the code. Typing the same unknown code again opens RequestOtcPurchaseActivity. Filing
 * that request with a name, MRP and three photos sends the product on to the line editor and
 * records a gtin_request on the server. The second test shows that the retry dialog comes back for
 * each new unknown scan, even after a typed retry found a code. The third test walks the request
 * form's checks in order.
 */
package com.welritor.chemist

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.google.android.gms.vision.barcode.Barcode
import com.welritor.chemist.InventoryKit.await
import com.welritor.chemist.activity.BarcodeScannerPurchaseCreateActivity
import com.welritor.chemist.activity.ChangeQtyDiscountOfPurchaseActivity
import com.welritor.chemist.activity.CreatePurchaseActivity
import com.welritor.chemist.activity.RequestOtcPurchaseActivity
import com.welritor.stubserver.num
import com.welritor.stubserver.str
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PurchaseOtcTest {
    @Test
    fun requestedProductGoesThroughTheLineEditorIntoTheBill() {
        val a = OtcKit.own(PurchaseKit.account())
        val create = PurchaseKit.start(CreatePurchaseActivity::class.java)
        PurchaseKit.click(create, R.id.llScanQr)
        val scanner = PurchaseKit.next(create, BarcodeScannerPurchaseCreateActivity::class.java)
        ShadowDialog.getLatestDialog()?.dismiss() // how to scan
        scanner.onScanned(Barcode().apply { rawValue = "8904000000027"; format = Barcode.EAN_13 })
        // Waits for the retry dialog, told apart from other dialogs by its etBarcode field.
        assertTrue(await { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(R.id.etBarcode) != null } == true })
        // Typing the same unknown code leads to the request form instead of the line editor.
        ShadowDialog.getLatestDialog()!!.apply { findViewById<EditText>(R.id.etBarcode).setText("8904000000027"); findViewById<View>(R.id.tvAdd).performClick() }
        assertTrue(await { shadowOf(scanner).peekNextStartedActivity() != null })
        val request = PurchaseKit.next(scanner, RequestOtcPurchaseActivity::class.java)
        // The form arrives with the code already in its barcode field.
        assertEquals("8904000000027", PurchaseKit.text(request, R.id.etBarcode))

        OtcKit.type(request, R.id.etName to "Baby Wipes 72s", R.id.etMrp to "199")
        val png = barcodePng(request, "8904000000027")
        // Each of the three photo slots gets the same image of the barcode.
        for (slot in listOf(R.id.llFrontImg, R.id.llContent, R.id.llBarcodeImg)) OtcKit.photo(request, slot, png)
        // The code read from the photos is shown and must match the typed one.
        assertEquals("Picture Barcode :8904000000027", OtcKit.pictured(request))
        PurchaseKit.click(request, R.id.llAddProduct)
        assertTrue(await { request.isFinishing })
        // Passes the form's own result code and intent back to the scanner, which then opens the
        // line editor for the new product.
        shadowOf(scanner).receiveResult(request.intent, shadowOf(request).resultCode, shadowOf(request).resultIntent)

        val line = PurchaseKit.next(scanner, ChangeQtyDiscountOfPurchaseActivity::class.java)
        assertEquals("Baby Wipes 72s", PurchaseKit.text(line, R.id.tvMedicineName))
        PurchaseKit.fillLine(line, "BW1", "1229", "150", "2")
        assertEquals("Baby Wipes 72s", CreatePurchaseActivity.createPurchaseModel.items.single().medicineName)
        shadowOf(scanner).receiveResult(line.intent, android.app.Activity.RESULT_OK, Intent())
        assertTrue(scanner.isFinishing)
        // Exactly one request is recorded, carrying the code, the name, the MRP and one image per
        // photo slot.
        val asked = a.list("gtin_requests").single()
        assertEquals(listOf("8904000000027", "Baby Wipes 72s"), listOf(str(asked, "gtin_number"), str(asked, "medicine_name")))
        assertEquals(199.0, num(asked, "mrp"), 0.001)
        assertEquals(3, asked.getAsJsonArray("images").size())
    }

    @Test
    fun retryDialogComesBackAfterATypedRetryFoundTheCode() {
        OtcKit.own(PurchaseKit.account())
        val create = PurchaseKit.start(CreatePurchaseActivity::class.java)
        PurchaseKit.click(create, R.id.llScanQr)
        val scanner = PurchaseKit.next(create, BarcodeScannerPurchaseCreateActivity::class.java)
        ShadowDialog.getLatestDialog()?.dismiss() // how to scan
        fun retryShown() = await { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(R.id.etBarcode) != null } == true }
        scanner.onScanned(Barcode().apply { rawValue = "8904000000027"; format = Barcode.EAN_13 })
        assertTrue(retryShown())
        // The typed code is the one the scan test resolves to Amoxicillin, so the line editor
        // opens.
        ShadowDialog.getLatestDialog()!!.apply { findViewById<EditText>(R.id.etBarcode).setText("8901000000026"); findViewById<View>(R.id.tvAdd).performClick() }
        assertTrue(await { shadowOf(scanner).peekNextStartedActivity() != null })
        // Consumes that start, so the later assertNull sees only what the second scan starts.
        assertEquals(ChangeQtyDiscountOfPurchaseActivity::class.java.name, shadowOf(scanner).nextStartedActivity.component?.className)
        scanner.onScanned(Barcode().apply { rawValue = "8904000000034"; format = Barcode.EAN_13 })
        assertTrue(retryShown())
        // The second unknown scan shows the retry dialog again and starts no activity.
        assertNull(shadowOf(scanner).nextStartedActivity)
    }

    @Test
    fun requestChecksItsFieldsPhotosAndTheBarcodeInThem() {
        OtcKit.own(PurchaseKit.account())
        // Starts the form directly, with the code passed as the gtin extra.
        val request = PurchaseKit.start(RequestOtcPurchaseActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), RequestOtcPurchaseActivity::class.java).putExtra("gtin", "8904000000034"))
        // Clears the prefilled code to reach the first check.
        OtcKit.type(request, R.id.etBarcode to "")
        // Each submit returns the message of the first failing check, in field order: barcode,
        // name, then MRP.
        assertEquals("Please enter Barcode.", OtcKit.submit(request))
        OtcKit.type(request, R.id.etBarcode to "8904000000034")
        assertEquals("Please enter Medicine name.", OtcKit.submit(request))
        OtcKit.type(request, R.id.etName to "Baby Wipes 72s", R.id.etMrp to "0.5")
        // An MRP of 0.5 fails the check. 199 passes it.
        assertEquals("Please enter valid mrp.", OtcKit.submit(request))
        OtcKit.type(request, R.id.etMrp to "199")
        OtcKit.photoRules(request, "Purchase")
    }
}
