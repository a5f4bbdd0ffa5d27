// Stand-in for the app's back end, written from the app's calls: sales billing and sales records
// (customers and doctors while billing, the v3 medicine search for a sale with its did-you-mean
// names, a medicine's stock batches, sales/*, payment status, prescriptions, product requests by
// barcode). Per-account lists: "patients" (patient_id, user_id, patient_name, firstname, lastname,
// mobile, zipcode), "doctors" (requested ones; the seed's "doctors" are everyone's), "sales" (as
// sales/view answers them, plus created_date), "batches" (shared with purchases and inventory:
// id, medicine_id, medicine_name, batch_name, expiry_date, quantity in units, size, mrp and
// price_to_retailer per pack), "gtin_requests" (products requested by barcode), "inventory_settings"
// (a medicine's sale_discount and location, read by the search). A sale takes its quantities out of
// the batches it names; a batch it names that isn't stocked yet is added. Bills print from
// pages/sale_bill_<account id>_<sale id>, made at each save.
package com.welritor.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Locale

private const val PAGE = 10

private fun int(o: JsonObject, key: String): Int = num(o, key).toInt()

private fun nextId(list: List<JsonObject>, key: String, start: Int): Int = maxOf(start, list.maxOfOrNull { int(it, key) } ?: 0) + 1

private fun page(r: Req): Int = maxOf(1, r["page"].toIntOrNull() ?: 1)

private fun validDate(text: String, format: String): Boolean = try {
    SimpleDateFormat(format, Locale.US).apply { isLenient = false }.parse(text); true
} catch (e: Exception) { false }

private fun edits(a: String, b: String): Int {
    val d = IntArray(b.length + 1) { it }
    for (i in 1..a.length) {
        var prev = d[0]
        d[0] = i
        for (j in 1..b.length) {
            val cur = d[j]
            d[j] = minOf(d[j] + 1, d[j - 1] + 1, prev + if (a[i - 1] == b[j - 1]) 0 else 1)
            prev = cur
        }
    }
    return d[b.length]
}

private fun batchName(b: JsonObject) = str(b, "batch_name").ifEmpty { str(b, "batch_no") }

