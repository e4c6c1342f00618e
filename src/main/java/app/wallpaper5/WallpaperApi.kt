package app.wallpaper5

/** The catalog as the browse and shuffle code names it. */
typealias WallpaperApi = CatalogRepository
