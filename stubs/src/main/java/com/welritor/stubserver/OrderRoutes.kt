// Stand-in for the app's back end, written from the app's calls: the order routes (orders/*) of home-delivery
// and pickup orders. Customers place orders from an app that is not here, so the orders come from the seed's
// "orders" (chemist_id names the pharmacy's account; items name a medicine_id of "medicines") into each
// account's list "orders", and the pharmacy's calls move them on: a delivery order assigned -> accepted ->
// shipped -> completed, a pickup order pending -> accepted -> shipped (ready for pickup) -> completed, or either
// rejected. A pending pickup order not answered by pickup_order_expire_date is rejected by the server.
// Stored orders hold the keys of OrderDetailResponse.Data plus order_type (= delivery_type) for the dashboards.
package com.welritor.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlin.math.roundToLong

private const val PAGE_SIZE = 10

fun StubServer.orderRoutes() {
    seedOrders()
    route("orders") { r ->
        val status = r["order_status"]
        // Order history (completed) holds both kinds; the open lists are per delivery type.
        val rows = orders(r.acc).filter { str(it, "order_status") == status && (status == "completed" || str(it, "delivery_type") == r["delivery_type"]) }
        ok(obj("result" to page(rows, r["pageno"]).map { row(it) }))
    }
    route("orders/view") { r -> find(r)?.let { ok(detail(r.acc, it)) } ?: fail("Order not found") }
    route("orders/mark_as_accept") { r ->
        val o = find(r)
        when {
            o == null -> fail("Order not found")
            str(o, "delivery_type") != "delivery" || str(o, "order_status") != "assigned" -> fail("This order is no longer waiting for your answer")
            else -> ok(message = "Order accepted successfully").also { o.addProperty("order_status", "accepted") }
        }
    }
    route("orders/reject_reason_list") { r ->
        if (r["reason_source"] !in setOf("delivery", "pickup")) fail("Unknown reason source") else ok(state.catalogue("reject_reasons"))
    }
    route("orders/update_reject_order") { r ->
        val o = find(r)
        val reason = state.catalogue("reject_reasons").map { it.asJsonObject }.firstOrNull { str(it, "id") == r["reason_id"] }
        val open = if (o != null && str(o, "delivery_type") == "pickup") setOf("pending", "accepted", "shipped") else setOf("assigned")
        when {
            o == null -> fail("Order not found")
            reason == null -> fail("Please select reason.")
            str(reason, "reason").equals("other", true) && r["reject_reason"].isBlank() -> fail("Please add any reason here.")
            str(o, "order_status") !in open -> fail("This order can no longer be rejected")
            else -> {
                o.addProperty("order_status", "rejected")
                o.addProperty("reason_id", r["reason_id"])
                o.addProperty("reject_reason", r["reject_reason"].ifBlank { str(reason, "reason") })
                o.addProperty("updated_date", now())
                ok(message = "Order rejected successfully")
            }
        }
    }
    route("orders/mark_as_shipped") { r -> ship(r, "delivery", "Order marked as shipped Successfully") }
    route("orders/pickup_mark_as_shipped") { r -> ship(r, "pickup", "Order marked as ready for pickup Successfully") }
    route("orders/mark_as_delivered") { r ->
        val o = find(r)
        val pickup = o != null && str(o, "delivery_type") == "pickup"
        when {
            o == null -> fail("Order not found")
            str(o, "order_status") != "shipped" && !(pickup && str(o, "order_status") == "accepted") -> fail("Only a shipped order can be delivered")
            else -> {
                o.addProperty("order_status", "completed")
                o.addProperty("order_delivery_datetime", now())
                ok(message = "Order marked as delivered Successfully")
            }
        }
    }
    route("orders/pickup-inquiry") { r ->
        ok(orders(r.acc).filter { str(it, "delivery_type") == "pickup" && str(it, "order_status") == "pending" }.map {
            obj("id" to str(it, "id"), "order_number" to str(it, "order_number"), "patient_name" to str(it, "patient_name"),
                "mobile" to str(it, "mobile"), "current_time" to now(), "pickup_order_expire_date" to str(it, "pickup_order_expire_date"))
        })
    }
    route("orders/pickup-inquiry/view") { r ->
        find(r)?.takeIf { str(it, "delivery_type") == "pickup" }?.let { ok(detail(r.acc, it)) } ?: fail("Order not found")
    }
    route("orders/pickup-inquiry/accept") { r ->
        val o = find(r)
        val times = o?.getAsJsonArray("pickup_time_list")?.map { it.asString } ?: emptyList()
        when {
            o == null || str(o, "delivery_type") != "pickup" -> fail("Order not found")
            str(o, "order_status") != "pending" -> fail("Sorry, this order is no longer waiting for your answer")
            r["pickup_status"] == "no" -> ok(message = "Pickup order rejected").also {
                o.addProperty("order_status", "rejected")
                o.addProperty("reject_reason", "Rejected by the pharmacy")
            }
            r["pickup_status"] != "yes" -> fail("Invalid pickup status")
            r["pickup_time"] !in times -> fail("Please choose time.")
            else -> ok(message = "Pickup order accepted, ready in ${r["pickup_time"]} minutes").also {
                o.addProperty("order_status", "accepted")
                o.addProperty("pickup_time", r["pickup_time"])
                o.addProperty("pickup_date", now())
            }
        }
    }
    route("orders/reject") { r ->
        ok(obj("result" to page(orders(r.acc).filter { str(it, "order_status") == "rejected" }, r["pageno"]).map { row(it) }))
    }
    route("orders/reject-view") { r ->
        find(r)?.takeIf { str(it, "order_status") == "rejected" }?.let { ok(detail(r.acc, it)) } ?: fail("Order not found")
    }
}

