// Stand-in for the app's back end, written from the app's calls: purchases (bills, drafts, CSV invoice
// import), distributors and the purchase medicine search. A pharmacy's bills and drafts are its
// "purchases" list (order_status completed|draft, items as the app sends them); a saved bill adds
// (quantity + free) * size units of each line to the matching entry of the account's "batches" list
// (medicine_id + batch name), an edit takes the old lines out first. Distributors and medicines are
// the seed's catalogue lists (distributors/request adds to the first; the search also finds the products a
// pharmacy requested, its "gtin_requests"). Batches for a medicine, medicines/request_gtin_medicine and
// payment/update_payment_status (type purchase) are answered by SaleRoutes.
package com.welritor.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Locale

private const val PAGE = 10
private val GSTIN = Regex("\\d{2}[A-Z]{5}\\d{4}[A-Z][1-9A-Z]Z[0-9A-Z]")
private val DAY = Regex("\\d{4}-\\d{2}-\\d{2}")

private fun objects(array: JsonArray?): List<JsonObject> = array?.filter { it.isJsonObject }?.map { it.asJsonObject } ?: emptyList()

private fun nextId(list: List<JsonObject>, key: String = "id", from: Int = 0): Int = maxOf(from, list.maxOfOrNull { num(it, key).toInt() } ?: 0) + 1

private fun StubServer.distributor(id: String): JsonObject? = objects(state.catalogue("distributors")).firstOrNull { id.isNotEmpty() && str(it, "id") == id }

private fun StubServer.isPaymentMethod(id: String) = objects(state.catalogue("payment_methods")).any { str(it, "id") == id }

/** The catalogue medicines matching a name part or a GTIN, as the app's SaleItemBean rows. */
private fun StubServer.medicineSearch(a: Account, query: String, page: Int): JsonObject {
    val q = query.trim()
    val all = objects(state.catalogue("medicines")) + a.list("gtin_requests")
    val found = if (q.length < 3) emptyList() else all.filter { str(it, "gtin_number") == q || str(it, "medicine_name").contains(q, true) }
    val rows = found.drop((maxOf(page, 1) - 1) * PAGE).take(PAGE).map { it.deepCopy().apply { addProperty("id", str(it, "medicine_id")) } }
    val didYouMean = if (found.isNotEmpty() || q.length < 3 || q.all { it.isDigit() }) emptyList()
    else all.filter { str(it, "medicine_name").startsWith(q.take(3), true) }.map { obj("medicine_name" to str(it, "medicine_name")) }
    return obj("result" to rows, "did_you_mean_result" to didYouMean)
}

/** The items a client sent as JSON, or null when they are not a JSON list. */
private fun items(text: String): List<JsonObject>? = try {
    objects(JsonParser.parseString(text).asJsonArray)
} catch (e: Exception) {
    null
}

private fun units(item: JsonObject) = ((num(item, "quantity") + num(item, "free")) * maxOf(num(item, "size"), 1.0)).toInt()

/** Adds (sign 1) or takes out (sign -1) a bill's lines from the account's batches. */
private fun stock(a: Account, purchase: JsonObject, sign: Int) {
    val batches = a.list("batches")
    for (item in objects(purchase.getAsJsonArray("items"))) {
        val name = str(item, "batch")
        val batch = batches.firstOrNull { str(it, "medicine_id") == str(item, "medicine_id") && str(it, "batch_name").equals(name, true) }
            ?: obj(
                "id" to nextId(batches), "medicine_id" to str(item, "medicine_id"), "medicine_name" to str(item, "medicine_name"),
                "batch_name" to name, "batch_no" to name, "quantity" to 0
            ).also { batches.add(it) }
        batch.addProperty("quantity", num(batch, "quantity").toInt() + sign * units(item))
        if (sign > 0) {
            batch.addProperty("expiry_date", str(item, "expiry"))
            batch.addProperty("size", maxOf(num(item, "size").toInt(), 1))
            batch.addProperty("mrp", num(item, "mrp"))
            batch.addProperty("price_to_retailer", num(item, "price_to_retailer"))
            batch.addProperty("distributor_id", str(purchase, "distributor_id"))
        }
    }
}

