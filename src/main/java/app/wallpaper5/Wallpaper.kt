package app.wallpaper5

data class Wallpaper(
    val id: String, val title: String, val collection: String, val category: String,
    val thumbnail: String, val source: String, val pro: Boolean,
    val live: Boolean = false, val local: Boolean = false, val video: String? = null,
    val depth: Boolean = false, val tags: String = "", val createdAt: String = "",
    val scheduledFrom: String = "", val authorId: String = "", val colors: String = "",
    val dimensions: String = "", val desktop: Boolean = false, val universal: Boolean = false,
    val master: String? = null, val masterThumb: String? = null,
    val masterPreview: String? = null, val focalX: Float? = null, val focalY: Float? = null,
    val assetVersion: Int = 1, val featuredFrom: Long? = null,
    val accessWallpaperId: String? = null, val iconPack: Boolean = false
) {
    /**
     * Falls back to the wallpaper's own id when no separate access id is set.
     */
    fun resolveAccessId(): String = accessWallpaperId ?: id
    fun getMasterOrSource(): String = master ?: source
    fun getMasterThumbOrThumbnail(): String = masterThumb ?: thumbnail

    /** The image that lists and sheets show for it. */
    fun imageUrl(): String = getMasterThumbOrThumbnail()
    /** The image as the Generate tab's result card reads it. */
    val image: String get() = imageUrl()
    /** The full image a download fetches. */
    fun downloadUrl(): String = getMasterOrSource()
    /** Its image is not on the device yet, so an apply fetches it first. */
    val needsDownload: Boolean get() = !local
    /**
     * org.json drops a key whose value is null, so unset optional fields are left out. live_data
     * only appears when video is set, and featured_from becomes an ISO-8601 instant, e.g. 0 gives
     * "1970-01-01T00:00:00Z".
     */
    fun toJson(): org.json.JSONObject = org.json.JSONObject().put("id", id).put("n", title)
        .put("cl", collection).put("ca", category).put("t", thumbnail).put("u", source)
        .put("pro", pro).put("is_live", live).put("local", local).put("depth", depth)
        .put("live_data", video?.let { org.json.JSONObject().put("mp4Url", it).put("androidThumb", thumbnail) })
        .put("tags", tags).put("created_at", createdAt).put("scheduled_from", scheduledFrom)
        .put("a", authorId).put("color", colors).put("d", dimensions)
        .put("desktop", desktop).put("universal", universal)
        .put("master", master).put("master_t", masterThumb).put("master_p", masterPreview)
        .put("focal_x", focalX?.toDouble()).put("focal_y", focalY?.toDouble())
        .put("asset_version", assetVersion)
        .put("featured_from", featuredFrom?.let { java.time.Instant.ofEpochMilli(it).toString() })
        .put("access_wallpaper_id", accessWallpaperId).put("icon_pack", iconPack)

    /** Whether it is a live (video) wallpaper, as the share code asks it. */
    val isLive: Boolean get() = live

    /** Whether it needs Pro, as the personal onboarding asks it. */
    val isPro: Boolean get() = pro
}
