package access

import text.StringUtils
import trial.TrialProductSets

data class TrialReminder(val owner: String, val product: String?, val expiryMs: Long) {
	/**
	 * The lead is 129_600_000 ms, and a now exactly at expiryMs minus that lead still counts as
	 * due.
	 */
	fun isReminderDue(now: Long): Boolean =
		!StringUtils.isBlank(owner) &&
			product in TrialProductSets.subscriptionProductIds &&
			now <= expiryMs - REMINDER_LEAD_MS

	/** A key for this trial that stays the same across restarts (prefs and work are keyed by it). */
	fun hash(): String = Integer.toHexString(hashCode())
}

// Reminders are due up to 36 hours before the expiry.
private const val REMINDER_LEAD_MS = 36L * 60 * 60 * 1000
