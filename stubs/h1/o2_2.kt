package h1

import androidx.compose.runtime.State

// Stand-in for State<T> under its shrunk name; `of` wraps a real State. The wrapper is also
// app.dispatch2.DerivedValue, the name that another translation's Java code gives a derived state.
interface o2_2<T> : State<T> {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun <T> of(real: State<T>): o2_2<T> =
            if (real is o2_2<T>) real else View(real as State<Any?>) as o2_2<T>
    }

    private class View(val real: State<Any?>) : app.dispatch2.DerivedValue, Unwrap {
        override val value: Any? get() = real.value
        override fun unwrap(): Any = real
        override fun equals(other: Any?) = other is View && other.real == real
        override fun hashCode() = real.hashCode()
    }
}