/** The message for the first rule a bill or draft breaks, or null. */
private fun StubServer.check(r: Req, draft: Boolean, lines: List<JsonObject>?): String? = when {
    r["bill_no"].isBlank() -> "Please Enter Bill number"
    distributor(r["distributor_id"]) == null -> "Please Select Distributor"
    !DAY.matches(r["bill_date"]) -> "Please enter valid bill date"
    lines.isNullOrEmpty() -> if (draft) "Please add Product" else "Please add medicine"
    lines.any { num(it, "quantity") <= 0 } -> "Please enter product Quantity"
    draft -> null
    !isPaymentMethod(r["payment_status"]) -> "Please select any payment method."
    lines.any { str(it, "batch").isBlank() && str(it, "expiry").isBlank() } -> "Batch/Expiry must not be blank"
    lines.any { str(it, "batch").isBlank() } -> "Batch must not be blank"
    lines.any { !DAY.matches(str(it, "expiry")) } -> "Expiry must not be blank"
    else -> null
}

/** Writes the request's bill fields and lines into a purchase record. */
private fun StubServer.fill(p: JsonObject, r: Req, lines: List<JsonObject>) {
    val d = distributor(r["distributor_id"])!!
    val amount = lines.sumOf { num(it, "amount") } - r["adjustment_amount"].toDoubleOrNull().orZero() + r["tcs_amount"].toDoubleOrNull().orZero()
    for (key in listOf("bill_no", "bill_date", "payment_due_date", "distributor_id", "payment_status", "filename")) p.addProperty(key, r[key])
    p.addProperty("distributor_name", str(d, "distributor_name"))
    p.addProperty("distributor_mobile", str(d, "mobile"))
    p.addProperty("amount", money(amount))
    p.addProperty("margin", r["margin"].toDoubleOrNull().orZero())
    p.addProperty("adjustment_amount", r["adjustment_amount"].toDoubleOrNull().orZero())
    p.addProperty("tcs_amount", r["tcs_amount"].toDoubleOrNull().orZero())
    p.add("items", json(lines))
}

private fun Double?.orZero() = this ?: 0.0

private fun newPurchase(list: List<JsonObject>, status: String): JsonObject {
    val id = nextId(list)
    val ref = nextId(list.filter { str(it, "order_status") == status }, "reference_number")
    return obj(
        "id" to id, "reference_number" to ref, "order_number" to (if (status == "draft") "PD" else "PO") + (100000 + id),
        "order_status" to status, "purchase_mode" to "offline", "created_date" to now()
    )
}

private fun StubServer.methodName(id: String) = objects(state.catalogue("payment_methods")).firstOrNull { str(it, "id") == id }?.let { str(it, "method_name") } ?: ""

