package model

/** The signed-in session as the streak card reads it (isBusy): BillingManager's AccountState. */
typealias SessionState = app.wallpaper5.AccountState
