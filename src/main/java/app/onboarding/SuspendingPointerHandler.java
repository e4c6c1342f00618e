/*
 * Pointer input handler that runs an AppActionsCoroutine over the pointer scope, the pointer state
 * and the input session inside a scoped coroutine. The suspended marker is passed back as is so
 * the caller can resume later; any other result completes with Unit.
 */
package app.onboarding;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.data.AppActionsCoroutine;

import app.wallpaper.compose.DelayKt;

import app.state.InputSession;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingPointerHandler implements PointerInputEventHandler {

    public final PointerState state;
    public final InputSession callback;

    public SuspendingPointerHandler(PointerState appState, InputSession appCallback) {
        this.state = appState;
        this.callback = appCallback;
    }

    @Override
    public Object invoke(PointerInputScope scope, Continuation<? super Unit> continuation) {
        Object callbackResult = DelayKt.runScoped(new AppActionsCoroutine(scope, state, callback, null, 1), continuation);

        return callbackResult == CoroutineSingletons.COROUTINE_SUSPENDED
                ? callbackResult
                : Unit.INSTANCE;
    }
}
