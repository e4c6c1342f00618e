/*
 * Adapts seven captured values into a pointer-input handler. Each invoke builds a DragGestureBody
 * from the column and row counts, the PointerInputScope and five h1.y0_2 states, then hands it
 * with the scope and continuation to a0.e4_2.j.
 */
package app.ui4;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class DragGestureHandler implements PointerInputEventHandler {
    public final int columns;
    public final int rows;
    public final h1.y0_2 anchorState;
    public final h1.y0_2 offsetState;
    public final h1.y0_2 scaleState;
    public final h1.y0_2 zoomState;
    public final h1.y0_2 outputState;

    public DragGestureHandler(int columns, int rows, h1.y0_2 anchorState, h1.y0_2 offsetState, h1.y0_2 scaleState, h1.y0_2 zoomState, h1.y0_2 outputState) {
        this.columns = columns;
        this.rows = rows;
        this.anchorState = anchorState;
        this.offsetState = offsetState;
        this.scaleState = scaleState;
        this.zoomState = zoomState;
        this.outputState = outputState;
    }

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope scope, kotlin.coroutines.Continuation continuation) {
        // A new body is built on every invoke, so it holds the scope of that call rather than one
        // from an earlier call.
        Object result = a0.e4_2.j(scope, new DragGestureBody(this.columns, this.rows, scope, this.anchorState, this.offsetState, this.scaleState, this.zoomState, this.outputState), continuation);
        // A COROUTINE_SUSPENDED marker must be returned unchanged so the coroutine can resume
        // later; any completed result is replaced with xm.b0_2.a.
        return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : xm.b0_2.a;
    }
}
