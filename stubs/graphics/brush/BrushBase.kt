package graphics.brush

/** Compose text's TextForegroundStyle under the translator's name: a packed colour, or a brush with its alpha. */
interface BrushBase {
    val color: Long
    val brush: graphics.color.Brush?
    val alpha: Float
}
