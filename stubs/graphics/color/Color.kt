package graphics.color

/** Compose's Color constants under the translator's name: Unset is Color.Unspecified's packed value. */
object Color {
    @JvmField val Unset: Long = androidx.compose.ui.graphics.Color.Unspecified.value.toLong()
}
