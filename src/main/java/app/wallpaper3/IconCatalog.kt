package app.wallpaper3

import org.json.JSONArray

/** JSON helpers for stored id lists. */
object IconCatalog {
    /** The array's string entries in their order, each once; other entries are skipped. */
    fun toStringSet(array: JSONArray): Set<String> =
        (0 until array.length()).mapNotNullTo(LinkedHashSet()) { array.opt(it) as? String }
}
