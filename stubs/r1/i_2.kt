package r1

// Stand-in for ComposableLambdaKt (rememberComposableLambda, with `tracked` dropped by R8).
object i_2 {
    @JvmStatic fun d(key: Int, block: Any, c: h1.h0_2): d_2 = if (block is d_2) block else d_2(key, block, true)
    /** For lowered Kotlin code that holds the real Composer: its content classes take that composer. */
    @JvmStatic fun d(key: Int, block: Any, c: androidx.compose.runtime.Composer): Any = block
}
