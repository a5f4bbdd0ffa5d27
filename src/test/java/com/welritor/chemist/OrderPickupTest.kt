/*
 * Drives pickup orders through their screens and checks both what the screens show and the order
 * data they leave behind. A test opens a PickupActivity tab or a PickupEnquiryDetailsActivity for
 * an order id. It then clicks a button, confirms the dialog and reads the resulting message.
 * Afterwards it reads order_status and other fields back from pharmacy.list("orders") under the
 * state lock. Extra orders are deep copies of seeded ones, given a new id and changed fields.
 */
package com.welritor.chemist

import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.welritor.chemist.activity.BottomBarActivity
import com.welritor.chemist.activity.PickupEnquiryDetailsActivity
import com.welritor.chemist.fragment.PickupActivity
import com.welritor.chemist.fragment.PickupConfirmFragment
import com.welritor.chemist.fragment.PickupEnquiryFragment
import com.welritor.chemist.fragment.PickupReadyForPickupFragment
import com.welritor.chemist.utils.Other
import com.welritor.stubserver.str
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Pickup orders: browse, accept with a ready time or reject, make ready, deliver, report an issue. */
@RunWith(RobolectricTestRunner::class)
class OrderPickupTest : OrderTest() {
    /**
     * Like the history lists, but only pickup orders count: both order_status and delivery_type
     * must match.
     */
    private fun expected(status: String) = synchronized(state) {
        pharmacy.list("orders").filter { str(it, "order_status") == status && str(it, "delivery_type") == "pickup" }.map { "#" + str(it, "order_number") }
    }

    @Test
    fun browsePickupOrders() {
        // A pending copy of ORD5007, as other tests answer the seeded enquiries.
        synchronized(state) { pharmacy.list("orders").add(order(5007).deepCopy().apply { addProperty("id", 9304); addProperty("order_number", "ORD9304"); addProperty("order_status", "pending") }) }
        val a = open<PickupActivity>()
        // Selects the pager page first, then finds the first fragment of the given type and its
        // list. requireView throws if that fragment has no view yet.
        fun <F : Fragment> tab(index: Int, type: Class<F>, rv: Int) = rows {
            a.findViewById<ViewPager>(R.id.viewPager).currentItem = index
            a.supportFragmentManager.fragments.first { type.isInstance(it) }.requireView().findViewById(rv)
        }
        val enquiries = tab(0, PickupEnquiryFragment::class.java, R.id.rvPickupEnquiry)
        // The enquiry not answered in time (ORD5009) was rejected by the server and is not listed.
        assertEquals(expected("pending"), enquiries)
        assertTrue("#ORD5009" !in enquiries && status(5009) == "rejected")
        // Each row counts down to its expiry, a second at a time.
        val rv = a.supportFragmentManager.fragments.first { it is PickupEnquiryFragment }.requireView().findViewById<RecyclerView>(R.id.rvPickupEnquiry)
        // Reads the first row's counter again on each call, so await can see the text change.
        fun left() = rv.also { it.numbers() }.getChildAt(0).findViewById<TextView>(R.id.tvTimeCounter).text.toString()
        // The hours part is optional, as in "05m : 09s" or "01h : 05m : 09s". Every field has two
        // digits.
        assertTrue(await { Regex("(\\d\\dh : )?\\d\\dm : \\d\\ds").matches(left()) })
        val first = left()
        assertTrue(await { left() != first })
        // 90,061,000 ms is 90,061 s, which is 25 × 3600 + 60 + 1, so 25h 1m 1s. Hours above 24 are
        // not folded into days.
        assertEquals("25h : 01m : 01s", Other.printDifference(0, 90_061_000))
        // Tab 1 lists accepted orders and tab 2 lists shipped ones, even though both fragments use
        // the rvPickupConfirm list id.
        assertEquals(expected("accepted"), tab(1, PickupReadyForPickupFragment::class.java, R.id.rvPickupConfirm))
        assertEquals(expected("shipped"), tab(2, PickupConfirmFragment::class.java, R.id.rvPickupConfirm))
    }

    @Test
    fun acceptWithReadyTimeOrReject() {
        val a = detail<PickupEnquiryDetailsActivity>(5007, "from" to "adapter")
        assertTrue(await { a.text(R.id.tvCountDownTimer).startsWith("Auto Rejected in") })
        // With the spinner at its default position, the accept is refused with a message.
        assertEquals("Please choose time.", message { a.click(R.id.llAccept) })
        // For this order, position 2 gives a 30-minute ready time, stored as pickup_time "30".
        a.findViewById<Spinner>(R.id.spMedicineReady).setSelection(2)
        a.click(R.id.llAccept)
        assertEquals("Pickup order accepted, ready in 30 minutes", message { dialogClick(R.id.tvOk) })
        assertEquals(listOf("accepted", "30"), listOf("order_status", "pickup_time").map { str(order(5007), it) })
        // After a confirmed accept, the detail screen closes itself.
        assertTrue(a.isFinishing)

        val b = detail<PickupEnquiryDetailsActivity>(5008, "from" to "adapter")
        b.click(R.id.llReject)
        assertEquals("Pickup order rejected", message { dialogClick(R.id.tvOk) })
        assertEquals("rejected", status(5008))
    }

