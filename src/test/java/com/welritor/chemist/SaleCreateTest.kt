/*
 * Helpers that give each sale test a fresh signed-in pharmacy on the shared stub server. The stock
 * comes from the seed file, and the patients and sales are copied from seed account 1001. The
 * preferences the app reads at start are written so screens open already signed in. The other
 * helpers drive Robolectric: they start screens, hand results between them, lay out lists so rows
 * get bound, and read the latest toast or dialog. addLine chains the sale, search and line-editor
 * screens and returns results innermost first. The test then bills a customer end to end and
 * checks the saved sale and the stock left behind.
 */
package com.welritor.chemist

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.welritor.chemist.activity.ChangeQtyDiscountOfSaleActivity
import com.welritor.chemist.activity.CreateSaleActivity
import com.welritor.chemist.activity.SearchSaleOrderActivity
import com.welritor.chemist.api.response.GetPaymentMethodResp
import com.welritor.chemist.api.response.InitResp
import com.welritor.chemist.api.response.UserDetailResponse
import com.welritor.chemist.utils.SharedPref
import com.welritor.stubserver.Account
import com.welritor.stubserver.now
import com.welritor.stubserver.num
import com.welritor.stubserver.obj
import com.welritor.stubserver.str
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Helpers of the sale tests: a signed-in pharmacy holding a copy of the seed pharmacy's stock, customers and sales. */
object SaleKit {
    /**
     * Read through TestServer on every access, so the helpers always see the server the tests
     * share.
     */
    val state get() = TestServer.server.state
    /**
     * Counter that makes each account's mobile and pharmacy name unique within the run.
     */
    private var n = 0

    /** [paid] makes the plan active: test-only state. */
    fun account(paid: Boolean = false): Account {
        // Account 1001 is the source of the copied patients and sales.
        val seed = state.accounts.first { it.id == "1001" }
        // The counter is padded to five digits; the first call gives mobile 7100000001 and the
        // name "Sale Shop 1".
        val a = state.createAccount(obj("mobile" to "71000%05d".format(++n), "pharmacy_name" to "Sale Shop $n"), "secret1")
        // Makes the subscription active, with an end date 365 days from today.
        if (paid) a.data.getAsJsonObject("subscriptions_details").apply {
            addProperty("subscription_status", "active"); addProperty("end_date", now("yyyy-MM-dd", 365))
        }
        // Stock comes from the seed file, since other tests' orders take stock out of account 1001's batches.
        state.seed.getAsJsonObject("account_lists").getAsJsonObject("1001").getAsJsonArray("batches").mapTo(a.list("batches")) { it.asJsonObject.deepCopy() }
        // Deep copies, so changes the app makes to this account's patients or sales never reach
        // account 1001's lists.
        for (list in listOf("patients", "sales")) seed.list(list).mapTo(a.list(list)) { it.deepCopy() }
        val app = RuntimeEnvironment.getApplication()
        // The id and chemist_id preferences both hold the new account's id.
        SharedPref.setPrefString(app, "id", a.id)
        SharedPref.setPrefString(app, "chemist_id", a.id)
        // Issues a server token for this account, so the app's requests are accepted as coming
        // from it.
        SharedPref.setPrefString(app, "access_token", state.issueToken(a))
        // Gson turns the server's JSON into the app's model classes, which are stored as they
        // would be after a real login.
        SharedPref.setPrefCustomObject(app, "json_chemist_response", Gson().fromJson(a.data, UserDetailResponse.Data::class.java))
        SharedPref.setPrefCustomObject(app, "config_response", Gson().fromJson(state.seed["config"], InitResp.DataBean::class.java))
        SharedPref.setPrefCustomObject(app, "payment_method",
            Gson().fromJson(obj("status_code" to "1", "data" to state.catalogue("payment_methods")), GetPaymentMethodResp::class.java))
        // The login flag is set last, after everything the signed-in screens read has been stored.
        SharedPref.setPrefString(app, "isLogin", "1")
        return a
    }

    fun await(done: () -> Boolean) = awaitAnswer(done)

