/*
 * Drives the pharmacy profile screens under Robolectric against the in-process test server. Each
 * test creates a fresh pharmacy through Profile.account, opens MyProfileActivity, selects a tab
 * page, fills its fields and submits. It then checks either the field errors and message bar or
 * what the server stored in the account's data. The Profile object holds the shared steps:
 * creating and signing in an account, opening the screen and waiting for its pager adapter,
 * selecting a tab, submitting with a wait condition, and picking a gallery image through the photo
 * bottom sheet. After a successful save, the tests also check which tab the screen lands on, which
 * differs for pending and active accounts.
 */
package com.welritor.chemist

import android.Manifest
import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.welritor.chemist.Home.click
import com.welritor.chemist.Home.next
import com.welritor.chemist.Home.nextName
import com.welritor.chemist.Home.row
import com.welritor.chemist.Home.text
import com.welritor.chemist.Home.v
import com.welritor.chemist.activity.BottomBarActivity
import com.welritor.chemist.activity.ImageDetailsActivity
import com.welritor.chemist.activity.MyProfileActivity
import com.welritor.chemist.activity.UpiPaymentActivity
import com.welritor.chemist.activity.WaitingScreenActivity
import com.welritor.chemist.adapter.ViewPagerAdapter
import com.welritor.chemist.dialog.AddSignatureDialog
import com.welritor.chemist.dialog.BottomSheetPickPhoto
import com.welritor.chemist.dialog.CustomDialog
import com.welritor.chemist.utils.SharedPref
import com.welritor.stubserver.Account
import com.welritor.stubserver.obj
import com.welritor.stubserver.str
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Helpers of the profile tests: a fresh signed-in pharmacy, its profile screen and its tabs. */
object Profile {
    /**
     * Counter that gives each created account its own mobile, shop name and email; it is
     * incremented before use, so the first value used is 1.
     */
    private var mobiles = 0

    /** A new pharmacy (status "pending" unless [status] is given), signed in as the app stores it. */
    fun account(status: String? = null): Account {
        val a = Home.state.createAccount(obj("mobile" to "78000%05d".format(++mobiles), "pharmacy_name" to "Profile Shop $mobiles",
            "email" to "shop$mobiles@pharmacy.example", "zipcode" to "411002"), "secret1")
        // The status is written into the account's stored data before sign-in, so the screen
        // opened afterwards reads it from the server's answer.
        status?.let { a.data.addProperty("status", it) }
        // Home.login runs only after the data is complete, so the session belongs to this new
        // account for the screens opened next.
        Home.login(a.mobile)
        return a
    }

    /**
     * Waits until the view pager has an adapter, which the tests use as the sign that the profile
     * answer arrived and the pages exist; page() casts that adapter, so it must not run before
     * this wait succeeds.
     */
    fun open(intent: Intent? = null): MyProfileActivity = Home.open<MyProfileActivity>(intent).also { p ->
        assertTrue(Home.await { p.findViewById<ViewPager>(R.id.viewPager).adapter != null })
    }

    /** Selects tab [i] as a user taps it and returns its page. */
    fun MyProfileActivity.page(i: Int): View {
        // Selecting through the TabLayout follows the path a tap takes, and Home.idle is called
        // before reading the page so work posted by the selection has run.
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(i)!!.select()
        Home.idle()
        // Takes the fragment's root view from the adapter's getItem, so the ids looked up in it
        // belong to that page alone; requireView throws if the fragment has no view yet.
        return (findViewById<ViewPager>(R.id.viewPager).adapter as ViewPagerAdapter).getItem(i).requireView()
    }

    /**
     * Index of the page shown; tests read it after a save to see whether the screen moved on
     * (pending) or stayed (active).
     */
    fun MyProfileActivity.tab() = findViewById<ViewPager>(R.id.viewPager).currentItem

    /**
     * The default condition is already true, so a plain submit() only clicks and asserts nothing
     * more; tests expecting a save pass a condition on the message bar or on the server data, and
     * the assertion fails if it never holds.
     */
    fun MyProfileActivity.submit(until: () -> Boolean = { true }) {
        // The submit control is looked up on the activity rather than on a page, so one call
        // submits whichever tab is selected.
        v.click(R.id.rlSubmitProfile)
        assertTrue(Home.await(until))
    }

