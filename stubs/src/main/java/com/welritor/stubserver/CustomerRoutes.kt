// Stand-in for the app's back end, written from the app's calls: the customer list (patients/ with its
// search, preferred, due and not-registered filters), a customer's unpaid bills (patients/order_history)
// and the business insights for a date range (payment/daily_statastics). All are computed from the
// account's lists: "patients" (patient_id, patient_name, mobile, is_registered, preferred,
// profile_picture, registration_date or created_date), "sales" (patient_id, total, payment_status,
// order_status, order_delivery_datetime), "purchases" (bill_date, amount, payment_status, order_status)
// and "batches". A bill is due (unpaid) while its payment method is Credit; payment_status 2 in
// patients/order_history asks for those. No job of this app records returns, so their totals are 0.
package com.welritor.stubserver

import com.google.gson.JsonObject

private const val PAGE = 10
private val DAY = Regex("\\d{4}-\\d{2}-\\d{2}")

private fun StubServer.creditMethod(): String = state.catalogue("payment_methods").map { it.asJsonObject }
    .firstOrNull { str(it, "method_name").equals("credit", true) }?.let { str(it, "id") } ?: ""

private fun bills(a: Account, list: String): List<JsonObject> = a.list(list).filter { str(it, "order_status") != "draft" }

private fun pageOf(r: Req): Int = maxOf(1, r["page"].toIntOrNull() ?: 1)

private fun badRange(from: String, to: String) = !DAY.matches(from) || !DAY.matches(to) || from > to

/** A customer as a row of patients/: their totals and the invite and due-reminder messages. */
private fun StubServer.customer(a: Account, p: JsonObject): JsonObject {
    val id = str(p, "patient_id")
    val sales = bills(a, "sales").filter { str(it, "patient_id") == id }
    val credit = creditMethod()
    val registered = str(p, "is_registered").ifEmpty { "yes" }
    val name = str(p, "patient_name")
    val shop = str(a.data, "pharmacy_name")
    return obj(
        "patient_id" to id, "patient_name" to name, "firstname" to str(p, "firstname"), "lastname" to str(p, "lastname"),
        "mobile" to str(p, "mobile"), "is_registered" to registered, "preferred" to num(p, "preferred").toInt(),
        "profile_picture" to str(p, "profile_picture"),
        "registration_date" to (if (registered == "no") null else str(p, "registration_date").ifEmpty { str(p, "created_date") }),
        "due_orders_amount" to sales.filter { str(it, "payment_status") == credit }.sumOf { num(it, "total") },
        "total_orders_amount" to sales.sumOf { num(it, "total") }, "total_orders_count" to sales.size.toString(),
        "last_order_date" to (sales.maxOfOrNull { str(it, "order_delivery_datetime") } ?: ""),
        "share_msg" to "Hi $name, $shop invites you to order your medicines online: ${str(a.data, "referral_url")}",
        "due_message" to "Dear $name, your payment of %25%25AMOUNT%25%25 is due at $shop. Pay online: %25%25PAYMENT_LINK%25%25"
    )
}

