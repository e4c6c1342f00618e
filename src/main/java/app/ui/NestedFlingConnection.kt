/*
 * Forwards leftover scroll and fling amounts to the controller only while enabled. When disabled
 * or busy, it reports zero consumed.
 */
package app.ui

/**
 * Hands post-scroll and post-fling leftovers to [controller] while [enabled].
 */
class NestedFlingConnection(
    val controller: ScrollFlingController,
    var enabled: Boolean,
) : q2.a_2 {
    override fun l0(source: Int, consumed: Long, available: Long): Long {
        if (enabled) {
            val logic = controller
            if (!logic.state.isBusy()) {
                // Only the main-axis part of available is dispatched. orient is applied on the way
                // in and on the way out, and the result is packed back into an offset.
                return logic.toOffset(logic.orient(logic.state.dispatchDelta(logic.orient(logic.mainAxis(available)))))
            }
        }
        return 0L
    }

    override suspend fun b0(consumed: Long, available: Long): u3.q_2 {
        var remaining = 0L
        if (enabled) {
            // A fling already running isn't restarted, so remaining stays 0 before q_2.d combines
            // it with available.
            if (!controller.flinging) {
                remaining = controller.fling(available).a
            }
            remaining = u3.q_2.d(available, remaining)
        }
        return u3.q_2(remaining)
    }
}
