package app.wallpaper5

/** The streak reminders: the daily nudge to finish today's downloads, and the earned Pro about to end. */
enum class ReminderKind { Daily, Expiry }
