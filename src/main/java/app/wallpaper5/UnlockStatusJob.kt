/*
 * Checks one unlock request against the unlock store under a sixty-second limit, then updates the
 * manager's selection state only while that request's key is still the selected owner. For the
 * current owner, a timeout becomes an "unlock_unavailable" error, while other cancellations
 * propagate. On exit, it clears the manager's job and resyncs when a retry is queued or ownership
 * has moved on.
 */
package app.wallpaper5

import app.wallpaper5.RewardUnlockManager
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import java.util.concurrent.CancellationException

internal class UnlockStatusJob(
    private val manager: RewardUnlockManager,
    private val key: String,
) {
    /**
     * Runs the unlock store check for this request's key.
     */
    private suspend fun checkAndRemoveKey() {
        val store = manager.unlockStore
        store.checkAndRemove(key)
    }

    /**
     * Fetches the current unlock status and applies it only if the request still belongs to the current owner.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun runUnlockStatus() {
        val manager = manager
        val requestOwner = key
        val selectionState = manager.selectionState
        try {
            withTimeout(60_000L) {
                checkAndRemoveKey()
            }
            selectionState.value.wallpaper?.let { wallpaper ->
                if (manager.isSelected(requestOwner, wallpaper)) {
                    val unlock = manager.findUnlock(requestOwner, wallpaper)
                    if (unlock != null) {
                        // For example, an unconfirmed and unrejected unlock gives pending true and
                        // no error, while a rejection clears pending and shows that rejection as
                        // the error.
                        selectionState.value = selectionState.value.copy(
                            pending = !unlock.confirmed && unlock.rejection == null,
                            error = unlock.rejection
                        )
                    } else if (selectionState.value.pending) {
                        // If there is no unlock record while the state is still pending, pending
                        // is dropped and the wallpaper is selected again.
                        selectionState.value = selectionState.value.copy(
                            pending = false
                        )
                        manager.selectWallpaper(wallpaper)
                    }
                }
            }
        } catch (e: Exception) {
            // A timeout is handled here only while this key is still the current owner; any other
            // cancellation is rethrown, and the finally block still runs.
            if (e is CancellationException && (e !is TimeoutCancellationException || manager.currentOwner() != requestOwner)) {
                throw e
            }
            if (manager.currentOwner() == requestOwner) {
                selectionState.value = selectionState.value.copy(
                    error = "unlock_unavailable"
                )
            }
        } finally {
            if (manager.retryQueued || manager.currentOwner() != requestOwner) {
                manager.unlockJob = null
                manager.syncUnlocks()
            }
        }
    }
}
