/*
 * Handles a click by its integer kind, and every kind writes one shared state: kinds 0 and 1 set
 * it false, and other kinds start a billing job picked by its string value and then clear it to
 * null.
 */
package app.ui4

import app.functions.ClickAction
import app.dispatch2.MutableState2
import app.wallpaper5.AccountState
import app.wallpaper5.DeleteAccountTask
import app.wallpaper5.ServiceActionJob

internal class OnboardingAction(
    private val kind: Int,
    private val state: MutableState2,
    private val viewModel: WallpaperCatalogViewModel,
) : ClickAction {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                state.value = false
                // With hidden wallpapers, all are shown again (an empty history in their place).
                if (viewModel.hiddenWallpapers.value.entries.isNotEmpty()) {
                    viewModel.unhideAllWallpapers()
                }
            }
            1 -> {
                // While a billing transaction is in flight, the click leaves the state as it is.
                if (!(viewModel.billing.state.value as AccountState).transactionInFlight) {
                    state.value = false
                }
            }
            else -> if (state.value == "logout") {
                viewModel.billing.runNowIfIdle(ServiceActionJob(viewModel.billing, 6))
                state.value = null
            } else {
                viewModel.billing.runNowIfIdle(DeleteAccountTask(0, viewModel.billing))
                state.value = null
            }
        }
        return Unit
    }
}
