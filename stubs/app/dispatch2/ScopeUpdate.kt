package app.dispatch2

// Another translation's name for the restart scope that endRestartGroup returns (h1.r1_2): the block that
// recomposes it is written to `d`, `block`, `updateBlock` or `restartBlock`, as each translated file names it.
class ScopeUpdate : RestartScope() {
    @JvmField var updateBlock: Function2<*, *, *>? = null
    @JvmField var restartBlock: Function2<*, *, *>? = null

    override fun current(): Function2<*, *, *>? = d ?: block ?: updateBlock ?: restartBlock
}
