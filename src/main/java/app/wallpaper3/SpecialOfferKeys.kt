/*
 * Builds a filled play-arrow vector on first use and caches it, and decides whether a storage key
 * counts as special-offer data.
 */
package app.wallpaper3

import androidx.compose.material.icons.filled.PlayArrow

import app.icons.ClosePath
import app.icons.ImageVector
import app.icons.ImageVectorBuilder
import app.icons.MoveToPath
import app.icons.PathNode
import app.icons.RelativeLineToPath
import app.icons.RelativeVerticalLineToPath
import app.graphics.Color
import app.graphics.SolidColorBrush
import app.wallpaper5.LegacyStorageMigrator

internal fun getPlayArrow(): ImageVector {
    getPlayArrow_cache?.let { return it }
    val builder = ImageVectorBuilder("Filled.PlayArrow", 24f, 24f, 24f, 24f, autoMirror = false)
    val fill = SolidColorBrush(Color.Black)
    val nodes = ArrayList<PathNode>(32)
    // The triangle runs from (8,5) down 14 units to (8,19), then to (19,12), and closes back to
    // the start, pointing right.
    nodes.add(MoveToPath(8f, 5f))
    nodes.add(RelativeVerticalLineToPath(14f))
    nodes.add(RelativeLineToPath(11f, -7f))
    nodes.add(ClosePath)
    builder.addPath(nodes, fill)
    return builder.build().also { getPlayArrow_cache = it }
}
private var getPlayArrow_cache: ImageVector? = null

/**
 * A key matches when it is in LocalOnlyKeys or is the whole text special_offer_ followed by 1 to
 * 20 digits, so special_offer_12x fails.
 */
internal object SpecialOfferKeys { fun isSpecialOfferKey(key: String): Boolean =
    key in LegacyStorageMigrator.LocalOnlyKeys || key.matches(Regex("special_offer_[0-9]{1,20}"))

    /** The auto-change's "test now" icon (ScreenContent2 kind 0). */
    fun icon(): androidx.compose.ui.graphics.vector.ImageVector = androidx.compose.material.icons.Icons.Filled.PlayArrow
}
