package app.wallpaper5

/** Order of the wallpaper catalog. */
enum class CatalogSort { Latest, Popular, Trending }
