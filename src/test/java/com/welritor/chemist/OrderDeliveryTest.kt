/*
 * Tests home-delivery orders under Robolectric. It uses OrderTest's shared server state, its
 * pharmacy account, and helpers that open screens and read dialogs. Orders are seeded in the
 * pharmacy's orders list. Tests open the list or an order's detail, tap accept, reject, ship or
 * deliver, and check both the message shown and the order_status the server stored. Several tests
 * add copies of order 5001 or 5003 under new ids, so their changes leave the seeded orders alone.
 * Some call the API client directly to check the server's refusals. Direct edits of the pharmacy's
 * lists are made while holding the lock on state.
 */
package com.welritor.chemist

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.welritor.chemist.activity.DeliveryActivity
import com.welritor.chemist.activity.EnquiryDetailsActivity
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.fragment.EnquiriesFragment
import com.welritor.chemist.fragment.PendingFragment
import com.welritor.chemist.fragment.ShippedFragment
import com.welritor.stubserver.num
import com.welritor.stubserver.str
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Home-delivery orders: browse, accept or reject, ship and deliver. */
@RunWith(RobolectricTestRunner::class)
class OrderDeliveryTest : OrderTest() {
    /**
     * Lists the order numbers, each prefixed with #, of delivery orders in the given status, in
     * the order the account stores them; each tab must show them in that order.
     */
    private fun expected(status: String) = synchronized(state) {
        pharmacy.list("orders").filter { str(it, "order_status") == status && str(it, "delivery_type") == "delivery" }.map { "#" + str(it, "order_number") }
    }

