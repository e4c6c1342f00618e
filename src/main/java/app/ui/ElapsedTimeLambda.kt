/*
 * Wraps a two-argument suspend block as a one-argument suspend function whose invoke ignores its
 * scope and passes the stored receiver with b_2(state.c).
 */
package app.ui

import d2.b_2
import r2.u_2
import app.wallpaper.compose.c0_2

class ElapsedTimeLambda(
    private val block: suspend (ElapsedReceiver, b_2) -> Unit,
    private val receiver: ElapsedReceiver,
    private val state: u_2
) : suspend (c0_2) -> Unit {
    override suspend fun invoke(scope: c0_2) {
        block.invoke(receiver, b_2(state.c))
    }
}
