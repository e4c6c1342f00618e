/*
 * Looks up a subscriber on RevenueCat's REST endpoint and turns the reply into ProPurchaseAccess.
 * The id is checked, added as an encoded path segment and sent with a bearer header. Any
 * non-success status, empty body or missing subscriber object throws IllegalStateException.
 */
package app.wallpaper5

import app.wallpaper3.CustomerInfoParser
import app.wallpaper3.await
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class FetchSubscriberInfo(
    private val appUserId: String,
    private val client: OkHttpClient,
) {
    suspend fun fetch(): ProPurchaseAccess {
        // An id that the sanitizer rejects throws IllegalArgumentException before any request is
        // made.
        require(CustomerInfoParser.sanitizeAppUserId(appUserId) != null)
        val url = "https://api.revenuecat.com/v1/subscribers"
            .toHttpUrl()
            .newBuilder()
            .addPathSegment(appUserId)
            .build()
        val request = Request.Builder()
            .url(url)
            .header("Authorization", "Bearer <REVENUECAT_API_KEY>")
            .build()
        val response = client.newCall(request).await()
        // use closes the response on every path, including the throws.
        response.use {
            if (response.isSuccessful) {
                val body = response.body?.string() ?: throw IllegalStateException("Empty purchase response")
                val subscriber = JSONObject(body).optJSONObject("subscriber")
                    ?: throw IllegalStateException("Incomplete purchase response")
                return CustomerInfoParser.parseCustomerInfo(System.currentTimeMillis(), subscriber)
            }
            throw IllegalStateException("Purchase verification is temporarily unavailable.")
        }
    }
}
