/*
 * Holds an always-minimize switch and the minimized and expanded alignments; expanded defaults to
 * whatever minimized is.
 */
package app.ui2

/** Alignments of the attached presentation. */
data class AttachedAlignment(
    val alwaysMinimize: Boolean = false,
    val minimizedAlignment: x1.g = x1.b_2.M,
    val expandedAlignment: x1.g = minimizedAlignment,
) {
    override fun toString(): String =
        "Attached(alwaysMinimize=$alwaysMinimize, minimizedAlignment=$minimizedAlignment, expandedAlignment=$expandedAlignment)"
}
