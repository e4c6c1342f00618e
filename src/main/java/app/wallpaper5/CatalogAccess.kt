package app.wallpaper5

/**
 * Which wallpapers a listing shows. The order matters: CatalogQuery pins pro=false for the third
 * entry and pro=true for the fourth.
 */
enum class CatalogAccess(val key: String) {
    ForYou("foryou"),
    All("all"),
    Free("free"),
    Pro("pro"),
    Live("live"),
}
