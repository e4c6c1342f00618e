/*
 * Turns an update message in JSON into an AppUpdateNotice. It returns null when un.h_2.t rejects
 * the type against appUpdate, when data.android or a title is missing, or when the version is not
 * newer than 5.2.40. The version check splits dotted versions into numeric parts and compares them
 * part by part.
 */
package app.wallpaper3

import app.wallpaper5.AppUpdateNotice
import org.json.JSONObject
import java.util.regex.Pattern

object UpdateParser {
    fun parseAppUpdate(json: JSONObject): AppUpdateNotice? {
        if (!un.h_2.t(json.optString("type"), "appUpdate", true)) return null
        val data = json.optJSONObject("data") ?: return null
        val android = data.optJSONObject("android") ?: return null
        val version = android.optString("version").trim()
        if (!isRemoteVersionNewer(version, "5.2.40")) return null
        val changelog = android.optJSONArray("changelog")
        val title = android.optTrimmedString("title", 300) ?: return null
        val message = android.optTrimmedString("message", 12000).orEmpty()
        // Only the first 100 changelog slots are examined. Non-string or blank entries among them
        // are dropped rather than replaced by later ones, and each kept entry is passed through
        // un.h_2.Y with 2000.
        val changes = (0 until (changelog?.length() ?: 0))
            .take(100)
            .mapNotNull { i ->
                (changelog?.opt(i) as? String)?.trim()?.takeIf { it.isNotEmpty() }?.let {
                    un.h_2.Y(2000, it)
                }
            }
        return AppUpdateNotice(
            version,
            title,
            message,
            ArrayList(changes),
            android.optBoolean("mandatory"),
        )
    }

    fun JSONObject.optTrimmedString(name: String, maxLength: Int): String? {
        // Blank text and the literal text null both count as absent.
        val value = optString(name).trim().takeIf { it.isNotEmpty() && it != "null" } ?: return null
        return un.h_2.Y(maxLength, value)
    }

    fun isRemoteVersionNewer(remote: String, current: String): Boolean {
        val r = parseVersionParts(remote) ?: return false
        val c = parseVersionParts(current) ?: return false
        // Missing parts count as 0, so 5.2 against 5.2.0 is equal and gives false. 5.2.41 against
        // 5.2.40 gives true at the third part.
        val size = maxOf(r.size, c.size)
        for (i in 0 until size) {
            val vr = r.getOrElse(i) { 0L }
            val vc = c.getOrElse(i) { 0L }
            if (vr != vc) return vr > vc
        }
        return false
    }

    /**
     * Parses a dotted numeric version such as 5.2.38 into its parts, ignoring anything
     * after a '-'. Returns null when the text is not such a version.
     */
    fun parseVersionParts(version: String): List<Long>? {
        val normalized = un.h_2.V(version, '-')
        // Two to four numeric parts are required, so 5 alone and 1.2.3.4.5 are both rejected.
        if (!Pattern.matches("[0-9]+(\\.[0-9]+){1,3}", normalized)) return null
        // A part too large for a Long makes the whole result null.
        return normalized.split(Regex("\\.")).map { it.toLongOrNull() ?: return null }
    }
}
