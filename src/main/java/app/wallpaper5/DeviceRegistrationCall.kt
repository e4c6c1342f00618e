/*
 * Performs one authenticated backend call for the signed-in user. It validates the path, resolves
 * the tenant id, registers the device once per user and tenant, then sends an HMAC-signed request.
 * The device id and secret come from repository.lazyRegistry and serve both registration and
 * signing. repository.authToken records which user and tenant are registered, and pendingRequests
 * serializes that step. The user id is rechecked after registration and after the request, so a
 * result is discarded if the account changed meanwhile.
 */
package app.wallpaper5

import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.util.Base64
import java.util.Locale
import java.util.regex.Pattern
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class DeviceRegistrationCall(
    private val path: String,
    private val repository: ApiClient,
    private val expectedUserId: String?,
    private val useCustomTenant: Boolean,
    private val payload: JSONObject?,
) {
    suspend fun call(): JSONObject {
        val auth = repository.auth
        // The whole path must match, so "/v1/items" passes while "/v1/items?x=1" or "v1" fail with
        // IllegalArgumentException.
        require(Pattern.compile("/[a-z0-9/-]+").matcher(path).matches())
        val user = auth.currentUser ?: throw ApiException(401, "Sign in to continue.")
        val userId = user.uid
        if (expectedUserId != null && expectedUserId != userId) {
            throw IllegalStateException("Your account changed. Please try again.")
        }
        val activeTenant = if (useCustomTenant) user.email?.trim()?.lowercase(Locale.ROOT)?.takeIf { it.isNotBlank() } ?: userId else userId
        // Passing false lets Firebase return its cached token, refreshing it only when expired.
        val token = user.getIdToken(false).await()
            .token ?: throw ApiException(401, "Please sign in again.")

        // The device is registered once per "user:id" pair; later calls skip it.
        repository.pendingRequests.withLock {
            // authToken is set only after executeRequest returns, so a failed registration is
            // retried on the next call. The lock stops concurrent calls from registering twice.
            if (repository.authToken != "$userId:$activeTenant") {
                val (id, secret) = repository.lazyRegistry.value
                val body = JSONObject().put("device_id", id).put("device_secret", secret).toString()
                val request = Request.Builder()
                    .url("https://api.example/register-device")
                    .addHeader("X-User-Id", activeTenant)
                    .addHeader("X-Firebase-Token", token)
                    .method("POST", body.toRequestBody(ApiClient.JSON_MEDIA_TYPE))
                repository.executeRequest(request)
                repository.authToken = "$userId:$activeTenant"
            }
        }

        // Re-checked because the token await and registration suspend, and the user may sign out
        // or switch meanwhile.
        if (auth.currentUser?.uid != userId) throw IllegalStateException("Your account changed. Please try again.")
        val url = "https://api.example" + path
        val bodyText = payload?.toString().orEmpty()
        val method = if (payload == null) "GET" else "POST"
        val timestamp = Instant.now().toString()
        // 16 random bytes encode to a 24-character Base64 string. NO_WRAP keeps line breaks out of
        // the header value.
        val nonce = ByteArray(16).also(SecureRandom()::nextBytes).let {
            android.util.Base64.encodeToString(
                it,
                android.util.Base64.NO_WRAP,
            )
        }
        val (deviceId, secretValue) = repository.lazyRegistry.value
        // For GET the body text is empty, so the hash covers zero bytes. For POST the same
        // payload.toString() text is what gets sent.
        val bodyHash = MessageDigest.getInstance("SHA-256").digest(bodyText.toByteArray()).let { values ->
            Base64.getEncoder().encodeToString(values)
        }
        // Any change to field order, URL form or encoding changes the signature. The full URL
        // including host is signed, not just the path.
        val canonical = listOf(method, url, timestamp, nonce, activeTenant, bodyHash).joinToString("\n")
        val mac = Mac.getInstance("HmacSHA256").apply {
            init(
                SecretKeySpec(
                    Base64.getDecoder().decode(secretValue),
                    "HmacSHA256",
                ),
            )
        }
        val signature = Base64.getEncoder().encodeToString(mac.doFinal(canonical.toByteArray()))
        val headers = mapOf(
            "X-Timestamp" to timestamp,
            "X-Nonce" to nonce,
            "X-Signature" to signature,
            "X-Device-Id" to deviceId,
            "X-User-Id" to activeTenant,
        )
        // No method is set when payload is null, leaving the builder's default GET, which matches
        // the method that was signed.
        val request = Request.Builder()
            .url(url)
            .addHeader("X-Firebase-Token", token)
            .apply { headers.forEach { (name, value) -> addHeader(name, value) } }
            .apply { payload?.let { this.method("POST", it.toString().toRequestBody(ApiClient.JSON_MEDIA_TYPE)) } }
        val result = repository.executeRequest(request)
        if (auth.currentUser?.uid != userId) throw IllegalStateException("Your account changed. Please try again.")
        return result
    }
}
