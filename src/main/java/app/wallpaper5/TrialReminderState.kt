package app.wallpaper5

import access.TrialReminder

/** A trial together with its reminder permission state. */
data class TrialReminderState(
    val trial: TrialReminder? = null,
    val optedIn: Boolean = false,
    val permitted: Boolean = false,
    val ask: Boolean = false,
)
