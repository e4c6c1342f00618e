@file:JvmName("PaywallScreensKt")
@file:JvmMultifileClass

package app.ui4

/** The Settings tab's screen (lowered signature). It shows nothing yet: its content comes with the settings' job. */
fun DefaultScreen(state: AppState, viewModel: WallpaperCatalogViewModel, enabled: Boolean, composer: h1.h0_2, changed: Int) {}
