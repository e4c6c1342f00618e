package app.wallpaper3

import app.ui.focus.FocusNode
import app.wallpaper5.Wallpaper
import layout.Nodes
import layout.Transform
import java.time.Instant
import org.json.JSONObject

object WallpaperParser2 {

    /** Whether [point] (packed x/y float bits) lies within the node's bounds in root coordinates. */
    fun containsPoint(node: FocusNode, point: Long): Boolean {
        // A node whose own node or outer transform is detached never contains any point.
        if (!node.node.isAttached) return false
        val transform = Nodes.layoutOf(node).chain.outer as Transform
        if (!transform.tail.isAttached) return false
        // The root origin comes back packed: x float bits in the high 32 bits, y in the low 32.
        val origin = transform.toRoot(0L)
        val px = Float.fromBits((origin shr 32).toInt())
        val py = Float.fromBits((origin and 0xFFFFFFFFL).toInt())
        // mark holds width (high 32 bits) and height (low 32 bits) as ints, not float bits.
        val right = px + (node.mark shr 32).toInt()
        val bottom = py + (node.mark and 0xFFFFFFFFL).toInt()
        val x = Float.fromBits((point shr 32).toInt())
        val y = Float.fromBits((point and 0xFFFFFFFFL).toInt())
        // Edges are inclusive: origin (10, 20) with width 100 and height 50 accepts x 10..110, y
        // 20..70.
        return x in px..right && y in py..bottom
    }

    /** Parses a single API wallpaper JSON object into a Wallpaper model. */
    fun parseWallpaper(row: JSONObject): Wallpaper {
        val isLocal = row.optBoolean("local", false)
        val liveData = row.optJSONObject("live_data")
        // The live thumbnail is used only for live rows; otherwise the row's "t" applies.
        val rawThumb = liveData?.optString("androidThumb")
            ?.takeIf { row.optBoolean("is_live") && !it.isBlank() && it != "null" }
            ?: row.optString("t")

        // Blank or "null" slots are absent; others are resolved like every other media URL.
        fun sanitizeSlot(raw: String?): String? {
            if (raw == null || raw == "null" || raw.isBlank()) return null
            return resolveMediaUrl(raw, isLocal)
        }

        // A missing id throws; a numeric id becomes its string form.
        val id = row.get("id").toString()
        val title = row.optString("n", "Untitled")
        val collection = row.optString("cl")
        val category = row.optString("ca")
        // resolveMediaUrl throws on an invalid URL, so one bad thumbnail or universal URL fails
        // the whole row.
        val thumbnailUrl = resolveMediaUrl(rawThumb, isLocal)
        val universalUrl = resolveMediaUrl(row.optString("u"), isLocal)
        val isPro = row.optBoolean("pro", false)
        val isLive = row.optBoolean("is_live", false)
        val liveUrl = liveData?.optString("mp4Url")?.takeIf { !it.isBlank() && it != "null" }
            ?.let { resolveMediaUrl(it, isLocal) }
        val hasDepth = row.optBoolean("depth", false)
        val tags = row.optString("tags")
        val createdAt = row.optString("created_at")
        val scheduledFrom = row.optString("scheduled_from")
        // A JSON null author becomes an empty string.
        val authorId = (row.opt("a")?.takeIf { it != JSONObject.NULL })?.toString().orEmpty()
        val color = row.optString("color").takeIf { it != "null" }.orEmpty()
        val dimensions = row.optString("d").takeIf { it != "null" }.orEmpty()
        val forDesktop = row.optBoolean("desktop", false)
        val forUniversal = row.optBoolean("universal", false)
        val master = sanitizeSlot(row.optString("master"))
        val masterThumb = sanitizeSlot(row.optString("master_t"))
        val masterPreview = sanitizeSlot(row.optString("master_p"))
        // Absent or non-numeric focal values read as NaN and become null.
        val focusX = row.optDouble("focal_x", Double.NaN).takeIf { !it.isNaN() }?.toFloat()
        val focusY = row.optDouble("focal_y", Double.NaN).takeIf { !it.isNaN() }?.toFloat()
        val assetVersion = row.optInt("asset_version", 1)
        // ISO-8601 instant in epoch milliseconds; unparseable → null.
        val featuredAt = row.optString("featured_from").takeIf { it != "null" }
            ?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() }
        // Blank or "null" → null.
        val premiumId = row.optString("access_wallpaper_id").takeIf { !it.isBlank() && it != "null" }

        return Wallpaper(
            id, title, collection, category, thumbnailUrl, universalUrl, isPro, isLive, isLocal, liveUrl,
            hasDepth, tags, createdAt, scheduledFrom, authorId, color, dimensions, forDesktop, forUniversal,
            master, masterThumb, masterPreview, focusX, focusY, assetVersion, featuredAt, premiumId, row.optBoolean("icon_pack")
        )
    }

    /** Keeps https:// URLs (and content:// URLs for local rows); any other value must be a relative path on the CDN. */
    fun resolveMediaUrl(s: String, isLocal: Boolean): String {
        if (s.startsWith("https://") || (isLocal && s.startsWith("content://"))) return s
        // Any colon or a leading "//" is rejected, so other schemes and host-relative URLs throw.
        require(!s.contains(':') && !s.startsWith("//")) { "Invalid media URL" }
        // Leading slashes are dropped: "/a/b.jpg" and "a/b.jpg" resolve to the same URL.
        return "https://cdn.app.example/" + s.trimStart('/')
    }
}
