/*
 * Supplies the inner content of two catalog buttons as one function object, with kind choosing the
 * branch. Kind 0 draws a text label about the selected interests, and any other kind draws a
 * favorites icon whose shape and tint follow state.showFavorites. Both branches read the shared
 * CatalogUiState at composition time, and each skips its body when composer.skipping says there is
 * nothing to redraw.
 */
package app.ui4

import app.ui.focus.ColorPalette
import app.ui2.Icon
import app.ui.focus.PaletteLocals
import app.ui2.Text
import app.ui.layout.ButtonBoxScope
import app.ui.layout.ButtonRowScope
import app.ui.layout.SizeModifiers
import app.dispatch2.Composer
import app.ui2.EmptyModifier
import cyvinix.wallpaper.one4wall.R
import app.wallpaper3.FavoriteIcons
import app.wallpaper3.IconCatalog
import app.wallpaper3.StringResources

class CatalogButtonContent(
    val state: CatalogUiState,
    val kind: Int
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        when (kind) {
            0 -> {
                scope as ButtonRowScope
                composer as Composer
                val flags = changed as Int
                // For flags = 16, (flags and 0x11) is 16, so false goes to skipping as the second
                // argument; for 0 or 17 it is true. When skipping returns false, skipToGroupEnd
                // runs instead.
                if (composer.skipping(flags and 1, (flags and 0x11) != 16)) {
                    val label: String
                    // With an empty interest set the prompt string is shown, so the count string
                    // is never formatted with zero.
                    if (state.interests.isEmpty()) {
                        label = StringGroups.load(composer, 1661425110, R.string.catalog_choose_interests, composer, false)
                    } else {
                        // The count path gets its own replaceable group, and the interest count is
                        // the single format argument.
                        composer.startReplaceableGroup(1661426891)
                        label = StringResources.format(
                            R.string.catalog_interests_count,
                            arrayOf(state.interests.size),
                            composer
                        )
                        composer.endReplaceableGroup(false)
                    }
                    Text(
                        label, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                scope as ButtonBoxScope
                composer as Composer
                val flags = changed as Int
                if (composer.skipping(flags and 1, (flags and 0x11) != 16)) {
                    // The filled icon is used when favorites are shown and the outlined one
                    // otherwise; the tint below follows the same flag.
                    val icon = if (state.showFavorites) FavoriteIcons.filled() else IconCatalog.outlinedFavorite()
                    val description = LocalizedStrings.get("favorites", arrayOf(), composer)
                    val iconModifier = SizeModifiers.size(EmptyModifier.instance, 22)
                    val tint: Long
                    // Each tint branch opens a group with a different key, and both share the
                    // single endReplaceableGroup below, so each start is matched exactly once.
                    if (state.showFavorites) {
                        composer.startReplaceableGroup(-813924621)
                        tint = (composer.consume(PaletteLocals.palette) as ColorPalette).accent
                    } else {
                        composer.startReplaceableGroup(-813923371)
                        tint = (composer.consume(PaletteLocals.palette) as ColorPalette).inactive
                    }
                    composer.endReplaceableGroup(false)
                    Icon(icon, description, iconModifier, tint, composer, 384, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
