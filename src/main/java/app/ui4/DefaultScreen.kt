@file:JvmName("PaywallScreensKt")
@file:JvmMultifileClass

package app.ui4

/** The Settings tab's screen (lowered signature). */
fun DefaultScreen(state: AppState, viewModel: WallpaperCatalogViewModel, enabled: Boolean, composer: h1.h0_2, changed: Int) {
    composer.call { SettingsScreen(state, viewModel, enabled) }
}
