// Coil size types under the names the shrunk code gives them: Dimension.Undefined (the side of
// an original size), Dimension.Pixels and the SizeResolver interface.
package app.size

object OriginalSize {
    @JvmField val EMPTY: coil.size.Dimension = coil.size.Dimension.Undefined
}

/** Coil's Dimension.Pixels under the name the shrunk code gives it. */
typealias PixelDimension = coil.size.Dimension.Pixels

/** Coil's SizeResolver: the size a request loads at. */
interface SizeProvider {
    suspend fun create(): Size
}
