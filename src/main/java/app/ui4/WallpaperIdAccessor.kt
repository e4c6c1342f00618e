/*
 * Exposes a browse entity's id through a single object function.
 */
package app.ui4

import app.wallpaper5.BrowseEntity

internal object WallpaperIdAccessor {
    fun get(o: BrowseEntity): String = o.id
}
