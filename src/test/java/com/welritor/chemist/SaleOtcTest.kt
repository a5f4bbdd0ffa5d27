/*
 * Tests asking for a product the catalogue lacks, by its barcode and three photos. OtcKit gives
 * each account its own mobile. It fakes the camera by writing an image to the file named in the
 * capture intent's output URI and answering RESULT_OK. It then waits for the barcode label to
 * change. photoRules walks the photo and barcode checks that request screens share, including the
 * record logged to Firebase on a mismatch. The first test follows a scanned unknown barcode
 * through the request screen and back into the sale bill.
 */
package com.welritor.chemist

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.vision.barcode.Barcode
import com.welritor.chemist.activity.BarcodeScannerSaleCreateActivity
import com.welritor.chemist.activity.CreateSaleActivity
import com.welritor.chemist.activity.RequestOtcSaleActivity
import com.welritor.stubserver.Account
import com.welritor.stubserver.str
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import com.google.firebase.database.FirebaseDatabase
import com.welritor.chemist.api.model.FirebaseBarcodeReadingModel
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** Steps of the product-request tests: own mobiles, and photos taken through the camera intent the screens start. */
object OtcKit {
    /**
     * Counter for the mobiles own hands out.
     */
    private var n = 0

    /**
     * Gives the account mobile 71500 followed by five digits, a range apart from SaleKit's 71000
     * mobiles.
     */
    fun own(a: Account) = a.apply { data.addProperty("mobile", "71500%05d".format(++n)) }

    /** Taps the photo slot [slot], and the camera writes [png] (a barcode PNG, or a blank image when null) where it was asked to. */
    fun photo(a: Activity, slot: Int, png: File?) {
        // Granted first, so the slot tap starts the camera intent instead of asking for
        // permissions.
        shadowOf(a.application).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Remembers the label before the photo, so pictured can tell when a new reading has been
        // shown.
        last = a.findViewById<TextView>(R.id.tvImageBarcode).text.toString()
        clearFileProviderRoots()
        a.findViewById<View>(slot).performClick()
        val camera = shadowOf(a).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The screen asked for a file named by the last segment of the output URI; the image is
        // written under the app's external DCIM folder by that name.
        val name = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!
        // With no PNG, a blank 300×300 image with no barcode is written.
        File(a.getExternalFilesDir(Environment.DIRECTORY_DCIM), name).outputStream().use { if (png != null) png.inputStream().copyTo(it) else ImageIO.write(BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "png", it) }
        // No data intent is returned; the screen reads the file it asked the camera to fill.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null)
    }

    private var last = ""

    /** What the barcode photo read, once Glide has decoded it. */
    fun pictured(a: Activity): String {
        val label = a.findViewById<TextView>(R.id.tvImageBarcode)
        // An unreadable photo leaves the label unchanged but shows a message dialog, so either
        // ends the wait.
        awaitAnswer { label.text.toString() != last || message() != null }
        return label.text.toString()
    }

    fun type(a: Activity, vararg fields: Pair<Int, String>) = fields.forEach { a.findViewById<EditText>(it.first).setText(it.second) }

    /**
     * Only a dialog still showing counts, since the latest dialog may already have been dismissed.
     */
    fun message(): String? = SaleKit.dialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tvMsg)?.text?.toString()

    /** The message of the dialog on screen, which is then closed. */
    fun said(): String? = message().also { SaleKit.dialog()?.dismiss() }

    /** Submits the form and returns the dialog or red toast it answers with. */
    fun submit(a: Activity): String? {
        // Cleared so that a toast from an earlier step is not taken as this submit's answer.
        ShadowToast.reset()
        a.findViewById<View>(R.id.llAddProduct).performClick()
        // A dialog message takes precedence over a toast.
        return said() ?: SaleKit.toast()
    }

    /** The photo checks both request screens share: each photo asked for, the barcode photo read and matched. */
    fun photoRules(a: Activity, source: String) {
        // The code the request expects; the front, salt and barcode photos are each required in
        // turn.
        val code = "8904000000034"
        assertEquals("Please Upload Front Side Image of Product.", submit(a))
        photo(a, R.id.llFrontImg, barcodePng(a, code))
        assertEquals("Please Upload Salt Composition Image of Product.", submit(a))
        photo(a, R.id.llContent, barcodePng(a, code))
        assertEquals("Please Upload Barcode Image of Product.", submit(a))
        // A blank barcode photo gives no reading and shows the not-clear message.
        photo(a, R.id.llBarcodeImg, null)
        assertTrue(!pictured(a).startsWith("Picture"))
        assertEquals(a.getString(R.string.barcode_not_clear_visibility), said())
        // Submitting with no readable barcode is answered as a mismatch.
        assertEquals(mismatch, submit(a))
        // A different code is read, and the mismatch dialog shows straight after the photo.
        photo(a, R.id.llBarcodeImg, barcodePng(a, "8904000000041"))
        assertEquals("Picture Barcode :8904000000041", pictured(a))
        assertEquals(mismatch, said())
        // Each mismatched submit logs one record holding the source, the typed code and the
        // pictured code.
        val logged = FirebaseDatabase.getValues("DataFromBarcodeReadingAndroid").size
        assertEquals(mismatch, submit(a))
        val record = FirebaseDatabase.getValues("DataFromBarcodeReadingAndroid").last() as FirebaseBarcodeReadingModel
        assertEquals(logged + 1, FirebaseDatabase.getValues("DataFromBarcodeReadingAndroid").size)
        assertEquals(listOf(source, code, "8904000000041"), listOf(record.source, record.edited_barcode, record.picture_barcode))
        type(a, R.id.etBarcode to "0$code") // one extra leading zero still matches, and the field takes the pictured code
        photo(a, R.id.llBarcodeImg, barcodePng(a, code))
        assertEquals("Picture Barcode :$code", pictured(a))
        // A matching photo shows no message, and the field keeps the pictured code.
        assertEquals(null, message())
        assertEquals(code, a.findViewById<TextView>(R.id.etBarcode).text.toString())
    }

    const val mismatch = "Barcode Number does not match. Please capture photo again."
}

