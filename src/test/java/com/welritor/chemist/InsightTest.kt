/*
 * Checks the business-insight screen against one day of stock moves and then against a wider
 * range, and checks that the daily statistics call refuses bad ranges. today() posts through
 * InventoryKit.post before the activity starts, so the screen's first load already includes those
 * moves. sheet() taps a tile and reads back the payment dialog it opens.
 */
package com.welritor.chemist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welritor.chemist.InventoryKit.text
import com.welritor.chemist.activity.BuisnessInsightActivity
import com.welritor.chemist.utils.DateUtil
import com.welritor.stubserver.Account
import com.welritor.stubserver.now
import com.welritor.stubserver.str
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class InsightTest {
    private val kit = InventoryKit

    /** Today: a purchase on credit of 5 packs, then two sales from its batch, in cash (1 pack) and by UPI (2 packs). */
    private fun today(a: Account) {
        // One item's JSON, left without its closing brace so that each request can append its own
        // quantity and price fields and close it; the expiry is 400 days ahead.
        val line = """{"medicine_id":1,"medicine_name":"Paracetamol 500mg Tablet","batch":"PCM9","expiry":"${now("yyyy-MM-dd", 400)}","size":10,"mrp":20.5"""
        assertEquals("1", str(kit.post(a, "purchase/save", "bill_no" to "P-1", "distributor_id" to "1", "bill_date" to now("yyyy-MM-dd"),
            "payment_status" to "4", "items" to "[$line,\"quantity\":5,\"price_to_retailer\":15.0,\"amount\":75.0}]"), "status_code"))
        // Method "1" with 10 units and method "3" with 20 units: at pack size 10 and MRP 20.5 this
        // comes to 20.50 in cash and 41.00 by UPI, leaving 2 of the 5 packs bought.
        for ((method, qty) in listOf("1" to 10, "3" to 20)) assertEquals("1", str(kit.post(a, "sales/save", "patient_id" to "101", "user_id" to "501",
            "patient_name" to "Kavya Menon", "payment_status" to method, "order_date" to now("yyyy-MM-dd"), "items" to "[$line,\"quantity\":$qty}]"), "status_code"))
    }

    /** The payment sheet a tile opens: its title, its amount, then each method's row. */
    private fun sheet(insight: BuisnessInsightActivity, tile: Int): List<String> {
        insight.findViewById<View>(tile).performClick()
        val root = kit.dialog()!!.findViewById<View>(R.id.tvTitle).parent as ViewGroup
        val rows = kit.rows(root.findViewById(R.id.rvPaymentMode)).map { "${it.text(R.id.tvReason)} ${it.text(R.id.tvAmount)}" }
        // The title is read from the third child of tvTitle's parent and the amount from the
        // second, so reordering that layout breaks these indices.
        return listOf((root.getChildAt(2) as TextView).text.toString(), (root.getChildAt(1) as TextView).text.toString()) + rows
    }

    @Test
    fun showsTotalsForADateRangeWithPaymentBreakdown() {
        val a = CustomerKit.account()
        today(a)
        val insight = CustomerKit.start(BuisnessInsightActivity::class.java)
        // The totals load asynchronously, so the test waits for both sales before reading the
        // other figures.
        assertTrue(kit.await { insight.text(R.id.tvTotalSaleOrder) == "2" })
        // Purchase is 5 packs × 15.0 = 75.00; the 2 packs left are 30.00 at PTR and 41.00 at MRP.
        assertEquals(listOf("1", "61.50", "75.00", "61.50", "75.00", "30.00", "41.00"),
            listOf(R.id.tvTotalPurchaseOrder, R.id.tvTotalSale, R.id.tvTotalPurchase, R.id.tvTotalIn, R.id.tvTotalOut, R.id.tvStockByPtr, R.id.tvStockByMrp).map { insight.text(it) })
        assertEquals(listOf("Sale Payment", "61.50", "Cash 20.50", "Card 0.00", "UPI 41.00", "Credit 0.00"), sheet(insight, R.id.llSale))

        // The start moves six days back and the screen reloads; 4 orders and 218.90 mean the test
        // expects two earlier sales worth 157.40 already on the account.
        insight.calStart.add(Calendar.DAY_OF_MONTH, -6)
        insight.setDate(DateUtil.displayDateFromCalender(insight.calStart), DateUtil.displayDateFromCalender(insight.calEnd))
        assertTrue(kit.await { insight.text(R.id.tvTotalSaleOrder) == "4" })
        assertEquals("218.90", insight.text(R.id.tvTotalSale))
        assertEquals(listOf("Purchase Payment", "75.00", "Cash 0.00", "Card 0.00", "UPI 0.00", "Credit 75.00"), sheet(insight, R.id.llPurchase))
        assertEquals(listOf("Sale Return Payment", "0.00", "Cash 0.00", "Card 0.00", "UPI 0.00", "Credit 0.00"), sheet(insight, R.id.llSaleReturn))
    }

    @Test
    fun serverRefusesABadRange() {
        val a = CustomerKit.account()
        // An end date one day before the start is refused.
        assertEquals("Please select valid date", str(kit.post(a, "payment/daily_statastics", "start_date" to now("yyyy-MM-dd"), "end_date" to now("yyyy-MM-dd", -1)), "status_message"))
        // A start date written day-first instead of yyyy-MM-dd gets the same refusal.
        assertEquals("Please select valid date", str(kit.post(a, "payment/daily_statastics", "start_date" to "17-12-2026", "end_date" to now("yyyy-MM-dd")), "status_message"))
    }
}
