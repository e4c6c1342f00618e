/*
 * Renders the screen for a WallpaperDestination by handing DestinationScreens.content the edit
 * model's ratio, the caller's modifier, an optional banner slot and a remembered ScreenContent
 * body. The change flags are first folded into dirty from the destination's ordinal and the
 * modifier, so the composer can skip the whole call when neither changed. The banner slot stays
 * null unless hasBannerState holds a preview and bannerVisibleState is true.
 */
package app.ui4

import app.common.ScreenContent
import app.ui.focus.ComposableLambda
import app.ui.focus.ComposableLambdas
import app.dispatch2.Composer
import app.ui2.Modifier2
import app.dispatch2.MutableState2
import app.wallpaper5.One4HomePreview as Banner
import app.wallpaper5.HomePreviewState as BannerState
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperDestination
import app.wallpaper5.WallpaperEdit

class DestinationScreenContent(
    val viewModel: WallpaperEdit,
    val hasBannerState: MutableState2,
    val bannerVisibleState: MutableState2,
    val navigationCallbacks: Wallpaper,
    val scrollState: MutableState2
) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(
        destination: Any?,
        modifier: Any?,
        composer: Any?,
        changed: Any?
    ) {
        destination as WallpaperDestination
        modifier as Modifier2
        composer as Composer
        val changedFlags = changed as Int
        var dirty = changedFlags
        // The destination is compared only when the caller's flags have nothing under mask 6: 4
        // marks it changed and 2 unchanged. Mask 0x30 does the same for the modifier, using 32 and
        // 16.
        if ((changedFlags and 6) == 0) {
            dirty = (if (composer.changed(destination.ordinal)) 4 else 2) or changedFlags
        }
        if ((changedFlags and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
        }
        // Example: dirty = 2 or 16 or 128 = 146 gives (dirty and 0x93) = 146, so false is passed
        // as the second argument.
        if (composer.skipping(dirty and 1, (dirty and 0x93) != 146)) {
            val ratio = viewModel.ratio
            var banner: Banner? = (hasBannerState.value as BannerState).preview
            var bannerContent: ComposableLambda? = null
            // The banner is only shown while it exists and is marked visible
            if (banner == null || !(bannerVisibleState.value as Boolean)) {
                banner = null
            }
            // The two cases use differently keyed groups so that the empty and banner layouts keep
            // separate slots; the banner lambda is remembered only when a banner exists.
            if (banner == null) {
                composer.startReplaceableGroup(-994224675)
                composer.endReplaceableGroup(false)
            } else {
                composer.startReplaceableGroup(-994224674)
                bannerContent = ComposableLambdas.remember(-1088774507, BannerContent(banner, 9), composer)
                composer.endReplaceableGroup(false)
            }
            // The flags passed on keep the destination bits (dirty and 0xe), shift the modifier
            // bits three places into 0x380, and add 0x6000.
            DestinationScreens.content(
                destination,
                ratio,
                modifier,
                bannerContent,
                ComposableLambdas.remember(
                    -1384685681,
                    ScreenContent(15, navigationCallbacks, viewModel, scrollState),
                    composer
                ),
                composer,
                (dirty and 0xe) or 0x6000 or ((dirty shl 3) and 0x380),
                0
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
