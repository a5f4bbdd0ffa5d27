// Stand-in for the app's back end, written from the app's calls: catalogue requests, the shortbook list
// and item-wise sales. A requested medicine joins the pharmacy's "gtin_requests" list (the products it
// requested, which the sale and purchase searches also find) and comes back as the chosen item;
// medicines/requested_medicine_list pages that list. The shortbook is the account's "shortbook" list
// (shortbook/add_item, in InventoryRoutes, adds, changes and deletes its entries; delivered ones leave
// the list); reports/margin_report sums the day's items of the stored "sales". Manufacturers and the
// request's category, packing and unit choices are the seed's "manufacturers" and "medicine_request_options".
package com.welritor.stubserver

import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Locale

private const val PAGE = 10
private val GST_RATES = setOf("0", "5", "12", "18", "28")

private fun day(text: String): Boolean = try {
    SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { isLenient = false }.parse(text); text.length == 10
} catch (e: Exception) { false }

private fun options(s: StubServer, key: String) = s.state.seed.getAsJsonObject("medicine_request_options").getAsJsonArray(key).map { it.asString }

private fun StubServer.medicineFor(a: Account, id: String): JsonObject? =
    (state.catalogue("medicines").map { it.asJsonObject } + a.list("gtin_requests")).firstOrNull { str(it, "medicine_id") == id }

/** Checks a medicine request; the message of the first bad field, or null. */
private fun StubServer.requestError(r: Req): String? {
    fun oneOf(key: String, value: String) = options(this, key).any { it.equals(value.trim(), true) }
    return when {
        r["medicine_name"].isBlank() -> "Please valid Item Name."
        !oneOf("medicineCategoryList", r["medicine_category"]) -> "Please select Item Category"
        !oneOf("packing_list", r["packaging"]) -> "Please select Packaging In"
        (r["weightage"].toDoubleOrNull() ?: 0.0) <= 0 -> "Please enter valid Weightage"
        !oneOf("unit_list", r["unit"]) -> "Please select Unit."
        (r["mrp"].toDoubleOrNull() ?: 0.0) <= 0 -> "Please enter valid MRP"
        r["gst_percentage"] !in GST_RATES -> "Please select GST%."
        r["manufacturer_name"].isBlank() -> "Please enter Manufacturer."
        else -> null
    }
}

