package layout

// The arrangement and overflow types of Compose's flow layouts as the translated code names them (the
// overflow, FlowRowOverflow, is an experimental API: Modifiers.arrangedLayout takes it as it is handed in).
typealias HorizontalArrangement = androidx.compose.foundation.layout.Arrangement.Horizontal
typealias VerticalArrangement = androidx.compose.foundation.layout.Arrangement.Vertical
typealias OverflowPolicy = Any

/** Window insets as the translated code names them: each pads a modifier by its insets. */
class InsetsPadding(private val pad: (androidx.compose.ui.Modifier) -> androidx.compose.ui.Modifier) {
    fun applyTo(modifier: androidx.compose.ui.Modifier): androidx.compose.ui.Modifier = pad(modifier)
}
