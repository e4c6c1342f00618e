// Coil's Dimension (a side in pixels, or undefined) under its shrunk name; Coil 2's
// (io.coil-kt:coil-base) has the same shape.
package bf

typealias Dimension = coil.size.Dimension
