/*
 * Tracks a daily download streak that earns temporary pro access. rollToDay moves the state to the
 * current local day: it clears everything once pro has expired, zeroes the day's count when the
 * last download fell on another day, and drops the streak after a gap of more than one day.
 * updateStreak rolls first and then counts one download for users with neither trial nor pro.
 * Reaching six downloads completes the day, and a seventh completed day grants three days of pro
 * and restarts the streak.
 */
package app.wallpaper5

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit

data class StreakProgress(
    val currentStreak: Int = 0,
    val lastCompletedDate: String? = null,
    val dailyDownloads: Int = 0,
    val lastDownloadDate: String? = null,
    val proExpiryTime: Long? = null
) {
    /** The day's downloads toward the streak (the progress reads it as count, six complete the day). */
    val count: Int get() = dailyDownloads

    /**
     * A null expiry counts as 0, so this is false for any non-negative now.
     */
    fun hasProAt(now: Long): Boolean = (proExpiryTime ?: 0L) > now

    /** [hasProAt], [currentStreak] and [dailyDownloads] under the names the streak card reads. */
    fun isPro(now: Long): Boolean = hasProAt(now)
    val currentDay: Int get() = currentStreak
    val downloadsToday: Int get() = dailyDownloads

    fun rollToDay(now: Long, clockZone: ZoneId): StreakProgress {
        val today = Instant.ofEpochMilli(now).atZone(clockZone).toLocalDate()
        // Expired pro wipes streak, count and expiry but keeps lastDownloadDate, so a same-day
        // roll still returns this cleared state.
        val cleared = if (proExpiryTime != null && proExpiryTime <= now) {
            copy(currentStreak = 0, lastCompletedDate = null, dailyDownloads = 0, proExpiryTime = null)
        } else {
            this
        }

        if (UsageParser.parseLocalDate(lastDownloadDate, clockZone) == today) return cleared

        val streakDate = UsageParser.parseLocalDate(cleared.lastCompletedDate, clockZone)
        val reset = cleared.copy(dailyDownloads = 0, lastDownloadDate = null)
        // A gap of two days since the last completed day resets the streak, and a gap of one day
        // keeps it.
        val missedDays = streakDate != null && ChronoUnit.DAYS.between(streakDate, today) > 1
        return if (missedDays) reset.copy(currentStreak = 0, lastCompletedDate = null) else reset
    }

    fun updateStreak(now: Long, clockZone: ZoneId, hasTrial: Boolean): StreakProgress {
        val today = rollToDay(now, clockZone)
        var daily = today.dailyDownloads

        // Pro or trial users leave the count and streak untouched, though the day roll still
        // applies.
        if (hasTrial || today.hasProAt(now)) return today
        daily = (daily + 1).coerceAtMost(1_000_000)
        val next = today.copy(
            dailyDownloads = daily,
            lastDownloadDate = Instant.ofEpochMilli(now).toString()
        )
        // The day counts toward the streak when the sixth download is reached.
        if (today.dailyDownloads < 6 && daily >= 6) {
            val completedDate = Instant.ofEpochMilli(now).atZone(clockZone).toLocalDate()
                .atStartOfDay(clockZone).toInstant().toString()
            val streak = today.currentStreak + 1
            return if (streak >= 7) {
                // A full streak grants three days of pro access.
                next.copy(
                    currentStreak = 0,
                    lastCompletedDate = completedDate,
                    proExpiryTime = now + 259_200_000L
                )
            } else {
                next.copy(currentStreak = streak, lastCompletedDate = completedDate)
            }
        }

        return next
    }
}
