package app.lambdas

import app.callables.ValueSupplier
import app.dispatch2.State
import app.dispatch2.StateValue
import app.lazylist.ListIntervals

// Another translation's names for two of the lazy list's small function objects: PropertyRef (a property reference
// of State.value bound to a state, as R8 keeps it: kind, flags, owner, receiver, name, signature; reading it reads
// the state) and StateReadLambda (kind 1: the interval content of the list's latest content lambda).
class PropertyRef(
    private val kind: Int, private val flags: Int, private val owner: Class<*>, private val receiver: Any?,
    private val name: String, private val signature: String,
) : ValueSupplier {
    override fun invoke(): Any? = (receiver as State).getValue()
}

class StateReadLambda(private val state: StateValue, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> ListIntervals(state.getValue() as Function1<*, *>)
        else -> throw IllegalArgumentException("StateReadLambda kind $kind")
    }
}

/** ComposableLambdaKt.rememberComposableLambda under another translation's name: the remembered lowered body of a key. */
object ComposableLambdaHelper {
    @JvmStatic fun rememberLambda(key: Int, block: Any, composer: app.dispatch2.Composer): r1.d_2 = r1.i_2.d(key, block, composer as h1.h0_2)
}
