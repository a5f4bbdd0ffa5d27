/*
 * Tests prescription images attached to a sale, on paid accounts. billPicking builds a one-line
 * bill for Rahul, opens the prescription sheet, taps gallery or camera, and returns the picker
 * intent. The test answers that intent with an image. The count appears on tvCounterIcon, and the
 * image is uploaded when the sale is saved. Editing the sale and deleting the image from the
 * "RxImage" sheet removes it on the server too. Further tests cover deleting the last page of a
 * long set, recreation with the sheet open, and camera pictures over two sales in one session.
 */
package com.welritor.chemist

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.welritor.chemist.activity.CreateSaleActivity
import com.welritor.chemist.activity.SaleViewActivity
import com.welritor.chemist.api.model.CreateSaleModel
import com.welritor.stubserver.str
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SalePrescriptionTest {
    private val kit = SaleKit

    /** A bill for Rahul with one line, whose prescription sheet's [source] (gallery or camera) is tapped; gives the picker it starts. */
    private fun billPicking(source: Int, quantity: String): Pair<CreateSaleActivity, Intent> {
        // Granted first, so the sheet's taps start the picker directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val sale = kit.start(CreateSaleActivity::class.java)
        sale.binding.etSearchCustomer.setText("Rahul")
        assertTrue(kit.await { sale.patientSearchResp != null })
        sale.binding.etSearchCustomer.onItemClickListener.onItemClick(null, null, 0, 0)
        kit.addLine(sale, "Cough", quantity)
        sale.binding.llUploadPrescription.performClick()
        kit.dialog()!!.findViewById<View>(source).performClick()
        // Consumes the picker's start, so the test can answer it with a result.
        return sale to shadowOf(sale).nextStartedActivityForResult.intent
    }

    private fun save(sale: CreateSaleActivity) {
        sale.binding.llContinue.performClick()
        // The payment rows are laid out so they are bound before saving.
        kit.dialog()!!.apply { kit.rows(findViewById(R.id.rvPaymentMode)); findViewById<View>(R.id.tvSave).performClick() }
    }

    @Test
    fun prescriptionsGoUpWithTheSaleAndAreDeletedOnEdit() {
        val a = kit.account(paid = true)
        val app = RuntimeEnvironment.getApplication()
        val photo = File(app.cacheDir, "rx.jpg")
        // A 40×40 JPEG in the cache folder acts as the gallery pick.
        photo.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }

        val (sale, gallery) = billPicking(R.id.llPhotos, "2")
        // The gallery answers with the file's URI as the result data.
        shadowOf(sale).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        assertEquals("1", sale.binding.tvCounterIcon.text.toString())
        save(sale)
        // The after-save dialog shows once the server has stored the sale.
        assertTrue(kit.await { kit.dialog()?.findViewById<View>(R.id.btnLater) != null })
        val saved = a.list("sales").last()
        assertEquals(1, saved.getAsJsonArray("prescription_images").size())

        val view = kit.start(SaleViewActivity::class.java, Intent().putExtra("id", str(saved, "id")))
        // Waits until the prescription button is visible and no dialog is still showing.
        assertTrue(kit.await { view.findViewById<View>(R.id.llShowPrescription).visibility == View.VISIBLE && kit.dialog()?.isShowing != true })
        view.findViewById<View>(R.id.llEdit).performClick()
        // The edit screen opens with the intent the view screen started.
        val edit = kit.start(CreateSaleActivity::class.java, shadowOf(view).peekNextStartedActivityForResult().intent)
        edit.binding.llUploadPrescription.performClick()
        kit.await { edit.supportFragmentManager.findFragmentByTag("RxImage") != null }
        (edit.supportFragmentManager.findFragmentByTag("RxImage") as DialogFragment).requireView().findViewById<View>(R.id.ivDelete).performClick()
        assertTrue(kit.await { edit.binding.tvCounterIcon.text.toString() == "0" })
        // The saved JsonObject is the server's own, so the deletion empties the same array in
        // place.
        assertEquals(0, saved.getAsJsonArray("prescription_images").size())
    }

    @Test
    fun aLatePageIsDeletedAndAnOpenSheetOutlivesRecreation() {
        kit.account(paid = true)
        val controller = Robolectric.buildActivity(CreateSaleActivity::class.java).setup()
        val sale = controller.get()
        // Twelve images are put straight into the static sale model, without going through a
        // picker.
        repeat(12) { CreateSaleActivity.createSaleModel.prescriptionImages.add(CreateSaleModel.PrescriptionImage(0, "file:///rx$it.jpg", true)) }
        sale.binding.llUploadPrescription.performClick()
        fun sheet() = sale.supportFragmentManager.findFragmentByTag("RxImage") as DialogFragment?
        assertTrue(kit.await { sheet()?.view != null })
        // Turns to the last page, index 11.
        sheet()!!.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 11
        // Runs the main looper so the page change is applied before the delete.
        shadowOf(Looper.getMainLooper()).idle()
        sheet()!!.requireView().findViewById<View>(R.id.ivDelete).performClick()
        // After the last page is deleted, the counter reads "1 of 11" and the bill's icon reads
        // 11.
        assertEquals("1 of 11", sheet()!!.requireView().findViewById<TextView>(R.id.tvCounter).text.toString())
        assertEquals("11", sale.binding.tvCounterIcon.text.toString())
        // turned with the sheet open: the new screen comes up, and the sheet, which lost its bill, is closed
        assertNull(controller.recreate().get().supportFragmentManager.findFragmentByTag("RxImage"))
    }

    @Test
    fun cameraPrescriptionsGoUpWithEachSaleOfTheSession() {
        val a = kit.account(paid = true)
        // Two sales in one session, each of which must upload exactly its own single picture.
        repeat(2) {
            val (sale, camera) = billPicking(R.id.llCamera, "1")
            // The picture is written to the URI the camera intent asked for, through the content
            // resolver.
            sale.contentResolver.openOutputStream(camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
            shadowOf(sale).receiveResult(camera, Activity.RESULT_OK, null)
            // The sale count before saving, so the wait knows when this sale has arrived.
            val before = a.list("sales").size
            save(sale)
            assertTrue(kit.await { a.list("sales").size == before + 1 })
            assertEquals(1, a.list("sales").last().getAsJsonArray("prescription_images").size())
        }
    }
}
