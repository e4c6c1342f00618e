package app.wallpaper5

import android.content.Context
import app.wallpaper3.await
import app.wallpaper3.unsafeLazy
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Thin HTTP client for worker endpoints with common error handling.
 */
class ApiClient(
    context: Context,
    private val http: OkHttpClient,
    internal val auth: FirebaseAuth
) {
    internal val prefs = context.getSharedPreferences("one4wall_worker", Context.MODE_PRIVATE)
    internal var authToken: String? = null
    internal val pendingRequests = PendingRequests()
    companion object {
        internal val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()

        /** [executeRequest] as the resumed frame (ValidationContinuation) calls it. */
        @JvmStatic suspend fun executeRequest(client: ApiClient, request: Request.Builder?): JSONObject = client.executeRequest(request!!)
    }
    /**
     * Executes the prepared request and maps the response into a JSON object.
     */
    internal suspend fun executeRequest(request: Request.Builder): JSONObject = http.newCall(request.build()).await().use { response ->
        val json = runCatching {
            // An empty or non-JSON body becomes an empty object, so failures still get a message.
            JSONObject(response.body?.string().orEmpty())
        }.getOrDefault(JSONObject())
        // Any non-2xx status throws ApiException with the server's "error" text, or a generic
        // message when blank.
        if (!response.isSuccessful) {
            throw ApiException(
                response.code,
                json.optString("error").ifBlank { "The request could not be completed. Please try again." }
            )
        }
        json
    }

    /** This device's worker credentials (id and secret), read or made once (ActionDispatcher kind 10). */
    @Suppress("UNCHECKED_CAST")
    val lazyRegistry = unsafeLazy(app.dispatch4.ActionDispatcher(this, 10) as () -> Pair<String, String>)

    /**
     * Sends an authenticated JSON request to one worker endpoint.
     */
    suspend fun sendRequest(
        endpoint: String,
        data: JSONObject? = null,
        userId: String? = null,
        useCustomTenant: Boolean = false
    ): JSONObject = withContext(Dispatchers.IO) {
        // The whole request, including the body read, runs on Dispatchers.IO.
        performRequest(endpoint, data, userId, useCustomTenant)
    }

    /** The account lookup (app.ui2.CoroutineTask kind 2): [sendRequest] to [endpoint]. */
    suspend fun fetchUser(endpoint: String, data: JSONObject): JSONObject = sendRequest(endpoint, data)

    /** Signs the request with this device's worker credentials and sends it for the signed-in user. */
    private suspend fun performRequest(endpoint: String, data: JSONObject?, userId: String?, useCustomTenant: Boolean): JSONObject =
        DeviceRegistrationCall(endpoint, this, userId, useCustomTenant, data).call()
}
