package app.wallpaper3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.ui.graphics.vector.ImageVector
import org.json.JSONArray

/** JSON helpers for stored id lists. */
object IconCatalog {
    /** The array's string entries in their order, each once; other entries are skipped. */
    fun toStringSet(array: JSONArray): Set<String> =
        (0 until array.length()).mapNotNullTo(LinkedHashSet()) { array.opt(it) as? String }

    /** The outlined heart of a wallpaper that is not a favourite. */
    @JvmStatic fun favoriteBorderIcon(): ImageVector = Icons.Filled.FavoriteBorder

    /** The same heart under the name the catalog's favourites button reads it by. */
    @JvmStatic fun outlinedFavorite(): ImageVector = favoriteBorderIcon()

    /** The empty favourites' icon (ScreenContent2 kind 4). */
    @JvmStatic fun icon(): ImageVector = favoriteBorderIcon()
}