    /**
     * Reads the message from the toast's custom view; gives null when no toast was shown or it has
     * no tvMessage.
     */
    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tvMessage)?.text?.toString()

    /**
     * The most recent dialog, which may already be dismissed; callers that care check isShowing.
     */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** The bound rows of a list, laid out on a phone-sized screen. */
    fun rows(rv: RecyclerView): List<View> {
        // A RecyclerView binds rows only once it is measured and laid out: the width is exactly
        // 1080, and the height grows up to 5000.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        // Only the rows that fit in that layout are children, so long lists return just their
        // first rows.
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /**
     * Collects the text of every TextView under the view, depth first.
     */
    fun texts(v: View): List<String> = if (v is TextView) listOf(v.text.toString()) else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    /**
     * setClass retargets the intent, so intents captured from another screen's start can be
     * reused; setup runs the screen through create, start and resume.
     */
    fun <T : Activity> start(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get()

    /** Hands the result [from] set to [to], which started it with startActivityForResult. */
    fun result(from: Activity, to: Activity) {
        // Consumes the next for-result start of [to], so calls must follow the order in which
        // those starts happened.
        val started = shadowOf(to).nextStartedActivityForResult
        shadowOf(to).receiveResult(started.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
    }

    /** From the sale screen: search [query], pick the first medicine and its first batch, bill [qty] units. */
    fun addLine(sale: CreateSaleActivity, query: String, qty: String) {
        // peekNextStartedActivity leaves the start queued, so result(search, sale) can consume it
        // later.
        sale.findViewById<View>(R.id.llSearch).performClick()
        val search = Robolectric.buildActivity(SearchSaleOrderActivity::class.java, shadowOf(sale).peekNextStartedActivity()).setup().get()
        search.findViewById<TextView>(R.id.etSearch).text = query
        val list = search.findViewById<RecyclerView>(R.id.rvSearch)
        // Search results arrive asynchronously; wait for at least one row.
        assertTrue(await { (list.adapter?.itemCount ?: 0) > 0 })
        rows(list)[0].findViewById<View>(R.id.llMainRow).performClick()
        val line = Robolectric.buildActivity(ChangeQtyDiscountOfSaleActivity::class.java, shadowOf(search).peekNextStartedActivity()).setup().get()
        val batches = line.findViewById<RecyclerView>(R.id.rvBatch)
        assertTrue(await { (batches.adapter?.itemCount ?: 0) > 0 })
        // Lays out the batch list so its rows are bound before the quantity is set and submitted.
        rows(batches)
        line.findViewById<TextView>(R.id.etQty).text = qty
        line.findViewById<View>(R.id.tvSubmit).performClick()
        // Results go back innermost first: from the line editor to search, then from search to the
        // sale.
        result(line, search)
        result(search, sale)
    }
}

@RunWith(RobolectricTestRunner::class)
class SaleCreateTest {
    private val kit = SaleKit

    @Test
    fun billsACustomerAndTakesTheStock() {
        val a = kit.account()
        val sale = kit.start(CreateSaleActivity::class.java)
        sale.binding.etSearchCustomer.setText("Kavya")
        // The customer search answers asynchronously; position 0 then picks the first match.
        assertTrue(kit.await { sale.patientSearchResp != null })
        sale.binding.etSearchCustomer.onItemClickListener.onItemClick(null, null, 0, 0)
        assertEquals("Kavya Menon", sale.binding.tvCustomer.text.toString())

        kit.addLine(sale, "Paracetamol", "20")
        assertEquals("1", sale.binding.tvTotalItems.text.toString())
        // One line of 20 units gives a bill total of 41.00.
        assertEquals("41.00", sale.binding.tvTotal.text.toString())

        // Continue opens the payment dialog; its mode rows are laid out so they are bound before
        // saving.
        sale.binding.llContinue.performClick()
        val pay = kit.dialog()!!
        kit.rows(pay.findViewById(R.id.rvPaymentMode))
        pay.findViewById<View>(R.id.tvSave).performClick()
        // The share dialog appears only after the server has saved the sale.
        assertTrue(kit.await { kit.dialog()?.findViewById<View>(R.id.btnShareWhatsapp) != null })

        val saved = a.list("sales").last()
        assertEquals("Kavya Menon", str(saved, "patient_name"))
        assertEquals(41.0, num(saved, "total"), 0.001)
        // The 20 units sold leave 380 in batch PCM2401.
        assertEquals(380.0, num(a.list("batches").first { str(it, "batch_name") == "PCM2401" }, "quantity"), 0.001)
    }
}
