package h1

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi

// Stand-in for the runtime's ComposerImpl under its shrunk name: it wraps the real Composer of the
// current composition and hands each member on to it. S (inserting) and T (compositeKeyHashCode)
// are fields in the shrunk code; they are refreshed after each call.
@OptIn(InternalComposeApi::class)
class h0_2(@JvmField val composer: Composer) : app.dispatch2.Composer(), app.dispatch2.Composer2 {
    @JvmField var S: Boolean = composer.inserting
    @JvmField var T: Long = composer.compositeKeyHashCode
    @JvmField val a: x2.d2_2 = x2.d2_2(composer.applier)
    /** The slot reader (`G`), as lowered code reads it before a movable group. */
    @JvmField val G: k1.g = k1.g()

    /** Brings the mirrored fields up to the composer's current position. */
    fun sync(): h0_2 {
        S = composer.inserting; inserting = S
        T = composer.compositeKeyHashCode; compoundKeyHash = T; compositeKey = T; keyHash = T
        return this
    }

    init { sync() }

    /** Runs a real composable here, as a call site in composable code would. */
    fun call(body: @Composable () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
        sync()
    }

    fun b0(key: Int) { composer.startReplaceGroup(key); sync() }
    fun p(node: Boolean) { if (node) composer.endNode() else composer.endReplaceGroup(); sync() }
    fun S(flags: Int, changed: Boolean): Boolean = composer.shouldExecute(changed, flags).also { sync() }
    fun V() { composer.skipToGroupEnd(); sync() }
    fun P(): Any? = composer.rememberedValue().let { if (it === Composer.Empty) k.a else it }
    fun m0(v: Any?) = composer.updateRememberedValue(v)
    fun f(v: Any?): Boolean = composer.changed(v)
    fun g(v: Boolean): Boolean = composer.changed(v)
    fun d(v: Int): Boolean = composer.changed(v)
    fun c(v: Float): Boolean = composer.changed(v)
    fun e(v: Long): Boolean = composer.changed(v)
    fun h(v: Any?): Boolean = composer.changedInstance(v)

    /** consume; ColorScheme and Typography come back under their shrunk names. */
    fun j(local: CompositionLocal<*>): Any? = when (val v = composer.consume(local)) {
        is ColorScheme -> c1.p1_2(v)
        is Typography -> c1.r9_2(v)
        is androidx.compose.ui.graphics.Color -> e2.z_2(v.value.toLong())
        is androidx.compose.ui.platform.WindowInfo -> y2.y1_2(v)
        else -> v
    }

    /** consume of a shrunk-name local. */
    fun j(local: p2_2): Any? = j(local.real)

    fun l(): l1_2 = l1_2(composer.currentCompositionLocalMap)
    fun f0() { composer.startReusableNode(); sync() }
    fun k(factory: Function0<*>) { composer.createNode(if (factory is x2.f_2) factory.real else factory); sync() }
    fun p0() { composer.useNode(); sync() }
    fun d0(key: Int): h0_2 { composer.startRestartGroup(key); return sync() }

    /** endRestartGroup: the block later written to the returned scope's `d` runs on recomposition. */
    fun t(): r1_2? {
        val real = composer.endRestartGroup() ?: return null.also { sync() }
        val scope = app.dispatch2.ScopeUpdate()
        @Suppress("UNCHECKED_CAST")
        real.updateScope { c, changed -> (scope.current() as Function2<Any?, Any?, Any?>?)?.invoke(h0_2(c), changed) }
        sync()
        return scope
    }

    fun X() = composer.startDefaults()
    fun q() = composer.endDefaults()
    fun B(): Boolean = composer.defaultsInvalid
    fun Z(key: Int, dataKey: Any?) { composer.startMovableGroup(key, dataKey); sync() }

    // The same members under the names another translation of the lowered code calls them by (app.dispatch2.Composer).
    override fun changed(v: Int): Boolean = d(v)
    override fun changed(v: Any?): Boolean = f(v)
    override fun skipping(flags: Int, changed: Boolean): Boolean = S(flags, changed)
    override fun shouldExecute(flags: Int, changed: Boolean): Boolean = S(flags, changed)
    override fun startReplaceableGroup(key: Int) = b0(key)
    override fun endReplaceableGroup(node: Boolean) = p(node)
    override fun skipToGroupEnd() = V()
    override fun changedInstance(v: Any?): Boolean = h(v)
    override fun rememberedValue(): Any? = P()
    override fun updateRememberedValue(v: Any?) = m0(v)
    override fun startReusableNode() = f0()
    override fun createNode(factory: Any?) = k(factory as Function0<*>)
    override fun useNode() = p0()
    override fun consume(local: Any): Any? = j(if (local is runtime.LocalKey) local.real else local as CompositionLocal<*>)
    override fun startRestartGroup(key: Int): h0_2 = d0(key)
    override fun endRestartGroup(): app.dispatch2.ScopeUpdate? = t() as app.dispatch2.ScopeUpdate?
    override fun currentCompositionLocalMap(): l1_2 = l()
    override fun getSkipping(): Boolean = composer.skipping
    override fun startDefaults() = X()
    override fun endDefaults() = q()
    override fun defaultsInvalid(): Boolean = B()
}
