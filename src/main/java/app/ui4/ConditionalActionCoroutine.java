/*
 * Coroutine body that runs a plan action only when a Boolean state is currently true. It forwards
 * the three captured states, the launcher, the navigator, the scope and the screen model to
 * OnboardingPlanCards.applyPlanAction. invoke builds a fresh instance through create and runs
 * invokeSuspend at once. The body has no suspension point, so a single call completes it with
 * Unit.
 */
package app.ui4;

import app.dispatch2.Counter;
import app.dispatch2.MutableState;
import app.dispatch2.MutableState2;
import app.dispatch3.Navigator;
import app.wallpaper3.DatabaseUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Every captured value is final and is handed unchanged to each copy made by create, so all runs
 * see the same states and collaborators.
 */
public final class ConditionalActionCoroutine extends SuspendLambda implements Function2 {
    public final MutableState state;
    public final CoroutineScope scope;
    public final MutableState2 flagState;
    public final MutableState2 secondState;
    public final MutableState2 thirdState;
    public final WallpaperCatalogViewModel screenModel;
    public final Navigator navigator;
    public final Counter launcher;
    public ConditionalActionCoroutine(MutableState state, CoroutineScope scope, MutableState2 flagState, MutableState2 secondState, MutableState2 thirdState, WallpaperCatalogViewModel screenModel, Navigator navigator, Counter launcher, Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.scope = scope;
        this.flagState = flagState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.screenModel = screenModel;
        this.navigator = navigator;
        this.launcher = launcher;
    }
    /**
     * The first argument is ignored. Only the continuation differs between the original and the
     * copy.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState mutableState = this.state;
        CoroutineScope coroutineScope = this.scope;
        MutableState2 mutableState2 = this.flagState;
        MutableState2 mutableState3 = this.secondState;
        MutableState2 mutableState4 = this.thirdState;
        WallpaperCatalogViewModel wallpaperCatalogViewModel = this.screenModel;
        Navigator navigator = this.navigator;
        Counter launcher = this.launcher;
        return new ConditionalActionCoroutine(mutableState, coroutineScope, mutableState2, mutableState3, mutableState4, wallpaperCatalogViewModel, navigator, launcher, continuation);
    }
    public final Object invoke(Object obj, Object obj2) {
        // Runs a new copy rather than this instance, so this instance's continuation is never
        // resumed by invoke itself.
        return ((ConditionalActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Passes the resume value to throwIfFailed before any state is read, so the body only runs
        // after that check returns.
        DatabaseUtilsKt.throwIfFailed(result);
        Boolean bool = (Boolean)this.state.getValue();
        // The gate is read once at run time. If the state flips to true after this point, the
        // action does not run for this invocation.
        if (bool.booleanValue()) {
            Navigator navigator = this.navigator;
            Counter launcher = this.launcher;
            // The argument order here differs from the field order: launcher comes before
            // navigator, and scope comes after both.
            OnboardingPlanCards.applyPlanAction(this.flagState, this.secondState, this.thirdState, launcher, navigator, this.scope, this.screenModel);
        }
        return Unit.INSTANCE;
    }
}
