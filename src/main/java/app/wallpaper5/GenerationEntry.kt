package app.wallpaper5

import org.json.JSONObject

// A stored image generation; serialised with `created` as the timestamp key.
data class GenerationEntry(
    val id: String,
    val model: String,
    val prompt: String,
    val createdAt: Long,
    val path: String
) {
    /**
     * The timestamp is written under "created", so readers must use that key and not "createdAt".
     */
    fun toJson(): JSONObject = JSONObject()
        .put("id", id).put("model", model).put("prompt", prompt)
        .put("created", createdAt).put("path", path)

}
