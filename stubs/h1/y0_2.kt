package h1

import androidx.compose.runtime.MutableState

// Stand-in for MutableState<T> under its shrunk name; `of` wraps a real MutableState.
interface y0_2<T> : MutableState<T>, o2_2<T> {
    companion object {
        @JvmStatic fun <T> of(real: MutableState<T>): y0_2<T> = if (real is y0_2<T>) real else Box(real)
    }

    private class Box<T>(val real: MutableState<T>) : y0_2<T>, MutableState<T> by real, Unwrap {
        override fun unwrap(): Any = real
        override fun equals(other: Any?) = other is Box<*> && other.real == real
        override fun hashCode() = real.hashCode()
    }
}
