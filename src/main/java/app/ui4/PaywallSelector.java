/*
 * Two small ClickActions, chosen by constructor. One stores a WallpaperDestination into a state.
 * The other launches the given block in the given scope, wrapped in SafeRunCoroutine with
 * CoroutineStart.UNDISPATCHED.
 */
package app.ui4;

import app.coroutine.SuspendLambda;
import app.dispatch2.MutableState2;
import app.function.ClickAction;
import app.function.ValueCallback;
import app.kv.Unit;
import app.wallpaper.compose.CoroutineScope;
import app.wallpaper.compose.CoroutineStart;
import app.wallpaper.compose.DelayKt;
import app.wallpaper5.SafeRunCoroutine;
import app.wallpaper5.WallpaperDestination;

public final class PaywallSelector implements ClickAction {
    public final int kind;
    public final Object target;
    public final Object state;

    public PaywallSelector(WallpaperDestination destination, MutableState2 state) {
        this.kind = 0;
        this.target = destination;
        this.state = state;
    }

    public PaywallSelector(CoroutineScope scope, ValueCallback block) {
        this.kind = 1;
        this.target = scope;
        // The block must be a SuspendLambda, or this cast throws ClassCastException at
        // construction.
        this.state = (SuspendLambda) block;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return invoke$lambda$0((WallpaperDestination) target, (MutableState2) state);
            default:
                return invoke$lambda$2((CoroutineScope) target, (SuspendLambda) state);
        }
    }

    private static final Unit invoke$lambda$0(WallpaperDestination wallpaperDestination, MutableState2 mutableState2) {
        // Only writes the state; code reading that state sees the new destination.
        mutableState2.setValue(wallpaperDestination);
        return Unit.INSTANCE;
    }

    private static final Unit invoke$lambda$2(CoroutineScope coroutineScope, SuspendLambda suspendLambda) {
        // The result of launch is not kept, so the click leaves no handle for the started job.
        DelayKt.launch(coroutineScope, null, CoroutineStart.UNDISPATCHED, new SafeRunCoroutine(1, null, (ValueCallback) suspendLambda), 1);
        return Unit.INSTANCE;
    }
}
