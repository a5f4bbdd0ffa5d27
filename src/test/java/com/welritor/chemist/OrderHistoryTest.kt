/*
 * Checks the completed and rejected order lists against the orders in pharmacy.list("orders"),
 * then opens single orders from those lists. Each test opens a screen with helpers inherited from
 * OrderTest and reads its rows. It then taps a row's llMainRow, checks which activity the click
 * started, and opens that order's detail screen by id. The paging test adds temporary orders and
 * removes them in a finally block. The last part calls the API client directly, using the rejected
 * screen's default parameters.
 */
package com.welritor.chemist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welritor.chemist.activity.CompletedOrderActivity
import com.welritor.chemist.activity.EnquiryDetailsActivity
import com.welritor.chemist.activity.PickupEnquiryDetailsActivity
import com.welritor.chemist.activity.RejectedDetailsActivity
import com.welritor.chemist.activity.RejectedOrderActivity
import com.welritor.chemist.adapter.CompletedOrdersListAdapter
import com.welritor.stubserver.str
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Order history: completed orders and rejected orders with one rejected order's detail. */
@RunWith(RobolectricTestRunner::class)
class OrderHistoryTest : OrderTest() {
    /**
     * Builds the labels a list should show for one order_status, in stored order. For example, a
     * completed order with order_number ORD5013 yields "#ORD5013". The lock on state is held while
     * the list is filtered.
     */
    private fun expected(status: String) = synchronized(state) {
        pharmacy.list("orders").filter { str(it, "order_status") == status }.map { "#" + str(it, "order_number") }
    }

    @Test
    fun completedOrdersOpenTheirDetail() {
        val a = open<CompletedOrderActivity>()
        val rv = a.findViewById<RecyclerView>(R.id.rvDeliveredOrdersList)
        // The whole list is compared, so a missing, extra or reordered row fails.
        assertEquals(expected("completed"), rows { rv })
        // A delivery row opens the delivery detail, a pickup row the pickup detail of a completed order.
        fun tap(number: String): android.content.Intent {
            (0 until rv.childCount).map { rv.getChildAt(it) }
                .first { it.findViewById<android.widget.TextView>(R.id.tvOrderNumber).text == number }.findViewById<View>(R.id.llMainRow).performClick()
            // nextStartedActivity returns and removes the oldest intent the activity started, so
            // each tap reads the intent from its own click.
            return shadowOf(a).nextStartedActivity
        }
        assertEquals(EnquiryDetailsActivity::class.java.name, tap("#ORD5013").component!!.className)
        val pickup = tap("#ORD5014")
        // The status extra tells the pickup detail screen that the order is completed.
        assertEquals(listOf(PickupEnquiryDetailsActivity::class.java.name, "completed"), listOf(pickup.component!!.className, pickup.getStringExtra("status")))
        // The server's totals: MRP 136.00, item discounts 8.85, wallet 12.00 -> 115.15 to collect.
        val d = detail<EnquiryDetailsActivity>(5013)
        // Net is MRP less item discounts: 136.00 - 8.85 = 127.15. Taking the wallet credit off
        // that leaves 127.15 - 12.00 = 115.15.
        assertEquals(listOf("Completed", "₹ 136.00", "₹ 8.85", "₹ 127.15", "₹ 12.00", "₹ 115.15"),
            listOf(R.id.tvTagStatus, R.id.tvMrp, R.id.tvTotalDiscountAmount, R.id.tvNetAmount, R.id.tvWallectCredit, R.id.tvAmountRecieveable).map { d.text(it) })
    }

    @Test
    fun rejectedOrdersAndOneRejectedOrder() {
        val a = open<RejectedOrderActivity>()
        val rv = a.findViewById<RecyclerView>(R.id.rvReviewList)
        assertEquals(expected("rejected"), rows { rv })
        // Only rows that are laid out are searched, and first throws if #ORD5015 has no row on
        // screen.
        val i = (0 until rv.childCount).first { rv.getChildAt(it).findViewById<android.widget.TextView>(R.id.tvOrderNumber).text == "#ORD5015" }
        assertEquals("Kavya Menon", rv.getChildAt(i).findViewById<android.widget.TextView>(R.id.tvUserName).text.toString())
        rv.getChildAt(i).findViewById<View>(R.id.llMainRow).performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(RejectedDetailsActivity::class.java.name, next.component!!.className)
        val d = detail<RejectedDetailsActivity>(5015)
        // The detail screen shows the number without the # that the list adds.
        assertEquals(listOf("ORD5015", "Kavya Menon", "₹ 68.00"), listOf(R.id.tvOrderNumber, R.id.tvPatientName, R.id.tvMrp).map { d.text(it) })
    }

    @Test
    fun listsArePagedAndDetailsRefuseOtherOrders() {
        // 12 more completed orders: the first answer holds 10 rows, the next page comes when the last row shows.
        synchronized(state) {
            // The copies get ids 9301 to 9312 and numbers ORD9301 to ORD9312. They keep 5013's
            // completed status, so they join the expected completed list.
            for (n in 1..12) pharmacy.list("orders").add(order(5013).deepCopy().apply { addProperty("id", 9300 + n); addProperty("order_number", "ORD${9300 + n}") })
        }
        try {
            val a = open<CompletedOrderActivity>()
            val rv = a.findViewById<RecyclerView>(R.id.rvDeliveredOrdersList)
            val adapter = rv.adapter as CompletedOrdersListAdapter
            await { adapter.list.isNotEmpty() }
            // The first answer stops at 10 rows even though more completed orders exist.
            assertEquals(10, adapter.list.size)
            rv.numbers()
            await { adapter.list.size > 10 }
            assertEquals(expected("completed"), adapter.list.map { "#" + it.orderNumber })
        } finally {
            // This runs even when an assertion fails. Any order whose id starts with 93 is
            // removed, not only these copies.
            synchronized(state) { pharmacy.list("orders").removeIf { str(it, "id").startsWith("93") } }
        }
        // A rejected order's view refuses an order that isn't rejected; the list of another status is empty.
        val api = com.welritor.chemist.api.ApiClient.getClient()
        // Each call below copies these parameters again, so a put made for one call does not reach
        // the other.
        val params = HashMap(open<RejectedOrderActivity>().defaultParams())
        // Order 5013 is completed, not rejected, so the rejected-detail call answers with this
        // status message.
        assertEquals("Order not found", api.callRejectOrderDetail(HashMap(params).apply { put("order_id", "5013") }).execute().body()!!.status_message)
        assertEquals(0, api.getEnquiryList(HashMap<String, Any?>(params).apply { put("order_status", "cancelled"); put("delivery_type", "delivery") })
            .execute().body()!!.data!!.result.size)
    }
}
