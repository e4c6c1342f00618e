package access

/** The crop that serves every screen shape, and each shape's cut of it. */
data class FocusResult(val crop: CropRect, val cuts: Map<FocusCandidate, NormalizedRect>)
