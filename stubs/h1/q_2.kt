package h1

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.CoroutineScope

// Stand-in for the runtime's static helpers that R8 merged under one shrunk name (Updater.set/init,
// updateChangedFlags, mutableStateOf, the effects, rememberUpdatedState, CompositionLocalProvider,
// derivedStateOf, rememberCoroutineScope); each hands on to the real runtime.
object q_2 {
    private fun real(v: Any?): Any? = if (v is Unwrap) v.unwrap() else v

    /** Updater.set: applies [block] to the current node when [value] is new or changed. */
    @JvmStatic fun L(c: h0_2, value: Any?, block: Function2<*, *, *>) {
        val v = real(value)
        val composer = c.composer
        if (composer.inserting || composer.rememberedValue() != v) {
            composer.updateRememberedValue(v)
            @Suppress("UNCHECKED_CAST")
            composer.apply(v, block as Function2<Any?, Any?, Unit>)
        }
    }

    /** Updater.init: runs [block] on the node once, when it is inserted. */
    @JvmStatic fun H(c: h0_2, block: Function1<*, *>) {
        @Suppress("UNCHECKED_CAST")
        if (c.composer.inserting) c.composer.apply<Unit, Any?>(Unit) { (block as Function1<Any?, Any?>).invoke(this) }
    }

    private const val LOW = 0b001_001_001_001_001_001_001_001_001_001_0
    private const val HIGH = LOW shl 1
    private const val MASK = (LOW or HIGH).inv()

    /** updateChangedFlags: turns a caller's "same" bits into "static" for a recomposition. */
    @JvmStatic fun N(flags: Int): Int {
        val low = flags and LOW
        val high = flags and HIGH
        return (flags and MASK) or (low or (high shr 1)) or ((low shl 1) and high)
    }

    @JvmStatic fun <T> A(value: T): y0_2<T> = y0_2.of(mutableStateOf(value))
    @JvmStatic fun <T> r(calc: Function0<T>): o2_2<T> = o2_2.of(derivedStateOf(calc))

    /** LaunchedEffect(key) { block }. */
    @JvmStatic fun g(key: Any?, block: Function2<*, *, *>, c: h0_2, changed: Int) {
        @Suppress("UNCHECKED_CAST") val b = block as suspend CoroutineScope.() -> Unit
        c.call { LaunchedEffect(key, b) }
    }
    @JvmStatic fun i(key1: Any?, key2: Any?, block: Function2<*, *, *>, c: h0_2, changed: Int) {
        @Suppress("UNCHECKED_CAST") val b = block as suspend CoroutineScope.() -> Unit
        c.call { LaunchedEffect(key1, key2, b) }
    }
    /** The same, as the lowered text-field cursor calls it (without the changed flags). */
    @JvmStatic fun i(key1: Any?, key2: Any?, block: Function2<*, *, *>, c: h0_2) = i(key1, key2, block, c, 0)
    @JvmStatic fun h(key1: Any?, key2: Any?, key3: Any?, block: Function2<*, *, *>, c: h0_2, changed: Int) {
        @Suppress("UNCHECKED_CAST") val b = block as suspend CoroutineScope.() -> Unit
        c.call { LaunchedEffect(key1, key2, key3, b) }
    }
    @JvmStatic fun j(keys: Array<Any?>, block: Function2<*, *, *>, c: h0_2, changed: Int) {
        @Suppress("UNCHECKED_CAST") val b = block as suspend CoroutineScope.() -> Unit
        c.call { LaunchedEffect(*keys, block = b) }
    }

    /** The same effects as lowered Kotlin calls them without the changed flags. */
    @JvmStatic fun g(c: h0_2, key: Any?, block: Function2<*, *, *>) = g(key, block, c, 0)
    @JvmStatic fun h(key1: Any?, key2: Any?, key3: Any?, block: Function2<*, *, *>, c: h0_2) = h(key1, key2, key3, block, c, 0)
    @JvmStatic fun j(keys: Array<Any?>, block: Function2<*, *, *>, c: h0_2) = j(keys, block, c, 0)

    /** DisposableEffect(key) { effect }. */
    @JvmStatic fun e(key: Any?, effect: Function1<*, *>, c: h0_2, changed: Int) {
        @Suppress("UNCHECKED_CAST") val f = effect as DisposableEffectScope.() -> DisposableEffectResult
        c.call { DisposableEffect(key, f) }
    }

    @JvmStatic fun e(key: Any?, effect: Function1<*, *>, c: h0_2) = e(key, effect, c, 0)

    /** SideEffect { effect }. */
    @JvmStatic fun k(effect: Function0<*>, c: h0_2) = c.call { SideEffect { effect.invoke() } }

    /** rememberUpdatedState(value). */
    @JvmStatic fun <T> J(value: T, c: h0_2): o2_2<T> {
        var out: o2_2<T>? = null
        c.call { val s = rememberUpdatedState(value); out = o2_2.of(s) }
        return out!!
    }

    /** rememberCoroutineScope(). */
    @JvmStatic fun o(c: h0_2): CoroutineScope {
        var out: CoroutineScope? = null
        c.call { out = rememberCoroutineScope() }
        return out!!
    }

    /** CompositionLocalProvider(value) { content }. */
    @JvmStatic fun a(provided: ProvidedValue<*>, content: Function2<*, *, *>, c: h0_2, changed: Int) {
        @Suppress("UNCHECKED_CAST") val body = content as Function2<Any?, Int, Any?>
        c.call { CompositionLocalProvider(provided) { body.invoke(h0_2(androidx.compose.runtime.currentComposer), 0) } }
    }

    // The same helpers for lowered Kotlin code that holds the real Composer.
    @JvmStatic fun L(c: androidx.compose.runtime.Composer, value: Any?, block: Function2<*, *, *>) = L(h0_2(c), value, block)
    @JvmStatic fun H(c: androidx.compose.runtime.Composer, block: Function1<*, *>) = H(h0_2(c), block)
    /** LaunchedEffect(key) { block }. */
    @JvmStatic fun g(c: androidx.compose.runtime.Composer, key: Any?, block: Function2<*, *, *>) = g(key, block, h0_2(c), 0)

    /** produceState(null, key1, key2) { producer }. */
    @JvmStatic fun D(key1: Any?, key2: Any?, producer: Function2<*, *, *>, c: h0_2, changed: Int): o2_2<Any?> {
        @Suppress("UNCHECKED_CAST") val p = producer as suspend androidx.compose.runtime.ProduceStateScope<Any?>.() -> Unit
        var out: o2_2<Any?>? = null
        c.call { out = o2_2.of(androidx.compose.runtime.produceState<Any?>(null, key1, key2, p)) }
        return out!!
    }

    /** The movable group's key that the slot already holds, when it joins [left] and [right]; else null. */
    @JvmStatic fun v(existing: Any?, left: Any?, right: Any?): Any? =
        if (existing is o0_2 && existing.left == left && existing.right == right) existing else null
}
