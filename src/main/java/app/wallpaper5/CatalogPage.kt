package app.wallpaper5

/** One page of a catalog listing; [fromCache] marks rows served from the stored payload. */
data class CatalogPage(val wallpapers: List<Wallpaper>, val hasMore: Boolean, val fromCache: Boolean)