private fun StubServer.view(p: JsonObject, list: List<JsonObject>): JsonObject {
    val same = list.filter { str(it, "order_status") == str(p, "order_status") }.map { num(it, "id").toInt() }.sorted()
    val id = num(p, "id").toInt()
    val lines = objects(p.getAsJsonArray("items")).mapIndexed { i, it ->
        val qty = num(it, "quantity")
        obj(
            "id" to i + 1, "chemist_purchase_id" to id, "medicine_id" to num(it, "medicine_id").toInt(), "medicine_name" to str(it, "medicine_name"),
            "batch" to str(it, "batch"), "expiry" to str(it, "expiry"), "expiry_return" to str(it, "expiry"), "mrp" to num(it, "mrp"),
            "quantity" to qty.toInt(), "free" to num(it, "free").toInt().toString(), "hf" to num(it, "hf").toInt(),
            "price_to_retailer" to num(it, "price_to_retailer"), "discount_percentage" to num(it, "discount_percentage"),
            "discount" to num(it, "discount"), "base_price" to num(it, "base_price"), "gst_percentage" to num(it, "gst_percentage").toInt(),
            "gst" to (if (qty > 0) num(it, "gst") / qty else 0.0), "amount" to money(num(it, "amount")), "size" to str(it, "size"),
            "pack_size" to str(it, "pack_size"), "scheme_amount" to money(num(it, "scheme_amount")), "texable" to money(num(it, "taxable")),
            "landing_price" to num(it, "landing_price"), "image" to str(it, "image")
        )
    }
    val items = objects(p.getAsJsonArray("items"))
    return obj(
        "method_name" to methodName(str(p, "payment_status")), "bill_no" to str(p, "bill_no"), "bill_date" to str(p, "bill_date"),
        "margin" to num(p, "margin"), "payment_due_date" to str(p, "payment_due_date"), "created_date" to str(p, "created_date"),
        "distributor_name" to str(p, "distributor_name"), "distributor_id" to num(p, "distributor_id").toInt(), "amount" to num(p, "amount"),
        "payment_status" to str(p, "payment_status"), "payment_date" to str(p, "payment_date"), "order_number" to str(p, "order_number"),
        "order_status" to str(p, "order_status"), "purchase_mode" to str(p, "purchase_mode"),
        "total_gst" to money(items.sumOf { num(it, "gst") }), "total_qty" to items.sumOf { num(it, "quantity") + num(it, "free") }.toInt(),
        "total_items" to items.size, "previous_id" to (same.lastOrNull { it < id } ?: 0), "next_id" to (same.firstOrNull { it > id } ?: 0),
        "items" to lines, "reference_number" to num(p, "reference_number").toInt(), "purchase_id" to id,
        "adjustment_amount" to num(p, "adjustment_amount"), "cn_adjustment_amount" to 0.0, "tcs_amount" to num(p, "tcs_amount")
    )
}

private fun listRow(p: JsonObject) = obj(
    "id" to num(p, "id").toInt(), "bill_no" to str(p, "bill_no"), "bill_date" to str(p, "bill_date"), "created_date" to str(p, "created_date"),
    "amount" to str(p, "amount"), "payment_status" to str(p, "payment_status"), "order_number" to str(p, "order_number"),
    "order_status" to str(p, "order_status"), "distributor_name" to str(p, "distributor_name"),
    "reference_number" to num(p, "reference_number").toInt(), "distributor_mobile" to str(p, "distributor_mobile")
)

private fun purchaseList(r: Req): JsonObject {
    val all = r.acc.list("purchases")
    val status = r["order_status"].ifEmpty { "completed" }
    var rows = all.filter { str(it, "order_status") == status }
    if (r["start_date"].isNotEmpty()) rows = rows.filter { str(it, "bill_date") >= r["start_date"] }
    if (r["end_date"].isNotEmpty()) rows = rows.filter { str(it, "bill_date") <= r["end_date"] }
    if (r["payment_status"].isNotEmpty()) rows = rows.filter { str(it, "payment_status") == r["payment_status"] }
    if (r["searchstring"].isNotEmpty()) rows = rows.filter { str(it, "distributor_name").contains(r["searchstring"], true) }
    if (r["bill_no"].isNotEmpty()) rows = rows.filter { str(it, "bill_no").contains(r["bill_no"], true) }
    if (r["reference_number"].isNotEmpty()) rows = rows.filter { str(it, "reference_number") == r["reference_number"] }
    val key = r["orderby"].ifEmpty { "created_date" }
    rows = if (key in setOf("amount", "reference_number")) rows.sortedBy { num(it, key) } else rows.sortedBy { str(it, key) }
    if (r["order"] != "asc") rows = rows.reversed()
    val pages = (rows.size + PAGE - 1) / PAGE
    val page = maxOf(r["page"].toIntOrNull() ?: 1, 1)
    return ok(obj(
        "total_draft_count" to all.count { str(it, "order_status") == "draft" }, "total_pages" to pages, "total_count" to rows.size,
        "current_page" to page, "results" to rows.drop((page - 1) * PAGE).take(PAGE).map(::listRow)
    ))
}

