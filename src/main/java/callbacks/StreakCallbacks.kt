package callbacks

/** The streak card's callbacks over its streak: ActionDispatcher kind 22 is today's progress toward the six downloads. */
typealias StreakCallbacks = app.dispatch4.ActionDispatcher
