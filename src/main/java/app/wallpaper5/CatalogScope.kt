package app.wallpaper5

/** The listing a CatalogQuery builds: the daily feed, a browse/search listing, or favourites. */
enum class CatalogScope { Daily, Browse, Favorites }