/**
 * Native graphics mode gives decoded bitmaps real pixels, which the barcode reading of the photos
 * needs.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaleOtcTest {
    private val kit = SaleKit

    @Test
    fun requestedProductComesBackIntoTheBill() {
        val a = OtcKit.own(kit.account())
        val sale = kit.start(CreateSaleActivity::class.java)
        sale.findViewById<View>(R.id.llScanQr).performClick()
        // The scanner starts with the intent the sale screen's scan tap started.
        val scanner = kit.start(BarcodeScannerSaleCreateActivity::class.java, shadowOf(sale).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The scan is delivered straight to onScanned as an EAN-13 barcode.
        scanner.onScanned(Barcode().apply { rawValue = "8904000000010"; format = Barcode.EAN_13 })
        // An unknown code opens a dialog with a barcode field.
        assertTrue(kit.await { kit.dialog()?.isShowing == true && kit.dialog()?.findViewById<View>(R.id.etBarcode) != null })
        kit.dialog()!!.apply { findViewById<EditText>(R.id.etBarcode).setText("8904000000010"); findViewById<View>(R.id.tvAdd).performClick() }
        // Adding from that dialog makes the scanner start the request screen for a result.
        assertTrue(kit.await { shadowOf(scanner).peekNextStartedActivityForResult() != null })
        val asked = shadowOf(scanner).peekNextStartedActivityForResult().intent
        val request = kit.start(RequestOtcSaleActivity::class.java, asked)
        // On failure, the message shows the intent and its extras.
        assertEquals(asked.toString() + asked.extras, "8904000000010", request.findViewById<TextView>(R.id.etBarcode).text.toString())

        // The batch is typed in lower case and is stored as GL01.
        OtcKit.type(request, R.id.etName to "Glucose Powder 500g", R.id.etMrp to "180", R.id.etBatch to "gl01", R.id.etExpiry to "12/35")
        val png = barcodePng(request, "8904000000010")
        OtcKit.photo(request, R.id.llFrontImg, png)
        OtcKit.photo(request, R.id.llContent, png)
        OtcKit.photo(request, R.id.llBarcodeImg, png)
        assertEquals("Picture Barcode :8904000000010", OtcKit.pictured(request))
        request.findViewById<View>(R.id.llAddProduct).performClick()
        assertTrue(kit.await { request.isFinishing })
        // The request's result goes back to the scanner, which fills the sale bill with the new
        // line.
        kit.result(request, scanner)

        assertTrue(kit.await { sale.binding.tvTotalItems.text.toString() == "1" })
        val line = CreateSaleActivity.createSaleModel.items.single()
        assertEquals("Glucose Powder 500g", line.medicineName)
        assertEquals(listOf("GL01", "180.0"), line.batchData.single().let { listOf(it.batch, "${it.mrp}") }) // offered when the line gets its batch
        val req = a.list("gtin_requests").single()
        assertEquals("8904000000010", str(req, "gtin_number"))
        // The server keeps one request with the barcode and all three photos.
        assertEquals(3, req.getAsJsonArray("images").size())
    }

    @Test
    fun requestChecksItsPhotosAndTheBarcodeInThem() {
        OtcKit.own(kit.account())
        // Opened directly with the barcode in the gtin extra; the shared checks then log the
        // source as "Sale".
        val request = kit.start(RequestOtcSaleActivity::class.java, android.content.Intent().putExtra("gtin", "8904000000034"))
        OtcKit.type(request, R.id.etName to "Glucose Powder 500g", R.id.etMrp to "180", R.id.etBatch to "GL01", R.id.etExpiry to "12/35")
        OtcKit.photoRules(request, "Sale")
    }
}
