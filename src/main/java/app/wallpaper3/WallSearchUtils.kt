/*
 * Supplies a cached search vector icon and decides whether a wallpaper passes the visibility
 * filter. icon() and getSearchIcon() return the same instance, which is built on first use and
 * kept in _searchIcon.
 */
package app.wallpaper3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.wallpaper5.Wallpaper

object WallSearchUtils {

    var _searchIcon: ImageVector? = null

    /** The empty search's icon (ScreenContent2 kind 4). */
    fun icon(): ImageVector = getSearchIcon()

    fun getSearchIcon(): ImageVector {
        _searchIcon?.let { return it }
        val img = ImageVector.Builder(
            name = "Filled.Search",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f
        ).path(fill = SolidColor(Color.Black)) {
            moveTo(15.5f, 14f)
            horizontalLineToRelative(-0.79f)
            lineToRelative(-0.28f, -0.27f)
            curveTo(15.41f, 12.59f, 16f, 11.11f, 16f, 9.5f)
            curveTo(16f, 5.91f, 13.09f, 3f, 9.5f, 3f)
            reflectiveCurveTo(3f, 5.91f, 3f, 9.5f)
            reflectiveCurveTo(5.91f, 16f, 9.5f, 16f)
            curveToRelative(1.61f, 0f, 3.09f, -0.59f, 4.23f, -1.57f)
            lineToRelative(0.27f, 0.28f)
            verticalLineToRelative(0.79f)
            lineToRelative(5f, 4.99f)
            lineTo(20.49f, 19f)
            lineToRelative(-4.99f, -5f)
            close()
            moveTo(9.5f, 14f)
            curveTo(7.01f, 14f, 5f, 11.99f, 5f, 9.5f)
            reflectiveCurveTo(7.01f, 5f, 9.5f, 5f)
            reflectiveCurveTo(14f, 7.01f, 14f, 9.5f)
            reflectiveCurveTo(11.99f, 14f, 9.5f, 14f)
            close()
        }.build()
        // Cached so later calls skip rebuilding the path.
        _searchIcon = img
        return img
    }

    /** Determines if a wallpaper should be visible based on universal status and filter state. */
    fun isWallVisible(wall: Wallpaper, hideFree: Boolean): Boolean {
        // Live wallpapers are always hidden, and desktop ones are hidden unless universal,
        // whatever hideFree is.
        if (wall.live || (wall.desktop && !wall.universal)) return false
        // With hideFree, only universal walls with a non-null, non-blank master remain. A
        // universal wall whose master is blank is hidden, while with hideFree false a universal
        // desktop wall is shown.
        if (hideFree) {
            if (!wall.universal) return false
            val sale = wall.master
            return sale != null && !sale.isBlank()
        }
        return true
    }
}
