/*
 * Coroutine body with two jobs picked by index. Index 0 loads or migrates legacy storage using the
 * current time and returns that result. Any other index logs the wallpaper_destination_shown
 * analytics event and returns Unit.
 */
package app.wallpaper5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import cyvinix.wallpaper.one4wall.One4WallApplication;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class AppLaunchTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int index;
    public final One4WallApplication application;

    public AppLaunchTask(One4WallApplication one4WallApplication, Continuation continuation, int index) {
        super(2, continuation);
        this.index = index;
        this.application = one4WallApplication;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int i = this.index;
        // create keeps only whether the index is 0; any nonzero value becomes 1, which
        // invokeSuspend handles the same way.
        if (i == 0) {
            return new AppLaunchTask(this.application, continuation, 0);
        }
        return new AppLaunchTask(this.application, continuation, 1);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        int i = this.index;
        if (i == 0) {
            // Index 0 hands back loadOrMigrate's result as the value of the call.
            return ((AppLaunchTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
        AppLaunchTask appLaunchTask = (AppLaunchTask) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // In the logging branch the body's return value is dropped and Unit is returned instead.
        appLaunchTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.index;
        // Rethrows the failure if the coroutine was resumed with a failed Result, before either
        // branch runs.
        ResultKt.throwOnFailure(obj);
        if (i == 0) {
            LegacyStorageMigrator legacyStorageMigrator = new LegacyStorageMigrator(this.application);
            return legacyStorageMigrator.loadOrMigrate(System.currentTimeMillis());
        }
        this.application.getAnalytics().logEvent("wallpaper_destination_shown", ym.u_2.a);
        return Unit.INSTANCE;
    }
}
