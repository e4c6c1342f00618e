/*
 * Holds a wallpaper together with an index and a revision number.
 */
package app.ui4

import app.wallpaper5.Wallpaper

data class HiddenUndo(
    val wallpaper: Wallpaper,
    val index: Int,
    val revision: Int
)
