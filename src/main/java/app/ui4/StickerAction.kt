/*
 * Deletes or duplicates one text sticker through the editor and keeps the selected id in step with
 * the result. Kind 0 duplicates and any other kind deletes. Each branch calls `commit()` after
 * changing the project.
 */
package app.ui4

import androidx.compose.runtime.MutableState
import app.wallpaper5.CreationText
import java.util.UUID

class StickerAction(
    val editor: CreationController,
    val sticker: CreationText,
    val selectedId: MutableState<String?>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when {
            kind != 0 -> {
                val id = sticker.id
                // Every text with this id is removed, and the selection is cleared only if it
                // pointed at the deleted sticker.
                editor.updateProject { project ->
                    project.copy(texts = project.texts.filterNot { it.id == id })
                }
                editor.commit()
                if (selectedId.value == id) {
                    selectedId.value = null
                }
            }
            else -> {
                val itemId = sticker.id
                val project = editor.uiState.value.project
                // The copy is made from the project's current entry for this id, not from the
                // captured sticker. It is moved 0.04 along each axis and clamped, so x = 0.98
                // becomes 1.0. When no entry matches, nothing is added and the selection stays as
                // it was.
                val id = project?.texts?.firstOrNull { item -> item.id == itemId }?.let { match ->
                    val copy = match.copy(
                        id = UUID.randomUUID().toString(),
                        x = (match.x + 0.04f).coerceIn(0f, 1f),
                        y = (match.y + 0.04f).coerceIn(0f, 1f)
                    )

                    editor.upsertTextSticker(copy)
                    editor.commit()
                    copy.id
                }

                if (id != null) {
                    selectedId.value = id
                }
            }
        }
    }
}
