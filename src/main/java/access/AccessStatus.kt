package access

/** The user's access level, as the access evidence and the billing state resolve it. */
enum class AccessStatus { Unknown, ConfirmedFree, Donation, Trial, StreakEarned, Expired, ConfirmedPro, TrialPro, StreakPro, MigratedProPending }
