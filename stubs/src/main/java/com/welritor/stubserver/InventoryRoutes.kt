// Stand-in for the app's back end, written from the app's calls: the inventory routes (inventory/*,
// dashboard/master_search, shortbook/add_item: adds, or from the shortbook screen changes and deletes,
// an entry of the account's "shortbook" list). Stock is the account's "batches" list (id, medicine_id,
// medicine_name, batch_name/batch_no, expiry_date yyyy-MM-dd, quantity in units, size units per pack,
// mrp and price_to_retailer per pack, distributor_id) that purchases, opening stock and the seed fill and
// sales empty. Per-medicine settings (location, sale_discount, min/max units) live in "inventory_settings",
// products still to be linked to a real barcode in "onboarding_gtin_products" (linked_medicine_id once
// linked; in_inventory "yes" when its stock is already counted, so it is only linked); a barcode requested
// with photos adds a product to "gtin_requests" (the pharmacy's requested products, which the medicine
// searches also find) and links the listed product to it. Seed: account_lists of stub_seed.json.
package com.welritor.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Locale

private const val PAGE_SIZE = 10
private const val MAX_STOCK_VALUE = 50000.0

private fun batchName(b: JsonObject) = str(b, "batch_name").ifEmpty { str(b, "batch_no") }.ifEmpty { str(b, "batch") }

private fun expiry(b: JsonObject) = str(b, "expiry_date").ifEmpty { str(b, "expiry") }.take(10)

private fun size(o: JsonObject) = maxOf(num(o, "size").toInt(), 1)

/** Items of a sale or purchase, stored as an array or as the JSON text the app sends. */
private fun items(record: JsonObject): List<JsonObject> {
    val e: JsonElement = record["items"] ?: return emptyList()
    val arr = when {
        e.isJsonArray -> e.asJsonArray
        e.isJsonPrimitive -> try { JsonParser.parseString(e.asString).asJsonArray } catch (x: Exception) { JsonArray() }
        else -> JsonArray()
    }
    return arr.filter { it.isJsonObject }.map { it.asJsonObject }
}

private fun StubServer.medicine(id: String): JsonObject? =
    state.catalogue("medicines").map { it.asJsonObject }.firstOrNull { str(it, "medicine_id") == id }

private fun settings(a: Account, id: String): JsonObject =
    a.list("inventory_settings").firstOrNull { str(it, "medicine_id") == id }
        ?: obj("medicine_id" to id, "location" to "", "sale_discount" to "0").also { a.list("inventory_settings").add(it) }

private fun batchesOf(a: Account, id: String) = a.list("batches").filter { str(it, "medicine_id") == id }

private fun units(list: List<JsonObject>) = list.sumOf { num(it, "quantity") }.toInt()

/** "low" below the minimum (default 2 packs), "high" above the maximum (default 20 packs), else "". */
private fun level(a: Account, id: String, quantity: Int, size: Int): String {
    val s = settings(a, id)
    val min = str(s, "min_quantity").toIntOrNull() ?: (2 * size)
    val max = str(s, "max_quantity").toIntOrNull() ?: (20 * size)
    return if (quantity < min) "low" else if (quantity > max) "high" else ""
}

private fun inShortbook(a: Account, id: String) =
    a.list("shortbook").any { str(it, "medicine_id") == id && str(it, "status").ifEmpty { "pending" } == "pending" }

private fun <T> page(list: List<T>, r: Req, key: String = "page"): Pair<List<T>, Int> {
    val p = maxOf(r[key].toIntOrNull() ?: 1, 1)
    return list.drop((p - 1) * PAGE_SIZE).take(PAGE_SIZE) to p
}

private fun pages(count: Int) = (count + PAGE_SIZE - 1) / PAGE_SIZE

private fun parseDate(text: String, format: String = "yyyy-MM-dd") =
    try { SimpleDateFormat(format, Locale.US).apply { isLenient = false }.parse(text) } catch (e: Exception) { null }

private fun between(date: String, start: String, end: String) =
    (start.isEmpty() || date.take(10) >= start.take(10)) && (end.isEmpty() || date.take(10) <= end.take(10))

