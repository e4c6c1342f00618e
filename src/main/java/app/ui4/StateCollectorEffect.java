/*
 * Runs one-shot coroutine bodies that react to a boolean captured at construction, in two variants
 * chosen by $r8$classId. Variant 0 belongs to a WallpaperCatalogViewModel and opens its onboarding
 * flow when the value is true and no account transaction is in flight. Variant 1 hands a pending
 * Action to a ValueCallback once the value is true and ads are not busy, clearing the pending slot
 * first. invoke builds a fresh copy through create and runs its body at once; neither body
 * suspends.
 */
package app.ui4;

import app.dispatch2.MutableState;
import app.dispatch2.MutableState2;
import app.wallpaper.compose.CoroutineScope;
import app.wallpaper3.DatabaseUtilsKt;
import app.wallpaper5.AccountState;
import app.wallpaper5.AdsState;
import base.Unit;
import continuation.SuspendLambda;
import coroutines.Continuation;
import functions.Function2;
import functions.ValueCallback;
import intrinsics.CoroutineSingletons;
import java.util.WeakHashMap;

public final class StateCollectorEffect extends SuspendLambda implements Function2 {
    public final boolean $newValue;
    /**
     * $settled$delegate holds an AccountState in variant 0 but a nullable Action in variant 1;
     * $shown$delegate holds an OnboardingState or an AdsState; this$0 is the view model or the
     * callback.
     */
    public final MutableState2 $settled$delegate;
    public final MutableState2 $shown$delegate;
    public final int $r8$classId;
    public final Object this$0;

    public StateCollectorEffect(boolean newValue, Object owner, MutableState2 settled, MutableState2 shown, Continuation continuation, int classId) {
        super(2, continuation);
        this.$r8$classId = classId;
        this.$newValue = newValue;
        this.this$0 = owner;
        this.$settled$delegate = settled;
        this.$shown$delegate = shown;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies every captured value into a new instance bound to the given continuation, casting
        // this$0 to the type its variant expects.
        switch (this.$r8$classId) {
            case 0:
                return new StateCollectorEffect(this.$newValue, (WallpaperCatalogViewModel) this.this$0, this.$settled$delegate, this.$shown$delegate, continuation, 0);
            default:
                return new StateCollectorEffect(this.$newValue, (ValueCallback) this.this$0, this.$settled$delegate, this.$shown$delegate, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        int classId = this.$r8$classId;
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        switch (classId) {
            case 0: {
                // The result of invokeSuspend is dropped and Unit returned, which is sound here
                // because neither body ever returns the suspended marker.
                StateCollectorEffect effect = (StateCollectorEffect) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                effect.invokeSuspend(unit);
                return unit;
            }
            default: {
                StateCollectorEffect effect = (StateCollectorEffect) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                effect.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int classId = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        Object owner = this.this$0;
        MutableState shown = this.$shown$delegate;
        boolean newValue = this.$newValue;
        MutableState2 settled = this.$settled$delegate;
        switch (classId) {
            case 0:
                WallpaperCatalogViewModel wallpaperCatalogViewModel = (WallpaperCatalogViewModel) owner;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                DatabaseUtilsKt.throwIfFailed(result);
                // Nothing happens while newValue is false or a transaction is in flight; otherwise
                // hasPersonalArm picks showPending over show(true, false).
                if (newValue && !((AccountState) settled.getValue()).transactionInFlight) {
                    if (((OnboardingState) shown.getValue()).hasPersonalArm()) {
                        wallpaperCatalogViewModel.onboardingController.showPending();
                    } else {
                        wallpaperCatalogViewModel.onboardingController.show(true, false);
                    }
                }
                return unit;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                DatabaseUtilsKt.throwIfFailed(result);
                WeakHashMap weakHashMap = HomeScreenKt.cache;
                Action action = (Action) settled.getValue();
                // All three must hold: an Action is pending, newValue is true and ads are not
                // busy; a pending Action seen while ads are busy stays in the slot for a later
                // run.
                if (action != null && newValue && !((AdsState) shown.getValue()).busy) {
                    // The slot is cleared before the callback runs, so a later run of this effect
                    // finds null and does not hand over the same Action again.
                    settled.setValue(null);
                    ((ValueCallback) owner).invoke(action);
                }
                return unit;
        }
    }
}
