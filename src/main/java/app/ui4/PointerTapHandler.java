/*
 * Sets up tap gesture detection on a pointer input scope for the wallpaper view. On each
 * invocation the handler reads the lock flag from the settings state. When unlocked, it builds a
 * `SearchAction` that shares the pan, scale, selection, layout counter, navigator and coroutine
 * scope, and runs `PositionMath.detect` with it. The detector's suspension marker is returned so
 * the coroutine can resume later; otherwise the result is `Unit`.
 */
package app.ui4;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import app.wallpaper.compose.CoroutineScope;
import base.Unit;
import app.ui.PositionMath;
import intrinsics.CoroutineSingletons;
import app.dispatch2.Counter;
import app.dispatch2.MutableState2;

public final class PointerTapHandler implements PointerInputEventHandler {

    // Fields
    public final CoroutineScope dispatcher;
    public final Counter layoutState;
    public final WallpaperNavigator controller;
    public final MutableState2 panState;
    public final MutableState2 scaleState;
    public final MutableState2 settingsState;
    public final MutableState2 selectionState;

    // Constructor
    public PointerTapHandler(MutableState2 settingsState, MutableState2 panState, MutableState2 scaleState,
                            Counter layoutState, WallpaperNavigator controller,
                            CoroutineScope dispatcher, MutableState2 selectionState) {
        // All seven references are kept as given and handed on unchanged to the `SearchAction`
        // made for each detection run.
        this.settingsState = settingsState;
        this.panState = panState;
        this.scaleState = scaleState;
        this.layoutState = layoutState;
        this.controller = controller;
        this.dispatcher = dispatcher;
        this.selectionState = selectionState;
    }

    // invoke
    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope pointerScope, kotlin.coroutines.Continuation continuation) {
        // Gestures are only detected while the controls are not locked
        boolean locked = ((ControlsState) this.settingsState.getValue()).locked;

        // The lock flag is read once per invocation. A locked state returns `Unit` at once without
        // starting any detection.
        if (!locked) {
            SearchAction tapCallback = new SearchAction(
                this.panState, pointerScope, this.scaleState,
                this.layoutState, this.controller, this.dispatcher, this.selectionState);
            Object result = PositionMath.detect(pointerScope, tapCallback, continuation);
            // Returning the suspended marker keeps the coroutine contract intact. Any other result
            // from `detect` is dropped in favor of `Unit`.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }
}
