// Coil 2's size types (io.coil-kt:coil-base) under the names the shrunk code gives them.
package sizing

typealias PixelSize = coil.size.Size
typealias Scale = coil.size.Scale

/** Coil's Dimension.Undefined: a side with no size to fit or fill against. */
val UndefinedDimension: coil.size.Dimension = coil.size.Dimension.Undefined
