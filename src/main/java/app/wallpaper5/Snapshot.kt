package app.wallpaper5

// A session key with the time it was taken and the account state at that time.
data class Snapshot(val key: PaywallSessionKey, val at: Long, val account: AccountState)
