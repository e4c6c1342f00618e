package h1

import androidx.compose.runtime.MutableState

// Stand-in for MutableState<T> under its shrunk name; `of` wraps a real MutableState. The wrapper is also
// app.dispatch2.MutableState2, the name that another translation's Java code gives the same state.
interface y0_2<T> : MutableState<T>, o2_2<T> {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun <T> of(real: MutableState<T>): y0_2<T> =
            if (real is y0_2<T>) real else Box(real as MutableState<Any?>) as y0_2<T>
    }

    private class Box(val real: MutableState<Any?>) : app.dispatch2.MutableState2, MutableState<Any?> by real, Unwrap {
        override fun unwrap(): Any = real
        override fun equals(other: Any?) = other is Box && other.real == real
        override fun hashCode() = real.hashCode()
    }
}
