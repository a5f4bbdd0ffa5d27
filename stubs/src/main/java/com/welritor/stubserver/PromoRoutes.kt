// Stand-in for the app's back end, written from the app's calls: promotions and greetings.
// offers/pharmacy_offers/templates answers the seed's "offer_templates" and greeting/ the seed's
// "greeting_categories" (relative image paths there are served from this host). Per-account list
// "offers": offer_id, medicine_id, medicine_name, pack_size, offer_title, start_date, end_date
// (yyyy-MM-dd), offer_image, share_msg (URL-encoded, as the app decodes it); status is "expired"
// once end_date has passed, else "active". The uploaded card is kept and served at offer_image.
package com.welritor.stubserver

import com.google.gson.JsonObject
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Locale

private const val OFFER_PAGE = 10

fun StubServer.promoRoutes() {
    route("offers/pharmacy_offers/templates") {
        ok(state.catalogue("offer_templates").map { t -> t.asJsonObject.deepCopy().apply { absolute(this, "placeholder", "template") } })
    }
    route("offers/pharmacy_offers/add") { r -> addOffer(r) }
    route("offers/pharmacy_offers/list") { r ->
        val page = r["page"].toIntOrNull() ?: 1
        if (page < 1) return@route fail("Please send a valid page number")
        val all = r.acc.list("offers").sortedByDescending { num(it, "offer_id") }
        val results = all.drop((page - 1) * OFFER_PAGE).take(OFFER_PAGE).map { o ->
            o.deepCopy().apply { addProperty("status", if (str(o, "end_date") < now("yyyy-MM-dd")) "expired" else "active") }
        }
        ok(obj("current_page" to page, "total_pages" to (all.size + OFFER_PAGE - 1) / OFFER_PAGE,
            "total_records" to all.size.toString(), "results" to results))
    }
    route("offers/pharmacy_offers/delete") { r ->
        val offer = r.acc.list("offers").firstOrNull { str(it, "offer_id") == r["offer_id"] } ?: return@route fail("Offer not found")
        r.acc.list("offers").remove(offer)
        uploads.remove(str(offer, "offer_image").removePrefix("$host/"))
        ok(message = "Offer deleted successfully")
    }
    route("greeting") {
        ok(state.catalogue("greeting_categories").map { c ->
            c.asJsonObject.deepCopy().apply { getAsJsonArray("greeting_list").forEach { absolute(it.asJsonObject, "image") } }
        })
    }
}

private fun StubServer.absolute(o: JsonObject, vararg keys: String) = keys.forEach { key ->
    val value = str(o, key)
    if (value.isNotEmpty() && !value.startsWith("http")) o.addProperty(key, "$host/$value")
}

private fun StubServer.addOffer(r: Req): JsonObject {
    val medicine = state.catalogue("medicines").map { it.asJsonObject }.firstOrNull { str(it, "medicine_id") == r["medicine_id"] }
    val image = r.files["offer_image"]?.firstOrNull()
    val endDate = try {
        SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { isLenient = false }.parse(r["end_date"]).let { r["end_date"] }
    } catch (e: Exception) { "" }
    when {
        medicine == null -> return fail("Please select a product")
        !str(medicine, "medicine_type").equals("otc", true) -> return fail("Only OTC products can be promoted")
        r["offer_title"].isBlank() -> return fail("Please Enter Offer Message.")
        endDate.isEmpty() || endDate < now("yyyy-MM-dd") -> return fail("Please select valid date")
        image == null || image.bytes.isEmpty() -> return fail("Please upload the offer image")
    }
    val a = r.acc
    val id = (a.list("offers").maxOfOrNull { num(it, "offer_id").toInt() } ?: 0) + 1
    val path = "uploads/offers/${a.id}/$id.jpg"
    uploads[path] = Upload("$id.jpg", "image/jpeg", image!!.bytes)
    val validTill = SimpleDateFormat("dd MMM yyyy", Locale.US).format(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(endDate)!!)
    val message = "*${r["offer_title"].trim()}* on *${str(medicine!!, "medicine_name")}* (${str(medicine, "pack_size")}) at " +
        "*${str(a.data, "pharmacy_name")}*. Valid till $validTill.\n\nDownload App Now: ${str(a.data, "referral_url")}"
    val shareMsg = URLEncoder.encode(message, "UTF-8")
    a.list("offers").add(obj("offer_id" to id.toString(), "medicine_id" to num(medicine, "medicine_id").toInt(),
        "medicine_name" to str(medicine, "medicine_name"), "pack_size" to str(medicine, "pack_size"), "offer_title" to r["offer_title"].trim(),
        "start_date" to now("yyyy-MM-dd"), "end_date" to endDate, "offer_image" to "$host/$path", "share_msg" to shareMsg))
    return ok(obj("share_msg" to shareMsg), "Offer created successfully")
}
