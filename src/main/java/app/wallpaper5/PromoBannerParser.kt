/*
 * Turns a promo banner JSON object into a NewsItem, or returns null when the banner is inactive,
 * targets another platform or package, or lacks a positive id, a title or a message. Text is
 * trimmed where needed and capped in length, and both URLs pass through sanitizeUrl.
 */
package app.wallpaper5

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONObject

internal object PromoBannerParser {
    fun parseBanner(json: JSONObject): NewsItem? {
        if (!json.optBoolean("active")) return null
        val platform = json.optString("platform")
        // For a JSON null, optString returns the text "null", and for a missing key it returns an
        // empty string, so both count as no restriction.
        if (platform !in setOf("", "null", "android")) return null
        val packageName = json.optString("target_package")
        if (packageName !in setOf("", "null", "org.example.backdrops")) return null
        // A missing id reads as 0 through optLong, so it rejects the banner just as a negative id
        // does.
        val id = json.optLong("id")
            .takeIf { it > 0 }
            ?.toString()
            ?: return null
        val title = json.optString("title")
            .trim()
            .takeIf { it.isNotEmpty() && it != "null" }
            ?: return null
        val message = json.optString("message")
            .trim()
            .takeIf { it.isNotEmpty() && it != "null" }
            ?: return null
        // The button text is not trimmed; blank text or "null" gives no button.
        val button = json.optString("button_text")
            .takeUnless { it.isBlank() || it == "null" }
            ?.take(100)
        return NewsItem(
            id,
            title.take(300),
            message.take(12_000),
            sanitizeUrl(json.optString("image_url")),
            button,
            sanitizeUrl(json.optString("button_url"))
        )
    }

    fun sanitizeUrl(value: String?): String? {
        if (value == null) return null
        // Only an HTTPS URL with no username or password survives. Text that cannot be parsed,
        // including an empty string, becomes null.
        return value.toHttpUrlOrNull()
            ?.takeIf { it.isHttps && it.username.isEmpty() && it.password.isEmpty() }
            ?.toString()
    }
}
