/*
 * Builds a CreationProject from its JSON form. Required fields (id, title, width, height, photos,
 * texts, updated) are read with get* calls, which throw JSONException when a field is absent;
 * optional fields fall back to defaults. Blank optional strings become null. Each photo's position
 * and rotation default to 0 and its scale to 1. Text elements, filters and an embedded source
 * wallpaper are handed to parseTextElement, WallpaperFilters.filterFromJson and
 * WallpaperParser2.parseWallpaper.
 */
package app.wallpaper3

import androidx.compose.ui.graphics.vector.ImageVector
import app.wallpaper5.CreationPhoto
import app.wallpaper5.CreationProject
import org.json.JSONObject

object ProjectJsonParser {

    private var cachedIcon: ImageVector? = null

    /**
     * A missing "filters" object is replaced by an empty JSONObject, so filterFromJson always
     * receives an object. A missing "sourceWallpaper" leaves the field null, and a missing
     * "shadow" yields "none".
     */
    fun parseWallpaperProject(json: JSONObject): CreationProject {
        return CreationProject(
            id = json.getString("id"),
            template = json.optString("template").ifBlank { null },
            title = json.getString("title"),
            width = json.getInt("width"),
            height = json.getInt("height"),
            photos = json.getJSONArray("photos").let { array ->
                (0 until array.length()).map { i ->
                    array.getJSONObject(i).let { p ->
                        CreationPhoto(
                            uri = p.optString("uri").ifBlank { null },
                            x = p.optDouble("x", 0.0).toFloat(),
                            y = p.optDouble("y", 0.0).toFloat(),
                            scale = p.optDouble("scale", 1.0).toFloat(),
                            rotation = p.optDouble("rotation", 0.0).toFloat()
                        )
                    }
                }
            },
            texts = json.getJSONArray("texts").let { array ->
                (0 until array.length()).map { i ->
                    parseTextElement(array.getJSONObject(i))
                }
            },
            shadow = json.optString("shadow", "none"),
            updatedAt = json.getLong("updated"),
            filters = WallpaperFilters.filterFromJson(
                json.optJSONObject("filters") ?: JSONObject()
            ),
            sourceWallpaper = json.optJSONObject("sourceWallpaper")?.let { WallpaperParser2.parseWallpaper(it) },
            depthUri = json.optString("depthUri").ifBlank { null },
            depthSource = json.optString("depthSource").ifBlank { null }
        )
    }
}
