package app.wallpaper5

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import org.json.JSONObject

object UsageParser {
    @JvmField
    var enabled = false

    /** Parses an ISO-8601 instant into the local date in [zone]; null when absent or unparsable. */
    @JvmStatic
    fun parseLocalDate(value: String?, zone: ZoneId): LocalDate? {
        if (value == null) return null
        // Instant.parse requires an instant with a zone designator such as Z or an offset; any
        // parse failure yields null instead of throwing.
        return runCatching { Instant.parse(value).atZone(zone).toLocalDate() }.getOrNull()
    }

    /**
     * Maps a usage row into a [StreakProgress]. Counters are clamped, blank or "null" dates
     * become null and a non-positive expiry time means no Pro expiry.
     */
    @JvmStatic
    fun parseUsage(json: JSONObject): StreakProgress {
        // optInt returns 0 for a missing or non-numeric key, so an absent streak reads as 0 and
        // anything above 7 is capped at 7.
        val streak = json.optInt("currentStreak").coerceIn(0, 7)
        // optString gives "" for a missing key, and a JSON null can arrive as the text "null";
        // both become null.
        val rawDate = json.optString("lastCompletedDate").takeUnless { it.isBlank() || it == "null" }
        val downloads = json.optInt("dailyDownloads").coerceIn(0, 1_000_000)
        val rawDownloadDate = json.optString("lastDownloadDate").takeUnless { it.isBlank() || it == "null" }
        // optLong returns 0 when the key is missing, so a missing value and zero both mean no
        // expiry.
        val proExpiryTime = json.optLong("proExpiryTime").takeIf { it > 0L }
        return StreakProgress(streak, rawDate, downloads, rawDownloadDate, proExpiryTime)
    }

}