/** Moves the seed's orders into their pharmacies' lists, lines expanded from the medicine catalogue. */
private fun StubServer.seedOrders() {
    val medicines = state.catalogue("medicines").map { it.asJsonObject }.associateBy { str(it, "medicine_id") }
    for (element in state.seed.getAsJsonArray("orders") ?: JsonArray()) {
        val o = element.asJsonObject.deepCopy()
        val account = state.accounts.firstOrNull { it.id == str(o, "chemist_id") } ?: continue
        val details = obj("drug" to JsonArray(), "otc" to JsonArray())
        for (item in o.remove("items").asJsonArray.map { it.asJsonObject }) {
            val m = medicines.getValue(str(item, "medicine_id"))
            val line = obj(
                "medicine_id" to str(m, "medicine_id"), "medicine_name" to str(m, "medicine_name"), "packing_size" to str(m, "pack_size"),
                "manufacturername" to str(m, "manufacturer_name"), "medicine_type" to str(m, "medicine_type"), "mrp" to money(num(m, "mrp")),
                "size" to num(m, "size").toInt(), "batch_id" to null
            )
            for ((key, value) in item.entrySet()) line.add(key, value)
            line.addProperty("amount", money(num(line, "updated_price") * num(line, "quantity")))
            details.getAsJsonArray(if (str(m, "medicine_type") == "otc") "otc" else "drug").add(line)
        }
        o.add("order_details", details)
        o.addProperty("order_type", str(o, "delivery_type"))
        o.addProperty("patient_name", userName(o))
        o.addProperty("mobile", str(o.getAsJsonObject("userDetails"), "mobile"))
        o.remove("expires_in_minutes")?.let { o.addProperty("pickup_order_expire_date", later(it.asInt)) }
        totals(o)
        account.list("orders").add(o)
    }
}

private fun later(minutes: Int): String =
    java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(java.util.Date(System.currentTimeMillis() + minutes * 60_000L))

private fun userName(o: JsonObject): String = o.getAsJsonObject("userDetails").let { "${str(it, "firstname")} ${str(it, "lastname")}".trim() }

fun round2(v: Double) = (v * 100).roundToLong() / 100.0

/** MRP total, item discounts (per unit rounded to paise, times quantity), wallet credit and the total to collect. */
private fun totals(o: JsonObject) {
    val details = o.getAsJsonObject("order_details")
    fun lines(kind: String) = details.getAsJsonArray(kind).map { it.asJsonObject }
    fun discount(kind: String) = lines(kind).sumOf { round2(num(it, "updated_price") * num(it, "discount") / 100) * num(it, "quantity") }
    val amount = (lines("drug") + lines("otc")).sumOf { num(it, "updated_price") * num(it, "quantity") }
    val drug = discount("drug")
    val otc = discount("otc")
    o.addProperty("amount", money(amount))
    o.addProperty("drugdiscount", money(drug))
    o.addProperty("otcdiscount", money(otc))
    o.addProperty("discount", money(drug + otc))
    o.addProperty("total", money(maxOf(0.0, amount - drug - otc - num(o, "redeembalance"))))
}

