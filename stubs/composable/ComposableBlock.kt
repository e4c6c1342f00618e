package composable

// Another translation's names for ComposableLambdaImpl (r1.d_2, a lowered composable body) and for
// ComposableLambdaKt.composableLambda (r1.i_2.d: the remembered lambda instance of a key).
typealias ComposableBlock = r1.d_2

object ComposableLambdaHelper {
    @JvmStatic fun lambdaInstance(key: Int, block: Any, composer: app.dispatch2.Composer): r1.d_2 = r1.i_2.d(key, block, composer as h1.h0_2)
    @JvmStatic fun rememberComposableLambda(key: Int, block: Any, composer: app.dispatch2.Composer): r1.d_2 = lambdaInstance(key, block, composer)
}