/** Validates one stock entry and returns the batch to add, or the message of the first bad field. */
private fun StubServer.newBatch(a: Account, product: JsonObject? = null, f: (String) -> String): Pair<JsonObject?, String> {
    val m = product ?: medicine(f("medicine_id")) ?: return null to "Medicine not found"
    val size = f("size").toIntOrNull()?.takeIf { it > 0 } ?: size(m)
    val quantity = f("quantity").toDoubleOrNull()?.toInt() ?: 0
    val mrp = f("mrp").toDoubleOrNull() ?: 0.0
    val ptr = f("price_to_retailer").toDoubleOrNull() ?: 0.0
    val exp = parseDate(f("expiry"))
    return when {
        quantity <= 0 -> null to "Please enter valid Quantity"
        f("batch").isBlank() -> null to "Please enter Batch Name"
        exp == null || !exp.after(parseDate(now("yyyy-MM-dd"))) -> null to "Please enter valid Expiry"
        mrp <= 0 -> null to "Please enter valid MRP"
        ptr * quantity / size >= MAX_STOCK_VALUE -> null to "Total Stock PTR is more then 50000 will not allow to further process."
        else -> obj(
            "id" to (a.list("batches").maxOfOrNull { num(it, "id").toInt() } ?: 0).plus(1).toString(),
            "medicine_id" to str(m, "medicine_id"), "medicine_name" to str(m, "medicine_name"),
            "batch_name" to f("batch").uppercase(), "batch_no" to f("batch").uppercase(), "expiry_date" to f("expiry"),
            "quantity" to quantity, "size" to size, "mrp" to mrp, "price_to_retailer" to ptr,
            "landing_price" to (f("landing_price").toDoubleOrNull() ?: ptr), "distributor_id" to "0", "created_date" to now()
        ) to ""
    }
}

private fun StubServer.stockRow(a: Account, m: JsonObject, batches: List<JsonObject>): JsonObject {
    val id = str(m, "medicine_id")
    val quantity = units(batches)
    val s = settings(a, id)
    return obj(
        "medicine_id" to id.toInt(), "medicine_name" to str(m, "medicine_name"), "manufacturer_name" to str(m, "manufacturer_name"),
        "pack_size" to str(m, "pack_size"), "size" to size(m), "quantity" to quantity, "mrp" to num(m, "mrp"),
        "level" to level(a, id, quantity, size(m)), "location" to str(s, "location"),
        "added_to_shortbook" to (if (inShortbook(a, id)) 1 else 0)
    )
}

/** A catalogue medicine, or one only known from a batch's own fields. */
private fun StubServer.medicineOf(a: Account, id: String): JsonObject? = medicine(id)
    ?: batchesOf(a, id).firstOrNull()?.let { obj("medicine_id" to id, "medicine_name" to str(it, "medicine_name"), "size" to size(it), "mrp" to num(it, "mrp"), "manufacturer_name" to "", "pack_size" to "") }

