package r1

import androidx.compose.runtime.Composable
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.currentComposer

// Stand-in for ComposableLambdaImpl under its shrunk name: holds a lowered composable body
// (invoke(args..., h1.h0_2, changed)). Lowered callers invoke it with a wrapping composer; the
// real Compose gets it through c0/c1, which wrap the current real composer before invoking it.
class d_2(@JvmField val key: Int, block: Any, tracked: Boolean) :
    Function2<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?>, Function4<Any?, Any?, Any?, Any?, Any?> {

    /** The body; i_2.d hands a remembered d_2 the body of each later composition (update). */
    @JvmField var block: Any = block

    // The recompose scopes that invoked a d_2 remembered by i_2.d (null for one made directly), as
    // ComposableLambdaImpl tracks its readers: a new block invalidates them, bar the scope that is
    // composing the update (it goes on to invoke the new block itself).
    @JvmField var scopes: MutableSet<RecomposeScope>? = null

    @OptIn(InternalComposeApi::class)
    private fun track(c: Any?) {
        val composer = (c as? h1.h0_2)?.composer ?: return
        val scope = composer.recomposeScope ?: return
        // Marked used, as the runtime's trackRead does, so that the scope can be recomposed.
        scopes?.let { composer.recordUsed(scope); it.add(scope) }
    }

    fun update(block: Any, current: RecomposeScope?) {
        if (block === this.block) return
        this.block = block
        scopes?.apply { forEach { if (it !== current) it.invalidate() }; clear() }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(c: Any?, changed: Any?): Any? {
        track(c)
        return if (block is Function2<*, *, *>) (block as Function2<Any?, Any?, Any?>).invoke(c, changed)
        else composableInvoke.invoke(block, (c as h1.h0_2).composer, changed)
    }
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, c: Any?, changed: Any?): Any? {
        track(c)
        return if (block is Function3<*, *, *, *>) (block as Function3<Any?, Any?, Any?, Any?>).invoke(p1, c, changed)
        else scopedInvoke.invoke(block, p1, (c as h1.h0_2).composer, changed)
    }
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, c: Any?, changed: Any?): Any? {
        track(c)
        return (block as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, c, changed)
    }

    /** invoke with three parameters (lowered callers' `e`, and `g` as a restart block calls it). */
    fun g(p1: Any?, p2: Any?, p3: Any?, c: h1.h0_2, changed: Int): Any? = e(p1, p2, p3, c, changed)

    /** invoke with three parameters (lowered callers' `e`). */
    @Suppress("UNCHECKED_CAST")
    fun e(p1: Any?, p2: Any?, p3: Any?, c: h1.h0_2, changed: Int): Any? {
        track(c)
        return (block as Function5<Any?, Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, p3, c, changed)
    }

    // A body written as a class with a real `@Composable operator fun invoke()` (compiled as
    // invoke(Composer, int)) is called through that method with the real composer.
    private val composableInvoke by lazy {
        block.javaClass.getMethod("invoke", androidx.compose.runtime.Composer::class.java, Int::class.javaPrimitiveType)
    }

    // A body written as a class with a real `@Composable operator fun S.invoke()` (compiled as
    // invoke(S, Composer, int)) is called through that method with the real composer.
    private val scopedInvoke by lazy {
        block.javaClass.methods.first { it.name == "invoke" && it.parameterCount == 3 && it.parameterTypes[1] == androidx.compose.runtime.Composer::class.java }
    }

    /** As real content without parameters. */
    val c0: @Composable () -> Unit get() = { invoke(h1.h0_2(currentComposer), 0) }

    /** As real content with one parameter (a scope or an item). */
    fun <S> c1(): @Composable S.() -> Unit = { invoke(this, h1.h0_2(currentComposer), 0) }

    /** As real content with two parameters. */
    fun <A, B> c2(): @Composable (A, B) -> Unit = { a, b -> invoke(a, b, h1.h0_2(currentComposer), 0) }
}
