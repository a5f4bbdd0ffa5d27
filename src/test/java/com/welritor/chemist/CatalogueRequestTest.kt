/*
 * Robolectric tests drive the flow for requesting a medicine the catalogue lacks, and the list
 * that tracks those requests, against a stub-server account that each test creates. The UI tests
 * start each screen themselves: opened() takes the intent that the previous screen sent for a
 * result and builds that screen, and photo() answers each camera request with a real JPEG. Because
 * no screen is torn down for real, the test replays every result with receiveResult, innermost
 * screen first. The middle test also posts straight to the server endpoints to check their
 * validation messages. The last test checks the list's paging, filtering, sorting and photo
 * replacement.
 */
package com.welritor.chemist

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.welritor.chemist.InventoryKit.await
import com.welritor.chemist.InventoryKit.dialog
import com.welritor.chemist.InventoryKit.post
import com.welritor.chemist.InventoryKit.rows
import com.welritor.chemist.InventoryKit.text
import com.welritor.chemist.InventoryKit.toast
import com.welritor.chemist.activity.BottomBarActivity
import com.welritor.chemist.activity.ChangeQtyDiscountOfSaleActivity
import com.welritor.chemist.activity.ImproveMedicineDataActivity
import com.welritor.chemist.activity.MedicineSuggestionActivity
import com.welritor.chemist.activity.RequestedMedicineListActivity
import com.welritor.chemist.activity.SearchFilterRequestMedicineActivity
import com.welritor.chemist.activity.SearchManufacturerActivity
import com.welritor.chemist.activity.SearchSaleOrderActivity
import com.welritor.chemist.activity.UploadImageForRequestMedicineActivity
import com.welritor.chemist.dialog.CustomDialog
import com.welritor.chemist.dialog.InventorySortListDialog
import com.welritor.chemist.dialog.RequestMedicineListFilterDialog
import com.welritor.chemist.dialog.RequestedMedicineInfoDialog
import com.welritor.chemist.utils.SharedPref
import com.welritor.stubserver.Account
import com.welritor.stubserver.obj
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Requesting a medicine the search can't find and tracking the requests. */
@RunWith(RobolectricTestRunner::class)
class CatalogueRequestTest {
    /**
     * A getter rather than a stored field, so each use reads whatever application Robolectric
     * currently holds for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * made is incremented before formatting, so the first account gets mobile "7500000001" and the
     * second "7500000002", which keeps accounts distinct across tests in one JVM; the permissions
     * are then granted on the application shadow.
     */
    private fun account(): Account = InventoryKit.account(paid = true, mobile = "75000%05d".format(++made)).also {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * The caller's intent is copied before setClass, so an intent recorded by another screen is
     * left as it was; setup() takes the activity through its launch lifecycle before it is
     * returned.
     */
    private fun <A : Activity> start(type: Class<A>, intent: Intent = Intent()): A =
        Robolectric.buildActivity(type, Intent(intent).setClass(app, type)).setup().get()

    /** What [from] started for a result, and the screen built from it. */
    private fun <A : Activity> opened(from: Activity, type: Class<A>): Pair<Intent, A> {
        // Consumes the next recorded start-for-result, so each call matches exactly one launch;
        // the intent is returned with the screen so the caller can later feed the answer back
        // through receiveResult.
        val asked = shadowOf(from).nextStartedActivityForResult.intent
        assertEquals(type.name, asked.component?.className)
        return asked to start(type, asked)
    }

    /** Taps a photo tile and answers the camera with a picture written where it was asked to be. */
    private fun photo(screen: Activity, tile: Int) {
        clearFileProviderRoots()
        screen.findViewById<View>(tile).performClick()
        val camera = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The screen's own output URI is reused, so the picture lands exactly where the screen
        // expects to read it.
        val uri = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The file is located as the URI's last path segment inside the app's external DCIM dir.
        val file = File(app.getExternalFilesDir(Environment.DIRECTORY_DCIM), uri.lastPathSegment!!)
        // A 30x30 JPEG at quality 90 gives the screen real image bytes to load and upload.
        file.outputStream().use { Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // the provider's own file descriptors can't be closed on this JVM; the content is read as a stream
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        // The result carries no data, so the screen has to read the photo from the EXTRA_OUTPUT it
        // supplied.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null)
    }

    /**
     * Clicks the view, then returns what InventoryKit.toast() reports, which is the validation
     * message when the form is rejected.
     */
    private fun Activity.submit(id: Int): String? { findViewById<View>(id).performClick(); return toast() }

    /** The three photo checks of a photo screen, then the photos and the submit; waits for the screen to close. */
    private fun photos(screen: Activity) {
        // The three checks come in a fixed order (front, salt composition, back), so each photo
        // clears only the message it is paired with.
        assertEquals("Please Upload Front Side Image of Product.", screen.submit(R.id.tvSubmit))
        photo(screen, R.id.llFrontImg)
        assertEquals("Please Upload Salt Composition Image of Product.", screen.submit(R.id.tvSubmit))
        photo(screen, R.id.llContent)
        assertEquals("Please Upload Back Side Image of Product.", screen.submit(R.id.tvSubmit))
        photo(screen, R.id.llBackImg)
        screen.findViewById<View>(R.id.tvSubmit).performClick()
        // The fourth submit has all three photos; await polls until the upload succeeds and the
        // screen finishes.
        assertTrue(await { screen.isFinishing })
    }

    @Test
    fun requestedMedicineReturnsToTheSaleSearchThatAsked() {
        val a = account()
        val search = start(SearchSaleOrderActivity::class.java)
        search.findViewById<EditText>(R.id.etSearch).setText("Paracetamol 650mg")
        // The request-medicine row appears only once the search for this text returns nothing.
        assertTrue(await { search.findViewById<View>(R.id.llRequestMedicine).visibility == View.VISIBLE })
        search.findViewById<View>(R.id.llRequestMedicine).performClick()
        val (asked, filter) = opened(search, SearchFilterRequestMedicineActivity::class.java)
        assertEquals("Paracetamol 650mg", filter.text(R.id.etItemName))
        val category = filter.findViewById<Spinner>(R.id.spCategory)
        assertTrue(await { category.adapter != null })
        // The spinner's first entry is a prompt, so position 1 is the only real category offered
        // here.
        assertEquals(listOf("Select Item Category", "Generic"), (0..1).map { category.adapter.getItem(it) })

        // the manufacturer: nothing typed, then a search and a pick
        filter.findViewById<View>(R.id.llManufacture).performClick()
        val (pickAsked, pick) = opened(filter, SearchManufacturerActivity::class.java)
        // Tapping request with an empty search is refused with a toast before any search happens.
        pick.findViewById<View>(R.id.llRequestManufacture).performClick()
        assertEquals("Please enter Manufacturer.", toast())
        pick.findViewById<EditText>(R.id.etSearch).setText("river")
        val found = pick.findViewById<RecyclerView>(R.id.rvManufacture)
        // "river" matches exactly one manufacturer, so the first row is the one picked.
        assertTrue(await { (found.adapter?.itemCount ?: 0) == 1 })
        rows(found)[0].findViewById<View>(R.id.llMainRow).performClick()
        // The picker's result is handed to the form by hand; the form fills the manufacturer name
        // from it.
        shadowOf(filter).receiveResult(pickAsked, Activity.RESULT_OK, shadowOf(pick).resultIntent)
        assertEquals("Riverbend Pharma", filter.text(R.id.tvManufacturerName))

        // every check of the form, in screen order
        fun Spinner.pick(position: Int) = setSelection(position).also { shadowOf(android.os.Looper.getMainLooper()).idle() }
        fun type(id: Int, text: String) = filter.findViewById<EditText>(id).setText(text)
        // A name of only a space is rejected, just as an empty one would be.
        type(R.id.etItemName, " ")
        assertEquals("Please valid Item Name.", filter.submit(R.id.tvContinue))
        type(R.id.etItemName, "Paracetamol 650mg Capsule")
        assertEquals("Please select Item Category", filter.submit(R.id.tvContinue))
        category.pick(1) // the first category
        assertEquals("Please select Packaging In", filter.submit(R.id.tvContinue))
        filter.findViewById<Spinner>(R.id.spPackType).pick(4)
        assertEquals("Please enter valid Weightage", filter.submit(R.id.tvContinue))
        type(R.id.etWeightage, "10")
        assertEquals("Please select Unit.", filter.submit(R.id.tvContinue))
        filter.findViewById<Spinner>(R.id.spUnit).pick(2)
        // The hint is built from pack type 4, weightage "10" and unit 2, giving "1 Box of 10
        // Capsules".
        assertEquals("e.g.  1 Box of 10 Capsules", filter.text(R.id.tvWeightageInfo))
        assertEquals("Please enter valid MRP", filter.submit(R.id.tvContinue))
        // An MRP of "0" fails the same check as a missing MRP, so it must be above zero.
        type(R.id.etMrp, "0")
        assertEquals("Please enter valid MRP", filter.submit(R.id.tvContinue))
        type(R.id.etMrp, "35")
        assertEquals("Please select GST%.", filter.submit(R.id.tvContinue))
        filter.findViewById<Spinner>(R.id.spGST).pick(1) // 0%
        filter.findViewById<View>(R.id.tvContinue).performClick()

        // suggestions of the catalogue, then the request with its photos
        val (sugAsked, suggestions) = opened(filter, MedicineSuggestionActivity::class.java)
        val list = suggestions.findViewById<RecyclerView>(R.id.rvSuggestion)
        assertTrue(await { (list.adapter?.itemCount ?: 0) > 0 })
        assertEquals("Paracetamol 500mg Tablet", rows(list)[0].text(R.id.tvName))
        suggestions.findViewById<View>(R.id.llRequestMedicine).performClick()
        val (upAsked, upload) = opened(suggestions, UploadImageForRequestMedicineActivity::class.java)
        assertEquals("10 Capsules", upload.text(R.id.tvPackingSize))
        assertEquals("0%", upload.text(R.id.tvGST))
        photos(upload)
        // Exactly one request must be stored on the stub account after the photo upload.
        val requested = a.list("gtin_requests").single()
        assertEquals("Paracetamol 650mg Capsule", requested["medicine_name"].asString)
        // "12" is the id that goes with the picked Riverbend Pharma.
        assertEquals("12", requested["manufacturer_id"].asString)
        // pack_size is the hint text from the form, medicine_type is the category in lower case,
        // and gst_percentage is the picked 0%.
        assertEquals(listOf("1 Box of 10 Capsules", "generic", "0"), listOf("pack_size", "medicine_type", "gst_percentage").map { requested[it].asString })
        assertEquals(3, requested.getAsJsonArray("images").size())

        // the answer travels back through each screen to the sale search, which opens it as a bill line
        shadowOf(suggestions).receiveResult(upAsked, Activity.RESULT_OK, shadowOf(upload).resultIntent)
        shadowOf(filter).receiveResult(sugAsked, Activity.RESULT_OK, shadowOf(suggestions).resultIntent)
        shadowOf(search).receiveResult(asked, Activity.RESULT_OK, shadowOf(filter).resultIntent)
        val line = shadowOf(search).nextStartedActivityForResult.intent
        assertEquals(ChangeQtyDiscountOfSaleActivity::class.java.name, line.component?.className)
        // The bill line's JSON carries the medicine_id that the server gave the request.
        assertTrue(line.getStringExtra("data")!!.contains("\"medicine_id\":\"${requested["medicine_id"].asString}\""))
        // The new medicine is then found by the sale autocomplete.
        assertTrue(post(a, "rest/search_medicine_autocomplete_for_sale", "medicine_name" to "650mg").toString().contains("Paracetamol 650mg Capsule"))
    }

    @Test
    fun requestFormLeavesOnlyAfterConfirmingAndTheServerChecksRequests() {
        val a = account()
        val filter = start(SearchFilterRequestMedicineActivity::class.java, Intent().putExtra("screen", "sale"))
        // Back does not close the form at once; it shows a CustomDialog, and only its positive
        // button finishes the screen.
        filter.onBackPressed()
        assertTrue(!filter.isFinishing)
        (dialog() as CustomDialog).findViewById<View>(R.id.tvPositive).performClick()
        assertTrue(filter.isFinishing)

        // A request that passes every field check; each call below changes a single field.
        val good = arrayOf("medicine_name" to "Zinc 50mg Tablet", "medicine_category" to "drug", "packaging" to "strip", "weightage" to "10",
            "unit" to "Tablet", "mrp" to "60", "gst_percentage" to "12", "manufacturer_id" to "0", "manufacturer_name" to "Zen Labs", "size" to "1")
        // Adding the change map onto the good map replaces only the changed keys, so each message
        // shows one failing rule.
        fun message(vararg change: Pair<String, String>) =
            post(a, "medicines/request_medicine", *(good.toMap() + change.toMap()).toList().toTypedArray())["status_message"].asString
        assertEquals("Please select Item Category", message("medicine_category" to "food"))
        assertEquals("Please enter valid Weightage", message("weightage" to "0"))
        assertEquals("Please select GST%.", message("gst_percentage" to "7"))
        assertEquals("Please enter Manufacturer.", message("manufacturer_name" to " "))
        assertEquals("Cetirizine 10mg Tablet is already listed. Please search it.", message("medicine_name" to "Cetirizine 10mg Tablet"))
        // With every field valid, the server still refuses a request that has no photos, so
        // nothing is stored.
        assertEquals("Please upload 3 photos of the product.", message())
        assertTrue(a.list("gtin_requests").isEmpty())
        assertEquals(listOf("Northfield Health"), post(a, "manufacturer/search", "manufacturer_name" to "north").getAsJsonArray("data").map { it.asJsonObject["title"].asString })
        // The packing list starts with strip and bottle, so spinner positions follow that order.
        assertEquals(listOf("strip", "bottle"), post(a, "sales/get_data", "requested_by" to "sales").getAsJsonObject("data").getAsJsonArray("packing_list").take(2).map { it.asString })
    }

    @Test
    fun requestedMedicinesArePagedFilteredSortedAndGetNewPhotos() {
        val a = account()
        // Twelve requests with ids 900101 to 900112; even numbers go to "Even Labs" and odd ones
        // to "Odd Labs" (six each), and the MRP runs from 11.0 to 22.0.
        for (i in 1..12) a.list("gtin_requests").add(obj("medicine_id" to "${900100 + i}", "medicine_name" to "Requested %02d".format(i),
            "manufacturer_name" to if (i % 2 == 0) "Even Labs" else "Odd Labs", "pack_size" to "1 Strip of 10 Tablet", "mrp" to 10.0 + i))
        val home = Robolectric.buildActivity(BottomBarActivity::class.java).setup().get()
        home.findViewById<View>(R.id.llMore).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        home.supportFragmentManager.findFragmentByTag("more")!!.requireView().findViewById<View>(R.id.rlRequestMedicine).performClick()
        val list = start(RequestedMedicineListActivity::class.java, shadowOf(home).nextStartedActivity)
        val rv = list.binding.rvInventory
        // The first page shows 11 of the 12 requests.
        assertTrue(await { (rv.adapter?.itemCount ?: 0) == 11 })
        assertEquals("Requested 01", rows(rv)[0].text(R.id.tvMedicineName))
        assertEquals("Odd Labs", rows(rv)[0].text(R.id.tvManufacturerName))
        (dialog() as RequestedMedicineInfoDialog).findViewById<View>(R.id.tvOk).performClick()
        assertTrue(SharedPref.getPrefBoolean(app, "isRequestMedicineInfoDialogShown") && list.binding.llInfo.visibility == View.VISIBLE)
        list.binding.fbAdd.performClick()
        assertEquals("request_medicine_list", shadowOf(list).nextStartedActivity.getStringExtra("screen"))
        // A simulated scroll loads the next page, which holds only the twelfth request, so the
        // list reports its last page.
        list.paginationScrollListner.onScrolled(rv, 0, 10)
        assertTrue(await { rv.adapter!!.itemCount == 12 && list.paginationScrollListner.isLastPage })

        list.binding.llFilter.performClick()
        (dialog() as RequestMedicineListFilterDialog).apply {
            findViewById<EditText>(R.id.etManufactureName)!!.setText("even")
            findViewById<View>(R.id.llSearch)!!.performClick()
        }
        // The "even" filter leaves the six "Even Labs" requests.
        assertTrue(await { rv.adapter!!.itemCount == 6 })
        list.binding.llOrderChange.performClick()
        // The second sort option puts "Requested 12" first, so the order is reversed.
        rows((dialog() as InventorySortListDialog).findViewById(R.id.rvInventoryListSort)!!)[1].findViewById<View>(R.id.llMain).performClick()
        assertTrue(await { rows(rv)[0].text(R.id.tvMedicineName) == "Requested 12" })
        // Clearing the filter reloads the first page of 11 and keeps the sort, so "Requested 12"
        // is still the top row.
        list.binding.llFilterApplied.performClick()
        assertTrue(await { rv.adapter!!.itemCount == 11 })

        rows(rv)[0].findViewById<View>(R.id.llMainRow).performClick()
        val (asked, improve) = opened(list, ImproveMedicineDataActivity::class.java)
        assertEquals("Requested 12", improve.text(R.id.tvTitle))
        photos(improve)
        // The replacement photos are stored on the request with id 900112.
        assertEquals(3, a.list("gtin_requests").first { it["medicine_id"].asString == "900112" }.getAsJsonArray("images").size())
        shadowOf(list).receiveResult(asked, Activity.RESULT_OK, shadowOf(improve).resultIntent)
        assertTrue(await { rv.adapter!!.itemCount == 11 })
        // An unknown id is refused before the photo check, while a known id without photos gets
        // the three-photo message.
        assertEquals("Requested medicine not found", post(a, "medicines/update_requested_medicine_images", "medicine_id" to "1")["status_message"].asString)
        assertEquals("Please upload 3 photos of the product.", post(a, "medicines/update_requested_medicine_images", "medicine_id" to "900101")["status_message"].asString)
    }

    companion object {
        /**
         * Kept in the companion object so the count carries over between test instances.
         */
        private var made = 0
    }
}