fun StubServer.saleRoutes() {
    // The seed's sales are given in the form sales/save takes (order_date, items with batch and quantity) and completed here.
    for (a in state.accounts) for (sale in a.list("sales").filter { !it.has("total") }) {
        val fields = sale.entrySet().associate { it.key to if (it.value.isJsonPrimitive) it.value.asString else it.value.toString() }
        val answer = saveSale(Req("seed", fields + ("order_date" to str(sale, "created_date").take(10)), emptyMap(), a), sale, str(sale, "order_status"))
        if (str(answer, "status_code") != "1") StubServer.log("seed sale ${str(sale, "id")}: ${str(answer, "status_message")}")
    }
    route("patients/search_patient") { r ->
        val q = r["searchstring"].trim()
        ok(r.acc.list("patients").filter { q.isNotEmpty() && (str(it, "patient_name").contains(q, true) || str(it, "mobile").contains(q)) }
            .map { obj("id" to int(it, "patient_id"), "user_id" to int(it, "user_id"), "patient_name" to str(it, "patient_name"),
                "mobile" to str(it, "mobile"), "email" to str(it, "email"), "profile_picture" to str(it, "profile_picture")) })
    }
    route("patients/get_patient_history") { r ->
        val sales = r.acc.list("sales").filter { str(it, "patient_id") == r["patient_id"] && str(it, "order_status") != "draft" }
        val medicines = sales.flatMap { it.getAsJsonArray("items").map { i -> i.asJsonObject } }.distinctBy { str(it, "medicine_id") }
            .map { item -> medicine(r.acc, str(item, "medicine_id")) ?: item }
        val doctors = sales.map { str(it, "doctor_id") }.distinct().mapNotNull { doctor(r.acc, it) }
        ok(obj("past_medicines" to medicines, "past_doctors" to doctors))
    }
    route("patients/send_otp") { r ->
        if (!Regex("\\d{10}").matches(r["mobile"])) fail("Please enter valid mobile number")
        else {
            state.sendOtp("patient", r["mobile"])
            ok(message = "OTP sent to ${r["mobile"]}")
        }
    }
    route("patients/add_patient") { r ->
        val patients = r.acc.list("patients")
        when {
            r["first_name"].isBlank() -> fail("Please enter First Name")
            r["last_name"].isBlank() -> fail("Please enter Last Name")
            !Regex("\\d{10}").matches(r["mobile"]) -> fail("Please enter valid mobile number")
            r["zipcode"].isBlank() -> fail("Please enter Pincode")
            patients.any { str(it, "mobile") == r["mobile"] } -> fail("This customer is already added.")
            !state.checkOtp("patient", r["mobile"], r["otp"]) -> fail("Invalid OTP")
            else -> {
                val id = nextId(patients, "patient_id", 100)
                val userId = nextId(patients, "user_id", 5000)
                patients.add(obj("patient_id" to id, "user_id" to userId, "patient_name" to "${r["first_name"].trim()} ${r["last_name"].trim()}",
                    "firstname" to r["first_name"].trim(), "lastname" to r["last_name"].trim(), "mobile" to r["mobile"], "zipcode" to r["zipcode"],
                    "is_registered" to "yes", "registration_date" to now(), "created_date" to now()))
                ok(obj("patient_id" to id.toString(), "user_id" to userId.toString()), "Customer added")
            }
        }
    }
    route("doctors/search") { r ->
        val q = r["doctor_name"].trim()
        ok(doctors(r.acc).filter { q.isNotEmpty() && (str(it, "doctor_name").contains(q, true) || str(it, "mobile").contains(q)) })
    }
    route("doctors/request") { r ->
        when {
            r["firstname"].isBlank() -> fail("Please enter First Name")
            r["lastname"].isBlank() -> fail("Please enter Last Name")
            r["mobile"].isNotEmpty() && !Regex("\\d{10}").matches(r["mobile"]) -> fail("Please enter valid mobile")
            r["city"].isBlank() -> fail("Please enter Address")
            else -> {
                val doctor = obj("id" to nextId(doctors(r.acc), "id", 100), "firstname" to r["firstname"].trim(), "lastname" to r["lastname"].trim(),
                    "doctor_name" to "Dr. ${r["firstname"].trim()} ${r["lastname"].trim()}", "clinic_name" to "", "mobile" to r["mobile"], "city" to r["city"])
                r.acc.list("doctors").add(doctor)
                ok(doctor, "Doctor added")
            }
        }
    }
    route("rest/search_medicine_autocomplete_for_sale") { r -> searchMedicines(r) }
    route("sales/search_medicine_by_batch") { r ->
        val batches = r.acc.list("batches").filter { str(it, "medicine_id") == r["medicine_id"] }
            .sortedWith(compareBy({ num(it, "quantity") <= 0 }, { str(it, "expiry_date") < now("yyyy-MM-dd") }, { str(it, "expiry_date") }))
        ok(obj("results" to batches.map { b ->
            val mrp = num(b, "mrp")
            val landing = num(b, "landing_price").takeIf { it > 0 } ?: num(b, "price_to_retailer")
            obj("id" to int(b, "id"), "inventory_id" to int(b, "id"), "batch" to batchName(b), "expiry" to str(b, "expiry_date"),
                "mrp" to mrp, "price_to_retailer" to num(b, "price_to_retailer"), "quantity" to int(b, "quantity"), "size" to int(b, "size"),
                "medicine_name" to str(b, "medicine_name"), "base_price" to mrp, "landing_price" to landing,
                "margin" to (if (mrp > 0) round2((mrp - landing) * 100 / mrp) else 0.0))
        }))
    }
    route("sales/save") { r ->
        val draft = r["sales_draft_id"].takeIf { it.isNotEmpty() }?.let { id -> r.acc.list("sales").firstOrNull { str(it, "id") == id } }
        when {
            r["sales_draft_id"].isNotEmpty() && (draft == null || str(draft, "order_status") != "draft") -> fail("Sale draft not found.")
            else -> saveSale(r, draft)
        }
    }
    route("sales/edit") { r ->
        val sale = r.acc.list("sales").firstOrNull { str(it, "id") == r["order_id"] }
        if (sale == null) fail("Sale Invoice not found.") else saveSale(r, sale)
    }
    route("sales/list") { r -> saleList(r) }
    route("sales/view") { r ->
        val sale = r.acc.list("sales").firstOrNull { str(it, "id") == r["order_id"] }
        if (sale == null) fail("Sale Invoice not found.") else ok(present(r.acc, sale))
    }
    route("sales/delete_prescriptions") { r ->
        val images = r.acc.list("sales").firstOrNull { str(it, "id") == r["order_id"] }?.getAsJsonArray("prescription_images")
        val image = images?.firstOrNull { str(it.asJsonObject, "id") == r["prescription_id"] }
        if (image == null) fail("Prescription not found.")
        else {
            images.remove(image)
            ok(message = "Prescription deleted")
        }
    }
    route("payment/update_payment_status") { r ->
        val bill = r.acc.list(if (r["type"] == "purchase") "purchases" else "sales").firstOrNull { str(it, "id") == r["order_id"] }
        when {
            bill == null -> fail("Bill not found.")
            state.catalogue("payment_methods").none { str(it.asJsonObject, "id") == r["payment_status"] } -> fail("Please select any payment method.")
            else -> {
                bill.addProperty("payment_status", r["payment_status"])
                bill.addProperty("payment_date", now())
                ok(message = "Payment status updated")
            }
        }
    }
    route("medicines/request_gtin_medicine") { r ->
        val gtin = r["gtin_number"].trim()
        val mrp = r["mrp"].toDoubleOrNull() ?: 0.0
        when {
            !Regex("\\d{6,14}").matches(gtin) -> fail("Please enter Barcode.")
            mrp < 1 -> fail("Please enter valid mrp.")
            (r.files["gtin_images"]?.size ?: 0) < 3 -> fail("Please upload the product's photos.")
            catalogue(r.acc).any { str(it, "gtin_number") == gtin } -> fail("This product is already listed.")
            else -> {
                val requests = r.acc.list("gtin_requests")
                val item = obj("medicine_id" to nextId(requests, "medicine_id", 900000).toString(), "approved" to "no",
                    "medicine_name" to r["medicine_name"].trim().ifEmpty { "Product $gtin" }, "gtin_number" to gtin, "mrp" to mrp,
                    "size" to 1, "pack_size" to "1 Unit", "medicine_type" to "otc", "gst_percentage" to 12, "manufacturer_name" to "",
                    "images" to r.files["gtin_images"]!!.map { it.fileName }, "created_date" to now())
                requests.add(item)
                ok(item, "Product requested. You can bill it now.")
            }
        }
    }
}

