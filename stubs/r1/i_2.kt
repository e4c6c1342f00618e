package r1

// Stand-in for ComposableLambdaKt (rememberComposableLambda, with `tracked` dropped by R8).
object i_2 {
    // As rememberComposableLambda: one d_2 per call site, remembered in a group keyed `key`; a later
    // composition hands it its new block, which redraws the scopes that invoked it (a caller that
    // takes the d_2 as a static argument skips, as with the real runtime).
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    @JvmStatic fun d(key: Int, block: Any, c: h1.h0_2): d_2 {
        if (block is d_2) return block
        c.b0(key)
        val lambda = (c.P() as? d_2)?.also { it.update(block, c.composer.recomposeScope) }
            ?: d_2(key, block, true).also { it.scopes = mutableSetOf(); c.m0(it) }
        c.p(false)
        return lambda
    }
    /** For lowered Kotlin code that holds the real Composer: its content classes take that composer. */
    @JvmStatic fun d(key: Int, block: Any, c: androidx.compose.runtime.Composer): Any = block
}
