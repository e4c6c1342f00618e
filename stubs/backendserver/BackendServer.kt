package backendserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

/**
 * Stand-in for the app's account backend (`https://api.example`) on 127.0.0.1. A device registers
 * its id and secret for a user (POST /register-device); every other request must carry that
 * device's HMAC-SHA256 signature over method, URL, timestamp, nonce, user and body hash. It keeps
 * the user profiles of [usersFile] in memory and answers /api/user/get, create, update, delete,
 * pro-trial (one 7-day trial per user), purchase and /credits/resolve-link.
 */
class BackendServer(usersFile: File, port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val users = JSONObject(usersFile.readText())
    private val devices = mutableMapOf<String, Pair<String, String>>()
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> try { synchronized(this) { handle(exchange) } } finally { exchange.close() } }
        server.start()
    }

    init {
        // The app's device signature keeps its credentials under a key of the Android keystore.
        androidkeystore.AndroidKeyStoreProvider.install()
    }

    fun stop() = server.stop(0)

    /** The profile kept for [userId], if any. */
    fun user(userId: String): JSONObject? = synchronized(this) { users.optJSONObject(userId) }

    /** Whether a device registered for [userId]. */
    fun registered(userId: String): Boolean = synchronized(this) { devices.values.any { it.first == userId } }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val userId = exchange.requestHeaders.getFirst("X-User-Id")
            ?: return reply(exchange, 401, JSONObject().put("error", "Sign in to continue."))
        if (path == "/register-device") {
            val device = JSONObject(body)
            devices[device.getString("device_id")] = userId to device.getString("device_secret")
            return reply(exchange, 200, JSONObject().put("ok", true))
        }
        if (!signed(exchange, path, body, userId)) return reply(exchange, 401, JSONObject().put("error", "Please sign in again."))
        val request = if (body.isBlank()) JSONObject() else JSONObject(body)
        val user = users.optJSONObject(userId)
        val answer = when (path) {
            "/api/user/get" -> JSONObject().put("ok", true).put("user", user)
            "/api/user/create" -> JSONObject(request.toString()).put("id", userId).also { users.put(userId, it) }
                .let { JSONObject().put("ok", true).put("user", it) }
            "/api/user/update" -> (user ?: return reply(exchange, 404, JSONObject().put("error", "No such user.")))
                .also { profile -> request.keys().forEach { profile.put(it, request.get(it)) } }
                .let { JSONObject().put("ok", true).put("user", it) }
            "/api/user/delete" -> JSONObject().put("ok", users.remove(userId) != null)
            "/api/user/pro-trial" -> trial(userId, request)
            "/api/user/purchase" -> JSONObject().put("ok", request.optString("purchase_token").isNotBlank()).also {
                users.optJSONObject(userId)?.put("has_purchased", true)
            }
            "/credits/resolve-link" -> JSONObject().put("credit_link_protocol", 1).put("status", "unresolved")
            else -> return reply(exchange, 404, JSONObject().put("error", "Not found."))
        }
        reply(exchange, 200, answer)
    }

    /** A user gets one trial; a retry with the same attempt id answers the same reservation. */
    private fun trial(userId: String, request: JSONObject): JSONObject {
        val record = users.optJSONObject("trial:$userId")
        if (record != null && record.getString("attempt_id") != request.optString("attempt_id")) {
            return JSONObject().put("allowed", false).put("reason", "used")
        }
        if (users.optJSONObject(userId)?.optBoolean("has_purchased") == true) {
            return JSONObject().put("allowed", false).put("reason", "previous_subscription")
        }
        val reserved = record ?: JSONObject().put("attempt_id", request.optString("attempt_id"))
            .put("expires_at", System.currentTimeMillis() + 7 * 24 * 60 * 60 * 1000L).also { users.put("trial:$userId", it) }
        return JSONObject().put("allowed", true).put("expires_at", reserved.getLong("expires_at"))
    }

    private fun signed(exchange: HttpExchange, path: String, body: String, userId: String): Boolean {
        val headers = exchange.requestHeaders
        val (owner, secret) = devices[headers.getFirst("X-Device-Id")] ?: return false
        val bodyHash = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(body.toByteArray()))
        val canonical = listOf(
            exchange.requestMethod, "https://api.example$path", headers.getFirst("X-Timestamp"), headers.getFirst("X-Nonce"), userId, bodyHash
        ).joinToString("\n")
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(Base64.getDecoder().decode(secret), "HmacSHA256")) }
        val expected = Base64.getEncoder().encodeToString(mac.doFinal(canonical.toByteArray()))
        return owner == userId && MessageDigest.isEqual(expected.toByteArray(), headers.getFirst("X-Signature").orEmpty().toByteArray())
    }

    private fun reply(exchange: HttpExchange, code: Int, json: JSONObject) {
        val bytes = json.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        /** The user data shipped beside this server. */
        @JvmStatic fun start(port: Int = 0): BackendServer = BackendServer(File("stubs/backendserver/data/users.json"), port)
    }
}
