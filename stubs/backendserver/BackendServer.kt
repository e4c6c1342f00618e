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
 * pro-trial (one 7-day trial per user), purchase and /credits/resolve-link. The AI generator's
 * /generate takes one of the user's credits per job, /generate/status finishes the job with a plain
 * placeholder PNG of the asked size (served unsigned under /generated/), and /credits/balance tells
 * the balance; only a test's own call ([grantCredits]) gives a user credits. /api/user/reward-unlock
 * unlocks one wallpaper per watched rewarded ad (its event id counts once), ten a day.
 */
class BackendServer(usersFile: File, port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val users = JSONObject(usersFile.readText())
    private val devices = mutableMapOf<String, Pair<String, String>>()
    private val credits = mutableMapOf<String, Int>()
    private val jobs = mutableMapOf<String, JSONObject>()
    private val images = mutableMapOf<String, ByteArray>()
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
        if (path.startsWith("/generated/")) return image(exchange, path.removePrefix("/generated/").removeSuffix(".png"))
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
                if (it.getBoolean("ok")) users.optJSONObject(userId)?.put("has_purchased", true)
            }
            "/credits/resolve-link" -> JSONObject().put("credit_link_protocol", 1).put("status", "unresolved")
            "/credits/balance" -> JSONObject().put("balance", credits[userId] ?: 0).put("safe_generation", true)
            "/generate" -> generate(userId, request) ?: return reply(exchange, 402, JSONObject().put("error", "insufficient_credits"))
            "/generate/status" -> if (statusTrouble > 0) { statusTrouble--; return reply(exchange, 503, JSONObject().put("error", "try_later")) }
                else status(userId, request.optString("job_id")) ?: return reply(exchange, 404, JSONObject().put("error", "job_not_found"))
            "/api/user/reward-unlock" -> rewardUnlock(userId, request).also { if (it.has("error")) return reply(exchange, 409, it) }
            else -> return reply(exchange, 404, JSONObject().put("error", "Not found."))
        }
        reply(exchange, 200, answer)
    }

    private val rewardUnlocks = mutableMapOf<String, MutableSet<String>>()
    private val rewardEvents = mutableSetOf<String>()
    private val rewardDays = mutableMapOf<String, Pair<String, Int>>()

    /**
     * A user's wallpapers unlocked by rewarded ads, at most [REWARD_UNLOCKS_PER_DAY] a day. "status"
     * tells them; "claim" unlocks the wallpaper for one watched ad, whose event id counts once.
     */
    private fun rewardUnlock(userId: String, request: JSONObject): JSONObject {
        val unlocked = rewardUnlocks.getOrPut(userId) { linkedSetOf() }
        val today = java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString()
        fun used() = rewardDays[userId]?.takeIf { it.first == today }?.second ?: 0
        val wallpaper = request.optString("wallpaper_id").ifEmpty { null }
        val already = wallpaper != null && wallpaper in unlocked
        if (request.optString("action") == "claim") {
            val event = request.optString("event_id")
            if (wallpaper == null || !wallpaper.matches(Regex("[1-9][0-9]{0,17}"))) return JSONObject().put("error", "wallpaper_unavailable")
            if (event.isBlank() || event in rewardEvents) return JSONObject().put("error", "event_conflict")
            if (!already && used() >= REWARD_UNLOCKS_PER_DAY) return JSONObject().put("error", "unlock_limit")
            rewardEvents += event
            if (!already) {
                unlocked += wallpaper
                rewardDays[userId] = today to used() + 1
            }
        }
        val remaining = REWARD_UNLOCKS_PER_DAY - used()
        return JSONObject().put("ok", true).put("protocol", 1).put("remaining", remaining).put("eligible", remaining > 0)
            .put("unlocked", org.json.JSONArray(unlocked.toList())).put("already_unlocked", already)
    }

    /** Unlocks [wallpaper] for [userId], as an ad watched on another device does: a test's own call. */
    @Synchronized fun unlockForTest(userId: String, wallpaper: String) { rewardUnlocks.getOrPut(userId) { linkedSetOf() } += wallpaper }

    /** The wallpapers [userId] unlocked with rewarded ads. */
    fun rewardUnlocked(userId: String): Set<String> = synchronized(this) { rewardUnlocks[userId].orEmpty().toSet() }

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

    /** A test's own call sets it: that many job status requests answer 503 first, as a server in trouble does. */
    @Volatile var statusTrouble = 0

    /** Gives [userId] (the X-User-Id the app sends) [count] more credits: a test's own call. */
    @Synchronized fun grantCredits(userId: String, count: Int) {
        credits[userId] = (credits[userId] ?: 0) + count
    }

    /** A pending job for the prompt, paid with one credit; null when the user has none left. */
    private fun generate(userId: String, request: JSONObject): JSONObject? {
        val balance = credits[userId] ?: 0
        if (balance < 1) return null
        credits[userId] = balance - 1
        val id = java.util.UUID.randomUUID().toString()
        jobs[id] = JSONObject(request.toString()).put("owner", userId)
        return JSONObject().put("job_id", id).put("status", "pending").put("balance", balance - 1)
    }

    /** Finishes the owner's job: its image is a plain PNG of the asked width and height. */
    private fun status(userId: String, id: String): JSONObject? {
        val job = jobs[id]?.takeIf { it.getString("owner") == userId } ?: return null
        if (id !in images) {
            val picture = java.awt.image.BufferedImage(job.getInt("width"), job.getInt("height"), java.awt.image.BufferedImage.TYPE_INT_RGB)
            val g = picture.createGraphics()
            g.color = java.awt.Color(Math.floorMod(job.getString("prompt").hashCode(), 0xFFFFFF))
            g.fillRect(0, 0, picture.width, picture.height)
            g.dispose()
            images[id] = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(picture, "png", it) }.toByteArray()
        }
        return JSONObject().put("job_id", id).put("status", "completed")
            .put("image_url", "https://api.example/generated/$id.png").put("balance", credits[userId] ?: 0)
    }

    private fun image(exchange: HttpExchange, id: String) {
        val bytes = images[id] ?: return reply(exchange, 404, JSONObject().put("error", "Not found."))
        exchange.responseHeaders.add("Content-Type", "image/png")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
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
        const val REWARD_UNLOCKS_PER_DAY = 10

        /** The user data shipped beside this server. */
        @JvmStatic fun start(port: Int = 0): BackendServer = BackendServer(File("stubs/backendserver/data/users.json"), port)
    }
}
