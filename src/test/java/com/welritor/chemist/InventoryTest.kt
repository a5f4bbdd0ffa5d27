/*
 * Tests the stock list and a medicine's stock card under Robolectric against the stub server.
 * shop() seeds one account with batches of four medicines, and list() and card(id) build the two
 * screens. Tests read rows through the InventoryKit helpers and tap the filter, sort, edit and
 * shortbook controls. They then check what the screens show and what the account stored, and post
 * to the server directly for rules the screens already keep.
 */
package com.welritor.chemist

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.textfield.TextInputLayout
import com.welritor.chemist.InventoryKit.account
import com.welritor.chemist.InventoryKit.await
import com.welritor.chemist.InventoryKit.batch
import com.welritor.chemist.InventoryKit.dialog
import com.welritor.chemist.InventoryKit.post
import com.welritor.chemist.InventoryKit.rows
import com.welritor.chemist.InventoryKit.text
import com.welritor.chemist.InventoryKit.texts
import com.welritor.chemist.InventoryKit.toast
import com.welritor.chemist.InventoryKit.v
import com.welritor.chemist.activity.InventoryListActivity
import com.welritor.chemist.activity.InventoryViewActivity
import com.welritor.chemist.dialog.ChangeMedicineInventoryDetailDialog
import com.welritor.chemist.dialog.CustomDialog
import com.welritor.chemist.dialog.InventorySearchFilterDialog
import com.welritor.chemist.dialog.InventorySortListDialog
import com.welritor.chemist.dialog.UpgradeVideoDialog
import com.welritor.stubserver.Account
import com.welritor.stubserver.now
import com.welritor.stubserver.obj
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Stock list and stock card, started directly behind the inventory plan check. */
@RunWith(RobolectricTestRunner::class)
class InventoryTest {
    /**
     * setup() takes the list through create, start and resume, so its rows can load while await
     * polls.
     */
    private fun list() = Robolectric.buildActivity(InventoryListActivity::class.java).setup().get()
    /**
     * Opens the stock card of one medicine, passed as the medicine_id string extra.
     */
    private fun card(id: Int) = Robolectric.buildActivity(InventoryViewActivity::class.java, Intent().putExtra("medicine_id", "$id")).setup().get()
    /**
     * Reads the medicine names in list order, skipping rows with no name view so that other kinds
     * of rows are not counted.
     */
    private fun InventoryListActivity.names(): List<String> {
        val rv = findViewById<RecyclerView>(R.id.rvInventory)
        return rows(rv).filter { it.findViewById<View>(R.id.tvMedicineName) != null }.map { it.text(R.id.tvMedicineName) }
    }
    /**
     * Returns await's result: true once the card's pager has an adapter. Some tests assert it and
     * others only wait on it.
     */
    private fun InventoryViewActivity.loaded() = await { findViewById<ViewPager>(R.id.viewPager).adapter != null }

    /** Four medicines: 1 high (400 units), 3 low (1 pack of 15), 4 and 5 in between. */
    private fun shop(paid: Boolean = false): Account = account(paid).also {
        // Medicine 1 gets two batches, 300 + 100 = 400 units. Medicine 3 gets one pack of 15, and
        // medicines 4 and 5 get 12 and 19 units in packs of 1.
        batch(it, 1, 300); batch(it, 1, 100, name = "PCM2"); batch(it, 3, 15, size = 15); batch(it, 4, 12, size = 1); batch(it, 5, 19, size = 1)
    }

    @Test
    fun browseStockAndOpenACard() {
        shop()
        val a = list()
        // Rows come from the server, so the count is awaited before the order is read.
        assertTrue(await { a.names().size == 4 })
        assertEquals(listOf("Cough Syrup 100ml", "Cetirizine 10mg Tablet", "Antiseptic Liquid 250ml", "Paracetamol 500mg Tablet"), a.names())
        val rows = rows(a.findViewById(R.id.rvInventory))
        // The fourth row is medicine 1, whose two batches add up to 400.
        assertEquals("400", rows[3].text(R.id.tvStock))
        assertEquals(a.getString(R.string.font_awesome_arrow_right), rows[1].text(R.id.tvLevel))
        assertEquals(a.getString(R.string.font_awesome_arrow_up), rows[3].text(R.id.tvLevel))
        // Tapping that row passes medicine_id 1 to the stock card.
        rows[3].findViewById<View>(R.id.llMainRow).performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(InventoryViewActivity::class.java.name, next.component?.className)
        assertEquals("1", next.getStringExtra("medicine_id"))
    }

