/*
 * Drops wallpapers whose id is in the hidden set, and returns the same list instance when none
 * match.
 */
package app.wallpaper3

import app.icons.ImageVector
import app.wallpaper5.Wallpaper

private var cachedIcon: ImageVector? = null

internal fun List<Wallpaper>.filterHidden(hidden: Set<String>): List<Wallpaper> =
    if (hidden.isEmpty() || none { hidden.contains(it.id) }) {
        this
    } else {
        filterNot { hidden.contains(it.id) }
    }
