package app.ui4

import callback.ClickAction
import app.wallpaper5.StreakRecord

class CacheEntryWriter(
    val store: WallpaperViewModel,
    val owner: String,
    val element: Long,
    val expiryMillis: Long,
) : ClickAction {
    override fun invoke(): Any {
        val repository = store.streakRepository
        // This is read before the try so the catch block can mark the failure.
        val syncState = repository.syncState
        try {
            val user = repository.load(owner)
            val events = user.events
            // A repeated element saves nothing, so each element extends the expiry at most once.
            if (events.contains(element)) return Unit
            if (expiryMillis <= 0L) return Unit
            val now = System.currentTimeMillis()
            // Extends the expiry by one day, but never beyond a week from now.
            val extendedPro = user.progress.copy(
                proExpiryTime = minOf(
                    maxOf(now, maxOf(user.progress.proExpiryTime ?: 0L, expiryMillis)) + 24 * 60 * 60_000L,
                    now + 7L * 24 * 60 * 60_000L
                )
            )
            // Only the newest 200 events are kept. With 200 stored, adding one drops the oldest.
            repository.save(owner, StreakRecord(extendedPro, (events + element).takeLast(200)), true)
        } catch (e: Exception) {
            // On failure, update the state only if it still belongs to this owner.
            if (syncState.value.owner == owner) {
                syncState.value = syncState.value.withFailure()
            }
        }
        return Unit
    }
}
