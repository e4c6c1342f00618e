package model

import app.wallpaper5.StreakProgress

/**
 * The streak's Pro as the streak card shows it: a bank of Pro time that a full streak or a watched
 * rewarded ad fills, at most seven days. [proChecker] is the streak's progress, asked at [proKey]
 * (the time the bank was read); [hasError] when the streak's store failed.
 */
data class ProBankState(
    val proChecker: StreakProgress,
    val proKey: Long,
    val hasError: Boolean,
) {
    /** The Pro time left at [proKey], never below zero. */
    fun remainingMillis(): Long = ((proChecker.proExpiryTime ?: 0L) - proKey).coerceAtLeast(0L)
}
