/*
 * Wraps a wallpaper id as a ContentRef, printed as Wall(id=...).
 */
package app.wallpaper5

data class WallId(val id: String) : ContentRef {
    override fun toString(): String = "Wall(id=$id)"
}
