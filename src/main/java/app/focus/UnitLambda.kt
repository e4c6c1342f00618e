/*
 * Both kinds cast the argument to a_2 and return Unit, so primary and secondary differ only in
 * kind. An argument that is not an a_2 throws.
 */
package app.focus

import app.focus.a_2
import kotlin.jvm.internal.Lambda

/** Single-arg call returning Unit. */
class UnitLambda(
    arity: Int,
    val kind: Int
) : Lambda<Any?>(arity), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> p1 as a_2

            else -> p1 as a_2
        }
        return Unit
    }

    companion object {
        @JvmField
        val primary = UnitLambda(1, 0)

        @JvmField
        val secondary = UnitLambda(1, 1)
    }
}
