/*
 * Supplies a filled heart as a Compose vector and a helper that reads a numeric setting and forces
 * it into a range. The heart is built on the first read of favoriteIcon and kept in a private
 * field, so every later read returns the same instance, including reads through filled().
 */
package app.wallpaper3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.wallpaper5.AdsConfiguration

object FavoriteIcons {
    private var cachedFavoriteIcon: ImageVector? = null

    // Non-positive values fall back to the default stored under the same key.
    fun parseClampedInt(reader: (String) -> Number, key: String, min: Int, max: Int): Int {
        val value = reader(key).toLong()
        // For example, min 1 and max 10 turn 25 into 10 and keep 7 as it is. A read of 0 or -3
        // skips clamping and returns the stored default, which must be a Long under that key for
        // the cast to succeed.
        val resolved = if (value <= 0L) AdsConfiguration.DEFAULTS.getValue(key) as Long else value.coerceIn(min.toLong(), max.toLong())
        return resolved.toInt()
    }

    /** The filled heart under the name the catalog's favourites button reads it by. */
    fun filled(): ImageVector = favoriteIcon

    val favoriteIcon: ImageVector
        get() {
            cachedFavoriteIcon?.let { return it }
            // The 24 dp size matches the 24 by 24 viewport, so path coordinates are in dp. The
            // path starts at the bottom point, climbs the left lobe, crosses both tops and comes
            // back down the right side.
            return ImageVector.Builder("Filled.Favorite", 24.dp, 24.dp, 24f, 24f, autoMirror = false).apply {
                path(fill = SolidColor(Color.Black)) {
                    moveTo(12f, 21.35f)
                    lineToRelative(-1.45f, -1.32f)
                    curveTo(5.4f, 15.36f, 2f, 12.28f, 2f, 8.5f)
                    curveTo(2f, 5.42f, 4.42f, 3f, 7.5f, 3f)
                    curveToRelative(1.74f, 0f, 3.41f, 0.81f, 4.5f, 2.09f)
                    curveTo(13.09f, 3.81f, 14.76f, 3f, 16.5f, 3f)
                    curveTo(19.58f, 3f, 22f, 5.42f, 22f, 8.5f)
                    curveToRelative(0f, 3.78f, -3.4f, 6.86f, -8.55f, 11.54f)
                    lineTo(12f, 21.35f)
                    close()
                }
            }.build().also { cachedFavoriteIcon = it }
        }
}
