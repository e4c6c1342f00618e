package v2

import androidx.compose.ui.layout.ContentScale

// Stand-in for ContentScale.Companion under its shrunk name: `b` is Fit, `a` Crop.
object h_2 {
    @JvmField val b: ContentScale = ContentScale.Fit
    /** Crop (a project card's thumbnail). */
    @JvmField val a: ContentScale = ContentScale.Crop
}
