package app.lambda

// Another translation's name for ComposableLambdaKt (r1.i_2): composableLambda is rememberComposableLambda.
object ComposableLambdaHelper {
    @JvmStatic fun composableLambda(key: Int, block: Any, c: app.dispatch2.Composer): r1.d_2 = r1.i_2.d(key, block, c as h1.h0_2)
}
