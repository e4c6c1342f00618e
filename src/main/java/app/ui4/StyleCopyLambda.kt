/*
 * Applies a chosen label: case 0 sets a text's font, and any other case sets the project's look at
 * full intensity.
 */
package app.ui4

import app.wallpaper5.CreationProject
import app.wallpaper5.CreationText

class StyleCopyLambda(val label: String, val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (caseIndex) {
        0 -> (value as CreationText).copy(font = label)
        else -> (value as CreationProject).let { it.copy(filters = it.filters.copy(look = label, lookIntensity = 1.0f)) }
    }
}
