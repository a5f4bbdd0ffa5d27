/*
 * Covers the More menu's promotion and greeting entries and the whole offer flow under Robolectric
 * against the test server. The flow runs through searching a product, choosing a template,
 * drawing, uploading and sharing the offer card, then listing, viewing, paging and deleting
 * offers. Each test makes a new paid account through InventoryKit with a mobile from the companion
 * counter, and clearFileProviderRoots runs before each test. Native graphics mode lets the tests
 * read real pixels from the drawn card and the uploaded image. Each screen is started from the
 * intent its predecessor recorded, and results go back with receiveResult along that same chain.
 */
package com.welritor.chemist

import android.app.Activity
import android.app.DatePickerDialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welritor.chemist.InventoryKit.text
import com.welritor.chemist.activity.BottomBarActivity
import com.welritor.chemist.activity.GreetingsListActivity
import com.welritor.chemist.activity.OfferSearchItemActivity
import com.welritor.chemist.activity.OfferTemplateSelectionActivity
import com.welritor.chemist.activity.OffersCreateActivity
import com.welritor.chemist.activity.OffersListActivity
import com.welritor.chemist.activity.OffersViewActivity
import com.welritor.chemist.dialog.CustomDialog
import com.welritor.chemist.dialog.OfferDrugPopupDialog
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.SharedPref
import com.welritor.stubserver.Account
import com.welritor.stubserver.now
import com.welritor.stubserver.obj
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PromoTest {
    private val kit = InventoryKit
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The counter is incremented first, so the first account's mobile is "7700000001"; paid = true
     * is passed to InventoryKit.account.
     */
    private fun account(): Account = kit.account(paid = true, mobile = "77000%05d".format(++n))

    /**
     * Runs before every test, ahead of any screen that shares a file.
     */
    @Before
    fun freshFileProvider() = clearFileProviderRoots()

    /**
     * setup() brings the activity to resumed, and visible() attaches it to a window so views get
     * laid out; the card checks wait on non-zero heights, which depend on that.
     */
    private fun <A : Activity> build(cls: Class<A>, intent: Intent = Intent(app, cls)): ActivityController<A> =
        Robolectric.buildActivity(cls, intent).setup().visible()

    /**
     * Returns only the activity; the listing test uses build() instead, because it needs the
     * controller to pause and resume.
     */
    private fun <A : Activity> start(cls: Class<A>, intent: Intent = Intent(app, cls)): A = build(cls, intent).get()

    /** An app that takes shared images and text, so the share sheet opens. */
    private fun shareTarget() {
        val pm = shadowOf(app.packageManager)
        val c = ComponentName("com.example.share", "com.example.share.Send")
        pm.addActivityIfNotPresent(c)
        pm.addIntentFilterForActivity(c, IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("image/*"); addDataType("text/plain") })
    }

    private fun sharedBy(a: Activity): Intent {
        // The app wraps its share in a chooser; the real share intent is the chooser's
        // EXTRA_INTENT.
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    private fun search(s: OfferSearchItemActivity, text: String) {
        // Types the text, then sends the keyboard's search action, which starts the query.
        s.binding.etSearch.setText(text)
        s.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /** An offer as offers/pharmacy_offers/add keeps it. */
    private fun offer(a: Account, id: Int, title: String, endDays: Int) = obj("offer_id" to "$id", "medicine_id" to 5,
        "medicine_name" to "Antiseptic Liquid 250ml", "pack_size" to "250 ml Bottle", "offer_title" to title, "start_date" to now("yyyy-MM-dd", endDays - 10),
        "end_date" to now("yyyy-MM-dd", endDays), "offer_image" to "", "share_msg" to URLEncoder.encode("*$title* at my shop", "UTF-8")).also { a.list("offers").add(it) }

    @Test
    fun moreMenuOpensPromotionsAndGreetings() {
        account()
        SharedPref.setPrefBoolean(app, "scan_qr_home", true)
        val home = start(BottomBarActivity::class.java)
        // Both entries must be shown on the More page, and each starts its own list screen.
        home.findViewById<View>(R.id.llMore).performClick()
        val more = home.supportFragmentManager.findFragmentByTag("more")!!.requireView()
        assertTrue(more.findViewById<View>(R.id.rlPromotion).isShown && more.findViewById<View>(R.id.rlGreetings).isShown)
        more.findViewById<View>(R.id.rlPromotion).performClick()
        assertEquals(OffersListActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        more.findViewById<View>(R.id.rlGreetings).performClick()
        assertEquals(GreetingsListActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun createsAndSharesAnOtcPromotion() {
        val a = account()
        shareTarget()
        // The controller is kept so the list can be paused and resumed at the end.
        val listing = build(OffersListActivity::class.java)
        val list = listing.get()
        // A new account has no offers, so the empty-state image shows.
        assertTrue(kit.await { list.findViewById<View>(R.id.ivNoData).visibility == View.VISIBLE })
        list.findViewById<View>(R.id.fbAdd).performClick()
        // The add button starts the search screen for result; this recorded intent opens it here
        // and later carries its result back.
        val toSearch = shadowOf(list).nextStartedActivityForResult

        val search = start(OfferSearchItemActivity::class.java, toSearch.intent)
        search(search, "antiseptic")
        // Exactly one product matches "antiseptic", and the count label reads "1 item".
        assertTrue(kit.await { search.adapter.itemCount == 1 })
        assertEquals("1 item", search.binding.tvTotalItems.text.toString())
        // kit.rows lays the list out, so row views exist to be clicked.
        kit.rows(search.binding.rvSearch)[0].findViewById<View>(R.id.llMainRow).performClick()
        val toTemplates = shadowOf(search).nextStartedActivityForResult

        val templates = start(OfferTemplateSelectionActivity::class.java, toTemplates.intent)
        val rv = templates.findViewById<RecyclerView>(R.id.rvSale)
        // Two templates are listed; the first one is passed on inside the bannerDataBean JSON
        // extra, which names flat_discount.
        assertTrue(kit.await { rv.adapter?.itemCount == 2 })
        kit.rows(rv)[0].performClick()
        val toCreate = shadowOf(templates).nextStartedActivityForResult
        assertTrue(toCreate.intent.getStringExtra("bannerDataBean")!!.contains("\"banner_name_for_event\":\"flat_discount\""))

        val create = start(OffersCreateActivity::class.java, toCreate.intent)
        val card = create.findViewById<View>(R.id.cardView)
        val template = create.findViewById<ImageView>(R.id.ivOffer)
        // Waits until the card has a height and the template bitmap has loaded, seen by its
        // top-left pixel matching the expected colour.
        assertTrue(kit.await { card.height > 0 && (template.drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0) == Color.rgb(0xFF, 0xE0, 0x82) })
        assertEquals("Antiseptic Liquid 250ml", create.text(R.id.tvImgProductName))
        // substringBeforeLast(' ') drops the last word, so only "at Stock Shop" is compared.
        assertEquals("at Stock Shop", create.text(R.id.tvChemistName).substringBeforeLast(' '))
        // Valid-till defaults to seven days from today.
        val validTill = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 7) }
        assertEquals(DateUtil.displayDateFromCalender(validTill), create.text(R.id.tvValidDate))
        create.findViewById<View>(R.id.llShare).performClick()
        // Sharing without a message is refused, and nothing is stored.
        assertEquals("Please Enter Offer Message.", kit.toast())
        assertTrue(a.list("offers").isEmpty())

        create.findViewById<EditText>(R.id.etOffers).setText("Flat 10% off")
        // The typed message is mirrored onto the card's text.
        assertEquals("Flat 10% off", create.text(R.id.tvOffers))
        create.findViewById<View>(R.id.llShare).performClick()
        // A successful share stores the offer and finishes the screen with RESULT_OK.
        assertTrue(kit.await { create.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)
        val saved = a.list("offers").single()
        // The stored end date is today plus seven days, in yyyy-MM-dd.
        assertEquals(listOf("5", "Flat 10% off", now("yyyy-MM-dd", 7)), listOf("medicine_id", "offer_title", "end_date").map { saved[it].asString })
        // the uploaded image is the card as drawn on screen
        val upload = TestServer.server.uploads["uploads/offers/${a.id}/1.jpg"]!!.bytes
        // Decodes the upload stored at uploads/offers/<id>/1.jpg; its size must equal the card's
        // laid-out size.
        val drawn = BitmapFactory.decodeByteArray(upload, 0, upload.size)
        assertEquals(card.width to card.height, drawn.width to drawn.height)
        // A pixel 20 px in from the bottom-right is checked against a colour band rather than one
        // exact value, which allows for JPEG loss; its hex value is the failure message.
        val corner = drawn.getPixel(drawn.width - 20, drawn.height - 20)
        assertTrue(Integer.toHexString(corner), Color.red(corner) > 240 && Color.green(corner) in 210..240 && Color.blue(corner) in 110..150)
        val shared = sharedBy(create)
        assertEquals("image/jpeg", shared.type)
        assertNotNull(shared.getParcelableExtra(Intent.EXTRA_STREAM))
        val text = shared.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text equals the server's stored share_msg after URL-decoding.
        assertEquals(URLDecoder.decode(saved["share_msg"].asString, "UTF-8"), text)
        // The text starts with the bold offer and product names and ends with the account's
        // referral_url.
        assertTrue(text, text.startsWith("*Flat 10% off* on *Antiseptic Liquid 250ml*") && text.endsWith(a.data["referral_url"].asString))

        // each screen hands the result back and the list reloads
        shadowOf(templates).receiveResult(toCreate.intent, Activity.RESULT_OK, Intent())
        // Results go back along the chain: templates receives RESULT_OK, then search, and each
        // finishes on it.
        shadowOf(search).receiveResult(toTemplates.intent, Activity.RESULT_OK, null)
        assertTrue(templates.isFinishing && search.isFinishing)
        // Pausing and resuming the list reloads it, now with the one saved offer.
        listing.pause().resume()
        assertTrue(kit.await { list.findViewById<RecyclerView>(R.id.rvSale).adapter?.itemCount == 1 })
        assertEquals(View.GONE, list.findViewById<View>(R.id.ivNoData).visibility)
    }

    @Test
    fun searchRulesAndNonOtcPopup() {
        account()
        val pm = shadowOf(app.packageManager)
        // Installs a WhatsApp package with an https VIEW handler, so the popup's request link has
        // an app to open.
        pm.installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        val chat = ComponentName("com.whatsapp", "com.whatsapp.Chat")
        pm.addActivityIfNotPresent(chat)
        pm.addIntentFilterForActivity(chat, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        val s = start(OfferSearchItemActivity::class.java)
        // Two letters get the type-at-least-three-letters message.
        search(s, "pa")
        assertEquals(app.getString(R.string.type_at_least_3_letters), kit.toast())
        // A query with no match shows the no-data view.
        search(s, "zzzzqq")
        assertTrue(kit.await { s.binding.llNoData.visibility == View.VISIBLE })
        search(s, "paracetamol")
        // Also waits until the adapter is attached to the list, since its rows are read next.
        assertTrue(kit.await { s.adapter.itemCount == 1 && s.binding.rvSearch.adapter == s.adapter })
        kit.rows(s.binding.rvSearch)[0].findViewById<View>(R.id.llMainRow).performClick()
        // A non-OTC product starts no screen; a popup offering to ask for it shows instead.
        assertNull(shadowOf(s).nextStartedActivityForResult)
        val popup = kit.dialog() as OfferDrugPopupDialog
        assertTrue(popup.isShowing)
        popup.findViewById<View>(R.id.btPositive).performClick()
        assertTrue(!popup.isShowing)
        // Confirming opens a WhatsApp send link whose text starts with the shop name and ends with
        // the request to allow the product.
        val asked = shadowOf(s).nextStartedActivity.data.toString()
        assertTrue(asked, asked.startsWith("https://api.whatsapp.com/send?phone=+910000000000&text=*Stock Shop"))
        assertTrue(asked, asked.endsWith("*Paracetamol 500mg Tablet* is OTC product. so please allow it for Promotion."))
    }

    @Test
    fun offerDateAndServerRules() {
        account()
        // Starts the create screen with the product JSON as data and a banner whose template is
        // empty.
        fun create(item: String) = start(OffersCreateActivity::class.java, Intent(app, OffersCreateActivity::class.java)
            .putExtra("data", item).putExtra("bannerDataBean", "{\"template\":\"\"}"))
        val otc = "{\"medicine_id\":\"5\",\"medicine_name\":\"Antiseptic Liquid 250ml\",\"medicine_type\":\"otc\"}"
        val c = create(otc)
        c.findViewById<View>(R.id.etFromDate).performClick()
        val picker = kit.dialog() as DatePickerDialog
        // The picker's minimum date is now, within a minute.
        assertTrue(Math.abs(picker.datePicker.minDate - System.currentTimeMillis()) < 60_000)
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 20) }
        // Picking a date 20 days ahead sets the valid-till text to that date.
        picker.updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        // The always-true condition is used only to let the pick's pending work run before the
        // text is read.
        kit.await { true }
        assertEquals(DateUtil.displayDateFromCalender(day), c.text(R.id.tvValidDate))
        // a date the picker would not offer, and a product that is no OTC one: the server refuses both
        c.myFromCalendar.add(Calendar.DAY_OF_MONTH, -30)
        c.findViewById<EditText>(R.id.etOffers).setText("Buy 1 get 1")
        c.findViewById<View>(R.id.llShare).performClick()
        assertTrue(kit.await { kit.toast() == "Please select valid date" })
        // Same JSON with medicine id "1" and type "drug"; the server refuses it as not OTC.
        val drug = create(otc.replace("\"5\"", "\"1\"").replace("otc", "drug"))
        drug.findViewById<EditText>(R.id.etOffers).setText("Buy 1 get 1")
        drug.findViewById<View>(R.id.llShare).performClick()
        assertTrue(kit.await { kit.toast() == "Only OTC products can be promoted" })
        // Neither screen finishes after a refusal.
        assertTrue(!c.isFinishing && !drug.isFinishing)
    }

    @Test
    fun listsViewsSharesAndDeletesOffers() {
        val a = account()
        shareTarget()
        // Offer 1 ended two days ago; offer 2 ends in five days.
        offer(a, 1, "Flat 5% off", -2)
        offer(a, 2, "Flat 15% off", 5)
        val list = start(OffersListActivity::class.java)
        val rv = list.findViewById<RecyclerView>(R.id.rvSale)
        assertTrue(kit.await { rv.adapter?.itemCount == 2 })
        val rows = kit.rows(rv)
        // Row 0 is offer 2, with no filter; row 1 is the expired offer 1, which is drawn with a
        // colour filter.
        assertNull(rows[0].findViewById<ImageView>(R.id.ivOffer).colorFilter)
        assertNotNull(rows[1].findViewById<ImageView>(R.id.ivOffer).colorFilter)
        rows[0].performClick()
        val view = start(OffersViewActivity::class.java, shadowOf(list).nextStartedActivity)
        assertEquals(listOf("Antiseptic Liquid 250ml", "Flat 15% off", "250 ml Bottle"), listOf(R.id.tvItemsName, R.id.tvOfferMsg, R.id.tvPackSize).map { view.text(it) })
        // The date is shown through displayDateFromServerDate.
        assertEquals(DateUtil.displayDateFromServerDate(now("yyyy-MM-dd", 5)), view.text(R.id.tvValidDate))
        assertTrue(kit.await { view.findViewById<View>(R.id.cardView).height > 0 })
        view.findViewById<View>(R.id.llShare).performClick()
        val shared = sharedBy(view)
        assertEquals("*Flat 15% off* at my shop", shared.getStringExtra(Intent.EXTRA_TEXT))
        assertNotNull(shared.getParcelableExtra(Intent.EXTRA_STREAM))
        // A try-now account may not share: the restriction message shows and no activity starts;
        // the flag is then cleared again.
        SharedPref.setPrefBoolean(app, "is_try_now_account", true)
        view.findViewById<View>(R.id.llShare).performClick()
        assertEquals(app.getString(R.string.demo_account_restriction), kit.toast())
        assertNull(shadowOf(view).nextStartedActivity)
        SharedPref.setPrefBoolean(app, "is_try_now_account", false)

        // Delete asks in a CustomDialog titled "Delete Offer?"; confirming removes offer 2, closes
        // the screen and leaves offer 1.
        view.findViewById<View>(R.id.llDelete).performClick()
        val confirm = kit.dialog() as CustomDialog
        assertEquals("Delete Offer?", confirm.findViewById<TextView>(R.id.tvTitle).text.toString())
        confirm.findViewById<View>(R.id.tvPositive).performClick()
        assertTrue(kit.await { view.isFinishing })
        assertEquals("Offer deleted successfully", kit.toast())
        assertEquals(listOf("1"), a.list("offers").map { it["offer_id"].asString })

        // an expired offer is grey and has no share
        rows[1].performClick()
        // rows still holds the earlier views; row 1 opens the expired offer, whose share control
        // is gone.
        val expired = start(OffersViewActivity::class.java, shadowOf(list).nextStartedActivity)
        assertEquals(View.GONE, expired.findViewById<View>(R.id.llShare).visibility)
        assertNotNull(expired.findViewById<ImageView>(R.id.ivOffer).colorFilter)
    }

    @Test
    fun listPagesAndDeleteOfAMissingOffer() {
        val a = account()
        // Twelve offers, all ending in three days.
        for (i in 1..12) offer(a, i, "Offer $i", 3)
        val list = start(OffersListActivity::class.java)
        val rv = list.findViewById<RecyclerView>(R.id.rvSale)
        // The first load stops at 11 items; scrolling far past the end then brings the count to
        // 12.
        assertTrue(kit.await { rv.adapter?.itemCount == 11 })
        // Measured and laid out at 1080×400, so the list has a size to scroll within.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 400)
        rv.scrollBy(0, 20_000)
        assertTrue(kit.await { rv.adapter?.itemCount == 12 })
        // Page "1" from the server starts with Offer 12.
        assertEquals("Offer 12", kit.post(a, "offers/pharmacy_offers/list", "page" to "1")["data"].asJsonObject["results"].asJsonArray[0].asJsonObject["offer_title"].asString)
        // Deleting an unknown id returns "Offer not found" and leaves all 12 offers in place.
        assertEquals("Offer not found", kit.post(a, "offers/pharmacy_offers/delete", "offer_id" to "99")["status_message"].asString)
        assertEquals(12, a.list("offers").size)
    }

    companion object {
        /**
         * Shared by every test in the class for account mobiles; it is incremented before use, so
         * numbering starts at 1.
         */
        private var n = 0
    }
}
