package app.wallpaper5

/** Two partner wallpapers tagged with one `pair:` slug; [latestTimestamp] is the newer one's time. */
data class MatchingPair(
    val pairSlug: String,
    val title: String,
    val partnerOne: Wallpaper,
    val partnerTwo: Wallpaper,
    val latestTimestamp: Long,
) {
    val id: String get() = pairSlug
    val newest: Long get() = latestTimestamp
}

/** A pair being gathered from tagged wallpapers. */
class PairGroup(var title: String = "", var partnerOne: Wallpaper? = null, var partnerTwo: Wallpaper? = null)
