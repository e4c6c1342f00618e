/*
 * Supplies a modal bottom sheet body as a composable function of a ColumnScope, a Composer and a
 * change mask. When it must run, it derives the title, ratio and preview visibility, builds
 * destination and home content, remembers an application action, and hands all of it to
 * showDestinationPicker; otherwise it skips the group.
 */
package app.ui4

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import app.dispatch2.MutableState2
import cyvinix.wallpaper.one4wall.One4WallApplication
import app.wallpaper5.One4HomePreviewResult
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperEdit

/**
 * Implementing Function3 lets an instance stand in for a ColumnScope-receiving composable lambda.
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
    val showSheet: h1.y0_2<Boolean>,
    val wallpaperState: h1.y0_2<One4HomePreviewResult>,
    val currentPage: h1.y0_2<*>,
    val listState: h1.e1_2,
    val selectedTab: h1.y0_2<Boolean>,
    val isLoading: h1.y0_2<Boolean>,
    val scrollState: h1.e1_2
) : Function3<ColumnScope, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(modalBottomSheetScope: ColumnScope, composer: Composer, variation: Int) {
        // Skip the content when nothing relevant changed
        if (composer.shouldExecute((variation and 0x11) != 16, variation and 1)) {
            val title = this.wallpaper.title
            val ratio = this.edit.ratio
            var shouldShow = false
            // Showing needs both an open sheet and a non-null preview; the casts throw
            // ClassCastException if the states hold other types.
            if ((this.showSheet.value as Boolean) && (this.wallpaperState.value as One4HomePreviewResult).preview != null) {
                shouldShow = true
            }
            // The casts to MutableState2 require those holders to really be MutableState2
            // instances.
            val destinationContent = r1.i_2.d(-1855068262, DestinationScreenContent(this.edit, this.wallpaperState as MutableState2, this.showSheet as MutableState2, this.wallpaper, this.currentPage as MutableState2), composer)
            // Cached per application instance
            var applicationAction = composer.rememberedValue()
            // Composer.Empty marks the first composition, before anything was remembered.
            if (composer.changedInstance(this.application) || applicationAction === Composer.Empty) {
                applicationAction = ActionLambda2(this.application, 7)
                composer.updateRememberedValue(applicationAction)
            }
            val homeContent = r1.i_2.d(-604852868, HomeDestinationContent(this.isExpanded, this.wallpaperState, this.showSheet, this.listState, this.selectedTab, this.isLoading, this.scrollState), composer)
            // showDestinationPicker is a @Composable Kotlin function: it is called through a composable
            // lambda invoked with this composer, since Kotlin source can't hand it one directly.
            val picker: @Composable () -> Unit = {
                showDestinationPicker(
                    title,
                    ratio,
                    this.isExpanded,
                    this.dismissCallback,
                    this.onOpen,
                    this.onConfirm,
                    { destination, modifier -> (destinationContent as DestinationScreenContent)(destination, modifier, h1.h0_2(currentComposer), 0) },
                    shouldShow,
                    this.isFullscreen,
                    applicationAction as (Any?) -> Unit,
                    { with(homeContent as HomeDestinationContent) { invoke() } }
                )
            }
            // Called with this composer and flag 1, relying on composable lambdas having the
            // (Composer, Int) shape at runtime.
            @Suppress("UNCHECKED_CAST")
            (picker as (Composer, Int) -> Unit)(composer, 1)
        } else {
            // No state is read here, so the previous output stays in place.
            composer.skipToGroupEnd()
        }
    }
}
