/*
 * Pointer-input handler that wraps a DragOffsetUpdater around the packed size and three states,
 * passes it to a0.e4_2.j, and returns either the suspension marker or xm.b0_2.a.
 */
package app.ui4;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class DragHandler implements PointerInputEventHandler {
    public final long size;
    public final h1.y0_2 sizeState;
    public final h1.y0_2 offsetState;
    public final h1.y0_2 outputState;

    public DragHandler(long size, h1.y0_2 sizeState, h1.y0_2 offsetState, h1.y0_2 outputState) {
        this.size = size;
        this.sizeState = sizeState;
        this.offsetState = offsetState;
        this.outputState = outputState;
    }

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope scope, kotlin.coroutines.Continuation continuation) {
        // Arguments are positional: sizeState fills the updater's offsetState parameter, read
        // there as a CreationState, and offsetState fills its sizeState parameter, read there as a
        // BatteryPlacement.
        Object result = a0.e4_2.j(scope, new DragOffsetUpdater(this.size, this.sizeState, this.offsetState, this.outputState), continuation);
        return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : xm.b0_2.a;
    }
}
