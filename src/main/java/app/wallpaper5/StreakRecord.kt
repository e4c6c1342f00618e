/*
 * Pairs streak progress with event timestamps and serializes both into one JSON object, with a
 * nested "progress" object and an "events" array.
 */
package app.wallpaper5

import org.json.JSONArray
import org.json.JSONObject

data class StreakRecord(
    val progress: StreakProgress,
    val events: List<Long>,
) {
    /**
     * Five progress fields go under "progress", and the events list becomes a JSONArray in list
     * order.
     */
    fun toJson(): JSONObject =
        JSONObject()
            .put(
                "progress",
                JSONObject()
                    .put("currentStreak", progress.currentStreak)
                    .put("lastCompletedDate", progress.lastCompletedDate)
                    .put("dailyDownloads", progress.dailyDownloads)
                    .put("lastDownloadDate", progress.lastDownloadDate)
                    .put("proExpiryTime", progress.proExpiryTime),
            )
            .put("events", JSONArray(events))
}
