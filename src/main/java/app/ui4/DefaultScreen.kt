@file:JvmName("PaywallScreensKt")
@file:JvmMultifileClass

package app.ui4

import androidx.compose.runtime.collectAsState

/** The Settings tab's screen (lowered signature). */
fun DefaultScreen(state: AppState, viewModel: WallpaperCatalogViewModel, enabled: Boolean, composer: h1.h0_2, changed: Int) {
    composer.d0(-1351212364)
    composer.call {
        // The paywall (Pro) is no tab: the shell hands it here with the Settings tab.
        val pro = state.destination as? app.wallpaper5.Pro
        if (pro != null) {
            val billing = viewModel.billing.state.collectAsState()
            val offer = app.wallpaper5.OfferType.entries.firstOrNull { it.name == pro.offer }
            PaywallSheet(state, billing.value, viewModel, offer, viewModel.sale.value?.takeIf { it.offer == offer }, viewModel::closePro)
        } else {
            SettingsScreen(state, viewModel, enabled)
        }
    }
    // The restart block (DialogAction's default kind) draws the screen again with the same arguments.
    composer.t()?.d = DialogAction(state, viewModel, enabled, changed, 1)
}
