// Stand-in for the app's back end (its REST server), written from the app's calls in api/ApiService.kt;
// not the service's own code. One HTTP server on 127.0.0.1 answers the three base URLs the app uses
// (host/v2/, host/v3/ and host/csv/) from the state in StubState, seeded from stub_seed.json. Each
// answer carries the envelope the app checks: status_code ("1" success, "404" session expired),
// status_message, datetime and data. Point the app at it with -Dchemist.api.host=http://127.0.0.1:<port>.
package com.welritor.stubserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A file part of a multipart post. */
class Upload(val fileName: String, val contentType: String, val bytes: ByteArray)

/** One parsed request: its route path, form fields, file parts and the account its access token names. */
class Req(val path: String, val fields: Map<String, String>, val files: Map<String, List<Upload>>, val account: Account?) {
    operator fun get(key: String): String = fields[key] ?: ""
    /** The caller's account; set on every route that is not open. */
    val acc: Account get() = account!!
}

typealias Handler = (Req) -> JsonObject

val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

fun now(format: String = "yyyy-MM-dd HH:mm:ss", days: Int = 0): String =
    SimpleDateFormat(format, Locale.US).format(Date(System.currentTimeMillis() + days * 86_400_000L))

fun json(value: Any?): JsonElement = if (value is JsonElement) value else gson.toJsonTree(value)

fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply { pairs.forEach { add(it.first, json(it.second)) } }

fun envelope(code: String, message: String, data: Any? = JsonNull.INSTANCE): JsonObject {
    val o = obj("status_code" to code, "status_message" to message, "datetime" to now())
    if (data != JsonNull.INSTANCE) o.add("data", json(data))
    return o
}

fun ok(data: Any? = JsonNull.INSTANCE, message: String = "Success") = envelope("1", message, data)

fun fail(message: String, code: String = "0") = envelope(code, message)

class StubServer(val state: StubState = StubState.load()) {
    private val routes = HashMap<String, Handler>()
    private val openRoutes = HashSet<String>()
    /** Files that routes keep from uploads, served back under their path (e.g. uploads/offers/1001/1.jpg). */
    val uploads = java.util.concurrent.ConcurrentHashMap<String, Upload>()
    private var http: HttpServer? = null

    val port: Int get() = http?.address?.port ?: 0
    val host: String get() = "http://127.0.0.1:$port"

    init {
        accountRoutes()
        saleRoutes()
        purchaseRoutes()
        inventoryRoutes()
        orderRoutes()
        homeRoutes()
        catalogueRoutes()
        customerRoutes()
        profileRoutes()
        promoRoutes()
    }

    /** Adds a route; an open route answers without a valid access token (the login/ calls). */
    fun route(path: String, open: Boolean = false, handler: Handler) {
        routes[path] = handler
        if (open) openRoutes.add(path)
    }

    fun start(port: Int = 0): StubServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/") { ex ->
            try { handle(ex) } finally { ex.close() }
        }
        server.start()
        http = server
        return this
    }

    fun stop() {
        http?.stop(0)
        http = null
    }

    private fun handle(ex: HttpExchange) {
        val raw = ex.requestURI.path.trim('/')
        val first = raw.substringBefore('/')
        val path = (if (first in BASES) raw.substringAfter('/', "") else raw).trimEnd('/')
        if (path.startsWith("pages/")) {
            val page = state.seed.getAsJsonObject("pages")?.get(path.removePrefix("pages/"))?.asString
            return send(ex, if (page == null) 404 else 200, "text/html", page ?: "Not found")
        }
        // uploads kept by routes, or the seed's images shipped under uploads/ beside stub_seed.json
        (uploads[path] ?: javaClass.classLoader.getResource(path)?.takeIf { path.startsWith("uploads/") }?.let { Upload(path, "image/png", it.readBytes()) })?.let {
            ex.responseHeaders.set("Content-Type", it.contentType)
            ex.sendResponseHeaders(200, it.bytes.size.toLong())
            return ex.responseBody.write(it.bytes)
        }
        val fields = HashMap<String, String>()
        val files = HashMap<String, MutableList<Upload>>()
        ex.requestURI.rawQuery?.let { parseForm(it, fields) }
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val body = ex.requestBody.readBytes()
        if (type.startsWith("multipart/", true)) parseMultipart(type, body, fields, files)
        else if (body.isNotEmpty()) parseForm(String(body, Charsets.UTF_8), fields)

        val handler = routes[path]
        if (handler == null) {
            log("no route for ${ex.requestMethod} /$raw")
            return send(ex, 404, "text/plain", "No route for /$raw")
        }
        val resp = try {
            synchronized(state) {
                val account = state.accountByToken(fields["accesstoken"])
                if (account == null && path !in openRoutes) fail("Your session has expired. Please login again.", "404")
                else handler(Req(path, fields, files, account))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return send(ex, 500, "text/plain", "Server error: $e")
        }
        log("/$raw -> ${resp["status_code"]?.asString} ${resp["status_message"]?.asString}")
        send(ex, 200, "application/json", gson.toJson(resp))
    }

    private fun send(ex: HttpExchange, code: Int, type: String, text: String) {
        val bytes = text.toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", "$type; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun parseForm(text: String, into: MutableMap<String, String>) {
        for (pair in text.split('&')) {
            if (pair.isEmpty()) continue
            into[URLDecoder.decode(pair.substringBefore('='), "UTF-8")] = URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
        }
    }

    private fun parseMultipart(type: String, body: ByteArray, fields: MutableMap<String, String>, files: MutableMap<String, MutableList<Upload>>) {
        val boundary = type.substringAfter("boundary=", "").substringBefore(';').trim().trim('"')
        if (boundary.isEmpty()) return
        val next = "\r\n--$boundary".toByteArray()
        var pos = indexOf(body, "--$boundary".toByteArray(), 0)
        while (pos >= 0) {
            val start = pos + boundary.length + 2
            if (start + 2 > body.size || (body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte())) break
            val headEnd = indexOf(body, "\r\n\r\n".toByteArray(), start)
            if (headEnd < 0) break
            val end = indexOf(body, next, headEnd + 4)
            if (end < 0) break
            val headers = String(body, start + 2, headEnd - start - 2, Charsets.UTF_8).lines()
            val disposition = headers.firstOrNull { it.startsWith("content-disposition", true) } ?: ""
            val name = Regex(";\\s*name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            val content = body.copyOfRange(headEnd + 4, end)
            if (name != null) {
                if (fileName == null) fields[name] = String(content, Charsets.UTF_8)
                else {
                    val partType = headers.firstOrNull { it.startsWith("content-type", true) }?.substringAfter(':')?.trim() ?: ""
                    files.getOrPut(name) { ArrayList() }.add(Upload(fileName, partType, content))
                }
            }
            pos = end + 2
        }
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }

    companion object {
        private val BASES = setOf("v2", "v3", "csv")

        fun log(message: String) = println("[stub-server] $message")
    }
}

fun main(args: Array<String>) {
    val server = StubServer().start(args.firstOrNull()?.toInt() ?: 8765)
    StubServer.log("listening on ${server.host} (bases ${server.host}/v2/, /v3/, /csv/); run the app with -Dchemist.api.host=${server.host}")
}
