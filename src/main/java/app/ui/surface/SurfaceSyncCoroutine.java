/*
 * Suspend lambda that joins a SurfaceView's root surface control to a new SurfaceSyncGroup,
 * publishes the group through a MutableState2, then invalidates the view and queues an empty
 * transaction for its next draw. SurfaceSyncGroup is available from API level 34.
 */
package app.ui.surface;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;
import android.view.SurfaceView;
import android.window.SurfaceSyncGroup;

import app.core.Unit;

import app.coroutines.Continuation2;
import app.coroutines.CoroutineSingletons;
import app.coroutines.SuspendLambda;

import app.dispatch2.MutableState2;

import app.functions.Function2;

import app.wallpaper.compose.CoroutineScope;

import app.wallpaper3.DatabaseUtilsKt;

public final class SurfaceSyncCoroutine extends SuspendLambda implements Function2 {
    public final MutableState2 $syncState;
    public final SurfaceView $this_SurfaceSyncEffect;

    public SurfaceSyncCoroutine(SurfaceView surfaceView, MutableState2 mutableState2, Continuation2 continuation2) {
        super(2, continuation2);
        this.$this_SurfaceSyncEffect = surfaceView;
        this.$syncState = mutableState2;
    }

    @Override // app.coroutines.BaseContinuationImpl
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // Builds a fresh instance carrying the same view and state, so each launch runs against
        // its own continuation.
        return new SurfaceSyncCoroutine(this.$this_SurfaceSyncEffect, this.$syncState, continuation2);
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body directly with Unit and returns Unit rather than the suspension marker; the
        // body has no suspension points.
        SurfaceSyncCoroutine surfaceSyncCoroutine = (SurfaceSyncCoroutine) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        surfaceSyncCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // app.coroutines.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes through throwIfFailed before any surface work.
        DatabaseUtilsKt.throwIfFailed(obj);
        AttachedSurfaceControl rootSurfaceControl = this.$this_SurfaceSyncEffect.getRootSurfaceControl();
        // A null root surface control leaves the state untouched and returns Unit.
        if (rootSurfaceControl != null) {
            SurfaceSyncGroup surfaceSyncGroup = new SurfaceSyncGroup("exo-sync-b-334901521");
            // The kind-0 LayoutBoundsUpdater is a no-op completion callback; add returning false
            // throws IllegalStateException.
            if (!surfaceSyncGroup.add(rootSurfaceControl, new LayoutBoundsUpdater(0))) {
                throw new IllegalStateException("Failed to add rootSurfaceControl to SurfaceSyncGroup");
            }
            // The group is stored before invalidate and applyTransactionOnDraw, so syncState holds
            // it by the time the redraw is requested.
            this.$syncState.setValue(surfaceSyncGroup);
            this.$this_SurfaceSyncEffect.invalidate();
            rootSurfaceControl.applyTransactionOnDraw(new SurfaceControl.Transaction());
        }
        return Unit.INSTANCE;
    }
}
