package app.wallpaper5

/** Which part of the catalog is listed. */
enum class CatalogAccess { All, ForYou, Live, Pro }
