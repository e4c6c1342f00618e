package app.wallpaper5

/** AdManager under the name another translation of its callbacks (DailyStreakCallback) gives it. */
typealias AdOwner = AdManager
