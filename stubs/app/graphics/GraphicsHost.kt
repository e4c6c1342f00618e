package app.graphics

import androidx.compose.ui.graphics.GraphicsContext

// Another translation's name for the window's GraphicsContext (LocalGraphicsContext's value), held as [real].
data class GraphicsHost(@JvmField val real: GraphicsContext)
