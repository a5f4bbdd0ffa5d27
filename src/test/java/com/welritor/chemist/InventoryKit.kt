/*
 * Provides shared setup and probes for the inventory and insight tests. account() creates a
 * pharmacy in the test server's state and writes into SharedPref the session, profile, config and
 * payment methods the app keeps, so activities started afterwards behave as signed in. post() then
 * calls the same server over HTTP with that account's token. The view helpers read text, toasts,
 * dialogs and RecyclerView rows back out of Robolectric.
 */
package com.welritor.chemist

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.welritor.chemist.api.response.GetPaymentMethodResp
import com.welritor.chemist.api.response.InitResp
import com.welritor.chemist.api.response.UserDetailResponse
import com.welritor.chemist.utils.SharedPref
import com.welritor.stubserver.Account
import com.welritor.stubserver.now
import com.welritor.stubserver.obj
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Helpers of the inventory tests: a fresh signed-in pharmacy with its own stock, and waiting for answers. */
object InventoryKit {
    val state get() = TestServer.server.state
    /**
     * Advances only when account() builds its default mobile; its current value also goes into the
     * pharmacy name.
     */
    private var mobiles = 0

    /** A new pharmacy, signed in as LoginFragment stores it; [paid] makes its plan active (test-only state). */
    fun account(paid: Boolean = false, mobile: String = "72000%05d".format(++mobiles)): Account {
        // The default mobile is "72000" followed by the counter padded to five digits, so the
        // first default call gives 7200000001.
        val a = state.createAccount(obj("mobile" to mobile, "pharmacy_name" to "Stock Shop $mobiles"), "secret1")
        // A paid plan is marked active until 365 days from today.
        if (paid) a.data.getAsJsonObject("subscriptions_details").apply {
            addProperty("subscription_status", "active"); addProperty("end_date", now("yyyy-MM-dd", 365))
        }
        val app = RuntimeEnvironment.getApplication()
        SharedPref.setPrefString(app, "id", a.id)
        SharedPref.setPrefString(app, "chemist_id", a.id)
        SharedPref.setPrefString(app, "access_token", state.issueToken(a))
        SharedPref.setPrefCustomObject(app, "json_chemist_response", Gson().fromJson(a.data, UserDetailResponse.Data::class.java))
        SharedPref.setPrefString(app, "isLogin", "1")
        // what sign-in (login/init_data) and Home (payment/get_methods) cache
        SharedPref.setPrefCustomObject(app, "config_response", Gson().fromJson(state.seed["config"], InitResp.DataBean::class.java))
        // The payment-method catalogue is wrapped with status_code "1" so it deserializes into
        // GetPaymentMethodResp like a real answer.
        SharedPref.setPrefCustomObject(app, "payment_method", Gson().fromJson(obj("status_code" to "1", "data" to state.catalogue("payment_methods")), GetPaymentMethodResp::class.java))
        return a
    }

    /** Puts a batch into the account's stock; [days] from today to its expiry. */
    fun batch(a: Account, medicine: Int, quantity: Int, days: Int = 400, name: String = "B$medicine", size: Int = 10, mrp: Double = 20.0, ptr: Double = 16.0) =
        obj("id" to "${a.list("batches").size + 1}", "medicine_id" to medicine, "medicine_name" to "Medicine $medicine", "batch_name" to name,
            "expiry_date" to now("yyyy-MM-dd", days), "quantity" to quantity, "size" to size, "mrp" to mrp, "price_to_retailer" to ptr,
            "distributor_id" to "1").also { a.list("batches").add(it) }

    fun await(done: () -> Boolean) = awaitAnswer(done)

    /**
     * Returns null when no toast has been shown, or when its view has no tvMessage.
     */
    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tvMessage)?.text?.toString()

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()

    fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun android.app.Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /**
     * Throws if the dialog has no view with that id.
     */
    fun <T : View> Dialog.v(id: Int): T = findViewById<T>(id)!!

    /** The bound rows of a list, laid out on a phone-sized screen. */
    fun rows(rv: RecyclerView): List<View> {
        // Measures at an exact 1080 px width and at most 5000 px height, so the RecyclerView binds
        // and lays out its rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        // Only attached children are returned, so rows that fall beyond the measured height are
        // left out.
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /**
     * Collects every TextView's text, edit fields included, depth-first in child order.
     */
    fun texts(v: View): List<String> = if (v is TextView) listOf(v.text.toString()) else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    /** Posts a form to the stand-in server as the app does, with [a]'s session. */
    fun post(a: Account, path: String, vararg fields: Pair<String, String>): JsonObject {
        // The account's first token is sent as accesstoken; values are URL-encoded, names are not.
        val body = (fields.toList() + ("accesstoken" to a.tokens.first())).joinToString("&") { "${it.first}=${URLEncoder.encode(it.second, "UTF-8")}" }
        val c = URL("${TestServer.server.host}/v2/$path").openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write(body.toByteArray()) }
        // HttpURLConnection throws here on an error status, so a refused request fails the test
        // instead of returning JSON.
        return c.inputStream.use { JsonParser.parseString(String(it.readBytes())).asJsonObject }
    }
}
