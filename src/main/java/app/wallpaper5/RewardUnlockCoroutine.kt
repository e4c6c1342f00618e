/*
 * Runs credit work for a wallpaper while raising busy flags in the shared userState flow. Each
 * function sets its flag before any check, does the work, and clears the flag in finally. Results,
 * errors and the cleared flag are written only while userState.owner still equals the wallpaperId
 * passed in. This keeps a call for a wallpaper that has since been replaced from overwriting newer
 * state. Cancellation is rethrown, not recorded as an error.
 */
package app.wallpaper5

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeout

internal suspend fun GenerationRepository.refreshBalance(wallpaperId: String) {
    userState.update { it.copy(refreshing = true) }
    try {
        fetchBalance(wallpaperId)
    } catch (cause: CancellationException) {
        throw cause
    } catch (_: Exception) {
        if (userState.value.owner == wallpaperId) {
            userState.update {
                it.copy(
                    error = "credits_unavailable",
                    success = false
                )
            }
        }
    } finally {
        if (userState.value.owner == wallpaperId) {
            userState.update { it.copy(refreshing = false) }
        }
    }
}

internal suspend fun GenerationRepository.loadCreditProducts(
    wallpaperId: String
) {
    userState.update {
        it.copy(
            loadingStore = true,
            error = null
        )
    }
    try {
        val products = accounts.fetchCreditProducts(wallpaperId)
        // The owner check runs after the network call returns, because ownership may have changed
        // while it ran.
        if (userState.value.owner == wallpaperId) {
            userState.update {
                // An empty product list is reported as the same store error as a failed fetch.
                it.copy(
                    products = products,
                    error = if (products.isEmpty()) {
                        "credit_store_unavailable"
                    } else {
                        null
                    }
                )
            }
        }
    } catch (cause: CancellationException) {
        throw cause
    } catch (_: Exception) {
        if (userState.value.owner == wallpaperId) {
            userState.update {
                it.copy(
                    error = "credit_store_unavailable"
                )
            }
        }
    } finally {
        if (userState.value.owner == wallpaperId) {
            userState.update { it.copy(loadingStore = false) }
        }
    }
}

internal suspend fun GenerationRepository.rewardUnlockWithTimeout(
    wallpaperId: String
) {
    userState.update {
        it.copy(
            checkingPurchase = true
        )
    }
    try {
        // On a timeout after 120 seconds, withTimeout throws a cancellation exception. It reaches
        // the caller after finally clears checkingPurchase, since this function catches nothing.
        withTimeout(120_000) {
            retryRewardGrant(wallpaperId)
        }
    } finally {
        if (userState.value.owner == wallpaperId) {
            userState.update {
                it.copy(
                    checkingPurchase = false
                )
            }
        }
    }
}
