/*
 * Coroutine with two route-related bodies over a captured AppState, the catalog view model and a
 * route state. Variant 0 reloads the catalog when the settings report ready and the browse page is
 * Home. Variant 1 consumes a pending settings route: it copies the route into the route state,
 * removes the saved-state entry and clears the route in the catalog state flow. Both bodies finish
 * without suspending.
 */
package app.ui4;

import kotlinx.coroutines.flow.MutableStateFlow;
import app.dispatch2.MutableState2;
import app.wallpaper3.DatabaseUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * settings is a snapshot captured at construction. Decisions are based on it, while the clearing
 * in variant 1 acts on the live flow.
 */
public final class RouteUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int variant;
    public final AppState settings;
    public final WallpaperCatalogViewModel screenModel;
    public final MutableState2 routeState;
    public RouteUpdateCoroutine(AppState settings, WallpaperCatalogViewModel screenModel, MutableState2 routeState, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.settings = settings;
        this.screenModel = screenModel;
        this.routeState = routeState;
    }
    public final Continuation create(Object obj, Continuation continuation) {
        // Any variant other than 0 is copied as 1.
        switch (variant) {
            case 0 :
                MutableState2 mutableState2 = this.routeState;
                return new RouteUpdateCoroutine(settings, screenModel, mutableState2, continuation, 0);
            default:
                MutableState2 mutableState2_1 = this.routeState;
                return new RouteUpdateCoroutine(settings, screenModel, mutableState2_1, continuation, 1);
        }
    }
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (variant) {
            case 0:
                return ((RouteUpdateCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((RouteUpdateCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }
    public final Object invokeSuspend(Object obj) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        MutableState2 routeState = this.routeState;
        WallpaperCatalogViewModel screenModel = this.screenModel;
        AppState settings = this.settings;

        switch (variant) {
            case 0 :
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                DatabaseUtilsKt.throwIfFailed(obj);

                // Both conditions must hold. For example, a ready state on any page other than
                // Home causes no reload.
                if (settings.getReady() && ((BrowseState) routeState.getValue()).getPage() == BrowsePage.Home) {
                    screenModel.reloadCatalog();
                }

                return unit;
            default:
                CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                DatabaseUtilsKt.throwIfFailed(obj);
                String route = settings.getSettingsRoute();
                // A null route means nothing is pending, so the saved state and the flow are left
                // untouched.
                if (route == null) {
                    return unit;
                } else {
                    // The route is published to routeState before it is cleared elsewhere, so the
                    // value is not lost between the two steps.
                    routeState.setValue(route);
                    // Removes the saved-state entry under the key "settingsRoute" along with the
                    // in-memory value.
                    screenModel.getSavedState().remove("settingsRoute");

                    MutableStateFlow flow = screenModel.getCatalogState();
                    Object current;
                    // Retry until the compare-and-set succeeds against the latest state.
                    do {
                        current = flow.getValue();
                    } while (!flow.compareAndSet(current, ((AppState) current).withSettingsRoute(null)));

                    return unit;
                }
        }
    }
}