    @Test
    fun markReadyDeliverOrReportIssue() {
        // The status extra confirm opens the detail for an order that is already accepted, and the
        // tag shows it as Accepted.
        val a = detail<PickupEnquiryDetailsActivity>(5010, "from" to "adapter", "status" to "confirm")
        assertEquals("Accepted", a.text(R.id.tvTagStatus))
        a.click(R.id.llReadyForPickup)
        message { dialogClick(R.id.tvOk) }
        assertEquals("shipped", status(5010))
        // The chosen batches went with the items.
        assertEquals("CSY2404", str(order(5010).getAsJsonObject("order_details").getAsJsonArray("drug")[0].asJsonObject, "batch_name"))

        val b = detail<PickupEnquiryDetailsActivity>(5012, "from" to "adapter", "status" to "confirm")
        b.click(R.id.llShipped)
        assertEquals("Order marked as delivered Successfully", message { dialogClick(R.id.tvOk) })
        // Delivering a pickup order sets it to completed rather than shipped.
        assertEquals("completed", status(5012))

        val c = detail<PickupEnquiryDetailsActivity>(5011, "from" to "adapter", "status" to "confirm")
        c.click(R.id.llHavingIssue)
        val reasons = dialog(R.id.rvReason).findViewById<RecyclerView>(R.id.rvReason)
        // The reasons load after the dialog opens, so the first row is tapped only once the
        // adapter has items.
        await { reasons.adapter!!.itemCount > 0 }
        reasons.numbers()
        reasons.getChildAt(0).findViewById<CheckBox>(R.id.cbSelect).performClick()
        assertEquals("Order rejected successfully", message { dialogClick(R.id.tvOk) })
        // The first reason in the list is stored as reject_reason, together with the rejected
        // status.
        assertEquals(listOf("rejected", "Medicine not available"), listOf("order_status", "reject_reason").map { str(order(5011), it) })
    }

    @Test
    fun pickupRulesAndLateAnswers() {
        // A line with no batch blocks making the order ready (copy of 5011 whose line offers none).
        synchronized(state) {
            val o = order(5011).deepCopy()
            o.addProperty("id", 9201)
            o.addProperty("order_status", "accepted")
            // An empty batch_list on the first line leaves that line with no batch to choose.
            o.getAsJsonObject("order_details").getAsJsonArray("drug")[0].asJsonObject.add("batch_list", com.google.gson.JsonArray())
            pharmacy.list("orders").add(o)
        }
        val a = detail<PickupEnquiryDetailsActivity>(9201, "from" to "adapter", "status" to "confirm")
        assertEquals("Please add batch in Medicine.", message { a.click(R.id.llReadyForPickup) })
        assertEquals("accepted", status(9201))
        // An enquiry that expired while open: the server says Sorry and the app goes Home.
        synchronized(state) {
            val o = order(5011).deepCopy()
            o.addProperty("id", 9202)
            o.addProperty("order_status", "pending")
            // A far-future expiry lets the detail open as an enquiry that is still waiting for an
            // answer. Its time list offers only 15.
            o.addProperty("pickup_order_expire_date", "2099-01-01 00:00:00")
            o.add("pickup_time_list", com.google.gson.Gson().toJsonTree(listOf("15")))
            pharmacy.list("orders").add(o)
        }
        val b = detail<PickupEnquiryDetailsActivity>(9202, "from" to "adapter")
        // Moving the expiry into the past after the screen has opened makes the accept arrive
        // late.
        synchronized(state) { order(9202).addProperty("pickup_order_expire_date", "2000-01-01 00:00:00") }
        // Position 1 picks a time, because the default position was refused in
        // acceptWithReadyTimeOrReject.
        b.findViewById<Spinner>(R.id.spMedicineReady).setSelection(1)
        b.click(R.id.llAccept)
        assertEquals("Sorry, this order is no longer waiting for your answer", message { dialogClick(R.id.tvOk) })
        assertEquals(BottomBarActivity::class.java.name, shadowOf(b).nextStartedActivity.component!!.className)
        // The late answer leaves the order rejected, not accepted.
        assertEquals("rejected", status(9202))
        // Removes both copies, 9201 and 9202, by their id prefix.
        synchronized(state) { pharmacy.list("orders").removeIf { str(it, "id").startsWith("92") } }
    }
}
