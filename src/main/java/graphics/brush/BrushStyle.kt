/*
 * Style that paints with a brush at a given alpha, reporting Color.Unset as its color; equality,
 * hashing and text form depend only on the brush and the alpha.
 */
package graphics.brush

import graphics.color.Brush
import graphics.color.BrushColor
import graphics.color.Color

class BrushStyle(val value: BrushColor, override val alpha: Float) : BrushBase {
  // The color is carried by the brush, so the style itself has none set
  override val color: Long
    get() = Color.Unset

  override val brush: Brush
    get() = value

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is BrushStyle) return false

    if (value != other.value) return false

    // Here compareTo gives a total order, so NaN matches NaN and 0.0f differs from -0.0f, which
    // agrees with Float.hashCode.
    if (alpha.compareTo(other.alpha) != 0) return false

    return true
  }

  override fun hashCode(): Int {
    var hashCode = value.hashCode()
    hashCode = 31 * hashCode + alpha.hashCode()

    return hashCode
  }

  override fun toString(): String {
    val builder = StringBuilder()

    builder.append("BrushStyle(value=").append(value)

    builder.append(", alpha=").append(alpha)

    return builder.append(')').toString()
  }
}
