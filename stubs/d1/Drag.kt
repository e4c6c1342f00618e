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

    /** A plain stand-in for a library composable (WidgetConfigContent kind 1's restart): content above the trailing slot. */
    @JvmStatic fun a(state: y3.b0_2, content: r1.d_2, options: app.ui2.m9_2, trailing: r1.d_2, c: h1.h0_2, changed: Int) =
        c.call { androidx.compose.foundation.layout.Column { content.c0(); trailing.c0() } }
}
