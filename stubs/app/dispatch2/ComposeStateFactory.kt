package app.dispatch2

import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.CoroutineScope

// Another translation's name for the runtime's static helpers that R8 merged into one class (h1.q_2 under the
// shrunk names): Updater.set/init, updateChangedFlags, mutableStateOf, derivedStateOf, rememberUpdatedState,
// rememberCoroutineScope, the effects and Composer.Empty. Each hands on to h1.q_2 or the real runtime; the
// several names of one helper are the names that the translated files call it by.
object ComposeStateFactory {
    /** Composer.Empty, the marker of an unset remembered slot. */
    @JvmField val empty: EmptyMarker = Composer2.EMPTY

    /** Updater.set: applies the node setter [block] when [value] is new or changed. */
    @JvmStatic fun set(composer: Composer, value: Any?, block: Any) = h1.q_2.L(composer as h1.h0_2, value, block as Function2<*, *, *>)
    @JvmStatic fun update(composer: Composer, value: Any?, block: Any) = set(composer, value, block)
    @JvmStatic fun updateNode(composer: Composer, value: Any?, block: Any) = set(composer, value, block)
    @JvmStatic fun setNodeValue(composer: Composer, value: Any?, block: Any) = set(composer, value, block)

    /** Updater.init: runs the node block [block] once, when the node is inserted. */
    @JvmStatic fun init(composer: Composer, block: Any) = h1.q_2.H(composer as h1.h0_2, block as Function1<*, *>)
    @JvmStatic fun initNode(composer: Composer, block: Any) = init(composer, block)
    @JvmStatic fun applyCheck(composer: Composer, block: Any) = init(composer, block)
    @JvmStatic fun setFactory(composer: Composer, block: Any) = init(composer, block)
    @JvmStatic fun updateKeyHash(composer: Composer, block: Any) = init(composer, block)
    @JvmStatic fun applyKeyHash(composer: Composer, block: Any) = init(composer, block)
    @JvmStatic fun setBlock(composer: Composer, block: Any) = init(composer, block)
    @JvmStatic fun invokeUpdater(composer: Composer, block: Any) = init(composer, block)
    @JvmStatic fun applyUpdate(composer: Composer, block: Any) = init(composer, block)
    @JvmStatic fun applyNodeCallback(composer: Composer, block: Any) = init(composer, block)
    @JvmStatic fun applyDeferred(composer: Composer, block: Any) = init(composer, block)

    /** updateChangedFlags: a restart block's caller flags, "same" turned into "static". */
    @JvmStatic fun updateChangedFlags(flags: Int): Int = h1.q_2.N(flags)
    @JvmStatic fun changedFlags(flags: Int): Int = h1.q_2.N(flags)
    @JvmStatic fun updateFlags(flags: Int): Int = h1.q_2.N(flags)
    @JvmStatic fun stateKey(flags: Int): Int = h1.q_2.N(flags)

    /** A composition local's value in [locals] (CompositionLocalMap.get). */
    @JvmStatic fun read(locals: CompositionLocalMap, local: Any): Any? =
        (locals as h1.l1_2).real.get(local as androidx.compose.runtime.CompositionLocal<*>)

    @JvmStatic fun mutableStateOf(value: Any?): MutableState2 = h1.q_2.A(value) as MutableState2
    @JvmStatic fun create(value: Any?): MutableState2 = mutableStateOf(value)
    @JvmStatic fun derivedStateOf(calc: Function0<*>): DerivedValue = h1.q_2.r(calc) as DerivedValue

    /** rememberUpdatedState(value): the remembered state, a MutableState in the runtime, as MutableState2. */
    @JvmStatic fun rememberUpdatedState(value: Any?, composer: Composer): MutableState2 {
        var out: MutableState2? = null
        (composer as h1.h0_2).call {
            @Suppress("UNCHECKED_CAST")
            out = h1.y0_2.of(rememberUpdatedState(value) as MutableState<Any?>) as MutableState2
        }
        return out!!
    }

    /** rememberCoroutineScope(). */
    @JvmStatic fun createCoroutineScope(composer: Composer): CoroutineScope = h1.q_2.o(composer as h1.h0_2)

    /** DisposableEffect(key) { effect } and DisposableEffect(key1, key2) { effect }. */
    @JvmStatic fun disposableEffect(key: Any?, effect: Function1<*, *>, composer: Composer) =
        h1.q_2.e(key, effect, composer as h1.h0_2, 0)
    @JvmStatic fun disposableEffect(key1: Any?, key2: Any?, effect: Function1<*, *>, composer: Composer) {
        @Suppress("UNCHECKED_CAST") val f = effect as DisposableEffectScope.() -> DisposableEffectResult
        (composer as h1.h0_2).call { DisposableEffect(key1, key2, f) }
    }
    /** DisposableEffect(key1, key2, key3) { effect } (the launcher's registration). */
    @JvmStatic fun registerEffect(key1: Any?, key2: Any?, key3: Any?, effect: Function1<*, *>, composer: Composer) {
        @Suppress("UNCHECKED_CAST") val f = effect as DisposableEffectScope.() -> DisposableEffectResult
        (composer as h1.h0_2).call { DisposableEffect(key1, key2, key3, f) }
    }

    /** LaunchedEffect(key1, key2) { block }. */
    @JvmStatic fun launchedEffect(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: Composer) {
        @Suppress("UNCHECKED_CAST") val b = block as suspend CoroutineScope.() -> Unit
        (composer as h1.h0_2).call { LaunchedEffect(key1, key2, b) }
    }
}
