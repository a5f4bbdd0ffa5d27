// Stand-in for the app's back end, written from the app's calls: the account routes (login/*,
// profile/update/password) and the calls Home makes when it opens (payment methods, dashboards).
// Dashboards are counted from the account's lists: "orders" (order_type delivery|pickup, order_status,
// total), "sales" (created_date, total, payment_status), "purchases" (bill_date, amount, payment_status),
// "batches" (quantity in units, size units per pack, mrp and price_to_retailer per pack), "reviews" (rating).
package com.welritor.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

private val MOBILE = Regex("\\d{10}")

fun str(o: JsonObject, key: String): String = o[key]?.takeIf { !it.isJsonNull }?.asString ?: ""

fun num(o: JsonObject, key: String): Double = str(o, key).toDoubleOrNull() ?: 0.0

fun money(value: Double): String = String.format(Locale.US, "%.2f", value)

fun StubServer.accountRoutes() {
    route("login/init_data", open = true) {
        val config = state.seed.getAsJsonObject("config").deepCopy()
        val terms = str(config, "term_and_condition_url")
        if (!terms.startsWith("http")) config.addProperty("term_and_condition_url", "$host/$terms")
        ok(config)
    }
    route("login/signup_sendotp", open = true) { r ->
        val mobile = r["mobile"]
        when {
            !MOBILE.matches(mobile) -> fail("Please enter valid mobile number")
            state.accountByMobile(mobile) != null -> fail("This mobile number is already registered. Please login.")
            else -> {
                val referrer = state.accountByCode(r["referral_code"])
                state.sendOtp("signup", mobile)
                ok(obj("mobile" to mobile, "referral_data" to referrer?.let { referralData(it) }), "OTP sent to $mobile")
            }
        }
    }
    route("login/signup", open = true) { r ->
        val mobile = r["mobile"]
        when {
            !MOBILE.matches(mobile) -> fail("Please enter valid mobile number")
            r["pharmacy_name"].isBlank() -> fail("Please enter pharmacy name")
            r["password"].length < 6 -> fail("Password requires minimum 6 characters")
            state.accountByMobile(mobile) != null -> fail("This mobile number is already registered. Please login.")
            !state.checkOtp("signup", mobile, r["otp"]) -> fail("Invalid OTP")
            else -> {
                val fields = JsonObject()
                for (key in listOf("mobile", "pharmacy_name", "email", "zipcode", "utm_source", "utm_content", "utm_medium", "utm_campaign"))
                    fields.addProperty(key, r[key])
                fields.addProperty("contact_mobile", mobile)
                val account = state.createAccount(fields, r["password"])
                account.referredBy = state.accountByCode(r["referral_code"])?.id
                ok(loginData(account), "Your pharmacy is registered")
            }
        }
    }
    route("login", open = true) { r ->
        val account = state.accountByMobile(r["mobile"])
        when {
            account == null -> fail("This mobile number is not registered")
            account.password != r["password"] -> fail("Invalid mobile number or password")
            else -> ok(loginData(account), "Login successful")
        }
    }
    route("login/forgotpassword_sendotp", open = true) { r ->
        val mobile = r["mobile"]
        if (state.accountByMobile(mobile) == null) fail("This mobile number is not registered")
        else {
            state.sendOtp("forgot", mobile)
            ok(message = "OTP sent to $mobile")
        }
    }
    route("login/forgot_password", open = true) { r ->
        val account = state.accountByMobile(r["mobile"])
        when {
            account == null -> fail("This mobile number is not registered")
            r["password"].length < 6 -> fail("Password requires minimum 6 characters")
            !state.checkOtp("forgot", account.mobile, r["otp"]) -> fail("Invalid OTP")
            else -> {
                account.password = r["password"]
                ok(message = "Your password has been reset. Please login.")
            }
        }
    }
    route("login/logout", open = true) { r ->
        r.account?.tokens?.remove(r["accesstoken"])
        ok(message = "Logged out")
    }
    route("profile/update/password") { r ->
        when {
            r.acc.password != r["old_password"] -> fail("Old password is incorrect")
            r["new_password"].length < 6 -> fail("Password requires minimum 6 characters")
            else -> {
                r.acc.password = r["new_password"]
                r.acc.tokens.remove(r["accesstoken"])
                ok(obj("accesstoken" to state.issueToken(r.acc)), "Password changed")
            }
        }
    }
    route("payment/get_methods") { ok(state.catalogue("payment_methods")) }
    route("dashboard/dashboard_mobile") { r -> ok(orderDashboard(r.acc)) }
    route("dashboard/dashboard_inventory_mobile") { r -> ok(inventoryDashboard(r.acc)) }
    route("dashboard/statistics") { r -> statistics(r.acc, r["start_date"], r["end_date"]) }
}

private fun StubServer.loginData(account: Account): JsonObject {
    account.data.addProperty("last_login", now())
    return account.data.deepCopy().apply { addProperty("accesstoken", state.issueToken(account)) }
}

