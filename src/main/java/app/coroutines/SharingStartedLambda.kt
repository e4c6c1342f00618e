/*
 * Starts sharing as soon as the subscriber count is positive. At zero it emits STOP after a yield,
 * and it reaches STOP_AND_RESET_REPLAY_CACHE only after an effectively endless delay.
 */
package app.coroutines

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

class SharingStartedLambda(
    val started: SubscribedSharing,
) : suspend (FlowCollector<SharingCommand>, Int) -> Unit {
    override suspend fun invoke(collector: FlowCollector<SharingCommand>, num: Int) {
        if (num > 0) {
            collector.emit(SharingCommand.START)
        } else {
            delay(0L)
            collector.emit(SharingCommand.STOP)
            delay(Long.MAX_VALUE)
            collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
        }
    }
}