    /**
     * setText fires the EditText's text watchers as typing would; the discount test depends on
     * this, because its range error appears without a submit.
     */
    fun View.type(id: Int, value: String) = findViewById<EditText>(id).setText(value)
    /**
     * Reads the TextInputLayout's error text; null when no error is set.
     */
    fun View.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString()

    /** A picture file that the gallery hands back. */
    fun picture(name: String): Uri {
        // Written into the app's cache directory so the app can open it through a file URI;
        // callers pass distinct names ("logo", "lic20", "lic21") so picks don't overwrite each
        // other.
        val file = File(Home.app.cacheDir, "$name.png")
        // A blank 40×30 ARGB bitmap compressed as PNG at quality 100 gives a valid image file; its
        // pixels play no part in the checks.
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** Taps [id], picks "Photos" and returns [uri] from the gallery. */
    fun MyProfileActivity.pick(page: View, id: Int, uri: Uri) {
        // The permissions are granted before the tap, so the screen shows the photo sheet directly
        // instead of asking for them first.
        shadowOf(Home.app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        page.click(id)
        val sheet = ShadowDialog.getLatestDialog()
        // The sheet must be both the latest dialog and showing; any other dialog here means the
        // tap took a different path.
        assertTrue(sheet is BottomSheetPickPhoto && sheet.isShowing)
        sheet.findViewById<View>(R.id.llPhotos).performClick()
        // Tapping "Photos" is expected to start an activity for result with ACTION_GET_CONTENT;
        // this recorded request is reused to deliver the answer.
        val pick = shadowOf(this).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Answers that same request with RESULT_OK and the file URI, as a gallery would, then
        // idles so the screen can take in and show the picture.
        shadowOf(this).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        Home.idle()
    }
}

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val app get() = Home.app

    @Test
    fun pharmacyDetailsWithLogoAndSignatureAreSavedAndLoadedAgain() = with(Profile) {
        val a = account()
        val home = Home.open<BottomBarActivity>()
        // llMore sits inside the included bottom bar layout, so it is found through R.id.include.
        home.findViewById<View>(R.id.include).click(R.id.llMore)
        Home.idle()
        // The More fragment is found by its tag "more"; its root view holds the profile entry.
        home.supportFragmentManager.findFragmentByTag("more")!!.requireView().click(R.id.llChemistProfile)
        // Home.next gives the intent the home screen started; the profile is opened from that
        // exact intent rather than a freshly built one.
        val intent = home.next()!!
        assertEquals(MyProfileActivity::class.java.name, intent.component?.className)
        val profile = open(intent)
        val name = str(a.data, "pharmacy_name")
        assertTrue(profile.v.text(R.id.tvBaseHeading).endsWith(name))
        val about = profile.page(0)
        assertEquals(name, about.text(R.id.etpPharmacyName))
        assertEquals(a.mobile, about.text(R.id.etpPhone))
        about.type(R.id.etpPharmacyName, "Sai Medical")
        about.type(R.id.etpChemistName, "Ravi Deshmukh")
        // Typed in display form; after the save the server holds "1985-03-05", so the app converts
        // "05 Mar 1985" to year-month-day before sending.
        about.type(R.id.etupDOB, "05 Mar 1985")
        about.type(R.id.etpAddress, "4 Hill Road")
        about.type(R.id.etpCity, "Nashik")
        // Picking a logo through the gallery path makes the remove-logo control visible, which the
        // next line checks.
        profile.pick(about, R.id.ivPharmacyLogo, picture("logo"))
        assertTrue(about.findViewById<View>(R.id.ivRemovePharmacyLogo).isShown)
        about.click(R.id.llSignature)
        Home.idle()
        val sign = ShadowDialog.getLatestDialog() as AddSignatureDialog
        // Saving an empty pad is refused with a message, and the dialog stays open for the stroke
        // below.
        sign.findViewById<View>(R.id.btSave)!!.performClick()
        assertEquals("Please give signature in space provided.", Home.toast())
        val pad = sign.findViewById<View>(R.id.mSignaturePad)!!
        // Synthetic stroke sharing downTime t: down at (10,5), move to (60,30), up at (120,60), at
        // t+10, t+60 and t+120 ms; the pad counts this as a signature.
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 120f)
            .forEach { pad.dispatchTouchEvent(MotionEvent.obtain(t, t + it.second.toLong(), it.first, it.second, it.second / 2, 0)) }
        sign.findViewById<View>(R.id.btSave)!!.performClick()
        // After a signed save, the dialog closes and the page shows the signature preview block.
        assertTrue(!sign.isShowing && about.findViewById<View>(R.id.llSupportSignature).isShown)
        // Waits for the success message; by then the server has changed the account data that is
        // read below.
        profile.submit { Home.toast() == "Pharmacy details updated" }
        val d = a.data
        // zipcode was never typed, so "411002" shows that the value from account creation was sent
        // back unchanged.
        assertEquals(listOf("Sai Medical", "Ravi Deshmukh", "1985-03-05", "4 Hill Road", "Nashik", "411002"),
            listOf("pharmacy_name", "pharmacist_name", "pharmacist_dob", "address", "city", "zipcode").map { str(d, it) })
        val logo = str(d, "pharmacy_logo")
        // Only the server-built prefix host/uploads/profile/<id>/pharmacy_logo/ is fixed; the file
        // name is not checked. The logo value is the failure message, so a mismatch shows the
        // stored URL.
        assertTrue(logo, logo.startsWith("${TestServer.server.host}/uploads/profile/${a.id}/pharmacy_logo/"))
        // The signature is stored as file.jpg under its own pharmacist_digital_signature folder.
        assertTrue(str(d, "pharmacist_digital_signature").endsWith("/pharmacist_digital_signature/file.jpg"))
        // The saved profile is kept in the json_chemist_response preference; finding the new logo
        // URL there shows the app refreshed it from the server's answer.
        assertTrue(SharedPref.getPrefString(app, "json_chemist_response").contains(logo))
        assertEquals(1, profile.tab()) // a pending profile goes on to Contact
        // the next profile/get returns what was saved
        val again = open().page(0)
        // A second open fetches the profile again; the date comes back in display form "05 Mar
        // 1985", not as the stored year-month-day.
        assertEquals("Sai Medical", again.text(R.id.etpPharmacyName))
        assertEquals("05 Mar 1985", again.text(R.id.etupDOB))
        assertTrue(again.findViewById<View>(R.id.llSupportSignature).isShown && again.findViewById<View>(R.id.ivRemovePharmacyLogo).isShown)
    }

