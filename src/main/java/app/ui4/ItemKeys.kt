package app.ui4

import app.wallpaper5.GenerationEntry

/** The generation history's item selectors (GridContent): 15 and 17 an entry's key (its id), 16 and 18 its content type. */
class ItemKeys(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind) {
        15, 17 -> (item as GenerationEntry).id
        else -> "generation"
    }
}
