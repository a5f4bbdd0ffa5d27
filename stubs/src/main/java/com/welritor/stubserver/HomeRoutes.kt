// Stand-in for the app's back end, written from the app's calls: the Home area's routes
// (notifications, referrals, wallet transactions, reviews, the shop's QR code, help videos).
// Per-account lists (seed "account_lists"): "notifications" (id, message, notificationType, module_name,
// status read|unread, created_date), "reviews", "transactions", "referrals";
// referral rows are these plus the accounts that signed up with this account's code. A staff account's passcode is sent encrypted the way the app's AESHelper decrypts it.
package com.welritor.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.URLEncoder
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The key the app decrypts the staff passcode with (its Support.Global.seed). */
private const val PIN_SEED = "ChemistPinSeed16"
private const val PAGE_SIZE = 10

/** Base64 of a random 16-byte IV followed by the AES/CBC/PKCS5Padding ciphertext of the text. */
fun encryptPin(text: String): String {
    val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(PIN_SEED.toByteArray(Charsets.UTF_8), "AES"), IvParameterSpec(iv))
    return Base64.getEncoder().encodeToString(iv + cipher.doFinal(text.toByteArray(Charsets.UTF_8)))
}

/** The page named by "pageno" (from 1) of a list, or null when pageno is not a page number. */
private fun <T> page(r: Req, list: List<T>): List<T>? {
    val page = r["pageno"].toIntOrNull() ?: return null
    if (page < 1) return null
    return list.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)
}

private fun pages(size: Int) = (size + PAGE_SIZE - 1) / PAGE_SIZE

private val BAD_PAGE = "Please send a valid page number"

fun StubServer.homeRoutes() {
    for (a in state.accounts)
        if (str(a.data, "entity") == "staff" && str(a.data, "passcode").isNotEmpty()) a.data.addProperty("passcode", encryptPin(str(a.data, "passcode")))
    val texts = state.seed.getAsJsonObject("home_texts")

    route("notifications") { r ->
        val rows = page(r, r.acc.list("notifications").sortedByDescending { str(it, "created_date") })
        when {
            rows == null -> fail(BAD_PAGE)
            rows.isEmpty() -> ok(message = "No notifications")
            else -> ok(rows)
        }
    }
    route("notifications/read") { r ->
        val row = r.acc.list("notifications").firstOrNull { str(it, "id") == r["notification_id"] }
        if (row == null) fail("Notification not found")
        else {
            row.addProperty("status", "read")
            ok(message = "Notification marked as read")
        }
    }
    route("notifications/reset_counter") { r ->
        r.acc.data.addProperty("notification_count", "0")
        ok(message = "Counter reset")
    }
    route("referrals") { r ->
        val code = str(r.acc.data, "chemist_code")
        val chemists = state.accounts.filter { it.referredBy == r.acc.id }.map {
            obj("id" to it.id, "referral_id" to r.acc.id, "referred_id" to it.id, "referral_type" to "chemist", "referred_user_name" to str(it.data, "pharmacy_name"),
                "referred_user_mobile" to it.mobile, "referred_signup_date" to str(it.data, "created_date"), "created_date" to str(it.data, "created_date"),
                "referral_amount" to str(texts, "referral_amount"), "received_amount" to "0", "status" to "pending")
        }
        val all = (r.acc.list("referrals") + chemists).sortedByDescending { str(it, "created_date") }
        val rows = page(r, all)
        if (rows == null) fail(BAD_PAGE)
        else {
            fun text(key: String) = URLEncoder.encode(str(texts, key).replace("%CODE%", code).replace("%URL%", str(r.acc.data, "referral_url")), "UTF-8")
            ok(obj(
                "current_page" to r["pageno"].toInt(), "total_pages" to pages(all.size), "total_records" to all.size.toString(),
                "total_referrals" to all.size.toString(), "total_earnings" to money(all.sumOf { num(it, "received_amount") }),
                "referral_amount" to str(texts, "referral_amount"), "referral_title" to str(texts, "referral_title"), "share_msg" to text("share_msg"),
                "c2c_banner_image" to str(texts, "c2c_banner_image"), "c2c_referral_title" to str(texts, "c2c_referral_title"), "c2c_share_msg" to text("c2c_share_msg"),
                "list" to rows
            ))
        }
    }
    route("transactions") { r ->
        val all = r.acc.list("transactions").sortedByDescending { str(it, "created_date") }
        val rows = page(r, all)
        if (rows == null) fail(BAD_PAGE)
        else ok(obj(
            "currentBalance" to money(num(r.acc.data, "balance")),
            "totalEarnings" to money(all.filter { str(it, "transaction_type") == "earned" }.sumOf { num(it, "amount") }),
            "transactions" to rows
        ))
    }
    route("reviews") { r ->
        val all = r.acc.list("reviews").sortedByDescending { str(it, "created_date") }
        val rows = page(r, all)
        if (rows == null) fail(BAD_PAGE)
        else ok(obj(
            "avg_ratings" to (if (all.isEmpty()) "0" else String.format(java.util.Locale.US, "%.1f", all.map { num(it, "rating") }.average())),
            "list" to rows
        ))
    }
    route("profile/qr_code") { r ->
        val code = str(r.acc.data, "chemist_code")
        ok(obj(
            "qrcode_url" to "https://chemist-app.example/store/$code", "pharmancy_name" to str(r.acc.data, "pharmacy_name"),
            "chemist_code" to code, "qrcode_purpose_messages" to (texts?.getAsJsonArray("qrcode_purpose_messages") ?: JsonArray())
        ))
    }
    route("profile/get_help_support_list") { ok(state.catalogue("help_support")) }
}

/** The seed's dashboard banners; an offer's page path becomes a URL on this server. */
fun StubServer.offerBanners(): JsonArray = JsonArray().apply {
    state.seed.getAsJsonArray("offer_banners")?.forEach {
        val banner: JsonObject = it.asJsonObject.deepCopy()
        val slug = str(banner, "slug")
        if (slug.startsWith("pages/")) banner.addProperty("slug", "$host/$slug")
        add(banner)
    }
}
