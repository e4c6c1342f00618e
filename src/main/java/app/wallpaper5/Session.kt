package app.wallpaper5

/** The app session's identity: the billing user id, handed to analytics on refresh. */
class Session(private val analytics: Analytics) {
    var billingUserId: String? = null

    fun refresh() {
        analytics.userId = billingUserId
    }
}
