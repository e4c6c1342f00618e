/*
 * Runs one onboarding load chosen by variant. Variant 0 fetches recommended wallpapers and variant
 * 1 gets or fetches the wallpaper, both for the selected ids, and each returns the result. Any
 * other variant runs LoadTask, sets the state's error from the loaded items, notifies the
 * controller and returns Unit.
 */
package app.ui4

import app.data.LoadTask
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import cyvinix.wallpaper.one4wall.R

class StudioLoader(
    private val variant: Int,
    private val controller: OnboardingController,
    private val uiState: OnboardingState
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(): Any? {
        when (variant) {
            0 -> return controller.entitlements.fetchRecommendedWallpapers(uiState.selectedIds)

            1 -> return controller.entitlements.getWallpaperOrFetch(uiState.selectedIds)

            else -> {
                val context = controller.context
                val state = controller.state
                try {
                    coroutineScope(LoadTask(controller, uiState, null, 10) as suspend CoroutineScope.() -> Any?)
                    // The error is cleared only if items exist and either step is below 2 or
                    // something is picked. For example, step 2 with items but nothing picked gets
                    // first_load_error, and onLoaded still runs.
                    state.update { current ->
                        current.copy(
                            error = if (current.items.isNotEmpty() &&
                                (current.step < 2 || current.pickedItems.isNotEmpty())
                            ) {
                                null
                            } else {
                                context.getString(R.string.first_load_error)
                            }
                        )
                    }
                    controller.onLoaded()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    state.update { it.copy(error = context.getString(R.string.first_load_error)) }
                }
                return Unit
            }
        }
    }
}
