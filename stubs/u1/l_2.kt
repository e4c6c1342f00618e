package u1

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable

// Stand-in for RememberSaveableKt under its shrunk name: `c` is rememberSaveable(inputs) { init() }
// for a state that init creates (the real MutableState under the shrunk wrapper is what is saved).
object l_2 {
    @JvmStatic fun c(inputs: Array<Any?>, init: Function0<*>, c: h1.h0_2, changed: Int): Any? {
        var out: Any? = null
        c.call {
            @Suppress("UNCHECKED_CAST")
            val state = rememberSaveable(*inputs) {
                val made = init.invoke()
                (if (made is h1.Unwrap) made.unwrap() else made) as MutableState<Any?>
            }
            out = h1.y0_2.of(state)
        }
        return out
    }

    /** rememberSaveable(inputs, stateSaver = saver) { init() }: a state whose value [saver] saves. */
    @JvmStatic fun d(inputs: Array<Any?>, saver: Any, init: Function0<*>, c: h1.h0_2, changed: Int): Any? {
        var out: Any? = null
        c.call {
            @Suppress("UNCHECKED_CAST")
            val state = rememberSaveable(*inputs, stateSaver = saver as Saver<Any?, out Any>) { init.invoke() as MutableState<Any?> }
            out = h1.y0_2.of(state)
        }
        return out
    }
}