/** The seed's catalogue and this pharmacy's requested products, as SaleItemBean fields. */
private fun StubServer.catalogue(a: Account): List<JsonObject> =
    state.catalogue("medicines").map { it.asJsonObject.deepCopy().apply { addProperty("medicine_id", str(this, "medicine_id")) } } +
        a.list("gtin_requests").filter { str(it, "medicine_id").let { id -> id != "0" && id.isNotEmpty() } && str(it, "medicine_name").isNotEmpty() }
            .map { it.deepCopy().apply { remove("images") } }

private fun StubServer.medicine(a: Account, id: String): JsonObject? = catalogue(a).firstOrNull { str(it, "medicine_id") == id }

private fun StubServer.doctors(a: Account): List<JsonObject> = state.catalogue("doctors").map { it.asJsonObject } + a.list("doctors")

private fun StubServer.doctor(a: Account, id: String): JsonObject? = doctors(a).firstOrNull { str(it, "id") == id && id != "0" }

private fun StubServer.searchMedicines(r: Req): JsonObject {
    val q = r["medicine_name"].trim().lowercase(Locale.US)
    if (q.isEmpty()) return fail("Please enter medicine name")
    val all = catalogue(r.acc)
    val digits = Regex("\\d{6,}").findAll(q).map { it.value }.lastOrNull()
    var found = all.filter { str(it, "medicine_name").lowercase(Locale.US).contains(q) || str(it, "content").lowercase(Locale.US).contains(q) }
    if (found.isEmpty() && digits != null) found = all.filter { str(it, "gtin_number") == digits || str(it, "medicine_id") == digits }
    val stocked = r.acc.list("batches")
    val result = found.drop((page(r) - 1) * PAGE).take(PAGE).map { m ->
        val settings = r.acc.list("inventory_settings").firstOrNull { str(it, "medicine_id") == str(m, "medicine_id") } ?: JsonObject()
        m.apply {
            addProperty("sale_discount", num(settings, "sale_discount"))
            addProperty("location", str(settings, "location"))
            addProperty("quantity", stocked.filter { str(it, "medicine_id") == str(m, "medicine_id") }.sumOf { int(it, "quantity") })
        }
    }
    val didYouMean = if (found.isNotEmpty() || q.length < 3) emptyList() else all.map { str(it, "medicine_name") }.filter { name ->
        name.lowercase(Locale.US).split(' ').any { word -> edits(q, word.take(q.length + 1)) <= maxOf(1, q.length / 4) }
    }.map { obj("medicine_name" to it) }
    return ok(obj("result" to result, "did_you_mean_result" to didYouMean))
}

