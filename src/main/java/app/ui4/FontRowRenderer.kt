/*
 * Builds the item content for the font picker's lazy list: each row shows a font's label and, when
 * clicked, applies that font to the text being edited and closes the picker.
 */
package app.ui4

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.wallpaper5.CreationText
import cyvinix.wallpaper.one4wall.R

/**
 * The row reads fonts[index], so the index must be within the list; any key other than the four
 * named fonts gets the display label.
 */
internal fun fontRowRenderer(
    fonts: List<String>,
    textItem: CreationText,
    editingText: MutableState<CreationText?>,
    fontPickerOpen: MutableState<Boolean>,
    controller: CreationController,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val font = fonts[index]
    val label: String = when (font) {
        "mono" -> stringResource(R.string.editor_font_mono)
        "sans" -> stringResource(R.string.editor_font_sans)
        "serif" -> stringResource(R.string.editor_font_serif)
        "cursive" -> stringResource(R.string.editor_font_cursive)
        else -> stringResource(R.string.editor_font_display)
    }
    val selected = textItem.font == font
    SelectableRow(label, selected, Modifier.testTag("text-font-$font")) {
        val current = editingText.value
        // With no text under edit, a click only closes the picker; otherwise the copy goes both to
        // editingText and to updateText, which swaps it in for the project's text with the same
        // id.
        if (current != null) {
            val updated = current.copy(font = font)
            editingText.value = updated
            controller.updateText(updated)
        }
        fontPickerOpen.value = false
    }
}
