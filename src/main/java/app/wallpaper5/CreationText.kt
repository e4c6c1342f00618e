/*
 * Holds one text item's content, placement and styling, with defaults for every field and a random
 * UUID as its id unless one is supplied, and serializes all thirteen fields into a JSONObject
 * under their property names.
 */
package app.wallpaper5

import java.util.UUID
import org.json.JSONObject

data class CreationText(
    val id: String = UUID.randomUUID().toString(),
    val text: String = "",
    val x: Float = 0.5f,
    val y: Float = 0.5f,
    val size: Float = 0.06f,
    val color: String = "#FFFFFF",
    val bold: Boolean = false,
    val rotation: Float = 0f,
    val behind: Boolean = false,
    val font: String = "display",
    val opacity: Float = 1f,
    val shadow: Boolean = false,
    val align: String = "center"
) {
    /**
     * Numbers and flags go in as JSON numbers and booleans, and color, font and align go in as
     * stored strings.
     */
    fun toJson(): JSONObject = JSONObject()
        .put("id", id)
        .put("text", text)
        .put("x", x)
        .put("y", y)
        .put("size", size)
        .put("color", color)
        .put("bold", bold)
        .put("rotation", rotation)
        .put("behind", behind)
        .put("font", font)
        .put("opacity", opacity)
        .put("shadow", shadow)
        .put("align", align)

    companion object {
        // The constructor does not check font or align against these lists.
        val FONT_FAMILIES = listOf("display", "sans", "serif", "mono", "cursive")
        val TEXT_ALIGNMENTS = listOf("start", "center", "end")
    }
}