/** Saves a new sale, finishes a draft (order_status "draft") or edits a sale; stock follows the items. */
private fun StubServer.saveSale(r: Req, old: JsonObject?, status: String = "completed"): JsonObject {
    val a = r.acc
    val items = try { JsonParser.parseString(r["items"]).asJsonArray.map { it.asJsonObject } } catch (e: Exception) { emptyList() }
    val patient = a.list("patients").firstOrNull { str(it, "patient_id") == r["patient_id"] }
    val cash = str(state.seed.getAsJsonObject("config").getAsJsonObject("cash_sale_data"), "patient_id")
    val paymentOk = state.catalogue("payment_methods").any { str(it.asJsonObject, "id") == r["payment_status"] }
    when {
        r["patient_name"].isBlank() -> return fail("Please Enter Patient Name")
        r["patient_id"] != "0" && r["patient_id"] != cash && patient == null -> return fail("Please Select Patient")
        items.isEmpty() -> return fail("Please Add Medicine")
        items.any { str(it, "batch").isBlank() } -> return fail("Please Add Batch")
        items.any { int(it, "quantity") <= 0 } -> return fail("Please enter valid Quantity")
        items.any { num(it, "discount") !in 0.0..100.0 } -> return fail("Please enter valid Discount%")
        !paymentOk -> return fail("Please select any payment method.")
        !validDate(r["order_date"], "yyyy-MM-dd") || r["order_date"] > now("yyyy-MM-dd") -> return fail("Please select valid date")
    }
    if (old != null && str(old, "order_status") != "draft" && r.path != "seed") moveStock(a, old.getAsJsonArray("items").map { it.asJsonObject }, +1)
    if (status != "draft" && r.path != "seed") moveStock(a, items, -1)

    val sales = a.list("sales")
    val sale = old ?: JsonObject().also { sales.add(it) }
    val id = if (old != null) int(old, "id") else nextId(sales, "id", 0)
    var mrpTotal = 0.0; var net = 0.0; var gst = 0.0; var margin = 0.0; var qty = 0
    val lines = JsonArray()
    for (item in items) {
        val size = maxOf(int(item, "size"), 1)
        val q = int(item, "quantity")
        val mrp = num(item, "mrp")
        val gstPct = int(item, "gstpercentage").takeIf { it > 0 } ?: int(item, "gst_percentage")
        val base = round2(mrp * (100 - num(item, "discount")) / 100)
        val amount = round2(base * q / size)
        val landing = num(item, "landing_price")
        val lineGst = round2(amount * gstPct / (100 + gstPct))
        val m = medicine(a, str(item, "medicine_id"))
        mrpTotal += mrp * q / size; net += amount; gst += lineGst; qty += q
        if (landing > 0) margin += amount - landing / size * q
        lines.add(obj("medicine_id" to int(item, "medicine_id"), "medicine_name" to str(item, "medicine_name"), "pack_size" to str(item, "pack_size"),
            "content" to (m?.let { str(it, "content") } ?: str(item, "content")), "manufacturer_name" to str(item, "manufacturer_name"),
            "location" to str(item, "location"), "batch" to str(item, "batch").uppercase(Locale.US), "expiry" to str(item, "expiry"),
            "expiry_return" to str(item, "expiry"), "quantity" to q, "size" to size, "mrp" to mrp, "discount" to num(item, "discount"),
            "base_price" to base, "price" to money(base), "amount" to money(amount), "gstpercentage" to gstPct, "gst" to money(lineGst),
            "price_to_retailer" to num(item, "price_to_retailer"), "landing_price" to landing,
            "margin" to (if (landing > 0) round2(amount - landing / size * q) else 0.0),
            "stock" to a.list("batches").filter { str(it, "medicine_id") == str(item, "medicine_id") }.sumOf { int(it, "quantity") }))
    }
    val adjustment = r["adjustment_amount"].toDoubleOrNull() ?: 0.0
    val total = round2(round2(net) - adjustment)
    val images = old?.getAsJsonArray("prescription_images") ?: JsonArray()
    var imageId = images.maxOfOrNull { int(it.asJsonObject, "id") } ?: (id * 100)
    r.files["prescription_images"]?.forEach { images.add(obj("id" to ++imageId, "image" to "$host/uploads/sales/$id/${it.fileName}")) }
    val doctor = doctor(a, r["doctor_id"])
    val number = old?.let { str(it, "order_number") }?.ifEmpty { null } ?: ("SL" + (10000 + id))
    val mobile = patient?.let { str(it, "mobile") } ?: ""
    val fields = obj(
        "id" to id, "order_id" to id, "order_number" to number, "reference_number" to id, "order_status" to status,
        "patient_id" to r["patient_id"], "user_id" to r["user_id"], "patient_name" to r["patient_name"], "mobile" to mobile,
        "doctor_id" to (doctor?.let { str(it, "id") } ?: "0"), "doctor_name" to (doctor?.let { str(it, "doctor_name") } ?: ""),
        "order_delivery_datetime" to r["order_date"] + " " + now("HH:mm:ss"), "payment_status" to r["payment_status"],
        "amount" to money(mrpTotal), "discount" to round2(mrpTotal - net), "total" to total, "total_gst" to money(gst), "margin" to round2(margin),
        "adjustment_amount" to money(adjustment), "total_qty" to qty, "total_items" to lines.size(), "items" to lines,
        "prescription_images" to images,
        "share_message" to "Dear ${r["patient_name"]}, thank you for your purchase at ${str(a.data, "pharmacy_name")}. Bill $number of Rs. ${money(total)}:",
        "order_by_entity" to (old?.let { str(it, "order_by_entity") }?.ifEmpty { null } ?: "chemist"),
        "order_by_id" to (old?.let { int(it, "order_by_id") } ?: a.id.toInt()),
        "order_by_name" to (old?.let { str(it, "order_by_name") }?.ifEmpty { null } ?: str(a.data, "pharmacy_name")),
        "created_date" to (old?.let { str(it, "created_date") }?.ifEmpty { null } ?: now())
    )
    for ((key, value) in fields.entrySet()) sale.add(key, value)
    state.seed.getAsJsonObject("pages").addProperty("sale_bill_${a.id}_$id", billPage(a, sale))
    val shown = present(a, sale)
    return ok(obj("order_id" to id, "order_number" to number, "print_url" to str(shown, "print_url"), "share_message" to str(shown, "share_message"),
        "total_amount" to money(total)), if (r.path == "sales/edit") "Sale bill updated" else "Sale bill saved")
}

