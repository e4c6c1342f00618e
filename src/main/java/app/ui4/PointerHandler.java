/*
 * Handles pointer input by passing a HitTestLambda to a0.d4.d with the value 7. The lambda is
 * built from the thirteen captured values plus an r2.n0_2 wrapped around the pointer scope. The
 * offsets array and pressed list are held by reference, not copied, so changes made to them by
 * their owner are visible to later handling.
 */
package app.ui4;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

public final class PointerHandler implements PointerInputEventHandler {
    public final boolean enabled;
    public final j0.c_2 gestureState;
    public final float[] offsets;
    public final float threshold;
    public final List pressed;
    public final h1.y0_2 state;
    public final e0.w_2 scope;
    public final h1.y0_2 expanded;
    public final m2.a_2 layout;
    public final CoroutineScope coroutineScope;
    public final h1.y0_2 visible;
    public final boolean reverse;
    public final float maxOffset;

    public PointerHandler(boolean enabled, j0.c_2 gestureState, float[] offsets, float threshold, List pressed, h1.y0_2 state, e0.w_2 scope, h1.y0_2 expanded, m2.a_2 layout, CoroutineScope coroutineScope, h1.y0_2 visible, boolean reverse, float maxOffset) {
        this.enabled = enabled;
        this.gestureState = gestureState;
        this.offsets = offsets;
        this.threshold = threshold;
        this.pressed = pressed;
        this.state = state;
        this.scope = scope;
        this.expanded = expanded;
        this.layout = layout;
        this.coroutineScope = coroutineScope;
        this.visible = visible;
        this.reverse = reverse;
        this.maxOffset = maxOffset;
    }

    @Override
    public final Object invoke(PointerInputScope pointerScope, Continuation continuation) {
        // A new HitTestLambda is built on each invoke, so it always wraps the current
        // pointerScope.
        Object d = a0.d4.d(pointerScope, null, new HitTestLambda(this.enabled, this.gestureState, new r2.n0_2(pointerScope), this.offsets, this.threshold, this.pressed, this.state, this.scope, this.expanded, this.layout, this.coroutineScope, this.visible, this.reverse, this.maxOffset), continuation, 7);
        // A suspended marker is returned unchanged so that this coroutine can be resumed later;
        // any other result becomes Unit.
        if (d == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return d;
        }
        return Unit.INSTANCE;
    }
}