    @Test
    fun pharmacyDetailsMessagesAndRemovingImages() = with(Profile) {
        // An active account with a logo and a signature already stored, so both remove controls
        // show on load and a save should stay on the first tab.
        val a = account("active")
        a.data.addProperty("pharmacy_logo", "${TestServer.server.host}/uploads/profile/${a.id}/pharmacy_logo/old.png")
        a.data.addProperty("pharmacist_digital_signature", "${TestServer.server.host}/uploads/profile/${a.id}/sign/old.png")
        val profile = open()
        val about = profile.page(0)
        // a place whose address has one part fills the city alone
        about.click(R.id.etpCity)
        val place = shadowOf(profile).nextStartedActivityForResult
        shadowOf(profile).receiveResult(place.intent, Activity.RESULT_OK, Intent().putExtra("place_name", "Singapore").putExtra("place_address", "Singapore"))
        assertEquals("Singapore", about.text(R.id.etpCity))
        // Values that pass every check; phone is left out and set on its own from the account's
        // mobile in each round.
        val filled = mapOf(R.id.etpPharmacyName to "Om Chemist", R.id.etpEstablishmentYear to "2001", R.id.etpChemistName to "Om Rao",
            R.id.etpEmail to "om@pharmacy.example", R.id.etupDOB to "01 Jan 1980", R.id.etpAddress to "2 Lake Road", R.id.etpCity to "Pune", R.id.etpPincode to "411001")
        // Each case blanks one field and names the TextInputLayout that should carry the message;
        // email uses the same message when blank and when invalid.
        val cases = listOf(
            Triple(R.id.etpPharmacyName, R.id.tlPharmacyName, "Please enter pharmacy name"),
            Triple(R.id.etpEstablishmentYear, R.id.tlEstablishmentYear, "Please enter establishment year"),
            Triple(R.id.etpChemistName, R.id.tlChemistName, "Please enter pharmacist name"),
            Triple(R.id.etpPhone, R.id.tlPhone, "Please enter phone number"),
            Triple(R.id.etpEmail, R.id.tlEmail, "Please enter valid email"),
            Triple(R.id.etupDOB, R.id.tlUpDob, "Please enter date Of birth"),
            Triple(R.id.etpAddress, R.id.tlAddress, "Please enter address"),
            Triple(R.id.etpCity, R.id.tlCity, "Please enter city"),
            Triple(R.id.etpPincode, R.id.tlPincode, "Please enter pincode"))
        // Each round refills every field first, so only the one field blanked below can fail.
        for ((field, layout, message) in cases) {
            filled.forEach { about.type(it.key, it.value) }
            about.type(R.id.etpPhone, a.mobile)
            about.type(field, "")
            // No wait condition: the error is read right after the click.
            profile.submit()
            assertEquals(message, about.error(layout))
        }
        filled.forEach { about.type(it.key, it.value) }
        // An email with nothing after "@" gets the same message as an empty one.
        about.type(R.id.etpEmail, "om@")
        profile.submit()
        assertEquals("Please enter valid email", about.error(R.id.tlEmail))
        about.type(R.id.etpEmail, "om@pharmacy.example")
        // Each remove control asks through a CustomDialog, and tapping its positive button clears
        // that image on the page.
        about.click(R.id.ivRemovePharmacyLogo)
        (ShadowDialog.getLatestDialog() as CustomDialog).findViewById<View>(R.id.tvPositive).performClick()
        about.click(R.id.llRemoveSignature)
        (ShadowDialog.getLatestDialog() as CustomDialog).findViewById<View>(R.id.tvPositive).performClick()
        // With both images removed, the add-signature control shows again and the remove-logo
        // control is hidden.
        assertTrue(about.findViewById<View>(R.id.llSignature).isShown && !about.findViewById<View>(R.id.ivRemovePharmacyLogo).isShown)
        profile.submit { Home.toast() == "Pharmacy details updated" }
        // The server stores empty strings for both images, so the removal is sent in the save and
        // not merely hidden on screen.
        assertEquals(listOf("", "", "Om Chemist"), listOf("pharmacy_logo", "pharmacist_digital_signature", "pharmacy_name").map { str(a.data, it) })
        // an active profile stays on its tab and shows the new name
        assertEquals(0, profile.tab())
        // The heading is refreshed with the saved name without reopening the screen.
        assertTrue(profile.v.text(R.id.tvBaseHeading).endsWith("Om Chemist"))
        // The stored profile JSON now contains the new name, serialized as "pharmacy_name":"Om
        // Chemist".
        assertTrue(SharedPref.getPrefString(app, "json_chemist_response").contains("\"pharmacy_name\":\"Om Chemist\""))
    }