/** A sale as sales/view answers it: its bill page on this server and the share message that links it. */
private fun StubServer.present(a: Account, sale: JsonObject): JsonObject = sale.deepCopy().apply {
    addProperty("print_url", "$host/pages/sale_bill_${a.id}_${str(sale, "id")}")
    addProperty("share_message", str(sale, "share_message") + " " + str(this, "print_url"))
}

/** Adds (sign +1) or takes out (-1) the items' quantities from the batches they name; an unknown batch is added. */
private fun StubServer.moveStock(a: Account, items: List<JsonObject>, sign: Int) {
    val batches = a.list("batches")
    for (item in items) {
        val batch = batches.firstOrNull { str(it, "medicine_id") == str(item, "medicine_id") && batchName(it).equals(str(item, "batch"), true) }
            ?: obj("id" to nextId(batches, "id", 0), "medicine_id" to str(item, "medicine_id"), "medicine_name" to str(item, "medicine_name"),
                "batch_name" to str(item, "batch").uppercase(Locale.US), "expiry_date" to str(item, "expiry"), "quantity" to 0,
                "size" to maxOf(int(item, "size"), 1), "mrp" to num(item, "mrp"), "price_to_retailer" to 0.0, "distributor_id" to "",
                "created_date" to now()).also { batches.add(it) }
        batch.addProperty("quantity", int(batch, "quantity") + sign * int(item, "quantity"))
    }
}