    @Test
    fun browseDeliveryOrdersByStatus() {
        val a = open<DeliveryActivity>()
        // Finds the fragment of the given class and returns the RecyclerView with the given id in
        // its view.
        fun <F : Fragment> list(type: Class<F>, rv: Int): RecyclerView = a.supportFragmentManager.fragments.first { type.isInstance(it) }.requireView().findViewById(rv)
        // Hands rows a block that moves the pager to the tab and returns that tab's list; the
        // result is compared with expected() below.
        fun <F : Fragment> tab(index: Int, type: Class<F>, rv: Int) = rows {
            a.findViewById<ViewPager>(R.id.viewPager).currentItem = index
            list(type, rv)
        }
        assertEquals(expected("assigned"), tab(0, EnquiriesFragment::class.java, R.id.rvEnquiryList))
        // A row opens the order's detail.
        list(EnquiriesFragment::class.java, R.id.rvEnquiryList).getChildAt(0).findViewById<View>(R.id.llMainRow).performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(EnquiryDetailsActivity::class.java.name, next.component!!.className)
        // The detail gets the order id without the ORD prefix, so #ORD plus tagData rebuilds the
        // order number.
        assertEquals(expected("assigned")[0], "#ORD" + next.getStringExtra("tagData"))
        // Pull to refresh asks again: an order that came in since is listed.
        synchronized(state) { pharmacy.list("orders").add(order(5001).deepCopy().apply { addProperty("id", 9303); addProperty("order_number", "ORD9303") }) }
        val swipe = a.supportFragmentManager.fragments.first { it is EnquiriesFragment }.requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)
        // The new order is a copy of 5001 under id 9303, so it belongs on the first tab. Setting
        // isRefreshing does not call the refresh listener, so the private mListener is read by
        // reflection and called as a pull would.
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refresh is done when the spinner stops and the list matches the account again, now
        // including the new order.
        assertTrue(await { !swipe.isRefreshing && list(EnquiriesFragment::class.java, R.id.rvEnquiryList).numbers() == expected("assigned") })
        assertEquals(expected("accepted"), tab(1, PendingFragment::class.java, R.id.rvPendingOrdersList))
        assertEquals(expected("shipped"), tab(2, ShippedFragment::class.java, R.id.rvShippedOrdersList))
    }

    @Test
    fun acceptNewOrderWithWalletAndPromoTotals() {
        val a = detail<EnquiryDetailsActivity>(5001, "title" to "#ORD5001")
        assertEquals("#ORD5001", a.text(R.id.tvOrderNumber))
        assertEquals("Kavya Menon", a.text(R.id.tvPatientName))
        // MRP 229.00, item discounts 16.90, wallet 22.90 (10% of MRP) plus the 5% promo 11.45.
        assertEquals(listOf("₹ 229.00", "₹ 16.90", "₹ 212.10", "₹ 34.35", "₹ 177.75"),
            listOf(R.id.tvMrp, R.id.tvTotalDiscountAmount, R.id.tvNetAmount, R.id.tvWallectCredit, R.id.tvAmountRecieveable).map { a.text(it) })
        // Net 212.10 less the 34.35 credit gives the 177.75 receivable.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.rlPrescriptionList).visibility)
        a.click(R.id.llAccept)
        // Accepting shows a message dialog whose OK is pressed. After that the order is accepted
        // and the screen finishes.
        assertEquals("Order accepted successfully", message { dialogClick(R.id.tvOk) })
        assertEquals("accepted", status(5001))
        assertTrue(a.isFinishing)
    }

    @Test
    fun rejectNeedsAReason() {
        val a = detail<EnquiryDetailsActivity>(5002)
        // Opens the reject sheet and waits for its four reasons.
        fun sheet(): RecyclerView {
            a.click(R.id.llReject)
            val rv = dialog(R.id.rvReason).findViewById<RecyclerView>(R.id.rvReason)
            await { rv.adapter!!.itemCount == 4 }
            rv.numbers()
            return rv
        }
        sheet()
        // OK with no reason chosen is refused.
        assertEquals("Please select reason.", message { dialogClick(R.id.tvOk) })
        sheet().getChildAt(3).findViewById<CheckBox>(R.id.cbSelect).performClick()
        dialogClick(R.id.tvOk)
        // The fourth reason needs typed text, so OK alone is refused by toast and the order stays
        // assigned.
        assertEquals("Please add any reason here.", ShadowToast.getTextOfLatestToast())
        assertEquals("assigned", status(5002))
        dialog(R.id.etReason).findViewById<EditText>(R.id.etReason).setText("Customer cancelled on call")
        assertEquals("Order rejected successfully", message { dialogClick(R.id.tvOk) })
        // The fourth reason is stored as reason_id 4, together with the typed text.
        assertEquals(listOf("rejected", "Customer cancelled on call", "4"), listOf("order_status", "reject_reason", "reason_id").map { str(order(5002), it) })
    }

    @Test
    fun shipAcceptedOrderThenDeliver() {
        val a = detail<EnquiryDetailsActivity>(5003)
        // Order 5003 is seeded accepted, so its detail offers shipping.
        assertEquals("Accepted", a.text(R.id.tvTagStatus))
        a.click(R.id.llShipped)
        assertEquals("Order marked as shipped Successfully", message { dialogClick(R.id.tvOk) })
        assertEquals("shipped", status(5003))
        // The first batch of each line was chosen and went with the items.
        assertEquals("PCM2401", str(order(5003).getAsJsonObject("order_details").getAsJsonArray("drug")[0].asJsonObject, "batch_name"))

        // Order 5005 is seeded shipped, and delivering it sets its status to completed.
        val b = detail<EnquiryDetailsActivity>(5005)
        assertEquals("Shipped", b.text(R.id.tvTagStatus))
        b.click(R.id.llDelivered2)
        assertEquals("Order marked as delivered Successfully", message { dialogClick(R.id.tvOk) })
        assertEquals("completed", status(5005))
    }

    @Test
    fun shippingAndAnswersRefuseBadInput() {
        // A line with no batch blocks shipping.
        val a = detail<EnquiryDetailsActivity>(5004)
        assertEquals("Please Add batch in Medicine.", message { a.click(R.id.llShipped) })
        assertEquals("accepted", status(5004))
        // A shipped order of user type 2 offers no action.
        assertEquals(View.GONE, detail<EnquiryDetailsActivity>(5006).findViewById<View>(R.id.rlSubmitButton).visibility)
        // The server's answers to calls the screens would not make.
        val params = a.defaultParams()
        // The base parameters come from the detail screen. call() copies them and adds overrides,
        // so every request starts from the same set.
        fun call(vararg p: Pair<String, String>) = HashMap(params).apply { putAll(p) }
        val api = ApiClient.getClient()
        assertEquals("Order not found", api.apiAcceptOrder(call("order_id" to "999")).execute().body()!!.status_message)
        // Order 5006 is already shipped, so accepting it is refused.
        assertEquals("This order is no longer waiting for your answer", api.apiAcceptOrder(call("order_id" to "5006")).execute().body()!!.status_message)
        assertEquals("Please select reason.", api.apiRejectEnquiry(call("order_id" to "5004", "reason_id" to "", "reason_source" to "delivery")).execute().body()!!.status_message)
        // The items are the screen's own order details, which still lack a batch, so the server
        // refuses them as the screen did.
        assertEquals("Please Add batch in Medicine.", api.callOrderMarkAsShipped(call("order_id" to "5004",
            "items" to com.google.gson.Gson().toJson(a.dataBean.orderDetails))).execute().body()!!.status_message)
        assertEquals("Only a shipped order can be delivered", api.callOrderMarkAsDeliver(call("order_id" to "5004")).execute().body()!!.status_message)
        // An access token of expired is answered with status_code 404.
        assertEquals("404", api.getEnquiryDetails(call("order_id" to "5004", "accesstoken" to "expired")).execute().body()!!.status_code)
        // None of these calls changed order 5004.
        assertEquals("accepted", status(5004))
    }

    @Test
    fun totalsFollowPromoRules() {
        // Copies of order 5001 whose promo differs; each line: MRP 229.00 (drug 109.00, otc 120.00), item discounts 16.90, net 212.10.
        fun totals(id: Int, promo: Map<String, Any>, wallet: Map<String, Any> = emptyMap()): List<String> {
            // Adds a copy of 5001 under the given id, reset to assigned. The promo fields are
            // merged into promo_code_details and the wallet fields are set on the order itself.
            synchronized(state) {
                val o = order(5001).deepCopy()
                o.addProperty("id", id)
                o.addProperty("order_status", "assigned")
                promo.forEach { (k, v) -> o.getAsJsonObject("promo_code_details").add(k, com.google.gson.Gson().toJsonTree(v)) }
                wallet.forEach { (k, v) -> o.add(k, com.google.gson.Gson().toJsonTree(v)) }
                pharmacy.list("orders").add(o)
            }
            val a = detail<EnquiryDetailsActivity>(id)
            // The copy is removed as soon as its screen has loaded, so each call sees only its own
            // copy; the texts are then read from the screen already built.
            synchronized(state) { pharmacy.list("orders").removeIf { str(it, "id") == "$id" } }
            // Each receivable is the net 212.10 less that case's credit: 212.10 − 22.90 = 189.20,
            // − 62.90 = 149.20, − 12.00 = 200.10, − 15.00 = 197.10.
            return listOf(a.text(R.id.tvWallectCredit), a.text(R.id.tvAmountRecieveable))
        }
        // Below the minimum order value the promo gives nothing: wallet 22.90 only.
        assertEquals(listOf("₹ 22.90", "₹ 189.20"), totals(9101, mapOf("min_order_value" to 500)))
        // Capped by max_discount (50% of 229 -> 40), added to the wallet.
        assertEquals(listOf("₹ 62.90", "₹ 149.20"), totals(9102, mapOf("discount" to 50, "max_discount" to 40)))
        // Not wallet-redeemable: the otc promo (10% of 120) replaces the wallet credit.
        assertEquals(listOf("₹ 12.00", "₹ 200.10"), totals(9103, mapOf("discount" to 10, "apply_on" to "otc", "is_wallet_redeemable" to "no")))
        // The wallet credit is capped by cashback_max_amount; a promo of 0% adds nothing.
        assertEquals(listOf("₹ 15.00", "₹ 197.10"), totals(9104, mapOf("discount" to 0), mapOf("cashback_max_amount" to "15")))
    }

    /** An accepted copy of order [from] under [id], with the account's inventory flag set to [inventory]. */
    private fun accepted(from: Int, id: Int, inventory: String): EnquiryDetailsActivity {
        // The copy and the inventory flag are both written under the state lock. In these tests
        // the flag decides what tapping a line opens: a batch sheet with yes, a price dialog with
        // no.
        synchronized(state) {
            pharmacy.list("orders").add(order(from).deepCopy().apply { addProperty("id", id); addProperty("order_status", "accepted") })
            pharmacy.data.addProperty("inventory_flag", inventory)
        }
        return detail(id)
    }
    /**
     * Returns the first line of the given kind, drug or otc, from the stored order's details.
     */
    private fun line(id: Int, kind: String) = order(id).getAsJsonObject("order_details").getAsJsonArray(kind)[0].asJsonObject
    private fun RecyclerView.row(i: Int) = InventoryKit.rows(this)[i]
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun changeBatchBeforeShipping() {
        val a = accepted(5003, 9301, "yes")
        val drug = a.findViewById<RecyclerView>(R.id.rvDrugList)
        // The copy starts with the batch that order 5003 already had.
        assertEquals("PCM2401", drug.row(0).text(R.id.tvBatch))
        // The sheet offers the pharmacy's stock batches of the medicine; one is picked.
        drug.row(0).findViewById<View>(R.id.rlCenter).performClick()
        val sheet = dialog(R.id.rvBatch).findViewById<RecyclerView>(R.id.rvBatch)
        // The sheet must list exactly the medicine's stock batches with quantity above 0, in
        // stored order.
        val stock = synchronized(state) { pharmacy.list("batches").filter { str(it, "medicine_id") == "1" && num(it, "quantity") > 0 } }
        assertEquals(stock.map { str(it, "batch_name") }, InventoryKit.rows(sheet).map { it.text(R.id.tvBatch) })
        val picked = stock.first { str(it, "batch_name") == "PCM2312" }
        // The picked batch's stock before shipping, checked again at the end.
        val left = num(picked, "quantity")
        // The picked row sits at the same index as in stock, since the sheet keeps the stored
        // order.
        InventoryKit.rows(sheet)[stock.indexOf(picked)].findViewById<View>(R.id.llMain).performClick()
        assertEquals("PCM2312", drug.row(0).text(R.id.tvBatch))
        // A new batch typed into the sheet must have a name, an MM/YY expiry and an MRP above 0.
        val otc = a.findViewById<RecyclerView>(R.id.rvOTCList)
        otc.row(0).findViewById<View>(R.id.rlCenter).performClick()
        val form = dialog(R.id.etpNewBatch)
        fun add(batch: String, expiry: String, mrp: String) = message {
            listOf(R.id.etpNewBatch to batch, R.id.etpExpiry to expiry, R.id.etpMrp to mrp).forEach { (v, t) -> form.findViewById<EditText>(v).setText(t) }
            form.findViewById<View>(R.id.llAddBatch).performClick()
        }
        assertEquals("Please enter batch name", add("", "08/29", "130"))
        // 082 is not a valid expiry, but 0829 without a slash is accepted and is later stored as
        // 2029-08-01.
        assertEquals("Please enter valid Expiry", add("ant9", "082", "130"))
        assertEquals("Please enter valid MRP", add("ant9", "0829", "0"))
        assertEquals("Please enter valid MRP", add("ant9", "0829", ""))
        // The batch ant9 and expiry 0829 remain from the last try, so only the MRP needs fixing;
        // the batch name is stored upper-cased.
        form.findViewById<EditText>(R.id.etpMrp).setText("130")
        form.findViewById<View>(R.id.llAddBatch).performClick()
        assertEquals(listOf("ANT9", "₹ 130.00"), listOf(otc.row(0).text(R.id.tvBatch), otc.row(0).text(R.id.tvMrp)))
        // The totals follow the new price: 2 x (20.50 - 10%) + 130.00 - 5%.
        assertEquals("₹ 160.40", a.text(R.id.tvNetAmount))
        // The net is 2 × 18.45 = 36.90 plus 130 × 0.95 = 123.50, which makes 160.40. Shipping then
        // sends both changed lines.
        a.click(R.id.llShipped)
        assertEquals("Order marked as shipped Successfully", message { dialogClick(R.id.tvOk) })
        assertEquals(listOf("76", "PCM2312", "1"), listOf("batch_id", "batch_name", "medicine_id").map { str(line(9301, "drug"), it) })
        // The typed batch is sent with batch_id 0, and its expiry becomes the first of the month.
        assertEquals(listOf("0", "ANT9", "2029-08-01", "130"), listOf("batch_id", "batch_name", "batch_expiry", "updated_price").map { str(line(9301, "otc"), it) })
        // Shipping takes 20 units from the picked batch's stock.
        assertEquals(left - 20, num(picked, "quantity"), 0.0)
    }

    @Test
    fun changePriceBeforeShipping() {
        // With inventory_flag no, a drug line shows the edit icon, and tapping it opens the price
        // dialog instead of the batch sheet.
        val a = accepted(5003, 9302, "no")
        // The finally below puts inventory_flag back to yes even when a check fails, so the shared
        // pharmacy account is not left with no.
        try {
            val drug = a.findViewById<RecyclerView>(R.id.rvDrugList)
            assertEquals(View.VISIBLE, drug.row(0).findViewById<View>(R.id.ivEditMedicine).visibility)
            drug.row(0).findViewById<View>(R.id.rlCenter).performClick()
            val price = dialog(R.id.etPrice).findViewById<EditText>(R.id.etPrice)
            // The dialog starts with the line's current price.
            assertEquals("20.50", price.text.toString())
            price.setText("")
            assertEquals("Please Enter Mrp", message { dialogClick(R.id.rlBtnChangePrice) })
            price.setText("22")
            dialogClick(R.id.rlBtnChangePrice)
            // 2 × (22.00 − 10%) = 39.60, and the net becomes 153.60.
            assertEquals(listOf("₹ 22.00", "₹ 153.60"), listOf(drug.row(0).text(R.id.tvMrp), a.text(R.id.tvNetAmount)))
            a.click(R.id.llShipped)
            assertEquals("Order marked as shipped Successfully", message { dialogClick(R.id.tvOk) })
            // The stored line keeps the new price and its amount, 2 × 22 = 44.00.
            assertEquals(listOf("22", "44.00"), listOf("updated_price", "amount").map { str(line(9302, "drug"), it) })
        } finally { synchronized(state) { pharmacy.data.addProperty("inventory_flag", "yes") } }
    }
}
