/*
 * Runs one of three short coroutine bodies, chosen by kind, against a shared
 * WallpaperCatalogViewModel and state holder. Kind 0 asks for the next page when the browse state
 * is ready, idle and error-free and reports more albums. Kind 1 asks for more rows once the
 * onboarding page reaches the last row. Other kinds set the adaptive-device preference once the
 * list in state is non-empty. No body suspends, so invoke runs it at once and returns Unit.
 */
package app.ui4;

import android.content.SharedPreferences;
import java.util.Collection;
import java.util.List;
import java.util.WeakHashMap;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AdaptiveDeviceEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final WallpaperCatalogViewModel viewModel;
    public final h1.o2_2 state;

    /**
     * kind alone selects the body and is copied through create, and every value above 1 runs the
     * preference branch.
     */
    public AdaptiveDeviceEffect(WallpaperCatalogViewModel wallpaperCatalogViewModel, h1.o2_2 mutableState, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.viewModel = wallpaperCatalogViewModel;
        this.state = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance bound to the new continuation with the same kind, view model and
        // state; obj is not used.
        switch (this.kind) {
            case 0:
                return new AdaptiveDeviceEffect(this.viewModel, this.state, continuation, 0);
            case 1:
                return new AdaptiveDeviceEffect(this.viewModel, this.state, continuation, 1);
            default:
                return new AdaptiveDeviceEffect(this.viewModel, this.state, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                // All kinds take the same path: make a copy through create and run its body
                // directly with Unit.
                AdaptiveDeviceEffect adaptiveDeviceEffect = (AdaptiveDeviceEffect) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                adaptiveDeviceEffect.invokeSuspend(unit);
                return unit;
            case 1:
                AdaptiveDeviceEffect adaptiveDeviceEffect2 = (AdaptiveDeviceEffect) create(coroutineScope, continuation);
                Unit unit2 = Unit.INSTANCE;
                adaptiveDeviceEffect2.invokeSuspend(unit2);
                return unit2;
            default:
                AdaptiveDeviceEffect adaptiveDeviceEffect3 = (AdaptiveDeviceEffect) create(coroutineScope, continuation);
                Unit unit3 = Unit.INSTANCE;
                adaptiveDeviceEffect3.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        WallpaperCatalogViewModel wallpaperCatalogViewModel = this.viewModel;
        h1.o2_2 state = this.state;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                me.w7_2.c(obj);
                // All five conditions must hold: ready, not loading, not loading albums, a null
                // error and getAlbumsHaveMore true. state.getValue() is read again for each
                // condition rather than once.
                if (((BrowseState) state.getValue()).ready && !((BrowseState) state.getValue()).loading && !((BrowseState) state.getValue()).loadingAlbums && ((BrowseState) state.getValue()).error == null && ((BrowseState) state.getValue()).data.getAlbumsHaveMore()) {
                    wallpaperCatalogViewModel.loadNextPage();
                }
                return unit;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                me.w7_2.c(obj);
                // Fires when page is at or past the last row index. With a rowCount() of 5, page 4
                // or higher calls loadMoreRows and page 3 does not.
                if (((OnboardingState) state.getValue()).page >= ((OnboardingState) state.getValue()).rowCount() - 1) {
                    wallpaperCatalogViewModel.loadMoreRows();
                }
                return unit;
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                me.w7_2.c(obj);
                WeakHashMap viewCache = HomeScreenKt.viewCache;
                // state must hold a List here, and an empty list leaves the preference untouched.
                if (!((Collection) (List) state.getValue()).isEmpty()) {
                    OnboardingController adaptiveDevicePrefs = wallpaperCatalogViewModel.onboardingController;
                    SharedPreferences preferences = adaptiveDevicePrefs.getPrefs();
                    // The stored adaptive_device flag makes this a one-time step: once it is true,
                    // later runs skip the filtering and the refresh. The flag is written with
                    // apply before filterAvailableWalls runs.
                    if (!preferences.getBoolean("adaptive_device", false)) {
                        preferences.edit().putBoolean("adaptive_device", true).apply();
                        adaptiveDevicePrefs.filterAvailableWalls();
                        if (((OnboardingState) adaptiveDevicePrefs.getStateFlow().getValue()).getVisible()) {
                            adaptiveDevicePrefs.refreshWallpapers();
                        }
                    }
                }
                return unit;
        }
    }
}
