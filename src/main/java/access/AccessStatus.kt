package access

/**
 * The user's access level, as the billing state resolves it: free, paid Pro, a Pro trial, Pro
 * earned by a daily streak, or Pro carried over from the legacy app until billing confirms it.
 */
enum class AccessStatus { Unknown, ConfirmedFree, ConfirmedPro, TrialPro, StreakPro, MigratedProPending }