    @Test
    fun contactDetailsAndTheirMobileMessages() = with(Profile) {
        val a = account()
        val profile = open()
        val contact = profile.page(1)
        // The note under the second contact is checked word for word.
        assertEquals("A second contact is called when the first can't be reached.", contact.text(R.id.tvNoteContactPerson2))
        // Each entry pairs seven values, in the order of ids, with the layout whose message is
        // expected. Examples: row two has a five-digit main mobile, row three a three-digit second
        // mobile next to a name, row six an eight-digit delivery mobile, and row seven a
        // five-digit PayTM number. The rows with an empty second contact show that the second
        // contact may be left blank.
        val cases = listOf(
            listOf("", a.mobile, "", "", "Raju", "9822000001", "") to (R.id.tlContactPerson to "Please enter contact person name"),
            listOf("Meena", "98220", "", "", "Raju", "9822000001", "") to (R.id.tlContactMobile to "Please enter valid mobile number"),
            listOf("Meena", a.mobile, "Kiran", "123", "Raju", "9822000001", "") to (R.id.tlContactMobile2 to "Please enter valid contact person2 mobile"),
            listOf("Meena", a.mobile, "", "", "", "9822000001", "") to (R.id.tlDeliveryPerson to "Please enter delivery person name"),
            listOf("Meena", a.mobile, "", "", "Raju", "", "") to (R.id.tlDeliveryMobile to "Please enter delivery person mobile"),
            listOf("Meena", a.mobile, "", "", "Raju", "98220000", "") to (R.id.tlDeliveryMobile to "Please enter valid mobile number of delivery person"),
            listOf("Meena", a.mobile, "", "", "Raju", "9822000001", "12345") to (R.id.tlPaytmMobile to "Please enter valid PayTM mobile"))
        // Field ids in the same order as each values list; zipping puts value i into field i.
        val ids = listOf(R.id.etpContactPerson, R.id.etpContactMobile, R.id.etpContactPerson2, R.id.etpContactMobile2,
            R.id.etpDeliveryPerson, R.id.etpDeliveryMobile, R.id.etpPaytmMobile)
        for ((values, expected) in cases) {
            // Every field is set in every round, so values from one case don't leak into the next.
            ids.zip(values).forEach { contact.type(it.first, it.second) }
            profile.submit()
            assertEquals(expected.second, contact.error(expected.first))
        }
        // All fields are valid this time, with the optional second contact and the PayTM number
        // filled in.
        ids.zip(listOf("Meena", a.mobile, "Kiran", "9822000002", "Raju", "9822000001", "9822000003")).forEach { contact.type(it.first, it.second) }
        profile.submit { Home.toast() == "Contact details updated" }
        assertEquals(listOf("Meena", "Kiran", "9822000002", "Raju", "9822000001", "9822000003"),
            listOf("contact_person", "contact_person2", "contact_mobile2", "delivery_person", "delivery_mobile", "paytm_no").map { str(a.data, it) })
        // The account is pending, so saving Contact (1) moves the screen on to timings (2).
        assertEquals(2, profile.tab())
        // The PayTM number comes back on a fresh open.
        assertEquals("9822000003", open().page(1).text(R.id.etpPaytmMobile))
    }

