package app.wallpaper5

/**
 * Loads and parses one wallpaper list; [mode] 0 builds the query URL with the flag off,
 * any other value with it on.
 */
internal class BackgroundUrlFetchCoroutine(private val mode: Int, private val api: CatalogRepository, private val urlBuilder: CatalogQuery, private val wallpaperId: Int) {
    suspend fun run(): List<Wallpaper> {
        // Any nonzero mode, not just 1, turns the URL flag on.
        val url = urlBuilder.buildPageUrl(wallpaperId, mode != 0)
        return api.parseJsonList(api.fetchWallpapers(url))
    }
}
