package app.ui4

import app.common.ClickAction
import app.dispatch2.MutableState2
import app.wallpaper5.AccountState
import app.wallpaper5.DeleteAccountTask
import app.wallpaper5.ServiceActionJob
import app.wallpaper5.WallpaperHistory

internal class OnboardingAction(
    private val kind: Int,
    private val state: MutableState2<Any?>,
    private val viewModel: WallpaperCatalogViewModel,
) : ClickAction {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                state.value = false
                // History is recorded only when the catalog already has items.
                if (viewModel.catalogRepository.items().isNotEmpty()) {
                    viewModel.catalogRepository.add(WallpaperHistory())
                    viewModel.refreshOnResume()
                }
            }
            1 -> {
                // Closing is refused while an account transaction is in flight, so the dialog
                // stays open until it settles.
                if (!(viewModel.userRepository.stateFlow.value as AccountState).transactionInFlight) {
                    state.value = false
                }
            }
            else -> if (state.value == "logout") {
                viewModel.userRepository.runNowIfIdle(ServiceActionJob(viewModel.userRepository))
                state.value = null
            } else {
                viewModel.userRepository.runNowIfIdle(DeleteAccountTask(viewModel.userRepository))
                state.value = null
            }
        }
        return Unit
    }
}
