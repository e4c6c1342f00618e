package app.ui4

/** The strings looked up by key, under the name the feed sections call them by. */
typealias StreakNotificationStrings = LocalizedStrings