/** Reads a distributor's CSV invoice: a header row naming the columns, then one row per line. */
private fun StubServer.importCsv(r: Req): JsonObject {
    val file = r.files["file_name"]?.firstOrNull() ?: return fail("Please select a CSV file")
    if (r["distributor_software"].isBlank()) return fail("This distributor does not support CSV import")
    val rows = String(file.bytes, Charsets.UTF_8).lines().filter { it.isNotBlank() }.map { line -> line.split(',').map { it.trim().trim('"') } }
    if (rows.size < 2) return fail("The CSV file has no items")
    val head = rows[0].map { it.lowercase(Locale.US).replace(' ', '_') }
    val needed = listOf("bill_no", "bill_date", "medicine_name", "batch", "expiry", "quantity", "mrp", "ptr")
    needed.firstOrNull { it !in head }?.let { return fail("The CSV file has no $it column") }
    val medicines = objects(state.catalogue("medicines"))
    val items = rows.drop(1).map { cells ->
        fun cell(name: String) = head.indexOf(name).let { if (it in cells.indices) cells[it] else "" }
        val name = cell("medicine_name")
        val m = medicines.firstOrNull { str(it, "medicine_name").equals(name, true) }
            ?: medicines.firstOrNull { name.isNotEmpty() && str(it, "medicine_name").startsWith(name.substringBefore(' '), true) }
        val qty = cell("quantity").toDoubleOrNull()?.toInt() ?: 0
        val free = cell("free")
        val freeUnits = free.toIntOrNull() ?: 0
        val ptr = cell("ptr").toDoubleOrNull() ?: 0.0
        val mrp = cell("mrp").toDoubleOrNull() ?: 0.0
        val discount = cell("discount").toDoubleOrNull() ?: 0.0
        val gst = cell("gst").toDoubleOrNull()?.toInt() ?: m?.let { num(it, "gst_percentage").toInt() } ?: 0
        val base = ptr * (100 - discount) / 100
        val taxable = base * qty
        val amount = taxable * (100 + gst) / 100
        val total = qty + freeUnits
        val landing = if (total > 0) amount / total else 0.0
        obj(
            "medicine_id" to (m?.let { str(it, "medicine_id") } ?: ""), "medicine_name" to (m?.let { str(it, "medicine_name") } ?: name),
            "chemist_medicine_name" to name, "pack_size" to m?.let { str(it, "pack_size") }, "size" to (m?.let { num(it, "size").toInt() } ?: 1),
            "batch" to cell("batch"), "expiry" to csvDate(cell("expiry"), true), "quantity" to qty, "free" to free.ifEmpty { "0" },
            "mrp" to mrp, "price_to_retailer" to ptr, "discount_percentage" to discount, "gst_percentage" to gst,
            "base_price" to base, "taxable" to taxable, "gst" to taxable * gst / 100, "amount" to amount, "total_quantity" to total,
            "landing_price" to landing, "margin_amount" to (mrp - landing) * total
        )
    }
    val name = "${r.acc.id}_${System.currentTimeMillis()}_${file.fileName}"
    r.acc.list("csv_files").add(obj("filename" to name, "content" to String(file.bytes, Charsets.UTF_8)))
    return ok(obj(
        "bill_date" to csvDate(rows[1][head.indexOf("bill_date")], false), "bill_no" to rows[1][head.indexOf("bill_no")],
        "chemist_id" to r.acc.id, "filename" to name, "items" to items, "payment_status" to 0
    ), "${items.size} items imported")
}

/** A CSV date (dd/MM/yyyy, dd-MM-yyyy, yyyy-MM-dd, or MM/yy for an expiry) as yyyy-MM-dd. */
private fun csvDate(text: String, expiry: Boolean): String {
    val formats = if (expiry) listOf("MM/yy", "MM/yyyy", "yyyy-MM-dd") else listOf("yyyy-MM-dd", "dd/MM/yyyy", "dd-MM-yyyy")
    for (f in formats) {
        val date = try { SimpleDateFormat(f, Locale.US).apply { isLenient = false }.parse(text) } catch (e: Exception) { null } ?: continue
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)
    }
    return ""
}

