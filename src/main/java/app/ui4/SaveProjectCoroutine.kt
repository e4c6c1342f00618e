/*
 * Saves a creation project by running PersistProjectCoroutine on the IO dispatcher. Variant 0 only
 * persists and lets any failure reach the caller. Any other value waits 150 ms, persists, then
 * puts the project into the UI list, and on failure shows an error message instead.
 */
package app.ui4

import app.wallpaper5.CreationProject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class SaveProjectCoroutine(
    private val viewModel: CreationController,
    private val item: CreationProject,
    private val variant: Int
) {
    suspend operator fun invoke() {
        when (variant) {
            0 -> withContext(Dispatchers.IO) {
                PersistProjectCoroutine(viewModel, item, 0)()
            }
            else -> {
                try {
                    // Cancellation during this delay skips the save entirely.
                    delay(150)
                    withContext(Dispatchers.IO) {
                        PersistProjectCoroutine(viewModel, item, 1)()
                    }
                    viewModel.uiState.update {
                        // The project replaces any entry with the same id, and the list is then
                        // sorted newest first. For example, [B at 5, A at 3] with A saved at 7
                        // becomes [A at 7, B at 5].
                        it.copy(items = (listOf(item) + it.items.filterNot { recent -> recent.id == item.id }).sortedByDescending { project -> project.updatedAt })
                    }
                } catch (error: CancellationException) {
                    // Rethrown so that cancellation still propagates and is not shown as a save
                    // error.
                    throw error
                } catch (error: Exception) {
                    // The item list is left unchanged when the save fails.
                    viewModel.uiState.update { it.copy(message = "Your project could not be saved. Please try again.") }
                }
            }
        }
    }
}
