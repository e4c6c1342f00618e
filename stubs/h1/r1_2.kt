package h1

// Stand-in for RecomposeScopeImpl under its shrunk name: `d` is the block that recomposes the scope
// (set right after endRestartGroup; h0_2.t() hands it on to the real scope's updateScope).
open class r1_2 {
    @JvmField var d: Function2<h0_2, Int, Any?>? = null

    /** The block that recomposes the scope. */
    open fun current(): Function2<*, *, *>? = d
}
