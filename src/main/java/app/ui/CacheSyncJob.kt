package app.ui

import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive

internal class CacheSyncJob(
    private val controller: AdOwner,
    private val initialRef: Ref.ObjectRef<GestureEvent?>? = null,
) {
    // Hands every delta event to the callback until a stop or cancel event arrives.
    suspend fun runFirst(callback: (DeltaEvent) -> Unit) {
        // runFirst needs a ref; only runSecond supplies one, and the default null throws here.
        val ref = initialRef!!
        while (true) {
            val event = ref.element
            if (event is StopEvent || event is CancelEvent) {
                return
            }
            if (event is DeltaEvent) {
                callback.invoke(event)
            }
            // The ending event stays in ref, where runSecond reads it once runGesture returns.
            ref.element = controller.events?.receive()
        }
    }

    // Waits for start events and runs one gesture per start until the scope is no longer active.
    suspend fun runSecond(scope: CoroutineScope) {
        while (scope.isActive) {
            val ref1 = Ref.ObjectRef<GestureEvent?>()
            ref1.element = controller.events?.receive()
            // Anything other than a start event is dropped while waiting.
            val start = ref1.element as? StartEvent ?: continue
            controller.onStart(start)
            try {
                controller.runGesture(CacheSyncJob(controller, ref1)::runFirst)
                when (val end = ref1.element) {
                    is StopEvent -> controller.onStop(end)
                    is CancelEvent -> controller.onCancel()
                }
            } catch (e: CancellationException) {
                // Cancellation of the calling coroutine is rethrown; otherwise the isActive check ends the loop.
                controller.onCancel()
                currentCoroutineContext().ensureActive()
            }
        }
    }
}
