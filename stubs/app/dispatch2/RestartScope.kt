package app.dispatch2

// Another translation's name for the restart scope that endRestartGroup returns (h1.r1_2, RecomposeScopeImpl):
// the block that recomposes it is written to `block` (ScopeUpdate, the one the composer wrapper returns, is one).
open class RestartScope : h1.r1_2() {
    @JvmField var block: Function2<*, *, *>? = null

    override fun current(): Function2<*, *, *>? = d ?: block
}
