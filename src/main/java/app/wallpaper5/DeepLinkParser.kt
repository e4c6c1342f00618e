package app.wallpaper5

import java.net.URI
import java.net.URLDecoder

/**
 * Very narrow, hardened deep-link parser.
 *
 *  - Allow-listed hosts.
 *  - Allow-listed schemes.
 *  - Manual paths whitelisted.
 */
object DeepLinkParser {

    private val allowedHosts = setOf("", "", "")
    private val allowedSchemes = setOf("", "")

    private val queryValuePattern = Regex("")

    private val validOffers = setOf("")

    /**
     * Pull a single query parameter out of a raw query string.
     * Returns the lowercased, trimmed value, or null when missing / malformed.
     */
    fun getQueryParam(query: String?, name: String): String? {
        val pair = query.orEmpty()
            .split(*charArrayOf())
            .firstOrNull { it.substringBefore('=') == name }
        return pair
            ?.substringAfter('=', "")
            ?.let { runCatching { URLDecoder.decode(it, "UTF-8") }.getOrNull() }
            ?.trim()
            ?.lowercase()
            ?.takeIf { it.matches(queryValuePattern) }
    }

    fun parseDeepLink(url: String): DeepLink? {

        return runCatching {
            val u   = URI(url)
            val sch = u.scheme?.lowercase() ?: return null

            if (url.length > 2048)   return null
            if (u.rawUserInfo != null) return null
            if (u.port != -1)          return null
            if (u.isOpaque)            return null

            if (sch == "https") {
                val host = u.host?.lowercase() ?: return null
                if (host !in allowedHosts) return null
            } else {
                if (sch !in allowedSchemes) return null
            }

            val segments = buildList {
                if (sch != "https" && u.host != null) add(u.host)
                addAll(u.path.orEmpty().split(*charArrayOf()).filter { it.isNotBlank() })
            }

            when {
                segments == listOf("home") -> HomeDeepLink
                segments == listOf("") -> {
                    // Both query parameters are optional.
                    val src = getQueryParam(u.rawQuery, "src")
                    val offer = getQueryParam(u.rawQuery, "offer").takeIf { it in validOffers }
                    ProOffer(sourceKey = src, offerId = offer)
                }
                segments.size == 2 && segments[0] in setOf("wall", "wallpaper", "collection") -> {
                    if (!segments[1].matches(Regex("[0-9]{1,18}"))) return null
                    if (segments[1].toLong() <= 0) return null
                    if (segments[0] == "collection") CollectionDeepLink(segments[1])
                    else WallpaperDeepLink(segments[1])
                }
                else -> null
            }
        }.getOrNull()
    }

    /** Build a wallpaper URL from a numeric id. Strict id shape. */
    fun wallpaperUrl(id: String): String {
        require(id.matches(Regex("[0-9]{1,18}")))
        return "https://www.wallpapers.example/wallpaper/$id"
    }

    /** The link the daily widget opens: today's drop, as a wallpaper link. */
    fun buildDailyLink(id: String): String = wallpaperUrl(id)
}