private fun referralData(a: Account) = obj(
    "referral_code" to str(a.data, "chemist_code"), "referral_entity" to str(a.data, "entity"),
    "referral_id" to a.id.toInt(), "referral_name" to str(a.data, "pharmacy_name"), "referred_by_code" to str(a.data, "chemist_code")
)

private fun count(orders: List<JsonObject>, type: String?, status: String) =
    orders.count { (type == null || str(it, "order_type") == type) && str(it, "order_status") == status }.toString()

private fun StubServer.orderDashboard(a: Account): JsonObject {
    val orders = a.list("orders")
    val done = orders.filter { str(it, "order_status") == "completed" }
    val rejected = orders.filter { str(it, "order_status") == "rejected" }
    return obj(
        "wallet_balance" to money(num(a.data, "balance")),
        "chemist_order" to obj("ordercount" to done.size.toString(), "orderamount" to money(done.sumOf { num(it, "total") })),
        "chemist_referral" to obj("total_referrals" to state.accounts.count { it.referredBy == a.id }, "total_earnings" to money(0.0)),
        "rejected_order" to obj("rejcectcount" to rejected.size.toString(), "amount" to money(rejected.sumOf { num(it, "total") })),
        "order_pickup_count" to obj("pickup_inquiries" to count(orders, "pickup", "pending"), "pickup_confirmed" to count(orders, "pickup", "accepted")),
        "order_delivery_count" to obj(
            "assigned" to count(orders, "delivery", "assigned"), "accepted" to count(orders, "delivery", "accepted"),
            "completed" to count(orders, "delivery", "completed"), "cancelled" to count(orders, "delivery", "cancelled")
        ),
        "offer_banners" to offerBanners(),
        "chemist_videos" to state.catalogue("help_videos")
    )
}

private fun StubServer.creditId(): String = state.catalogue("payment_methods").map { it.asJsonObject }
    .firstOrNull { str(it, "method_name").equals("credit", true) }?.let { str(it, "id") } ?: ""

private fun StubServer.inventoryDashboard(a: Account): JsonObject {
    val orders = a.list("orders")
    val batches = a.list("batches")
    val reviews = a.list("reviews")
    fun stock(key: String) = money(batches.sumOf { num(it, "quantity") / maxOf(num(it, "size"), 1.0) * num(it, key) })
    val credit = creditId()
    return obj(
        "wallet_balance" to money(num(a.data, "balance")),
        "ratings_data" to obj(
            "avg_ratings" to (if (reviews.isEmpty()) "0" else String.format(Locale.US, "%.1f", reviews.map { num(it, "rating") }.average())),
            "total_review" to reviews.size.toString()
        ),
        "order_pickup_count" to obj(
            "pickup_inquiries" to count(orders, "pickup", "pending"), "pickup_confirmed" to count(orders, "pickup", "accepted"),
            "pickup_shipped" to count(orders, "pickup", "shipped")
        ),
        "order_delivery_count" to obj("assigned" to count(orders, "delivery", "assigned")),
        "need_to_collect_pay_details" to obj(
            "total_need_to_pay_debit" to money(a.list("purchases").filter { str(it, "payment_status") == credit }.sumOf { num(it, "amount") }),
            "total_need_to_collect_debit" to money(a.list("sales").filter { str(it, "payment_status") == credit }.sumOf { num(it, "total") })
        ),
        "offer_banners" to offerBanners(),
        "stock_details" to listOf(obj("total_mrp" to stock("mrp"), "total_ptr" to stock("price_to_retailer")))
    )
}

/** Sales and purchases per day from start_date to end_date (yyyy-MM-dd, both included). */
private fun statistics(a: Account, start: String, end: String): JsonObject {
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { isLenient = false }
    val day = Calendar.getInstance()
    val last = try {
        day.time = format.parse(start)
        format.parse(end)
    } catch (e: Exception) {
        return fail("Please select a valid date range")
    }
    val sales = a.list("sales").groupBy { str(it, "created_date").take(10) }
    val purchases = a.list("purchases").groupBy { str(it, "bill_date").take(10) }
    val ordersData = JsonArray()
    val purchaseData = JsonArray()
    var days = 0
    while (!day.time.after(last) && days++ < 400) {
        val date = format.format(day.time)
        val s = sales[date].orEmpty()
        val p = purchases[date].orEmpty()
        ordersData.add(obj("date" to date, "order_count" to s.size.toString(), "order_amount" to s.sumOf { num(it, "total") }))
        purchaseData.add(obj("date" to date, "order_count" to p.size.toString(), "order_amount" to p.sumOf { num(it, "amount") }))
        day.add(Calendar.DATE, 1)
    }
    fun total(list: JsonArray, key: String) = list.map { it.asJsonObject }.sumOf { num(it, key) }
    return ok(obj(
        "inventory_flag" to str(a.data, "inventory_flag"),
        "total_orders" to total(ordersData, "order_count").toInt().toString(),
        "total_earnings" to money(total(ordersData, "order_amount")),
        "total_purchase_orders" to total(purchaseData, "order_count").toInt().toString(),
        "total_purchase_amount" to money(total(purchaseData, "order_amount")),
        "orders_data" to ordersData,
        "purchase_data" to purchaseData
    ))
}
