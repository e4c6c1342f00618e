/*
 * Width and height pair, and EMPTY uses OriginalSize.EMPTY for both.
 */
package app.size

import bf.Dimension

data class Size(val width: Dimension, val height: Dimension) {
    companion object {
        val EMPTY = Size(OriginalSize.EMPTY, OriginalSize.EMPTY)
    }
}
