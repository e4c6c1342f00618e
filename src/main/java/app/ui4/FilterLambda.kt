package app.ui4

import app.wallpaper5.CreationProject as EditorProject
import app.wallpaper5.CreationStyle as StyleEntry
import app.wallpaper5.CreationText as Text

/**
 * Depending on [id]: drops entries matching [target], sets [target] on a copied project or text,
 * or applies [target] to a semantics receiver.
 */
class FilterLambda(
    val target: String,
    val id: Int,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (id) {
            // Removes every entry whose styleId matches, not only the first one. An empty list
            // stays empty.
            0 -> return (value as List<*>).filterNot { (it as StyleEntry).styleId == target }
            1 -> {
                val project = value as EditorProject
                return project.copy(texts = project.texts.filterNot { it.id == target })
            }
            2 -> return (value as EditorProject).copy(title = target)
            // These ids, and any id not listed, make the same f3.y_2.c call and return Unit
            // instead of a copied value.
            3, 6, 7, 8, 9, 10, 11, 12 -> f3.y_2.c(value as f3.a0_2, target)
            4 -> {
                val project = value as EditorProject
                return project.copy(filters = project.filters.copy(look = target))
            }
            5 -> return (value as Text).copy(text = target)
            else -> f3.y_2.c(value as f3.a0_2, target)
        }
        return Unit
    }
}
