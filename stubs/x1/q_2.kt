package x1

import androidx.compose.ui.Modifier

// Stand-in for Modifier under its shrunk name: wraps a real Modifier chain and is one itself, so it
// can be handed to the real Compose as it is (and is each translation's Modifier2). `d` is `then`.
open class q_2(@JvmField val m: Modifier) : Modifier, h1.Unwrap, Modifier2, ui.Modifier2, app.ui.Modifier2, app.modifier.Modifier2, app.modifier.Modifier {
    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R = m.foldIn(initial, operation)
    override fun <R> foldOut(initial: R, operation: (Modifier.Element, R) -> R): R = m.foldOut(initial, operation)
    override fun any(predicate: (Modifier.Element) -> Boolean): Boolean = m.any(predicate)
    override fun all(predicate: (Modifier.Element) -> Boolean): Boolean = m.all(predicate)
    override fun unwrap(): Any = m
    override fun equals(other: Any?) = other is q_2 && other.m == m
    override fun hashCode() = m.hashCode()

    fun d(other: Modifier): q_2 = of(m.then(real(other)))

    companion object {
        @JvmStatic fun real(m: Modifier?): Modifier = when (m) { null -> Modifier; is q_2 -> m.m; else -> m }
        @JvmStatic fun of(m: Modifier): q_2 = if (m is q_2) m else if (m === Modifier) n_2.a else q_2(m)
    }
}

/** The real modifier behind a shrunk or real one. */
val Modifier?.real: Modifier get() = q_2.real(this)

/** Applies a real modifier function to a shrunk or real modifier and wraps the result. */
inline fun Modifier?.map(f: Modifier.() -> Modifier): q_2 = q_2.of(q_2.real(this).f())
