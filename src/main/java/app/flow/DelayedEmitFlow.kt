/*
 * Sends each value tagged with this collector's fixed index, then yields so other coroutines may
 * run before the next emission.
 */
package app.flow

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

class DelayedEmitFlow(
    @JvmField val upstream: SendChannel<IndexedValue<Any?>>,
    @JvmField val index: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        this.upstream.send(IndexedValue(this.index, value))
        yield()
    }
}
