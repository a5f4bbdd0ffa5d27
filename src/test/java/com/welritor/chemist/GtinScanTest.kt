/*
 * Drives the product barcode contribution and the guideline pager under Robolectric with native
 * graphics, against the test server behind TestServer. Screens are built one from the next: follow
 * takes the intent the previous activity started and builds its target from it, so each step gets
 * the extras the app put there. Photos reach the upload screen through GtinKit.photo, and results
 * are checked both on screen and in the account's gtin_requests list on the server. Each test
 * signs in first, since the screens read the stored login from SharedPref.
 */
package com.welritor.chemist

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.vision.barcode.Barcode
import com.google.gson.Gson
import com.welritor.chemist.activity.BottomBarActivity
import com.welritor.chemist.activity.OnBoardingScreenActivity
import com.welritor.chemist.adapter.ViewPagerAdapter
import com.welritor.chemist.api.response.InitResp
import com.welritor.chemist.dialog.ManualBarcodeDialog
import com.welritor.chemist.fragment.OnBoardingFragment
import com.welritor.chemist.gtin_scanner.fragment.GtinOnBoardingFragment
import com.welritor.chemist.utils.SharedPref
import com.welritor.gtinscan.activity.BarcodeScannerActivity
import com.welritor.gtinscan.activity.GTINDashboardActivity
import com.welritor.gtinscan.activity.UploadActivity
import com.welritor.stubserver.Account
import com.welritor.stubserver.str
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The product barcode contribution ("OTC scan") and the product guideline pages. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GtinScanTest {
    /**
     * Home's helpers, such as open, await, toast and the View extensions, come into scope through
     * with(kit).
     */
    private val kit = Home

    /** A new signed-in pharmacy with an active plan (test-only state), as sign-in stores it. */
    private fun shop(n: Int): Account = "79000%05d".format(100 + n).let { InventoryKit.account(mobile = it); kit.login(it, paid = true) }

    /**
     * Reads the next intent the activity started, which also removes it from the shadow's queue,
     * and checks that it targets c. It then builds c from that same intent so its extras arrive; a
     * wrong or missing start fails here.
     */
    private fun <A : Activity> follow(c: Class<A>, from: Activity): A {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(c.name, intent.component?.className)
        return Robolectric.buildActivity(c, intent).setup().get()
    }

    private fun scan(s: BarcodeScannerActivity, code: String, format: Int = Barcode.EAN_13) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // the scanner takes one code per 2 s
        // The barcode goes straight to onScanned with its value and format, so no camera frames
        // are involved.
        s.onScanned(Barcode().apply { rawValue = code; this.format = format })
    }

    /** Opens More on Home and tells whether the OTC scan row shows; taps it when it does. */
    private fun moreOtcScan(): Activity? = with(kit) {
        // A fresh Home on each call; the bar's llMore swaps in the fragment tagged "more".
        val home = open<BottomBarActivity>()
        home.findViewById<View>(R.id.include).click(R.id.llMore)
        val more = home.fragment("more")
        // Returns null when the row is hidden, which is how a test checks that a pharmacy gets no
        // OTC scan entry.
        if (!more.shown(R.id.rlOtcScan)) return null
        more.click(R.id.rlOtcScan)
        // Returns Home itself, because the tap starts the dashboard from it and follow reads that
        // start from Home's shadow.
        home
    }

    /**
     * Tapping tvAddProduct runs the upload screen's checks; the first one that fails shows its
     * toast or dialog.
     */
    private fun upload(u: UploadActivity) = u.findViewById<View>(R.id.tvAddProduct).performClick()

    @Test
    fun otcScanContributesAnUnknownProduct() {
        val a = kit.login("9876543210", paid = true) // the seed pharmacy, listed in list_gtin_visible
        // The !! fails the test if the seed pharmacy does not see the row.
        val home = moreOtcScan()!!
        val dash = follow(GTINDashboardActivity::class.java, home)
        dash.findViewById<View>(R.id.llScanProduct).performClick()
        val scanner = follow(BarcodeScannerActivity::class.java, dash)
        scan(scanner, "8907000000011")
        // The lookup of the scanned code is asynchronous, so the test waits until the scanner
        // starts the next screen.
        assertTrue(kit.await { shadowOf(scanner).peekNextStartedActivity() != null })
        val up = follow(UploadActivity::class.java, scanner)
        // The scanned code arrives already filled in on the upload form.
        assertEquals("8907000000011", up.findViewById<TextView>(R.id.etScannedCode).text.toString())
        GtinKit.type(up, R.id.etMrp to "149")
        // One picture is made for the scanned code and given to all four slots. The upload screen
        // reads the barcode back from it, as the tvImageBarcode check shows.
        val png = barcodePng(up, "8907000000011")
        listOf(R.id.llFrontSide, R.id.llBarcodeSide, R.id.llManufactureSide, R.id.llMrpSide).forEach { GtinKit.photo(up, it, png) }
        assertTrue(kit.await { up.findViewById<TextView>(R.id.tvImageBarcode).text.toString() == "Picture Barcode :8907000000011" })
        upload(up)
        // The screen finishing is the sign that the upload was accepted.
        assertTrue(kit.await { up.isFinishing })
        val asked = a.list("gtin_requests").single()
        // single() asserts exactly one request; the typed MRP of 149 is stored as the string
        // 149.0.
        assertEquals(listOf("8907000000011", "149.0"), listOf(str(asked, "gtin_number"), str(asked, "mrp")))
        // One image for each of the four slots.
        assertEquals(4, asked.getAsJsonArray("images").size())
        // the product is known now
        while (shadowOf(scanner).nextStartedActivity != null) Unit
        scan(scanner, "8907000000011")
        assertTrue(kit.await { kit.toast() == "We already have this product.\nPlease try another product." })
        // A known product starts no upload screen.
        assertNull(shadowOf(scanner).nextStartedActivity)
    }

    @Test
    fun scanAndUploadRules() {
        // A new pharmacy that has no OTC scan row, as the last assertion shows.
        shop(2)
        val scanner = Robolectric.buildActivity(BarcodeScannerActivity::class.java).setup().get()
        // Each scan idles three seconds first, so both codes get past the scanner's wait. Only the
        // toast after the second scan, a CODE_128 value, is checked.
        scan(scanner, "https://example.com", Barcode.QR_CODE)
        scan(scanner, "ABC-123", Barcode.CODE_128)
        assertEquals("Not valid scanned code.", ShadowToast.getTextOfLatestToast())
        // Tapping the bottom area opens the dialog for typing a code by hand.
        scanner.findViewById<View>(R.id.bottomLayout).performClick()
        val typed = InventoryKit.dialog() as ManualBarcodeDialog
        // Add with an empty field is refused by a toast.
        typed.findViewById<View>(R.id.tvAdd)!!.performClick()
        assertEquals("Please Enter Valid GTIN Code", ShadowToast.getTextOfLatestToast())
        // A code the server already knows, so the typed path ends in the same known-product toast
        // as a scan.
        typed.findViewById<TextView>(R.id.etBarcode)!!.text = "8901000000019"
        typed.findViewById<View>(R.id.tvAdd)!!.performClick()
        assertTrue(kit.await { kit.toast() == "We already have this product.\nPlease try another product." })
        assertNull(shadowOf(scanner).nextStartedActivity)

        // The upload screen is built directly with a barcode extra, then the field is cleared so
        // the first check is reached.
        val up = Robolectric.buildActivity(UploadActivity::class.java, Intent().putExtra("barcode", "8907000000028")).setup().get()
        GtinKit.type(up, R.id.etScannedCode to "")
        upload(up)
        assertEquals("Please Enter Barcode of Product.", kit.toast())
        GtinKit.type(up, R.id.etScannedCode to "8907000000028")
        upload(up)
        assertEquals("Please Enter MRP of Product.", kit.toast())
        GtinKit.type(up, R.id.etMrp to "60")
        // Pairs each photo slot with the side name that the missing-photo toast uses.
        val slots = listOf(R.id.llFrontSide to "Front Side", R.id.llBarcodeSide to "Barcode Side", R.id.llManufactureSide to "Manufacture Side", R.id.llMrpSide to "MRP/Expiry Side")
        for ((slot, side) in slots) {
            // Before each photo, upload names the next missing side. The loop therefore also pins
            // the order of the checks: front, barcode, manufacture, then MRP/expiry.
            upload(up)
            assertEquals("Please Upload $side Image of Product.", kit.toast())
            GtinKit.photo(up, slot, barcodePng(up, "8907000000035")) // the photos show another product
        }
        assertTrue(kit.await { up.findViewById<TextView>(R.id.tvImageBarcode).text.toString() == "Picture Barcode :8907000000035" })
        // The mismatch dialog opens on its own once the picture's barcode differs from the typed
        // one, before any upload.
        assertEquals("Barcode Number does not match. Please capture photo again. Or Type Accurate Barcode Number.", GtinKit.message())
        upload(up)
        // Upload repeats the mismatch in its own wording, which the test pins separately, and the
        // screen stays open.
        assertEquals("Barcode Number does not match. Please capture photo again.Or Type Accurate Barcode Number", GtinKit.message())
        assertFalse(up.isFinishing)
        GtinKit.type(up, R.id.etScannedCode to "8907000000035") // typing the pictured code sends it
        upload(up)
        // Once the typed code equals the pictured one, the upload goes through.
        assertTrue(kit.await { up.isFinishing })
        assertNull("not listed in list_gtin_visible", moreOtcScan())
    }

    @Test
    fun guidelinePagesSkipAndContinue() = with(kit) {
        shop(3)
        // Opens the GTIN dashboard directly; its tutorial tile starts the guideline pager.
        val dash = open<GTINDashboardActivity>()
        dash.v.click(R.id.llTutorial)
        val pages = follow(OnBoardingScreenActivity::class.java, dash)
        val pager = pages.findViewById<ViewPager>(R.id.viewPager)
        val adapter = pager.adapter as ViewPagerAdapter
        // There are two guideline pages.
        assertEquals(2, adapter.count)
        // The pager creates its page views asynchronously, so the test waits before reading page
        // 0.
        assertTrue(await { adapter.getItem(0).view != null })
        assertEquals("Scan the barcode", adapter.getItem(0).requireView().text(R.id.tvInfoTitle))
        // Continue on a page other than the last moves one page on.
        pages.v.click(R.id.tvContinue)
        assertEquals(1, pager.currentItem)
        assertEquals("Continue", pages.v.text(R.id.tvContinue))
        // Continue on the last page records the pages as seen, finishes, and starts Home.
        pages.v.click(R.id.tvContinue)
        assertTrue(SharedPref.getPrefBoolean(app, "isOnboardingShow") && pages.isFinishing)
        assertEquals(BottomBarActivity::class.java.name, pages.nextName())
        // a page the system re-creates (rotation) still shows its guideline
        val turned = Robolectric.buildActivity(OnBoardingScreenActivity::class.java).setup().recreate().get()
        // A lambda, so each await re-reads the fragments the manager restored after recreate.
        val firstPage = { turned.supportFragmentManager.fragments.filterIsInstance<OnBoardingFragment>().first() }
        assertTrue(await { firstPage().view != null })
        assertEquals("Scan the barcode", firstPage().requireView().text(R.id.tvInfoTitle))

        // no pages cached yet: they come from login/init_data; Skip from Home only closes the pager
        val config = Gson().fromJson(state.seed["config"], InitResp.DataBean::class.java).apply { productGuidelineList = null }
        SharedPref.setPrefCustomObject(app, "config_response", config)
        SharedPref.setPrefBoolean(app, "isOnboardingShow", false)
        // isFromHome changes where Skip leads, as the null next() below shows.
        val fetched = open<OnBoardingScreenActivity>(Intent(app, OnBoardingScreenActivity::class.java).putExtra("isFromHome", true))
        // The pager fills once the fetch returns, and the fetched config is saved back into
        // config_response.
        assertTrue(await { fetched.findViewById<ViewPager>(R.id.viewPager).adapter?.count == 2 })
        assertTrue(SharedPref.getPrefString(app, "config_response").contains("Photograph the pack"))
        fetched.v.click(R.id.llSkip)
        // Skip marks the pages as seen and finishes without starting another screen.
        assertTrue(SharedPref.getPrefBoolean(app, "isOnboardingShow") && fetched.isFinishing)
        assertNull(fetched.next())

        // the unused GTIN page shows the picture it is given
        val hostController = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // The page gets a picture file path through its constructor.
        val page = GtinOnBoardingFragment(barcodePng(hostController.get(), "8907000000035").path)
        // commitNow adds the page at once, so its view exists before the wait.
        hostController.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertTrue(await { page.requireView().findViewById<ImageView>(R.id.ivPhoto).drawable != null })
        // After recreate, the fragment manager restores exactly one such page, and its picture
        // still loads.
        val restored = hostController.recreate().get().supportFragmentManager.fragments.filterIsInstance<GtinOnBoardingFragment>().single()
        assertTrue(await { restored.requireView().findViewById<ImageView>(R.id.ivPhoto).drawable != null })
    }
}
