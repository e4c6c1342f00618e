package v2

import androidx.compose.ui.layout.ContentScale

// Stand-in for ContentScale.Companion under its shrunk name: `b` is Fit.
object h_2 {
    @JvmField val b: ContentScale = ContentScale.Fit
}
