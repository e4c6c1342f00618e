package app.wallpaper3

/**
 * Reads and writes the stored list of generated styles as JSON.
 */
object StyleJson {
    @JvmField
    var store: k2.f_2? = null

    // Upper bound on how many styles are read or written.
    private const val MAX_STYLES = 50

    /** Parses the stored styles; entries that cannot be read are skipped, and unreadable input gives an empty list. */
    fun parseStyles(s: String): List<app.wallpaper5.CreationStyle> {
        val results = runCatching {
            // Only the first 50 array positions are read, so skipped entries can leave fewer than
            // 50 styles.
            val arr = org.json.JSONArray(s)
            (0 until minOf(arr.length(), MAX_STYLES)).mapNotNull { i ->
                runCatching {
                    // A missing or wrongly typed id, name or filters drops just this entry.
                    val o = arr.getJSONObject(i)
                    val styleId = o.getString("id")
                    // The name is trimmed and cut to 40 characters; an empty result rejects the entry.
                    val name = o.getString("name").trim().take(40)
                    if (name.isEmpty()) throw IllegalArgumentException()
                    val filterObj = o.getJSONObject("filters")
                    app.wallpaper5.CreationStyle(styleId, name, WallpaperFilters.filterFromJson(filterObj))
                }.getOrNull()
            }.distinctBy { it.id } // first entry wins for each styleId
        }.getOrDefault(emptyList())
        return results
    }

    // Writes at most MAX_STYLES styles as {id, name, filters}, with both flip flags cleared.
    fun toJson(styles: List<app.wallpaper5.CreationStyle>): String {
        val arr = org.json.JSONArray()
        styles.take(MAX_STYLES).forEach { st ->
            arr.put(
                org.json.JSONObject()
                    .put("id", st.id)
                    .put("name", st.name)
                    .put("filters", st.filters.copy(flipHorizontal = false, flipVertical = false).toJson())
            )
        }
        return arr.toString()
    }

}
