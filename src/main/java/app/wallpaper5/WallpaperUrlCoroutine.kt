/*
 * Suspending loader that builds a daily URL from range and position, fetches it through the
 * repository, and parses the body into wallpapers.
 */
package app.wallpaper5

class WallpaperUrlCoroutine(
    val savedOwner: CatalogRepository,
    val label: CatalogQuery,
) : suspend (ShuffleRange, Int) -> List<Wallpaper> {
    override suspend fun invoke(page: ShuffleRange, position: Int): List<Wallpaper> {
        val url = label.buildDailyUrl(page, position)
        val body = savedOwner.fetchWallpapers(url)
        return savedOwner.parseJsonList(body)
    }
}
