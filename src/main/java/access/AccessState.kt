package access

data class AccessState(
	val status: AccessStatus = AccessStatus.Unknown,
	val owner: String? = null,
	val unlocked: Set<String> = emptySet(),
	val streakExpiryMs: Long? = null,
	val trialExpiryMs: Long? = null
) {
	/** The accent setter's name for [isAccessActiveAt]. */
	fun isValidAt(now: Long): Boolean = isAccessActiveAt(now)

	/** The owner this access is bound to, as the studio cards read the account's binding. */
	val boundTo: String? get() = owner

	fun isAccessActiveAt(now: Long): Boolean = when (status) {
		AccessStatus.ConfirmedPro, AccessStatus.MigratedProPending -> true
		// A missing expiry counts as 0. The expiry is exclusive, so now == expiry is already
		// inactive.
		AccessStatus.TrialPro -> (trialExpiryMs ?: 0L) > now
		AccessStatus.StreakPro -> (streakExpiryMs ?: 0L) > now
		AccessStatus.ConfirmedFree, AccessStatus.Unknown -> false
	}

	/**
	 * With the paywall on, a wallpaper id in unlocked stays accessible after general access ends.
	 */
	fun isWallpaperAccessible(now: Long, wallpaperId: String, paywallEnforced: Boolean): Boolean =
		!paywallEnforced || isAccessActiveAt(now) || wallpaperId in unlocked

	val isConfirmedFree: Boolean get() = status == AccessStatus.ConfirmedFree

	/** Whether access is active now (the push in-app messages' pause rule asks it). */
	val isGranted: Boolean get() = isAccessActiveAt(System.currentTimeMillis())

	/** Whether Pro access is active at [now], as the editor's export asks it. */
	fun timestamp(now: Long): Boolean = isAccessActiveAt(now)

	/** Whether the subscription is active at [now], as the personal onboarding reads it. */
	fun isActive(now: Long): Boolean = isAccessActiveAt(now)
}
