/*
 * Holds one news entry; image, button and url may be absent.
 */
package app.wallpaper5

data class NewsItem(
    val id: String,
    val title: String,
    val message: String,
    val image: String?,
    val button: String?,
    val url: String?
)
