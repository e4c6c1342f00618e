package app.wallpaper5

/** The streak as the app shows it: its owner's progress at the time it was read, or a failed read. */
data class BrowseTabs(
    val owner: String? = null,
    val progress: StreakProgress = StreakProgress(),
    val updatedAt: Long = 0L,
    val failed: Boolean = false,
) {
    fun toFailed(): BrowseTabs = copy(failed = true)

    /** [toFailed] as the streak's ad reward (CacheEntryWriter) calls it. */
    fun withFailure(): BrowseTabs = toFailed()
}
