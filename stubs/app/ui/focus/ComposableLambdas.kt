package app.ui.focus

// Another translation's names for ComposableLambdaKt's rememberComposableLambda (r1.i_2.d) and
// the lambda it makes (r1.d_2).
typealias ComposableLambda = r1.d_2

object ComposableLambdas {
    @JvmStatic fun remember(key: Int, block: Any, c: h1.h0_2): r1.d_2 = r1.i_2.d(key, block, c)
    @JvmStatic fun remember(key: Int, block: Any, c: app.dispatch2.Composer): r1.d_2 = r1.i_2.d(key, block, c as h1.h0_2)
}
