package com.welritor.chemist

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.welritor.chemist.api.response.UserDetailResponse
import com.welritor.chemist.utils.SharedPref
import com.welritor.stubserver.str
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** What the order tests share: the registered pharmacy signed in, its seeded orders, and waiting for answers. */
abstract class OrderTest {
    protected val state = TestServer.server.state
    protected val app get() = RuntimeEnvironment.getApplication()
    protected val pharmacy get() = state.accountByMobile("9876543210")!!

    protected fun order(id: Int) = pharmacy.list("orders").first { str(it, "id") == "$id" }
    protected fun status(id: Int) = synchronized(state) { str(order(id), "order_status") }

    /** Stores the session the way LoginFragment does, with a token the server issued. */
    @Before
    fun logIn() {
        val a = pharmacy
        SharedPref.setPrefString(app, "id", a.id)
        SharedPref.setPrefString(app, "chemist_id", a.id)
        SharedPref.setPrefString(app, "access_token", synchronized(state) { state.issueToken(a) })
        SharedPref.setPrefCustomObject(app, "json_chemist_response", Gson().fromJson(a.data, UserDetailResponse.Data::class.java))
        SharedPref.setPrefString(app, "isLogin", "1")
        SharedPref.setPrefBoolean(app, "order_tour", true)
    }

    protected fun await(done: () -> Boolean) = awaitAnswer(done)

    /** Waits for the next message bar (BaseActivity's CustomToast) and returns its text. */
    protected fun message(act: () -> Unit): String? {
        val count = ShadowToast.shownToastCount()
        act()
        await { ShadowToast.shownToastCount() > count }
        return ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tvMessage)?.text?.toString()
    }

    protected inline fun <reified A : Activity> open(vararg extras: Pair<String, String>): A {
        val intent = Intent(app, A::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    /** Opens an order's detail screen as the list rows do and waits for its answer. */
    protected inline fun <reified A : Activity> detail(id: Int, vararg extras: Pair<String, String>): A =
        open<A>("tagData" to "$id", *extras).also { a -> await { a.findViewById<View>(R.id.rlMainDetail).visibility == View.VISIBLE } }

    protected fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    protected fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** The latest showing dialog that holds view [id] (a progress dialog may sit above it). */
    protected fun dialog(id: Int): Dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }
    protected fun dialogClick(id: Int): Dialog = dialog(id).also { it.findViewById<View>(id).performClick() }

    /** Lays the list out and returns the order numbers its rows show. */
    protected fun RecyclerView.numbers(): List<String> {
        measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(6000, MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 6000)
        return (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(R.id.tvOrderNumber)?.text?.toString() }
    }

    protected fun rows(rv: () -> RecyclerView): List<String> {
        var seen = emptyList<String>()
        await { rv().numbers().also { seen = it }.isNotEmpty() }
        return seen
    }
}