    @Test
    fun shopTimingsAndFullDayWorking() = with(Profile) {
        val a = account()
        val profile = open()
        val timings = profile.page(2)
        val list = timings.findViewById<RecyclerView>(R.id.rvTimingList)
        // One row per weekday.
        assertEquals(7, list.adapter!!.itemCount)
        val monday = list.row(0)
        // Monday starts at 09:00 AM to 09:00 PM.
        assertEquals(listOf("Monday", "09:00 AM", "09:00 PM"), listOf(R.id.tvTimingDay, R.id.tvOpenTiming, R.id.tvCloseTiming).map { monday.text(it) })
        // Tapping the open time shows a TimePickerDialog; setting 8:05 and pressing OK rewrites
        // the row as "08:05 AM".
        monday.click(R.id.rlDayTimingOpen)
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(8, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("08:05 AM", list.row(0).text(R.id.tvOpenTiming))
        val sunday = list.row(6)
        // Sunday's open-time control is gone, so Sunday starts as a non-working day; tapping its
        // day row turns it on, which the stored working "yes" confirms.
        assertTrue(sunday.findViewById<View>(R.id.rlDayTimingOpen).visibility == View.GONE)
        sunday.click(R.id.rlDayTiming)
        profile.submit { Home.toast() == "Shop timings updated" }
        val days = a.list("shop_timings")
        // Times are stored as HH:mm:ss, so 08:05 AM becomes "08:05:00"; index 6 is Sunday.
        assertEquals(listOf("08:05:00", "yes"), listOf(str(days[0], "start_time"), str(days[6], "working")))
        assertEquals("no", str(a.data, "fullday_working"))
        // Pending, so a save on timings (2) moves on to discounts (3).
        assertEquals(3, profile.tab())
        // full-day working hides the list and is what the next profile/get returns
        val again = open()
        val page = again.page(2)
        // rlFulltime turns full-day working on and hides the timings list; the save is then
        // awaited on the server's flag instead of a message.
        page.click(R.id.rlFulltime)
        assertTrue(!page.findViewById<View>(R.id.rlShopTimings).isShown)
        again.submit { str(a.data, "fullday_working") == "yes" }
        // A third open still hides the list, now read from the saved flag.
        assertTrue(!open().page(2).findViewById<View>(R.id.rlShopTimings).isShown)
    }

    @Test
    fun discountsAndTheirRanges() = with(Profile) {
        val a = account()
        var profile = open()
        var service = profile.page(3)
        assertEquals("Discount on medicines for home delivery orders.", service.text(R.id.tvDiscountNote))
        // Submitting with the discount field empty shows the "enter" message, not the range one.
        profile.submit()
        assertEquals("Please enter discount(%)", service.error(R.id.tlDiscount))
        // Typing 101 shows the range error at once, without a submit.
        service.type(R.id.etpDiscount, "101")
        assertEquals("Discount value should be between 0% to 100%", service.error(R.id.tlDiscount))
        service.type(R.id.etpDiscount, "5")
        // While pickup is allowed, clearing its discount makes it a required field.
        service.type(R.id.etpPickupDiscount, "")
        profile.submit()
        assertEquals("Please enter Pickup discount(%)", service.error(R.id.tlPickupDiscount))
        service.type(R.id.etpPickupDiscount, "7")
        // This click turns pickup off, so allow_pickup is saved as "no", while the typed "7" is
        // still stored as pickup_discount.
        service.findViewById<View>(R.id.cbAllowPickup).performClick()
        profile.submit { Home.toast() == "Discounts updated" }
        assertEquals(listOf("5", "7", "no"), listOf("additional_discount", "pickup_discount", "allow_pickup").map { str(a.data, it) })
        // Pending, so a save on discounts (3) moves on to documents (4).
        assertEquals(4, profile.tab())
        // an "other" pharmacy gives at least its delivery minimum; pickup always needs its minimum
        a.data.addProperty("chemist_type", "other")
        a.data.addProperty("pickup_drug_minimum_discount_percentage", 12)
        a.data.addProperty("delivery_drug_minimum_discount_percentage", 15)
        profile = open()
        service = profile.page(3)
        // The stored pickup discount of 7 is below the new minimum of 12, so the error shows on
        // load; typing 12 into the discount field then falls below its 15 minimum.
        assertEquals("Pickup discount value should be between 12% to 100%", service.error(R.id.tlPickupDiscount))
        service.type(R.id.etpDiscount, "12")
        assertEquals("Discount value should be between 15% to 100%", service.error(R.id.tlDiscount))
        service.type(R.id.etpDiscount, "15")
        service.type(R.id.etpPickupDiscount, "12")
        // Both values sit exactly at their minimums, which counts as in range.
        profile.submit { str(a.data, "additional_discount") == "15" }
        // the server keeps the same ranges
        assertEquals("Pickup discount value should be between 12% to 100%",
            InventoryKit.post(a, "profile/update/discounts", "additional_discount" to "20", "allow_pickup" to "yes", "pickup_discount" to "3")["status_message"].asString)
        // with pickup off, its discount is not asked for
        profile = open()
        service = profile.page(3)
        // Pickup is unchecked directly and its discount left empty; the save still goes through,
        // and the server stores an empty pickup discount.
        service.findViewById<CheckBox>(R.id.cbAllowPickup).isChecked = false
        service.type(R.id.etpPickupDiscount, "")
        profile.submit { str(a.data, "pickup_discount") == "" }
    }

    @Test
    fun documentsOfAPendingProfileNeedBothLicencePhotos() = with(Profile) {
        val a = account()
        val profile = open()
        val docs = profile.page(4)
        // A pending profile shows the upload wording for licence 20; an active one shows the plain
        // label, checked later.
        assertEquals(app.getString(R.string.upload_license_20), docs.text(R.id.tvTagChange20))
        // GST is typed in lower case; the final check expects it stored upper-cased, like the
        // licence 20 number.
        docs.type(R.id.etpGST, "27abcde1234f1z5")
        // Each submit reports only the first missing item, in this order: licence 20 number,
        // licence 21 number, both photos, then the licence 21 photo alone.
        profile.submit()
        assertEquals("Please Enter license 20", Home.toast())
        docs.type(R.id.etpLic20, "mh-20-77")
        profile.submit()
        assertEquals("Please Enter license 21", Home.toast())
        docs.type(R.id.etpLic21, "MH-21-77")
        profile.submit()
        assertEquals("Please upload license 20 and license 21", Home.toast())
        profile.pick(docs, R.id.rlLicense20, picture("lic20"))
        profile.submit()
        assertEquals("Please upload License 21", Home.toast())
        profile.pick(docs, R.id.rlLicense21, picture("lic21"))
        // With both photos picked, the save succeeds.
        profile.submit { Home.toast() == "Documents updated" }
        assertEquals(listOf("27ABCDE1234F1Z5", "MH-20-77", "MH-21-77"), listOf("gstn_number", "license_number_20", "license_number_21").map { str(a.data, it) })
        // The server stores each photo as license20.jpg or license21.jpg under its own folder,
        // whatever the picked file was called.
        assertTrue(str(a.data, "license_photo_20").endsWith("/license20/license20.jpg") && str(a.data, "license_photo_21").endsWith("/license21/license21.jpg"))
        // once approved, the photos are only viewed and the numbers are saved alone
        a.data.addProperty("status", "active")
        val active = open()
        val page = active.page(4)
        assertEquals(app.getString(R.string.license_20), page.text(R.id.tvTagChange20))
        // Tapping a photo now opens ImageDetailsActivity with the stored URL as tagData, instead
        // of the picker.
        page.click(R.id.rlLicense21)
        val view = active.next()!!
        assertEquals(ImageDetailsActivity::class.java.name, view.component?.className)
        assertEquals(str(a.data, "license_photo_21"), view.getStringExtra("tagData"))
        page.type(R.id.etpPAN, "abcde1234f")
        // Only the PAN changes; the save counts as done once the server holds it upper-cased.
        active.submit { str(a.data, "pan_no") == "ABCDE1234F" }
        // account() also signs in a new pending pharmacy; posting licence numbers without photos,
        // it gets the same message from the server as from the screen.
        assertEquals("Please upload license 20 and license 21", InventoryKit.post(account(), "profile/update/documents",
            "license_number_20" to "A", "license_number_21" to "B")["status_message"].asString)
    }

    @Test
    fun waitingScreenShowsConfigTextsAndOpensProfile() = with(Home) {
        // Only the new signed-in pending account is needed here.
        Profile.account()
        val waiting = open<WaitingScreenActivity>()
        // The texts are checked as the server sends them; the description is compared by its start
        // only.
        assertEquals("Your profile is under review", waiting.v.text(R.id.tvTitle))
        assertTrue(waiting.v.text(R.id.tvDescription).startsWith("We are checking your licences."))
        // The button starts MyProfileActivity, and back then finishes the waiting screen.
        waiting.v.click(R.id.button)
        assertEquals(MyProfileActivity::class.java.name, waiting.nextName())
        @Suppress("DEPRECATION") waiting.onBackPressed()
        assertTrue(waiting.isFinishing)
    }

    @Test
    fun upiPaymentShowsQrOfTheUpiIdAndSharesIt() = with(Home) {
        // Signs in the registered pharmacy used by the order tests.
        login("9876543210")
        val upi = open<UpiPaymentActivity>()
        // The UPI id is shown in the tvChemistName view.
        assertEquals("welritorcare@upi", upi.v.text(R.id.tvChemistName))
        val qr = upi.findViewById<ImageView>(R.id.ivQrCode)
        // A drawable on the QR view shows that a code was drawn.
        assertNotNull(qr.drawable)
        upi.v.click(R.id.tvShareLink)
        val share = upi.next()!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The share goes directly to a WhatsApp package and carries the QR image as EXTRA_STREAM.
        assertTrue(share.`package`!!.startsWith("com.whatsapp"))
        assertNotNull(share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }
}
