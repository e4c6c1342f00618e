package app.wallpaper5

/**
 * The ad frequency counters: free downloads, when an interstitial and an app-open ad were last
 * shown, the day and count of today's app-open ads, and the app's launches.
 */
data class AdFrequency(
    val downloads: Long,
    val interstitialAt: Long,
    val openAt: Long,
    val openDay: String,
    val openCount: Int,
    val launches: Long,
)
