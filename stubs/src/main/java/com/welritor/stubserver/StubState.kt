// Stand-in for the app's back end, written from the app's calls: the server's state, held in memory and
// seeded from stub_seed.json on the class path (catalogue lists, init_data config, accounts) and, for the
// "Try now" demo account, from remote_config.properties (try_now_mobile / try_now_password).
// Accounts never carry an active subscription: seeding and sign-up keep subscription_status other than
// "active" and end_date in the past.
package com.welritor.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.FileInputStream
import java.io.InputStreamReader
import java.security.SecureRandom
import java.util.Properties
import java.util.UUID

/** A pharmacy account: `data` is its UserDetailResponse.Data JSON (without accesstoken). */
class Account(val data: JsonObject, var password: String) {
    val id: String get() = data["id"].asString
    val mobile: String get() = data["mobile"].asString
    val tokens = HashSet<String>()
    /** Id of the account whose referral code was used at sign-up. */
    var referredBy: String? = null
    private val lists = HashMap<String, MutableList<JsonObject>>()

    /** A named list of this pharmacy's records (e.g. "orders", "sales", "purchases", "batches", "reviews"). */
    fun list(name: String): MutableList<JsonObject> = lists.getOrPut(name) { ArrayList() }
}

class StubState(val seed: JsonObject, remoteConfig: Properties) {
    val accounts = ArrayList<Account>()
    private val otps = HashMap<String, String>()
    private val lastOtps = HashMap<String, String>()
    private val random = SecureRandom()
    private var lastId = 1000

    init {
        for (element in seed.getAsJsonArray("accounts")) {
            val fields = element.asJsonObject.deepCopy()
            if (fields.remove("demo")?.asBoolean == true) {
                val mobile = remoteConfig.getProperty("try_now_mobile", "")
                if (mobile.isEmpty()) continue
                fields.addProperty("mobile", mobile)
                fields.addProperty("password", remoteConfig.getProperty("try_now_password", ""))
            }
            createAccount(fields, fields.remove("password").asString)
        }
        // Per-account records of the seed: "account_lists": {"<account id>": {"<list name>": [..]}};
        // a record's "days_ago" becomes its created_date, that many days before today.
        seed.getAsJsonObject("account_lists")?.entrySet()?.forEach { (id, lists) ->
            val account = accounts.firstOrNull { it.id == id } ?: return@forEach
            for ((name, items) in lists.asJsonObject.entrySet()) for (item in items.asJsonArray) {
                val record = item.asJsonObject.deepCopy()
                record.remove("days_ago")?.let { record.addProperty("created_date", now(days = -it.asInt)) }
                account.list(name).add(record)
            }
        }
    }

    /** A catalogue list of the seed, e.g. "medicines", "payment_methods". */
    fun catalogue(name: String): JsonArray = seed.getAsJsonArray(name)

    fun createAccount(fields: JsonObject, password: String): Account {
        val data = seed.getAsJsonObject("new_account").deepCopy()
        for ((key, value) in fields.entrySet()) data.add(key, value)
        val id = (++lastId).toString()
        data.addProperty("id", id)
        data.addProperty("chemist_id", id)
        data.addProperty("entity_id", id)
        if (!data.has("chemist_code")) data.addProperty("chemist_code", "WEL$id")
        data.addProperty("referral_url", "https://chemist-app.example/referrals/" + data["chemist_code"].asString)
        data.addProperty("created_date", now())
        data.addProperty("chemist_since", now("yyyy"))
        val sub = data.getAsJsonObject("subscriptions_details")
        if (sub["subscription_status"].asString == "active") sub.addProperty("subscription_status", "expired")
        if (sub["end_date"].asString >= now("yyyy-MM-dd")) sub.addProperty("end_date", now("yyyy-MM-dd", -1))
        return Account(data, password).also { accounts.add(it) }
    }

    fun accountByMobile(mobile: String): Account? = accounts.firstOrNull { it.mobile == mobile }

    fun accountByToken(token: String?): Account? = if (token.isNullOrEmpty()) null else accounts.firstOrNull { token in it.tokens }

    fun accountByCode(code: String): Account? = accounts.firstOrNull { it.data["chemist_code"].asString.equals(code.trim(), true) }

    fun issueToken(account: Account): String = UUID.randomUUID().toString().replace("-", "").also { account.tokens.add(it) }

    /** Makes a 4-digit OTP for this purpose and mobile and "sends" it: the server's log is the SMS gateway. */
    fun sendOtp(purpose: String, mobile: String): String {
        val otp = (1000 + random.nextInt(9000)).toString()
        otps["$purpose:$mobile"] = otp
        lastOtps[mobile] = otp
        StubServer.log("SMS to $mobile: your OTP is $otp")
        return otp
    }

    /** True, and the OTP is used up, when it is the last one sent for this purpose and mobile. */
    fun checkOtp(purpose: String, mobile: String, otp: String): Boolean {
        if (otp.isEmpty() || otps["$purpose:$mobile"] != otp) return false
        otps.remove("$purpose:$mobile")
        return true
    }

    /** The last OTP sent to a mobile, for tests. */
    fun lastOtp(mobile: String): String? = lastOtps[mobile]

    companion object {
        fun load(): StubState {
            val loader = StubState::class.java.classLoader
            val seed = InputStreamReader(loader.getResourceAsStream("stub_seed.json")!!, Charsets.UTF_8).use { JsonParser.parseReader(it).asJsonObject }
            val props = Properties()
            val file = System.getProperty("remote.config.file")
            (if (file != null) FileInputStream(file) else loader.getResourceAsStream("remote_config.properties"))?.use { props.load(it) }
            return StubState(seed, props)
        }
    }
}
