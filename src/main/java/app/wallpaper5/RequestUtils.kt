package app.wallpaper5

import java.net.URLDecoder
import kotlinx.coroutines.sync.Mutex
import okhttp3.HttpUrl

/** The onboarding repository's request helpers: its category filter and the referrer's lock and query. */
object RequestUtils {
    /** Lets one caller at a time query (and store) the install referrer. */
    val mutex = Mutex()

    /** Restricts a catalog query to any of [categories] (sorted, so the URL and its cache key don't depend on set order); none means all. */
    fun addOrFilter(builder: HttpUrl.Builder, categories: Set<String>): HttpUrl.Builder {
        if (categories.isEmpty()) return builder
        return builder.addQueryParameter("or", categories.sorted().joinToString(",", "(", ")") { "ca.eq.$it" })
    }

    /** The client-side check of [addOrFilter]: the wallpaper is in one of [categories], or none is asked. */
    fun matchesCategories(wallpaper: Wallpaper, categories: Set<String>): Boolean =
        categories.isEmpty() || wallpaper.category.split(',').any { it.trim() in categories }

    /** The parameters of a query string such as an install referrer ("utm_source=a&utm_content=b"), decoded; a part with a broken escape stays as it is. */
    fun parseQuery(query: String): Map<String, String> = query.split('&').filter { it.isNotEmpty() }.associate {
        fun decode(part: String) = runCatching { URLDecoder.decode(part, "UTF-8") }.getOrDefault(part)
        decode(it.substringBefore('=')) to decode(it.substringAfter('=', ""))
    }
}
