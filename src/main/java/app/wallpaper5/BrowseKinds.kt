package app.wallpaper5

// The kinds of entry that BrowseData lists: categories, colours and albums are the catalog's
// browse entities (id, name, original name, image, hex); the every-screen section lists wallpapers.
typealias Category = BrowseEntity
typealias ColorDef = BrowseEntity
typealias Album = BrowseEntity
typealias EveryScreenView = Wallpaper

// The filter sheet's names: what a listing shows is its CatalogAccess, its order a CatalogSort, and
// the device switches are the URL filter's.
typealias ShowFilter = CatalogAccess
typealias SortOrder = CatalogSort
typealias FeatureFlags = UrlFilter
