package h1

import android.content.ContentValues
import android.net.Uri

/**
 * Stand-in for Muzei's Artwork (muzei-api 3.4, not served): one artwork with its texts and links;
 * i() is its title and c() its byline. It travels to and from [c_2] as ContentValues.
 */
class a_2(
    val title: String?,
    val byline: String?,
    val attribution: String?,
    val token: String?,
    val persistentUri: Uri?,
    val webUri: Uri?,
    val metadata: String?
) {
    fun i(): String? = title

    fun c(): String? = byline

    internal fun toValues() = ContentValues().apply {
        put("title", title); put("byline", byline); put("attribution", attribution); put("token", token)
        put("persistent_uri", persistentUri?.toString()); put("web_uri", webUri?.toString()); put("metadata", metadata)
    }

    internal companion object {
        val COLUMNS = arrayOf("_id", "title", "byline", "attribution", "token", "persistent_uri", "web_uri", "metadata")

        fun fromValues(v: ContentValues) = a_2(
            v.getAsString("title"), v.getAsString("byline"), v.getAsString("attribution"), v.getAsString("token"),
            v.getAsString("persistent_uri")?.let(Uri::parse), v.getAsString("web_uri")?.let(Uri::parse), v.getAsString("metadata"))
    }
}
