/*
 * Drag node that runs each drag through state by wrapping the events in a DragTask. Start and stop
 * callbacks are launched only while the node is attached and only when they differ from the no-op
 * defaults in DragCallbacks, so default callbacks start no coroutine. Both launches use
 * CoroutineStart.UNDISPATCHED, so each block begins running in the caller's frame until its first
 * suspension.
 */
package app.ui

import interaction.MutableInteractions
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Drag node that runs drags through [state] and launches the start and stop callbacks
 * unless they are the no-op defaults.
 */
public class TextSelectionController(
    canDrag: (Any?) -> Boolean,
    enabled: Boolean,
    interactions: MutableInteractions?,
    orientation: Orientation
) : DragNodeBase(canDrag, enabled, interactions, orientation) {

    public lateinit var state: DragState

    public lateinit var dragOrientation: Orientation

    public var startImmediately: Boolean = false

    public var onStarted: Function3<*, *, *, *>? = null

    public var onStopped: Function3<*, *, *, *>? = null

    public var reverseDirection: Boolean = false

    override suspend fun drag(events: DragEvents) {
        state.drag(DragTask(events, this, null, 2))
    }

    override fun onDragStarted(size: Long) {
        // The attachment check comes first because coroutineScope is used only while the node is
        // attached.
        if (isAttached && onStarted != DragCallbacks.noOpStarted) {
            coroutineScope().launch(start = CoroutineStart.UNDISPATCHED, block = DragStartBlock(this, size, null))
        }
    }

    override fun onDragStopped(newValue: DragVelocity) {
        if (isAttached && onStopped != DragCallbacks.noOpStopped) {
            // Variant 3 of DragTask carries the stop velocity; variant 2 above wraps the drag
            // events.
            coroutineScope().launch(start = CoroutineStart.UNDISPATCHED, block = DragTask(this, newValue, null, 3))
        }
    }

    override fun startDragImmediately(): Boolean {
        return startImmediately
    }
}