private fun billPage(a: Account, sale: JsonObject): String {
    val rows = sale.getAsJsonArray("items").joinToString("") {
        val i = it.asJsonObject
        "<tr><td>${str(i, "medicine_name")}</td><td>${str(i, "batch")}</td><td>${str(i, "quantity")}</td><td>${str(i, "amount")}</td></tr>"
    }
    return "<html><body><h3>${str(a.data, "pharmacy_name")}</h3><p>Bill ${str(sale, "order_number")} &middot; ${str(sale, "order_delivery_datetime")}" +
        " &middot; ${str(sale, "patient_name")}</p><table>$rows</table><p>Total Rs. ${money(num(sale, "total"))}</p></body></html>"
}

private fun StubServer.saleList(r: Req): JsonObject {
    val from = r["start_date"]; val to = r["end_date"]
    if ((from.isEmpty()) != (to.isEmpty()) || (from.isNotEmpty() && (!validDate(from, "yyyy-MM-dd") || !validDate(to, "yyyy-MM-dd") || from > to)))
        return fail("Please enter valid date")
    val search = r["searchstring"].trim()
    var sales = r.acc.list("sales").filter { s ->
        val day = str(s, "order_delivery_datetime").take(10)
        (search.isEmpty() || str(s, "patient_name").contains(search, true) || str(s, "mobile").contains(search)) &&
            (r["order_number"].isEmpty() || str(s, "order_number").contains(r["order_number"].trim(), true)) &&
            (r["reference_number"].isEmpty() || str(s, "reference_number") == r["reference_number"].trim()) &&
            (r["payment_status"].isEmpty() || str(s, "payment_status") == r["payment_status"]) &&
            (r["order_by_searchid"].isEmpty() || str(s, "order_by_id") == r["order_by_searchid"]) &&
            (from.isEmpty() || day in from..to)
    }
    val key = r["orderby"].ifEmpty { "created_date" }
    sales = if (key == "total") sales.sortedBy { num(it, key) } else sales.sortedBy { str(it, key) }
    if (!r["order"].equals("asc", true)) sales = sales.reversed()
    val pages = (sales.size + PAGE - 1) / PAGE
    val credit = state.catalogue("payment_methods").map { it.asJsonObject }.firstOrNull { str(it, "method_name").equals("credit", true) }?.let { str(it, "id") }
    val results = sales.drop((page(r) - 1) * PAGE).take(PAGE).map { s ->
        obj("id" to int(s, "id"), "order_number" to str(s, "order_number"), "reference_number" to int(s, "reference_number"),
            "patient_id" to int(s, "patient_id"), "user_id" to int(s, "user_id"), "patient_name" to str(s, "patient_name"), "mobile" to str(s, "mobile"),
            "order_delivery_datetime" to str(s, "order_delivery_datetime"), "created_date" to str(s, "created_date"), "total" to money(num(s, "total")),
            "amount" to str(s, "amount"), "payment_status" to int(s, "payment_status"), "order_status" to str(s, "order_status"),
            "order_by_entity" to str(s, "order_by_entity"), "order_by_id" to int(s, "order_by_id"), "order_by_name" to str(s, "order_by_name"),
            "print_url" to str(present(r.acc, s), "print_url"), "share_message" to str(present(r.acc, s), "share_message"))
    }
    return ok(obj("results" to results, "current_page" to page(r), "total_pages" to pages, "total_count" to sales.size.toString(),
        "staff_list" to r.acc.list("staff").map { obj("id" to str(it, "id"), "fullname" to str(it, "fullname"), "status" to str(it, "status")) },
        "payment_methods" to state.catalogue("payment_methods"),
        "cash" to sales.count { str(it, "payment_status") != credit }, "credit" to sales.count { str(it, "payment_status") == credit }.toString()))
}