fun StubServer.customerRoutes() {
    route("patients") { r ->
        val from = r["start_date"]; val to = r["end_date"]
        val q = r["searchstring"].trim()
        if (from.isNotEmpty() && badRange(from, to)) fail("Please select valid date")
        else {
            var rows = r.acc.list("patients").map { customer(r.acc, it) }.filter {
                (q.isEmpty() || str(it, "patient_name").contains(q, true) || str(it, "mobile").contains(q)) &&
                    (r["preferred"] != "1" || num(it, "preferred") == 1.0) && (r["due"] != "1" || num(it, "due_orders_amount") > 0) &&
                    (r["not_registered"] != "1" || str(it, "is_registered") == "no") &&
                    (from.isEmpty() || str(it, "registration_date").take(10) in from..to)
            }
            rows = if (r["orderby"] == "due_orders_amount") rows.sortedBy { num(it, "due_orders_amount") }
            else rows.sortedBy { str(it, "patient_name").lowercase() }
            if (r["order"].equals("desc", true)) rows = rows.reversed()
            ok(obj("currentpage" to pageOf(r), "totalpages" to (rows.size + PAGE - 1) / PAGE, "total_records" to rows.size.toString(),
                "list" to rows.drop((pageOf(r) - 1) * PAGE).take(PAGE)))
        }
    }
    route("patients/order_history") { r ->
        val credit = creditMethod()
        if (r.acc.list("patients").none { str(it, "patient_id") == r["patient_id"] }) fail("Customer not found.")
        else {
            var rows = bills(r.acc, "sales").filter { str(it, "patient_id") == r["patient_id"] && (r["payment_status"] != "2" || str(it, "payment_status") == credit) }
                .sortedBy { str(it, r["orderby"].ifEmpty { "created_date" }) }
            if (r["order"].equals("desc", true)) rows = rows.reversed()
            val results = rows.drop((pageOf(r) - 1) * PAGE).take(PAGE).map { s ->
                val paid = str(s, "payment_status") != credit
                obj("id" to str(s, "id"), "reference_number" to num(s, "reference_number").toInt(), "order_number" to str(s, "order_number"),
                    "order_delivery_datetime" to str(s, "order_delivery_datetime"), "created_date" to str(s, "created_date"),
                    "patient_id" to num(s, "patient_id").toInt(), "patient_name" to str(s, "patient_name"), "mobile" to str(s, "mobile"),
                    "order_status" to str(s, "order_status"), "payment_status" to num(s, "payment_status").toInt(), "payment_date" to str(s, "payment_date"),
                    "amount" to num(s, "amount"), "total" to num(s, "total"), "due_amount" to (if (paid) 0.0 else num(s, "total")),
                    "paid_amount" to (if (paid) num(s, "total") else 0.0))
            }
            ok(obj("current_page" to pageOf(r), "total_pages" to (rows.size + PAGE - 1) / PAGE, "total_records" to rows.size.toString(),
                "results" to results, "payment_methods" to state.catalogue("payment_methods")))
        }
    }
    route("payment/daily_statastics") { r ->
        val from = r["start_date"]; val to = r["end_date"]
        if (badRange(from, to)) fail("Please select valid date")
        else {
            val sales = bills(r.acc, "sales").filter { str(it, "order_delivery_datetime").take(10) in from..to }
            val purchases = bills(r.acc, "purchases").filter { str(it, "bill_date").take(10) in from..to }
            fun sum(list: List<JsonObject>, key: String, method: String? = null) =
                list.filter { method == null || str(it, "payment_status") == method }.sumOf { num(it, key) }
            val batches = r.acc.list("batches")
            fun stock(key: String) = money(batches.sumOf { num(it, "quantity") / maxOf(num(it, "size"), 1.0) * num(it, key) })
            val methods = state.catalogue("payment_methods").map { it.asJsonObject }.map { m ->
                obj("method_name" to str(m, "method_name"), "image_url" to str(m, "image_url"), "sales" to money(sum(sales, "total", str(m, "id"))),
                    "sales_return" to money(0.0), "purchase" to money(sum(purchases, "amount", str(m, "id"))), "purchase_return" to money(0.0))
            }
            ok(obj("total_sale_orders" to sales.size.toString(), "total_sale_return_orders" to "0", "total_purchase_orders" to purchases.size.toString(),
                "total_purchase_return_orders" to "0", "total_ptr" to stock("price_to_retailer"), "total_mrp" to stock("mrp"),
                "total_sale_amount" to money(sum(sales, "total")), "total_sale_return_amount" to money(0.0),
                "total_purchase_amount" to money(sum(purchases, "amount")), "total_purchase_return_amount" to money(0.0),
                "total_in" to money(sum(sales, "total")), "total_out" to money(sum(purchases, "amount")), "payment_methods" to methods))
        }
    }
}
