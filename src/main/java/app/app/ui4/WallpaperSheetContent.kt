package app.ui4

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import cyvinix.wallpaper.one4wall.One4WallApplication
import app.wallpaper5.One4HomePreviewResult
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperEdit

/**
 * Sheet body passed as a lambda taking the column scope, the composer and change flags. The state
 * holders are read through value and cast at the point of use.
 */
class WallpaperSheetContent(
    val wallpaper: Wallpaper,
    val edit: WallpaperEdit,
    val isExpanded: Boolean,
    val dismissCallback: (Any?) -> Unit,
    val onOpen: () -> Unit,
    val onConfirm: () -> Unit,
    val isFullscreen: Boolean,
    val application: One4WallApplication,
    val showSheet: h1.y0_2<*>,
    val wallpaperState: h1.y0_2<*>,
    val currentPage: h1.y0_2<*>,
    val listState: h1.e1_2,
    val selectedTab: h1.y0_2<*>,
    val isLoading: h1.y0_2<*>,
    val scrollState: h1.e1_2
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(modalBottomSheetScope: ColumnScope, composer: Composer, variation: Int) {
        // Skip the content when nothing relevant changed
        if (composer.shouldExecute((variation and 0x11) != 16, variation and 1)) {
            val title = this.wallpaper.title
            val ratio = this.edit.ratio
            var shouldShow = false
            // The picker is shown only when showSheet holds true and the loaded preview is
            // non-null. The casts throw if the states hold other types.
            if ((this.showSheet.value as Boolean) && (this.wallpaperState.value as One4HomePreviewResult).preview != null) {
                shouldShow = true
            }
            val destinationContent = r1.i_2.d(-1855068262, DestinationScreenContent(this.edit, this.wallpaperState, this.showSheet, this.wallpaper, this.currentPage), composer)
            // Cached per application instance
            var applicationAction = composer.rememberedValue()
            // Rebuilt on first composition or when the application instance changes. Otherwise the
            // same callback object is passed down on every recomposition.
            if (composer.changedInstance(this.application) || applicationAction === Composer.Empty) {
                applicationAction = ActionLambda2(this.application, 7)
                composer.updateRememberedValue(applicationAction)
            }
            val homeContent = r1.i_2.d(-604852868, HomeDestinationContent(this.isExpanded, this.wallpaperState, this.showSheet, this.listState, this.selectedTab, this.isLoading, this.scrollState), composer)
            showDestinationPicker(
                title,
                ratio,
                this.isExpanded,
                this.dismissCallback,
                this.onOpen,
                this.onConfirm,
                destinationContent,
                shouldShow,
                this.isFullscreen,
                applicationAction as (Any?) -> Unit,
                homeContent,
                composer,
                1572864
            )
        } else {
            // Nothing is emitted here, so the previous output of this group is kept.
            composer.skipToGroupEnd()
        }
    }
}
