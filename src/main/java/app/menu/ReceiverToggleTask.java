/*
 * Runs one of two coroutine bodies chosen by kind, each driven by a Boolean argument. invoke
 * builds a fresh task through create, which copies the Boolean into enabled, and then runs
 * invokeSuspend on that task. Kind 0 refreshes a WallpaperItem only when the flag is false. Any
 * other kind hands a Context, the WorkManager RescheduleReceiver class and the flag to ga.j_2.a.
 */
package app.menu;

import android.content.Context;

import androidx.work.impl.background.systemalarm.RescheduleReceiver;

import app.ui2.WallpaperItem;

import app.wallpaper3.DatabaseUtilsKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ReceiverToggleTask extends SuspendLambda implements Function2 {
    /**
     * Only create sets this, from the Boolean argument. The task that invoke runs reads it, while
     * the instance that called create keeps its own value.
     */
    public boolean enabled;
    public final int kind;
    public final Object target;

    public ReceiverToggleTask(Object target, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                ReceiverToggleTask task = new ReceiverToggleTask((WallpaperItem) this.target, continuation, 0);
                task.enabled = ((Boolean) value).booleanValue();
                return task;
            }
            default: {
                ReceiverToggleTask task = new ReceiverToggleTask((Context) this.target, continuation, 1);
                task.enabled = ((Boolean) value).booleanValue();
                return task;
            }
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Unboxing here throws for a null or non-Boolean argument before any task is created.
        boolean flag = ((Boolean) value).booleanValue();
        switch (this.kind) {
            case 0: {
                ReceiverToggleTask task = (ReceiverToggleTask) create(Boolean.valueOf(flag), (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                // The result of invokeSuspend is discarded and Unit is returned in its place.
                task.invokeSuspend(unit);
                return unit;
            }
            default: {
                ReceiverToggleTask task = (ReceiverToggleTask) create(Boolean.valueOf(flag), (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                DatabaseUtilsKt.throwIfFailed(result);
                // Only a false flag triggers the refresh; a true flag makes this body do nothing
                // after the result check.
                if (!this.enabled) {
                    ((WallpaperItem) this.target).update();
                }
                return unit;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                DatabaseUtilsKt.throwIfFailed(result);
                boolean isEnabled = this.enabled;
                // The context, the RescheduleReceiver class and the flag are passed unchanged to
                // ga.j_2.a.
                ga.j_2.a((Context) this.target, RescheduleReceiver.class, isEnabled);
                return unit;
            }
        }
    }
}
