/*
 * Adapts a y4_2 state to e2.d0_2, with a() reading state.get() as e2.z_2. Equality and hashing
 * follow the wrapped state, so any e2.d0_2 adapter delegating to the same state compares equal.
 */
package app.ui2

import app.ui2.y4_2
import kotlin.jvm.internal.FunctionAdapter

class LongStateDelegate(
    val state: y4_2
) : e2.d0_2, FunctionAdapter {

    override fun a(): Long = (state.get() as e2.z_2).a

    override fun getFunctionDelegate(): Function<*> = state

    override fun equals(other: Any?): Boolean {
        if (other is e2.d0_2 && other is FunctionAdapter) {
            val e: Function<*> = other.getFunctionDelegate()
            return state == e
        }
        return false
    }

    override fun hashCode(): Int = state.hashCode()
}