fun StubServer.inventoryRoutes() {
    route("inventory/list") { r ->
        val a = r.acc
        val today = now("yyyy-MM-dd")
        val limit = when (r["expired"]) { "2" -> now("yyyy-MM-dd", 31); "3" -> now("yyyy-MM-dd", 62); else -> "" }
        val rows = a.list("batches").groupBy { str(it, "medicine_id") }.mapNotNull { (id, list) ->
            val chosen = when (r["expired"]) {
                "1" -> list.filter { expiry(it).isNotEmpty() && expiry(it) <= today && num(it, "quantity") > 0 }
                "2", "3" -> list.filter { expiry(it) > today && expiry(it) <= limit && num(it, "quantity") > 0 }
                else -> list
            }
            val m = medicineOf(a, id)
            if (chosen.isEmpty() || m == null) null else stockRow(a, m, chosen)
        }.filter {
            str(it, "medicine_name").contains(r["medicine_name"].trim(), true) && str(it, "manufacturer_name").contains(r["manufacturer_name"].trim(), true) &&
                when (r["stock_level"]) { "1" -> str(it, "level") == "high"; "2" -> str(it, "level") == "low"; else -> true }
        }
        val key = r["orderby"].ifEmpty { "quantity" }
        var sorted = if (key == "quantity") rows.sortedBy { num(it, key) } else rows.sortedBy { str(it, key).lowercase() }
        if (r["order"] == "desc") sorted = sorted.reversed()
        val (items, p) = page(sorted, r)
        val onboarding = a.list("onboarding_gtin_products").count { str(it, "linked_medicine_id").isEmpty() }
        ok(obj(
            "current_page" to p, "total_pages" to pages(sorted.size), "total_records" to sorted.size,
            "total_onboarding_gtin_product_count" to onboarding.toString(), "results" to items
        ))
    }
    route("inventory/inventory_details") { r ->
        val a = r.acc
        val id = r["medicine_id"]
        val m = medicineOf(a, id) ?: return@route fail("Medicine not found")
        val row = stockRow(a, m, batchesOf(a, id))
        val s = settings(a, id)
        ok(obj(
            "medicine_name" to str(row, "medicine_name"), "manufacturer_name" to str(row, "manufacturer_name"), "pack_size" to str(row, "pack_size"),
            "content" to str(m, "content"), "gst_percentage" to str(m, "gst_percentage"), "quantity" to num(row, "quantity").toInt(),
            "size" to size(m), "level" to str(row, "level"), "location" to str(s, "location"), "sale_discount" to str(s, "sale_discount"),
            "min_quantity" to str(s, "min_quantity"), "max_quantity" to str(s, "max_quantity"),
            "added_to_shortbook" to (if (inShortbook(a, id)) "yes" else "no"), "approved" to 1
        ))
    }
    route("inventory/show_batches") { r ->
        val today = now("yyyy-MM-dd")
        val list = batchesOf(r.acc, r["medicine_id"]).filter { num(it, "quantity") > 0 && (r["expired"] == "1") == (expiry(it) <= today) }
            .sortedBy { expiry(it) }
        val (items, p) = page(list, r)
        ok(obj("currentpage" to p, "totalpages" to pages(list.size), "total_records" to list.size.toString(), "list" to items.map {
            obj(
                "inventory_id" to num(it, "id").toInt(), "batch" to batchName(it), "expiry" to expiry(it), "expired" to (if (expiry(it) <= today) 1 else 0),
                "mrp" to num(it, "mrp"), "price_to_retailer" to num(it, "price_to_retailer"), "base_price" to num(it, "price_to_retailer"),
                "landing_price" to (if (it.has("landing_price")) num(it, "landing_price") else num(it, "price_to_retailer")), "quantity" to num(it, "quantity").toInt()
            )
        }))
    }
    route("inventory/view_medicine_purchase") { r ->
        val id = r["medicine_id"]
        val list = r.acc.list("purchases").filter { p ->
            items(p).any { str(it, "medicine_id") == id } && between(str(p, "bill_date"), r["start_date"], r["end_date"]) &&
                str(p, "order_status").ifEmpty { "completed" } == "completed" && (r["searchstring"].isEmpty() || str(p, "bill_no").contains(r["searchstring"], true))
        }.sortedByDescending { str(it, "bill_date") }
        val (items, p) = page(list, r)
        ok(obj("current_page" to p, "total_pages" to pages(list.size), "results" to items.map { b ->
            val d = state.catalogue("distributors").map { it.asJsonObject }.firstOrNull { str(it, "id") == str(b, "distributor_id") }
            obj(
                "id" to str(b, "id"), "bill_no" to str(b, "bill_no"), "bill_date" to str(b, "bill_date"), "amount" to money(num(b, "amount")),
                "distributor_name" to str(b, "distributor_name").ifEmpty { d?.let { str(it, "distributor_name") } ?: "" },
                "distributor_mobile" to str(b, "distributor_mobile").ifEmpty { d?.let { str(it, "mobile") } ?: "" },
                "payment_status" to str(b, "payment_status")
            )
        }))
    }
    route("inventory/view_medicine_sales") { r ->
        val id = r["medicine_id"]
        val list = r.acc.list("sales").filter { s ->
            items(s).any { str(it, "medicine_id") == id } && between(str(s, "created_date"), r["start_date"], r["end_date"])
        }.sortedByDescending { str(it, "created_date") }
        val (items, p) = page(list, r)
        ok(obj("current_page" to p, "total_pages" to pages(list.size), "total_count" to list.size, "results" to items.map { s ->
            obj(
                "id" to str(s, "id"), "order_number" to str(s, "order_number"), "total" to money(num(s, "total")), "amount" to money(num(s, "total")),
                "patient_id" to str(s, "patient_id"), "patient_name" to str(s, "patient_name"), "mobile" to str(s, "mobile").ifEmpty { str(s, "patient_mobile") },
                "payment_status" to str(s, "payment_status"), "created_date" to str(s, "created_date"),
                "order_delivery_datetime" to str(s, "order_delivery_datetime").ifEmpty { str(s, "created_date") }
            )
        }))
    }
    route("inventory/set_inventory_details") { r ->
        val discount = r["sale_discount"].toDoubleOrNull()
        when {
            medicineOf(r.acc, r["medicine_id"]) == null -> fail("Medicine not found")
            discount == null || discount < 0 || discount > 100 -> fail("Please enter valid default discount")
            else -> {
                settings(r.acc, r["medicine_id"]).apply { addProperty("sale_discount", r["sale_discount"]); addProperty("location", r["location"].trim().uppercase()) }
                ok(message = "Inventory details updated")
            }
        }
    }
    route("shortbook/add_item") { r ->
        val m = medicineOf(r.acc, r["medicine_id"])
        // The shortbook screen changes an entry's quantity, status and distributor (quantity 0 deletes it).
        val entry = r.acc.list("shortbook").firstOrNull { str(it, "medicine_id") == r["medicine_id"] && str(it, "status") != "delivered" }
        when {
            m == null -> fail("Medicine not found")
            entry != null && r["quantity"].isNotEmpty() -> changeShortbook(r, entry)
            inShortbook(r.acc, r["medicine_id"]) -> fail("Medicine already added to shortbook")
            else -> {
                val list = r.acc.list("shortbook")
                list.add(obj(
                    "id" to ((list.maxOfOrNull { num(it, "id").toInt() } ?: 0) + 1).toString(), "medicine_id" to r["medicine_id"],
                    "medicine_name" to str(m, "medicine_name"), "distributor_id" to r["distributor_id"].ifEmpty { "0" },
                    "quantity" to (r["quantity"].toIntOrNull() ?: 1), "add_to_cart" to r["add_to_cart"].ifEmpty { "no" },
                    "status" to r["status"].ifEmpty { "pending" }, "created_date" to now()
                ))
                ok(message = "Medicine added to shortbook")
            }
        }
    }
    route("inventory/add_inventory") { r ->
        val entries = try { JsonParser.parseString(r["items"]).asJsonArray.map { it.asJsonObject } } catch (e: Exception) { null }
        if (entries.isNullOrEmpty()) return@route fail("Please add Product")
        val added = entries.map { e -> newBatch(r.acc) { str(e, it) }.also { if (it.first == null) return@route fail(it.second) }.first!! }
        r.acc.list("batches").addAll(added)
        ok(message = "Opening stock added")
    }
    route("inventory/add_gtin_product") { r -> addGtinProduct(r) }
    route("inventory/list_gtin_product") { r ->
        val all = r.acc.list("onboarding_gtin_products").filter { str(it, "linked_medicine_id").isEmpty() }
        val list = all.filter {
            (r["manufacturer_id"] in setOf("", "0") || str(it, "manufacturer_id") == r["manufacturer_id"]) && str(it, "medicine_name").contains(r["medicine_name"].trim(), true)
        }.sortedBy { str(it, "medicine_name").lowercase() }.let { if (r["order"] == "desc") it.reversed() else it }
        val (items, p) = page(list, r)
        ok(obj(
            "current_page" to p, "total_pages" to pages(list.size), "total_count" to list.size,
            "gtin_inventory_flag" to (if (r.acc.list("onboarding_gtin_products").any { str(it, "in_inventory") == "yes" }) "yes" else "no"),
            "manufacturer_list" to all.distinctBy { str(it, "manufacturer_id") }.map { obj("manufacturer_id" to str(it, "manufacturer_id"), "manufacturer_name" to str(it, "manufacturer_name")) },
            "results" to items.map { o ->
                obj("id" to str(o, "id"), "medicine_name" to str(o, "medicine_name"), "manufacturer_name" to str(o, "manufacturer_name"), "mrp" to num(o, "mrp"),
                    "packing_size" to str(o, "packing_size"), "size" to size(o), "price_to_retailer" to num(o, "price_to_retailer"), "stock" to num(o, "stock").toInt())
            }
        ))
    }
    route("inventory/gtin_medicine_map") { r ->
        val item = r.acc.list("onboarding_gtin_products").firstOrNull { str(it, "id") == r["new_medicine_id"] && str(it, "linked_medicine_id").isEmpty() }
        when {
            medicine(r["existing_medicine_id"]) == null -> fail("Medicine not found")
            item == null -> fail("Product not found")
            else -> {
                item.addProperty("linked_medicine_id", r["existing_medicine_id"])
                ok(message = "Barcode linked")
            }
        }
    }
    route("dashboard/master_search") { r ->
        val text = r["searchstring"].trim()
        val found = if (text.isEmpty()) emptyList() else state.catalogue("medicines").map { it.asJsonObject }.filter {
            str(it, "gtin_number") == text || (!text.all(Char::isDigit) && str(it, "medicine_name").contains(text, true))
        }
        ok(obj("medicines" to obj("did_you_mean_result" to JsonArray(), "result" to found.map { m ->
            val id = str(m, "medicine_id")
            val row = stockRow(r.acc, m, batchesOf(r.acc, id))
            obj(
                "id" to id, "medicine_id" to id, "medicine_name" to str(m, "medicine_name"), "pack_size" to str(m, "pack_size"),
                "manufacturer_name" to str(m, "manufacturer_name"), "content" to str(m, "content"), "mrp" to num(m, "mrp"),
                "gst_percentage" to num(m, "gst_percentage").toInt(), "medicine_type" to str(m, "medicine_type"), "size" to size(m),
                "quantity" to num(row, "quantity").toInt(), "location" to str(row, "location"), "level" to str(row, "level"),
                "image" to str(m, "image"), "gtin_number" to str(m, "gtin_number"), "added_to_shortbook" to (if (inShortbook(r.acc, id)) "yes" else "no")
            )
        })))
    }
}

