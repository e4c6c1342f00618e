package app.wallpaper5

/**
 * Sort order of a catalog listing: its key in saved show options, its label's string key and the
 * REST order it sends.
 */
enum class CatalogSort(val key: String, val label: String, val order: String) {
    Popular("popular", "popular", "downloads.desc.nullslast,id.desc"),
    Latest("latest", "latest", "scheduled_from.desc,id.desc"),
    Trending("trending", "trending", "trending.desc.nullslast,id.desc"),
}
