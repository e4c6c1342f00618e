package app.wallpaper5

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import java.util.concurrent.CancellationException

// Polls the server balance until it reaches the recorded grant, then clears the
// pending grant. Gives up after 40 attempts, three seconds apart.
internal suspend fun GenerationRepository.retryRewardGrant(initialKey: String) {
    val recoveryKey = initialKey
    repeat(40) {
        try {
            val serverPacks = fetchBalance(recoveryKey)
            // Read after the fetch, so a grant already cleared ends polling.
            val before = getGrant(recoveryKey) ?: return
            if (serverPacks >= before &&
                prefs.edit().remove("grant:$recoveryKey").commit()) {
                userState.update { it.copy(awaitingGrant = false) }
                return
            }
        } catch (e: CancellationException) {
            // Rethrown so cancelling the caller ends the loop instead of counting as a retry.
            throw e
        } catch (e: Exception) {
            // Keep the pending grant and try again after the delay.
        }
        delay(3000)
    }
}