fun StubServer.purchaseRoutes() {
    route("distributors/search_distributor") { r ->
        val q = r["distributor_name"].trim()
        ok(objects(state.catalogue("distributors")).filter { str(it, "gstn_number").equals(q, true) || (q.isNotEmpty() && str(it, "distributor_name").contains(q, true)) }
            .map { obj(*listOf("id", "distributor_name", "distributor_software", "gstn_number", "mobile", "contact_person").map { k -> k to str(it, k) }.toTypedArray()) })
    }
    route("distributors/request") { r ->
        val list = state.catalogue("distributors")
        when {
            !GSTIN.matches(r["gstn_number"]) -> fail("Please enter valid GSTIN")
            r["distributor_name"].isBlank() -> fail("Please enter Distributor Name")
            !Regex("\\d{10}").matches(r["distributor_mobile"]) -> fail("Please enter valid Distributor Mobile")
            objects(list).any { str(it, "gstn_number") == r["gstn_number"] } -> fail("A distributor with this GSTIN already exists")
            else -> {
                val d = obj(
                    "id" to nextId(objects(list)).toString(), "distributor_name" to r["distributor_name"], "contact_person" to "",
                    "mobile" to r["distributor_mobile"], "gstn_number" to r["gstn_number"], "distributor_software" to null,
                    "requested_by" to r.acc.id.toInt(), "approved" to 0, "status" to "active", "created_date" to now()
                )
                list.add(d)
                ok(d, "Distributor added")
            }
        }
    }
    // A medicine request's suggestions (they come with its weightage) are the medicines that share the name's first word.
    route("rest/search_medicine_autocomplete_for_purchase") { r ->
        val q = if (r.fields.containsKey("weightage")) r["medicine_name"].trim().substringBefore(' ') else r["medicine_name"]
        ok(medicineSearch(r.acc, q, r["pageno"].toIntOrNull() ?: 1))
    }
    route("purchase/save") { r ->
        val lines = items(r["items"])
        val list = r.acc.list("purchases")
        val msg = check(r, false, lines)
        when {
            msg != null -> fail(msg)
            list.any { str(it, "order_status") == "completed" && str(it, "distributor_id") == r["distributor_id"] && str(it, "bill_no").equals(r["bill_no"], true) } ->
                fail("Bill number ${r["bill_no"]} already exists for this distributor")
            else -> {
                val p = newPurchase(list, "completed")
                fill(p, r, lines!!)
                list.add(p)
                stock(r.acc, p, 1)
                ok(message = "Purchase bill saved")
            }
        }
    }
    route("purchase/edit") { r ->
        val lines = items(r["items"])
        val p = r.acc.list("purchases").firstOrNull { str(it, "id") == r["purchase_id"] && str(it, "order_status") == "completed" }
        val msg = check(r, false, lines)
        when {
            p == null -> fail("Purchase bill not found")
            msg != null -> fail(msg)
            else -> {
                stock(r.acc, p, -1)
                fill(p, r, lines!!)
                stock(r.acc, p, 1)
                ok(message = "Purchase bill updated")
            }
        }
    }
    route("purchase/list") { r -> purchaseList(r) }
    route("purchase/view") { r ->
        val list = r.acc.list("purchases")
        val p = list.firstOrNull { str(it, "id") == r["chemist_purchase_id"] }
        if (p == null) fail("Purchase bill not found") else ok(view(p, list))
    }
    route("purchase/save_as_draft") { r ->
        val lines = items(r["items"])
        val list = r.acc.list("purchases")
        val old = r["purchase_draft_id"].takeIf { it.isNotEmpty() }?.let { id -> list.firstOrNull { str(it, "id") == id && str(it, "order_status") == "draft" } }
        val msg = check(r, true, lines)
        when {
            r["purchase_draft_id"].isNotEmpty() && old == null -> fail("Purchase draft not found")
            msg != null -> fail(msg)
            else -> {
                val p = old ?: newPurchase(list, "draft").also { list.add(it) }
                fill(p, r, lines!!)
                ok(message = if (old == null) "Purchase draft saved" else "Purchase draft updated")
            }
        }
    }
    route("purchase/delete_draft") { r ->
        val list = r.acc.list("purchases")
        if (list.removeIf { str(it, "id") == r["purchase_draft_id"] && str(it, "order_status") == "draft" }) ok(message = "Purchase draft deleted")
        else fail("Purchase draft not found")
    }
    route("import_csv_invoice") { r -> importCsv(r) }
}
