/*
 * Wraps a value provider as a one-argument lambda whose use is picked by k. Kinds 0, 6, 7, 8 and
 * any other value pass the provider's number as a float to c on an e2.x0_2 receiver. Kinds 1 and 2
 * just call the provider, and 3 sets a range value. Kinds 4 and 5 return the provided value
 * instead of Unit.
 */
package app.ui2

class GraphicsLayerBlock(val k: Int, val valueProvider: () -> Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (k) {
            0 -> {
                val gl = p1 as e2.x0_2
                val dx = (valueProvider.invoke() as Number).toFloat()
                gl.c(dx)
            }

            1 -> {
                p1 as Throwable
                valueProvider.invoke()
            }

            2 -> {
                p1 as d2.b_2
                valueProvider.invoke()
            }

            3 -> {
                val receiver = p1 as f3.a0_2
                val b = valueProvider.invoke()
                // NaN becomes null and then 0f, so a NaN provider yields f3.i_2(0f, 0f..1f).
                val f = (if ((b as Number).toFloat().isNaN()) null else b) as Float?
                f3.y_2.e(receiver, f3.i_2(f ?: 0f, 0f..1f))
            }

            4 -> {
                // The float argument is only type-checked; the result comes from the provider
                // alone.
                p1 as Float
                val scale = (valueProvider.invoke() as Number).toFloat()
                return scale
            }

            5 -> {
                p1 as u3.c_2
                return valueProvider.invoke() as d2.b_2
            }

            6 -> {
                val gl = p1 as e2.x0_2
                val dx =
                    (valueProvider.invoke() as Number).toFloat()
                gl.c(dx)
            }

            7 -> {
                val gl = p1 as e2.x0_2
                val dx =
                    (valueProvider.invoke() as Number).toFloat()
                gl.c(dx)
            }

            8 -> {
                val gl = p1 as e2.x0_2
                val dx =
                    (valueProvider.invoke() as Number).toFloat()
                gl.c(dx)
            }

            else -> {
                val gl = p1 as e2.x0_2
                val dx = (valueProvider.invoke() as Number).toFloat()
                gl.c(dx)
            }
        }
        return Unit
    }
}
