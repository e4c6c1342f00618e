/*
 * Picks one of two query paths by mode, runs it through WallpaperQueryUrls.applyDesktopPrefix with
 * the hidden and refresh flags, and hands it with the collection id to the repository's
 * fetchFilters. The result comes back untyped as Any.
 */
package app.wallpaper5

class CollectionsFetcher(
    private val mode: Int,
    private val repository: WallpaperRepository,
    private val includeHidden: Boolean,
    private val forceRefresh: Boolean,
    private val collectionId: String
) {
    suspend operator fun invoke(): Any {
        return when (mode) {
            // Only mode 0 selects categories. Any other value, including a negative one, falls to
            // the collections branch.
            0 -> {
                val s = WallpaperQueryUrls.applyDesktopPrefix("categories", includeHidden, forceRefresh)
                repository.fetchFilters(s, collectionId, 0)
            }
            else -> {
                val filters = WallpaperRepository.colorFilters
                val s = WallpaperQueryUrls.applyDesktopPrefix("collections", includeHidden, forceRefresh)
                // Unlike the categories branch, the third argument here is null rather than 0.
                repository.fetchFilters(s, collectionId, null)
            }
        }
    }
}