    @Test
    fun filterSortAndPages() {
        val shop = shop()
        val a = list()
        await { a.names().size == 4 }
        a.findViewById<View>(R.id.llFilter).performClick()
        val filter = dialog() as InventorySearchFilterDialog
        val stock = filter.v<Spinner>(R.id.spStock)
        // The filter dialog opens with both spinners on View All.
        assertEquals(listOf("View All", "View All"), listOf(stock.selectedItem, filter.v<Spinner>(R.id.spExpiryStatus).selectedItem))
        // Index 3 of the stock spinner is Show Low Stock. With it, only Cetirizine, one pack of
        // 15, remains.
        stock.setSelection(3)
        assertEquals("Show Low Stock", stock.selectedItem)
        filter.v<View>(R.id.llSearch).performClick()
        assertTrue(await { a.names() == listOf("Cetirizine 10mg Tablet") })
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.llFilterApplied).visibility)
        // Tapping the applied-filter bar clears the filter and brings all four medicines back.
        a.findViewById<View>(R.id.llFilterApplied).performClick()
        assertTrue(await { a.names().size == 4 })
        a.findViewById<View>(R.id.llOrderChange).performClick()
        val sort = dialog() as InventorySortListDialog
        rows(sort.v(R.id.rvInventoryListSort))[1].findViewById<View>(R.id.llMain).performClick() // Name - Z to A
        assertTrue(await { a.names().first() == "Paracetamol 500mg Tablet" })
        // The sort title follows the chosen order.
        assertEquals("Name - Z to A", a.text(R.id.tvTitleSorting))
        // expiry filters and paging, as the server answers them
        batch(shop, 2, 40, days = -3); batch(shop, 3, 15, days = 20, size = 15)
        // Posts the given filters and returns the medicine names on that page of results.
        fun names(vararg f: Pair<String, String>) = post(shop, "inventory/list", *f).getAsJsonObject("data").getAsJsonArray("results").map { it.asJsonObject["medicine_name"].asString }
        // Medicine 2 now has a batch dated three days back, and medicine 3 a second batch 20 days
        // out. With expired 1, only Amoxicillin comes back; with 2, only Cetirizine.
        assertEquals(listOf("Amoxicillin 250mg Capsule"), names("expired" to "1"))
        assertEquals(listOf("Cetirizine 10mg Tablet"), names("expired" to "2"))
        // The manufacturer and name filters match lower-case parts of the names and apply
        // together.
        assertEquals(listOf("Antiseptic Liquid 250ml"), names("manufacturer_name" to "north", "medicine_name" to "liquid"))
        // Eleven more medicines bring the count to 16: the four seeded ones, Amoxicillin and these
        // eleven.
        for (m in 100..110) batch(shop, m, 5)
        val p2 = post(shop, "inventory/list", "page" to "2", "orderby" to "medicine_name").getAsJsonObject("data")
        // With 16 medicines, two pages with six on the second means ten to a page.
        assertEquals(2, p2["total_pages"].asInt)
        assertEquals(6, p2.getAsJsonArray("results").size())
        // No onboarding products were added to this account, so the count is 0.
        assertEquals("0", p2["total_onboarding_gtin_product_count"].asString)
    }

    @Test
    fun stockCardShowsBatchesPurchasesAndSales() {
        val shop = shop()
        // OLD1 expired 30 days ago. It still counts in the card's stock but is not listed among
        // the batches.
        batch(shop, 1, 20, days = -30, name = "OLD1")
        // A purchase of medicine 1, dated ten days ago, and a sale from two days ago give the
        // other two tabs a row each.
        shop.list("purchases").add(obj("id" to "81", "bill_no" to "pb-17", "bill_date" to now("yyyy-MM-dd", -10), "amount" to 656.0, "distributor_id" to "1",
            "payment_status" to "1", "items" to listOf(obj("medicine_id" to 1, "quantity" to 400))))
        shop.list("sales").add(obj("id" to "91", "order_number" to "S-91", "total" to 41.0, "patient_name" to "Kavya Menon", "mobile" to "9833300001",
            "created_date" to now(days = -2), "payment_status" to "1", "items" to """[{"medicine_id":"1","quantity":"20"}]"""))
        val a = card(1)
        assertTrue(a.loaded())
        assertEquals("Paracetamol 500mg Tablet", a.text(R.id.tvTitle))
        // 300 + 100 + 20 from OLD1 = 420.
        assertEquals("420", a.text(R.id.tvStock))
        assertEquals("Welcure Labs", a.text(R.id.tvManufacturer))
        assertEquals("0%", a.text(R.id.tvDiscount))
        val pager = a.findViewById<ViewPager>(R.id.viewPager)
        val tabs = listOf("InventoryBatchFragment", "InventoryPurchaseFragment", "InventorySaleFragment")
        // Moves the pager to a tab and waits until the resumed fragment of that tab's class shows
        // rows, then returns every text in those rows. Fragments are found by their simple class
        // name, so renaming one breaks this lookup.
        fun shown(tab: Int): List<String> {
            pager.currentItem = tab
            var seen = emptyList<String>()
            await {
                val rv = a.supportFragmentManager.fragments.firstOrNull { it.isResumed && it.javaClass.simpleName == tabs[tab] }?.view?.findViewById<RecyclerView>(R.id.rvInventory)
                seen = rv?.let { rows(it).flatMap { row -> texts(row) } } ?: emptyList()
                seen.isNotEmpty()
            }
            return seen
        }
        val batches = shown(0)
        assertTrue(batches.toString(), batches.containsAll(listOf("B1", "300", "PCM2", "100")) && "OLD1" !in batches) // expired batches are left out
        // The purchase row shows the bill number upper-cased behind a #.
        assertTrue(shown(1).containsAll(listOf("#PB-17", "City Medical Agencies", "Cash")))
        assertTrue(shown(2).containsAll(listOf("#S-91", "Kavya Menon")))
    }

    @Test
    fun setDefaultDiscountAndLocation() {
        val shop = shop(paid = true)
        val a = card(3)
        a.loaded()
        a.findViewById<View>(R.id.tvEdit).performClick()
        val d = dialog() as ChangeMedicineInventoryDetailDialog
        d.v<EditText>(R.id.etDiscount).setText("12.5")
        // The location is typed in lower case; the card and the stored record both hold it
        // upper-cased.
        d.v<EditText>(R.id.etLocation).setText("r2")
        d.v<View>(R.id.tvAdd).performClick()
        // The card shows the new discount once the save has come back.
        assertTrue(await { a.text(R.id.tvDiscount) == "12.5%" })
        assertEquals("R2", a.text(R.id.tvLocation))
        assertEquals("Inventory details updated", toast())
        // The values are saved in the account's inventory_settings, found by medicine id.
        val saved = shop.list("inventory_settings").first { it["medicine_id"].asString == "3" }
        assertEquals("12.5" to "R2", saved["sale_discount"].asString to saved["location"].asString)
    }

    @Test
    fun discountRulesAndThePlanCheck() {
        val shop = shop(paid = true)
        val a = card(3)
        a.loaded()
        a.findViewById<View>(R.id.tvEdit).performClick()
        val d = dialog() as ChangeMedicineInventoryDetailDialog
        // An empty value, a non-number and a discount over 100 are each refused on the field while
        // the dialog stays open. The assertion message names the value that failed.
        for (bad in listOf("", "abc", "100.5")) {
            d.v<EditText>(R.id.etDiscount).setText(bad)
            d.v<View>(R.id.tvAdd).performClick()
            assertEquals(bad, "Please enter valid default discount", d.v<TextInputLayout>(R.id.tlDiscount).error)
            assertTrue(d.isShowing)
        }
        // The server refuses a negative discount with the same message.
        assertEquals("Please enter valid default discount", post(shop, "inventory/set_inventory_details", "medicine_id" to "3", "sale_discount" to "-1")["status_message"].asString)
        // Details of an unknown medicine are refused.
        assertEquals("Medicine not found", post(shop, "inventory/inventory_details", "medicine_id" to "999")["status_message"].asString)
        // An unpaid plan keeps both the edit and the shortbook behind the upgrade dialog.
        shop()
        // The shop() call above made a fresh unpaid account; on this card both the edit and the
        // shortbook button open the upgrade dialog.
        val unpaid = card(3)
        unpaid.loaded()
        unpaid.findViewById<View>(R.id.tvEdit).performClick()
        assertTrue(dialog() is UpgradeVideoDialog)
        unpaid.findViewById<View>(R.id.fbAdd).performClick()
        assertTrue(dialog() is UpgradeVideoDialog)
    }

    @Test
    fun addToShortbookOnceFromTheCard() {
        val shop = shop(paid = true)
        val a = card(4)
        a.loaded()
        // The shortbook button asks first, naming the medicine.
        a.findViewById<View>(R.id.fbAdd).performClick()
        val ask = dialog() as CustomDialog
        assertTrue(ask.v<android.widget.TextView>(R.id.tvMsg).text.contains("Cough Syrup 100ml"))
        ask.v<View>(R.id.tvPositive).performClick()
        assertTrue(await { shop.list("shortbook").isNotEmpty() })
        await { toast() == "Medicine added to shortbook" }
        assertEquals("4", shop.list("shortbook")[0]["medicine_id"].asString)
        // A second tap finds the medicine already on the shortbook and says so.
        a.findViewById<View>(R.id.fbAdd).performClick()
        assertTrue((dialog() as CustomDialog).v<android.widget.TextView>(R.id.tvMsg).text.contains("already Added to Shortbook"))
        // The server also refuses the duplicate, and the card's details report added_to_shortbook
        // yes.
        assertEquals("Medicine already added to shortbook", post(shop, "shortbook/add_item", "medicine_id" to "4")["status_message"].asString)
        assertEquals("yes", post(shop, "inventory/inventory_details", "medicine_id" to "4").getAsJsonObject("data")["added_to_shortbook"].asString)
    }
}