fun StubServer.catalogueRoutes() {
    route("sales/get_data") { _ ->
        ok(obj(*listOf("medicineCategoryList", "packing_list", "unit_list").map { it to options(this, it) }.toTypedArray()))
    }
    route("manufacturer/search") { r ->
        val q = r["manufacturer_name"].trim()
        ok(state.catalogue("manufacturers").map { it.asJsonObject }.filter { q.isNotEmpty() && str(it, "title").contains(q, true) })
    }
    route("medicines/request_medicine") { r ->
        val requests = r.acc.list("gtin_requests")
        val name = r["medicine_name"].trim()
        val error = requestError(r)
        when {
            error != null -> fail(error)
            (state.catalogue("medicines").map { it.asJsonObject } + requests).any { str(it, "medicine_name").equals(name, true) } ->
                fail("$name is already listed. Please search it.")
            (r.files["image"]?.size ?: 0) < 3 -> fail("Please upload 3 photos of the product.")
            else -> {
                val id = maxOf(900000, requests.maxOfOrNull { num(it, "medicine_id").toInt() } ?: 0) + 1
                val item = obj(
                    "id" to id.toString(), "medicine_id" to id.toString(), "approved" to "no", "medicine_name" to name,
                    "manufacturer_id" to r["manufacturer_id"], "manufacturer_name" to r["manufacturer_name"].trim(),
                    "medicine_type" to r["medicine_category"].lowercase(Locale.US), "gtin_number" to "",
                    "pack_size" to "1 ${r["packaging"]} of ${r["weightage"]} ${r["unit"]}", "size" to (r["size"].toIntOrNull() ?: 1),
                    "mrp" to r["mrp"].toDouble(), "gst_percentage" to r["gst_percentage"].toInt(),
                    "images" to r.files["image"]!!.map { it.fileName }, "created_date" to now()
                )
                requests.add(item)
                ok(item.deepCopy().apply { remove("images") }, "Medicine requested. You can use it now.")
            }
        }
    }
    route("medicines/requested_medicine_list") { r ->
        val key = if (r["orderby"] == "manufacturer_name") "manufacturer_name" else "medicine_name"
        var list = r.acc.list("gtin_requests").filter {
            str(it, "medicine_name").isNotEmpty() && str(it, "medicine_name").contains(r["medicine_name"].trim(), true) &&
                str(it, "manufacturer_name").contains(r["manufacturer_name"].trim(), true)
        }.sortedBy { str(it, key).lowercase(Locale.US) }
        if (r["order"] == "desc") list = list.reversed()
        val page = maxOf(r["page"].toIntOrNull() ?: 1, 1)
        ok(obj("current_page" to page, "total_pages" to (list.size + PAGE - 1) / PAGE, "results" to list.drop((page - 1) * PAGE).take(PAGE).map {
            obj("id" to str(it, "medicine_id"), "medicine_name" to str(it, "medicine_name"), "mrp" to money(num(it, "mrp")),
                "pack_size" to str(it, "pack_size"), "manufacturer_name" to str(it, "manufacturer_name"))
        }))
    }
    route("medicines/update_requested_medicine_images") { r ->
        val item = r.acc.list("gtin_requests").firstOrNull { str(it, "medicine_id") == r["medicine_id"] }
        val photos = r.files["image"].orEmpty()
        when {
            item == null -> fail("Requested medicine not found")
            photos.size < 3 -> fail("Please upload 3 photos of the product.")
            else -> {
                item.add("images", json(photos.map { it.fileName }))
                item.addProperty("images_updated_date", now())
                ok(message = "Thank you. The photos of ${str(item, "medicine_name")} are updated.")
            }
        }
    }
    route("shortbook/get") { r ->
        val (from, to) = r["start_date"] to r["end_date"]
        if (!day(from) || !day(to) || from > to) return@route fail("Please select valid date")
        val a = r.acc
        ok(a.list("shortbook").filter { str(it, "status") != "delivered" && str(it, "created_date").take(10) in from..to }.map { e ->
            val id = str(e, "medicine_id")
            val m = medicineFor(a, id) ?: obj("medicine_name" to str(e, "medicine_name"))
            val d = state.catalogue("distributors").map { it.asJsonObject }.firstOrNull { str(it, "id") == str(e, "distributor_id") }
            obj(
                "id" to num(e, "id").toInt(), "chemist_id" to a.id.toInt(), "medicine_id" to id, "distributor_id" to str(e, "distributor_id"),
                "distributors" to listOfNotNull(d?.let {
                    obj("distributor_id" to str(it, "id"), "distributor_name" to str(it, "distributor_name"),
                        "distributor_gstn_number" to str(it, "gstn_number"), "distributor_mobile" to str(it, "mobile"))
                }),
                "location" to (a.list("inventory_settings").firstOrNull { str(it, "medicine_id") == id }?.let { str(it, "location") } ?: ""),
                "medicine_details" to obj(
                    "medicine_name" to str(m, "medicine_name"), "manufacturer_name" to str(m, "manufacturer_name"), "pack_size" to str(m, "pack_size"),
                    "packing_size" to str(m, "pack_size"), "mrp" to num(m, "mrp"), "gst_percentage" to num(m, "gst_percentage").toInt(),
                    "size" to maxOf(num(m, "size").toInt(), 1)
                ),
                "quantity" to str(e, "quantity"), "status" to str(e, "status"), "added_to_cart" to str(e, "add_to_cart"),
                "order_method" to str(e, "order_method"),
                "stock" to a.list("batches").filter { str(it, "medicine_id") == id }.sumOf { num(it, "quantity") }.toInt()
            )
        })
    }
    route("reports/margin_report") { r ->
        val (from, to) = r["start_date"] to r["end_date"]
        if (!day(from) || !day(to) || from > to) return@route fail("Please select valid date")
        val a = r.acc
        val lines = a.list("sales").filter { str(it, "order_status") != "draft" && str(it, "order_delivery_datetime").take(10) in from..to }
            .flatMap { s -> s.getAsJsonArray("items")?.map { it.asJsonObject }.orEmpty() }
        val rows = lines.groupBy { str(it, "medicine_id") }.map { (id, items) ->
            val m = medicineFor(a, id) ?: items[0]
            val size = maxOf(num(m, "size").toInt(), 1)
            val selling = items.sumOf { num(it, "amount") }
            val landing = items.sumOf { num(it, "landing_price") / maxOf(num(it, "size"), 1.0) * num(it, "quantity") }
            obj(
                "medicine_id" to id, "medicine_name" to str(m, "medicine_name"), "manufacturer_name" to str(m, "manufacturer_name"),
                "pack_size" to str(m, "pack_size"), "size" to size, "total_quantity_sold" to items.sumOf { num(it, "quantity") }.toInt(),
                "current_stock" to a.list("batches").filter { str(it, "medicine_id") == id }.sumOf { num(it, "quantity") }.toInt(),
                "added_to_shortbook" to (if (a.list("shortbook").any { str(it, "medicine_id") == id && str(it, "status") == "pending" }) "yes" else "no"),
                "total_selling_price" to selling, "total_landing_price" to landing, "profit" to selling - landing,
                "margin" to (if (selling > 0) (selling - landing) * 100 / selling else 0.0)
            )
        }.filter { str(it, "medicine_name").contains(r["medicine_name"].trim(), true) }.sortedBy { str(it, "medicine_name") }
        ok(obj("currentpage" to 1, "totalpages" to 1, "total_records" to rows.size, "list" to rows))
    }
}
