package geometry

// Compose's geometry Rect under the translator's name, for Java callers (a Kotlin typealias is not
// visible to Java): the four edges, and the real Rect they make.
class Rect(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float) {
    fun toRect(): androidx.compose.ui.geometry.Rect = androidx.compose.ui.geometry.Rect(left, top, right, bottom)
}
