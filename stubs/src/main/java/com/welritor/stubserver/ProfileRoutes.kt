// Stand-in for the app's back end, written from the app's calls: the pharmacy profile of MyProfileActivity
// (profile/get and the five saves of its tabs). The profile is kept in the account: its fields in account.data
// under the login data's keys (so the next login carries them too), the week's shop timings in the account's
// list "shop_timings", uploaded images as URLs under $host/uploads/profile/<account id>/. The week timings of
// the seed key "profile_defaults" and the config's minimum drug discount percentages fill in what an account
// hasn't set.
package com.welritor.stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser

private val MOBILE_NO = Regex("\\d{10}")
private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

private val PROFILE_KEYS = listOf(
    "pharmacy_name", "chemist_since", "email", "mobile", "address", "city", "state", "zipcode", "pharmacist_name",
    "pharmacist_dob", "pharmacy_logo", "pharmacist_digital_signature", "status", "delivery_mobile", "delivery_person",
    "contact_person", "contact_mobile2", "contact_person2", "paytm_no", "gstn_number", "pan_no", "additional_discount",
    "pickup_discount", "allow_pickup", "chemist_type"
)

fun StubServer.profileRoutes() {
    route("profile/get") { r -> ok(profile(r.acc)) }
    route("profile/update/pharmacy_details") { r ->
        when {
            r["pharmacy_name"].isBlank() -> fail("Please enter pharmacy name")
            r["pharmacist_name"].isBlank() -> fail("Please enter pharmacist name")
            !EMAIL.matches(r["email"]) -> fail("Please enter valid email")
            r["zipcode"].isBlank() -> fail("Please enter pincode")
            else -> {
                for (key in listOf("pharmacy_name", "chemist_since", "pharmacist_name", "pharmacist_dob", "email", "address", "address_line2", "city", "state", "zipcode"))
                    r.acc.data.addProperty(key, r[key])
                image(r, "pharmacy_logo", "pharmacy_logo")
                image(r, "pharmacist_digital_signature", "pharmacist_digital_signature")
                ok(profile(r.acc), "Pharmacy details updated")
            }
        }
    }
    route("profile/update/contact_details") { r ->
        when {
            r["contact_person"].isBlank() -> fail("Please enter contact person name")
            r["contact_person2"].isNotBlank() && !MOBILE_NO.matches(r["contact_mobile2"]) -> fail("Please enter valid contact person2 mobile")
            r["delivery_person"].isBlank() -> fail("Please enter delivery person name")
            !MOBILE_NO.matches(r["delivery_mobile"]) -> fail("Please enter valid mobile number of delivery person")
            r["paytm_mobile"].isNotEmpty() && !MOBILE_NO.matches(r["paytm_mobile"]) -> fail("Please enter valid PayTM mobile")
            else -> {
                for (key in listOf("contact_person", "contact_person2", "contact_mobile2", "delivery_person", "delivery_mobile"))
                    r.acc.data.addProperty(key, r[key])
                r.acc.data.addProperty("paytm_no", r["paytm_mobile"])
                ok(message = "Contact details updated")
            }
        }
    }
    route("profile/timings/update") { r ->
        val timings = try {
            JsonParser.parseString(r["timings"]).asJsonArray.map { it.asJsonObject }
        } catch (e: Exception) {
            null
        }
        when {
            r["fullday_working"] !in setOf("yes", "no") -> fail("Please select full day working")
            timings == null || timings.any { str(it, "day_of_week").isEmpty() } -> fail("Please send the shop timings")
            timings.any { str(it, "working") == "yes" && str(it, "start_time") >= str(it, "end_time") } ->
                fail("Opening time must be before closing time")
            else -> {
                r.acc.data.addProperty("fullday_working", r["fullday_working"])
                r.acc.list("shop_timings").apply { clear(); timings.forEach { add(obj("day_of_week" to str(it, "day_of_week"),
                    "start_time" to str(it, "start_time"), "end_time" to str(it, "end_time"), "working" to str(it, "working"))) } }
                ok(message = "Shop timings updated")
            }
        }
    }
    route("profile/update/discounts") { r ->
        val p = profileData(r.acc)
        val deliveryMin = if (str(p, "chemist_type").equals("other", true)) p["delivery_drug_minimum_discount_percentage"]?.asInt ?: 10 else 0
        val pickupMin = p["pickup_drug_minimum_discount_percentage"]?.asInt ?: 12
        val delivery = r["additional_discount"].toIntOrNull()
        val pickup = r["pickup_discount"].toIntOrNull()
        when {
            delivery == null || delivery !in deliveryMin..100 -> fail("Discount value should be between $deliveryMin% to 100%")
            r["allow_pickup"] == "yes" && (pickup == null || pickup !in pickupMin..100) -> fail("Pickup discount value should be between $pickupMin% to 100%")
            else -> {
                r.acc.data.addProperty("additional_discount", delivery.toString())
                r.acc.data.addProperty("pickup_discount", r["pickup_discount"])
                r.acc.data.addProperty("allow_pickup", if (r["allow_pickup"] == "yes") "yes" else "no")
                ok(message = "Discounts updated")
            }
        }
    }
    route("profile/update/documents") { r ->
        val a = r.acc
        val active = str(a.data, "status").equals("active", true)
        val photos = listOf("20", "21").all { r.files["license$it"] != null || str(a.data, "license_photo_$it").isNotEmpty() }
        when {
            r["license_number_20"].isBlank() -> fail("Please Enter license 20")
            r["license_number_21"].isBlank() -> fail("Please Enter license 21")
            !active && !photos -> fail("Please upload license 20 and license 21")
            else -> {
                for (key in listOf("gstn_number", "pan_no", "license_number_20", "license_number_21")) a.data.addProperty(key, r[key])
                // an active profile's licences are only viewed: photos are kept as they are
                if (!active) for (n in listOf("20", "21")) image(r, "license$n", "license_photo_$n")
                ok(message = "Documents updated")
            }
        }
    }
}

/** Stores the URL of an uploaded file part, or clears the image when the part is sent as an empty field. */
private fun StubServer.image(r: Req, part: String, key: String) {
    val file = r.files[part]?.firstOrNull()
    if (file != null) r.acc.data.addProperty(key, "$host/uploads/profile/${r.acc.id}/$part/${file.fileName}")
    else if (r.fields[part] == "") r.acc.data.addProperty(key, "")
}

private fun StubServer.profileData(a: Account): JsonObject {
    val config = state.seed.getAsJsonObject("config")
    val p = JsonObject()
    for (key in PROFILE_KEYS) p.addProperty(key, str(a.data, key))
    for (key in listOf("delivery_drug_minimum_discount_percentage", "pickup_drug_minimum_discount_percentage"))
        p.add(key, a.data[key] ?: config[key])
    return p
}

private fun StubServer.profile(a: Account): JsonObject {
    val timings = a.list("shop_timings")
    if (timings.isEmpty()) state.seed.getAsJsonObject("profile_defaults").getAsJsonArray("timings").forEach { timings.add(it.asJsonObject.deepCopy()) }
    fun license(n: String) = obj("number" to str(a.data, "license_number_$n"), "photo" to str(a.data, "license_photo_$n"))
    return obj(
        "profile_data" to profileData(a),
        "licenses_details" to obj("license20" to license("20"), "license21" to license("21")),
        "shop_timings" to obj("fullday_working" to (str(a.data, "fullday_working").ifEmpty { "no" }), "timings" to timings)
    )
}
