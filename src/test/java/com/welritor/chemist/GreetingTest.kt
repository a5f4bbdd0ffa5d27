/*
 * Tests the greetings screens under native graphics. The list shows greeting cards, and the share
 * screen puts the shop's logo on a card and sends it as an image with text. The first test serves
 * a green PNG as the account's logo and stores the account data again as login would. It then
 * follows the list to the share screen and checks both the screen and the saved share_image.jpg
 * pixel by pixel. The second test starts the share screen directly with no logo and picks one from
 * the gallery through a faked result. It then checks the demo-account toast and the upgrade dialog
 * that appears once mobile_access is among the allowed features.
 */
package com.welritor.chemist

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.welritor.chemist.InventoryKit.text
import com.welritor.chemist.activity.GreetingShareActivity
import com.welritor.chemist.activity.GreetingsListActivity
import com.welritor.chemist.api.response.UserDetailResponse
import com.welritor.chemist.dialog.UpgradeVideoDialog
import com.welritor.chemist.fragment.GreetingListFragment
import com.welritor.chemist.utils.SharedPref
import com.welritor.stubserver.Account
import com.welritor.stubserver.Upload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GreetingTest {
    private val kit = InventoryKit
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A strong green for the logo, picked so that isGreen can find it again in decoded images.
     */
    private val green = Color.rgb(0, 170, 0)

    @Before
    fun freshFileProvider() = clearFileProviderRoots()

    private fun <A : Activity> start(cls: Class<A>, intent: Intent): A = Robolectric.buildActivity(cls, intent).setup().visible().get()

    /** Stores the account's data again as login would, after the test changed it. */
    private fun relogin(a: Account) =
        SharedPref.setPrefCustomObject(app, "json_chemist_response", Gson().fromJson(a.data, UserDetailResponse.Data::class.java))

    /**
     * Loose thresholds that accept green after compression and scaling: green above 130, red and
     * blue below 70. For example, rgb(0, 170, 0) passes and rgb(200, 200, 200) fails.
     */
    private fun isGreen(c: Int) = Color.green(c) > 130 && Color.red(c) < 70 && Color.blue(c) < 70

    @Test
    fun sendsAFestivalGreetingWithTheShopLogo() {
        // The 50,000 offset keeps these mobiles apart, so n = 1 gives 7700050001.
        val a = kit.account(paid = true, mobile = "77000%05d".format(50_000 + ++n))
        // the shop's logo, served by the stand-in as an uploaded profile image would be
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(green) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The upload key is the path after the host, so the logo URL set in the account data
        // resolves to these bytes.
        TestServer.server.uploads["uploads/profile/${a.id}/logo.png"] = Upload("logo.png", "image/png", png.toByteArray())
        a.data.addProperty("pharmacy_logo", "${TestServer.server.host}/uploads/profile/${a.id}/logo.png")
        // The changed logo only takes effect once the account data is stored again.
        relogin(a)

        val list = start(GreetingsListActivity::class.java, Intent(app, GreetingsListActivity::class.java))
        val tabs = list.findViewById<TabLayout>(R.id.tabLayout)
        assertTrue(kit.await { tabs.tabCount == 2 })
        assertEquals(listOf("Festivals", "Health tips"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })
        // Waits until a greeting fragment has its view, because the pages are created after the
        // tabs.
        assertTrue(kit.await { list.supportFragmentManager.fragments.any { it is GreetingListFragment && it.view != null } })
        val page = list.supportFragmentManager.fragments.first { it is GreetingListFragment }.requireView()
        // single() requires exactly one greeting in the first page, and it shows the pharmacy
        // name.
        val row = kit.rows(page.findViewById<RecyclerView>(R.id.rvGreetings)).single()
        assertEquals(a.data["pharmacy_name"].asString, row.text(R.id.tvChemistName))
        row.findViewById<View>(R.id.llMain).performClick()

        val share = start(GreetingShareActivity::class.java, shadowOf(list).nextStartedActivity)
        val message = "Wishing you a happy and healthy festival season!"
        assertEquals(message, share.text(R.id.tvShareText))
        assertEquals("Store Logo placed", share.text(R.id.tvIconText))
        share.findViewById<EditText>(R.id.etAdditionalText).setText("Open all days")
        // Typing extra text shows the additional-text area on the card.
        assertEquals(View.VISIBLE, share.findViewById<View>(R.id.llAdditionalText).visibility)
        val logo = share.findViewById<ImageView>(R.id.ivProfile)
        val picture = share.findViewById<ImageView>(R.id.ivImg)
        // Waits for both images. The logo counts as loaded when its centre pixel is green.
        assertTrue(kit.await { picture.drawable != null && (logo.drawable as? BitmapDrawable)?.bitmap?.let { isGreen(it.getPixel(it.width / 2, it.height / 2)) } == true })

        // Permissions are granted before sharing, so the share goes ahead without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        share.findViewById<View>(R.id.llShareWa).performClick()
        val sent = shadowOf(share).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The text is the message, a blank line and the referral URL; the typed additional text is
        // not part of it.
        assertEquals("$message\n\nDownload App Now: ${a.data["referral_url"].asString}", sent.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().endsWith("share_image.jpg"))
        // the shared image is the card, with the logo where the card shows it
        val cardView = share.findViewById<View>(R.id.llShareLayout)
        // Reads the shared file from the cache and decodes it. It has to be exactly the card
        // view's pixel size.
        val card = File(app.cacheDir, "share_image.jpg").readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(cardView.width to cardView.height, card.width to card.height)
        val nameRow = share.findViewById<View>(R.id.llPharmacyName)
        // The logo's centre in card pixels is the name row's offset plus the logo's offset inside
        // that row.
        assertTrue(isGreen(card.getPixel(nameRow.left + logo.left + logo.width / 2, nameRow.top + logo.top + logo.height / 2)))
        val festival = card.getPixel(picture.width / 2, picture.height / 2)
        // The festival picture's centre must have red above 240, green in 165 to 200 and blue
        // below 100. The hex value in the message shows the actual colour.
        assertTrue(Integer.toHexString(festival), Color.red(festival) > 240 && Color.green(festival) in 165..200 && Color.blue(festival) < 100)
    }

    @Test
    fun logoFromGalleryDemoAndUpsell() {
        val a = kit.account(paid = true, mobile = "77000%05d".format(50_000 + ++n))
        // Started directly with only a message in data, so there is no logo.
        val share = start(GreetingShareActivity::class.java, Intent(app, GreetingShareActivity::class.java).putExtra("data", "{\"message\":\"Stay healthy\"}"))
        assertEquals(listOf("Store Logo missing", "Upload"), listOf(R.id.tvIconText, R.id.tvUploadStatus).map { share.text(it) })
        // The missing-logo text is shown in red.
        assertEquals(app.getColor(R.color.clrRed), share.findViewById<TextView>(R.id.tvIconText).currentTextColor)
        assertEquals(View.GONE, share.findViewById<View>(R.id.ivProfile).visibility)

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        share.findViewById<View>(R.id.llUpload).performClick()
        val pick = shadowOf(share).nextStartedActivityForResult
        // The gallery pick asks for any image, with request code 10013.
        assertEquals(listOf(Intent.ACTION_GET_CONTENT, "image/*", 10013), listOf(pick.intent.action, pick.intent.type, pick.requestCode))
        // An activity started for a result also shows up as the next started activity.
        assertEquals(pick.intent, shadowOf(share).nextStartedActivity)
        // Returns a content URI as the chosen picture, after which the screen reports the logo
        // placed and offers Change.
        shadowOf(share).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/7")))
        assertEquals(listOf("Store Logo placed", "Change"), listOf(R.id.tvIconText, R.id.tvUploadStatus).map { share.text(it) })
        assertEquals(View.VISIBLE, share.findViewById<View>(R.id.ivProfile).visibility)

        SharedPref.setPrefBoolean(app, "is_try_now_account", true)
        share.findViewById<View>(R.id.llShareWa).performClick()
        // With the demo flag set, the share tap gives the restriction toast.
        assertEquals(app.getString(R.string.demo_account_restriction), kit.toast())
        SharedPref.setPrefBoolean(app, "is_try_now_account", false)
        // With mobile_access added to allowed_features and stored again, the share tap shows the
        // upgrade dialog titled "Mobile access".
        a.data.getAsJsonObject("subscriptions_details").getAsJsonArray("allowed_features").add("mobile_access")
        relogin(a)
        share.findViewById<View>(R.id.llShareWa).performClick()
        val upsell = kit.dialog() as UpgradeVideoDialog
        assertEquals("Mobile access", upsell.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        upsell.findViewById<View>(R.id.ivClose)!!.performClick()
        assertFalse(upsell.isShowing)
        // Closing the dialog starts nothing.
        assertNull(shadowOf(share).nextStartedActivity)
    }

    companion object {
        /**
         * Held in the companion, so it is shared by every test instance and keeps mobiles distinct
         * between tests.
         */
        private var n = 0
    }
}
