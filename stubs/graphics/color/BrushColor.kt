package graphics.color

/** Compose's ShaderBrush under the translator's name. */
typealias BrushColor = androidx.compose.ui.graphics.ShaderBrush