private fun orders(a: Account): List<JsonObject> {
    // A pickup enquiry not answered in time is rejected.
    val time = now()
    for (o in a.list("orders")) if (str(o, "order_status") == "pending" && str(o, "pickup_order_expire_date").let { it.isNotEmpty() && it < time }) {
        o.addProperty("order_status", "rejected")
        o.addProperty("reject_reason", "Auto rejected: not answered in time")
    }
    return a.list("orders")
}

private fun find(r: Req): JsonObject? = orders(r.acc).firstOrNull { str(it, "id") == r["order_id"] }

private fun page(rows: List<JsonObject>, pageno: String): List<JsonObject> {
    val from = ((pageno.toIntOrNull() ?: 1).coerceAtLeast(1) - 1) * PAGE_SIZE
    return rows.drop(from).take(PAGE_SIZE)
}

private fun row(o: JsonObject): JsonObject {
    val user = o.getAsJsonObject("userDetails")
    return obj(
        "id" to str(o, "id"), "order_number" to str(o, "order_number"), "patient_name" to str(o, "patient_name"),
        "firstname" to str(user, "firstname"), "lastname" to str(user, "lastname"), "mobile" to str(o, "mobile"),
        "created_date" to str(o, "created_date"), "profile_picture" to str(user, "profile_picture"),
        "delivery_type" to str(o, "delivery_type"), "user_type" to str(o, "user_type")
    )
}

/** An order as OrderDetailResponse.Data reads it; lines without a batch_list offer the account's stock batches. */
private fun detail(a: Account, o: JsonObject): JsonObject {
    val d = o.deepCopy()
    for (kind in listOf("drug", "otc")) for (line in d.getAsJsonObject("order_details").getAsJsonArray(kind).map { it.asJsonObject }) {
        if (line.has("batch_list")) continue
        line.add("batch_list", json(a.list("batches").filter { str(it, "medicine_id") == str(line, "medicine_id") && num(it, "quantity") > 0 }.map {
            obj("id" to str(it, "id"), "batch" to str(it, "batch_name").ifEmpty { str(it, "batch_no") }, "expiry" to str(it, "expiry_date"),
                "mrp" to money(num(it, "mrp")), "price_to_retailer" to money(num(it, "price_to_retailer")), "quantity" to num(it, "quantity").toInt())
        }))
    }
    d.addProperty("inventory_flag", str(a.data, "inventory_flag"))
    d.addProperty("chemist_type", str(a.data, "chemist_type"))
    d.addProperty("pharmacy_name", str(a.data, "pharmacy_name"))
    d.addProperty("current_date", now())
    return d
}

/** Ships a delivery order or makes a pickup order ready: the app's edited lines replace the stored ones. */
private fun StubServer.ship(r: Req, type: String, message: String): JsonObject {
    val o = find(r)
    val items = try { JsonParser.parseString(r["items"]).asJsonObject } catch (e: Exception) { null }
    val stored = o?.getAsJsonObject("order_details")
    fun lines(d: JsonObject) = listOf("drug", "otc").flatMap { k -> d.getAsJsonArray(k)?.map { it.asJsonObject } ?: emptyList() }
    return when {
        o == null || str(o, "delivery_type") != type -> fail("Order not found")
        str(o, "order_status") != "accepted" -> fail("Only an accepted order can be marked so")
        items == null || lines(items).size != lines(stored!!).size -> fail("Please send the order's items")
        str(r.acc.data, "inventory_flag") == "yes" && lines(items).any { str(it, "batch_id").isEmpty() } ->
            fail(if (type == "pickup") "Please add batch in Medicine." else "Please Add batch in Medicine.")
        else -> {
            // The app's lines carry no medicine_id: each keeps the one of the stored line it replaces.
            for ((line, old) in lines(items).zip(lines(stored!!))) {
                line.addProperty("medicine_id", str(old, "medicine_id"))
                line.remove("batch_list")
                line.addProperty("amount", money(num(line, "updated_price") * num(line, "quantity")))
                // Stock leaves the chosen batch (quantity in units, size units per pack).
                r.acc.list("batches").firstOrNull { str(it, "id") == str(line, "batch_id") }?.let {
                    it.addProperty("quantity", num(it, "quantity") - num(line, "quantity") * maxOf(num(line, "size"), 1.0))
                }
            }
            o.add("order_details", items)
            totals(o)
            o.addProperty("order_status", "shipped")
            o.addProperty("updated_date", now())
            ok(message = message)
        }
    }
}
