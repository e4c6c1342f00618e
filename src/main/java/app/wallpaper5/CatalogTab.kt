package app.wallpaper5

/** What the catalog lists: the feed, or the wallpapers picked for the user's interests. */
enum class CatalogTab { Feed, ForYou }
