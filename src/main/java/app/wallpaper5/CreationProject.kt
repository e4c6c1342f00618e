/*
 * Describes one user-made wallpaper composition: canvas size, placed photos, text layers, shadow,
 * filters, an optional source wallpaper and depth data. toJson flattens it into one JSONObject,
 * writing photo fields directly and handing texts, filters and the source wallpaper to their own
 * toJson methods.
 */
package app.wallpaper5

import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

data class CreationProject(
    val id: String = UUID.randomUUID().toString(),
    val template: String? = null,
    val title: String,
    val width: Int,
    val height: Int,
    val photos: List<CreationPhoto>,
    val texts: List<CreationText> = emptyList(),
    val shadow: String = "none",
    val updatedAt: Long = System.currentTimeMillis(),
    val filters: CreationFilters = CreationFilters(),
    val sourceWallpaper: Wallpaper? = null,
    val depthUri: String? = null,
    val depthSource: String? = null
) {
    /**
     * Null-valued fields such as template, depthUri or a missing sourceWallpaper get no key at
     * all, because the org.json put call removes the key when given null. The timestamp is stored
     * under "updated", not "updatedAt".
     */
    fun toJson(): JSONObject {
        val photosJson = JSONArray()
        // Each photo is written with exactly five keys: uri, x, y, scale and rotation. Any other
        // CreationPhoto data is not serialized.
        photos.forEach { photo ->
            photosJson.put(
                JSONObject()
                    .put("uri", photo.uri)
                    .put("x", photo.x)
                    .put("y", photo.y)
                    .put("scale", photo.scale)
                    .put("rotation", photo.rotation)
            )
        }
        val textsJson = JSONArray()
        texts.forEach { text -> textsJson.put(text.toJson()) }
        return JSONObject()
            .put("id", id)
            .put("template", template)
            .put("title", title)
            .put("width", width)
            .put("height", height)
            .put("photos", photosJson)
            .put("texts", textsJson)
            .put("shadow", shadow)
            .put("updated", updatedAt)
            .put("filters", filters.toJson())
            .put("sourceWallpaper", sourceWallpaper?.toJson())
            .put("depthUri", depthUri)
            .put("depthSource", depthSource)
    }
}
