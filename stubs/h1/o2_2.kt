package h1

import androidx.compose.runtime.State

// Stand-in for State<T> under its shrunk name; `of` wraps a real State.
interface o2_2<T> : State<T> {
    companion object {
        @JvmStatic fun <T> of(real: State<T>): o2_2<T> = if (real is o2_2<T>) real else View(real)
    }

    private class View<T>(val real: State<T>) : o2_2<T>, Unwrap {
        override val value: T get() = real.value
        override fun unwrap(): Any = real
        override fun equals(other: Any?) = other is View<*> && other.real == real
        override fun hashCode() = real.hashCode()
    }
}
