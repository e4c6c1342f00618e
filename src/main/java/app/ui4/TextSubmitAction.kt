package app.ui4

import app.wallpaper5.CreationText

/**
 * The text toolbar's confirm (ToolbarContent): [creationText] takes the written text, font,
 * colour, size and alignment of the toolbar's states; a text already placed is updated, a new one
 * is added, as one undo step.
 */
class TextSubmitAction(
    private val text: h1.y0_2<*>,
    private val font: h1.y0_2<*>,
    private val color: h1.y0_2<*>,
    private val size: h1.y0_2<*>,
    private val alignment: h1.y0_2<*>,
    private val creationText: CreationText,
    private val controller: CreationController,
) : () -> Unit {
    override fun invoke() {
        val updated = creationText.copy(
            text = (text.value as String).trim(),
            font = font.value as String,
            color = color.value as String,
            size = (size.value as Number).toFloat(),
            align = alignment.value as String,
        )
        controller.upsertTextSticker(updated)
        controller.saveSnapshot()
    }
}