private fun changeShortbook(r: Req, entry: JsonObject): JsonObject {
    val quantity = r["quantity"].toIntOrNull() ?: -1
    val status = r["status"].ifEmpty { str(entry, "status") }
    val distributor = r["distributor_id"].ifEmpty { str(entry, "distributor_id") }
    return when {
        quantity < 0 -> fail("Please enter valid quantity")
        quantity == 0 -> { r.acc.list("shortbook").remove(entry); ok(message = "Medicine removed from shortbook") }
        status !in setOf("pending", "ordered", "delivered") -> fail("Please select valid status")
        status == "delivered" && distributor in setOf("", "0") -> fail("Please select distributor")
        else -> {
            entry.addProperty("quantity", quantity); entry.addProperty("status", status); entry.addProperty("distributor_id", distributor)
            entry.addProperty("updated_date", now())
            ok(message = "Shortbook updated")
        }
    }
}

/**
 * inventory/add_gtin_product: stock for a scanned medicine (opening stock by scan), stock for a product
 * of the barcode list (request_by=onboarding_gtin_products with chemist_medicine_id), or, with photos, a
 * request to add an unknown barcode (medicine_id 0: a new product, with its opening stock if sent).
 */
private fun StubServer.addGtinProduct(r: Req): JsonObject {
    val a = r.acc
    val onboarding = a.list("onboarding_gtin_products").firstOrNull { str(it, "id") == r["chemist_medicine_id"] }
    if (r["chemist_medicine_id"].isNotEmpty() && (onboarding == null || str(onboarding, "linked_medicine_id").isNotEmpty())) return fail("Product not found")
    if (r.files.isNotEmpty() || r["gtin_number"].isNotEmpty()) {
        val photos = r.files["gtin_images"].orEmpty()
        when {
            !Regex("\\d{8,14}").matches(r["gtin_number"]) -> return fail("Please enter valid barcode")
            photos.size < 3 -> return fail("Please upload 3 photos")
            r["medicine_id"].let { it != "0" && it.isNotEmpty() } && a.list("onboarding_gtin_products").none { str(it, "id") == r["medicine_id"] } && medicine(r["medicine_id"]) == null -> return fail("Product not found")
            r["medicine_id"] == "0" && r["medicine_name"].isBlank() -> return fail("Please enter product name")
        }
        // the product the barcode is asked for, named as typed or as the listed product; opening stock sent
        // with it goes into its batches
        val listed = onboarding ?: a.list("onboarding_gtin_products").firstOrNull { str(it, "id") == r["medicine_id"] } ?: medicine(r["medicine_id"]) ?: JsonObject()
        val requested = a.list("gtin_requests")
        val product = obj(
            "medicine_id" to (maxOf(900000, requested.maxOfOrNull { num(it, "medicine_id").toInt() } ?: 0) + 1).toString(), "approved" to "no",
            "medicine_name" to r["medicine_name"].trim().ifEmpty { str(listed, "medicine_name") }, "gtin_number" to r["gtin_number"],
            "mrp" to (r["mrp"].toDoubleOrNull() ?: num(listed, "mrp")), "size" to size(listed), "medicine_type" to "otc",
            "pack_size" to str(listed, "packing_size").ifEmpty { str(listed, "pack_size") }.ifEmpty { "1 Unit" },
            "manufacturer_name" to str(listed, "manufacturer_name"), "gst_percentage" to (r["gst_percentage"].toDoubleOrNull()?.toInt() ?: 12),
            "request_by" to r["request_by"], "images" to photos.map { it.fileName }, "created_date" to now()
        )
        val batch = if (r["quantity"].isEmpty()) null else newBatch(a, product) { r[it] }.let { it.first ?: return fail(it.second) }
        requested.add(product)
        batch?.let { a.list("batches").add(it) }
        if (listed in a.list("onboarding_gtin_products")) listed.addProperty("linked_medicine_id", str(product, "medicine_id"))
        return ok(message = "Your request has been sent")
    }
    val (batch, message) = newBatch(a) { r[it] }
    if (batch == null) return fail(message)
    a.list("batches").add(batch)
    onboarding?.addProperty("linked_medicine_id", r["medicine_id"])
    return ok(message = "Stock added")
}
