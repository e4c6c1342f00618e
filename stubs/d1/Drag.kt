package d1

// Plain stand-ins for a library's state and flow helpers under their shrunk names (the real classes
// are not identified): q_2 holds a value ([h] sets it), k reads it back as a source, and j_2.e hands
// the source's current value to an action.
open class q_2 {
    @JvmField var value: Any? = null
    fun h(value: Any?) { this.value = value }
}

class k(@JvmField val state: q_2, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = state.value
}

object j_2 {
    @JvmStatic suspend fun e(source: () -> Any?, action: suspend (Any?) -> Any?) { action(source()) }
}
