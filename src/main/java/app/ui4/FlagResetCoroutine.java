/*
 * One coroutine class serves three small bodies, chosen by variant, that each read one state and
 * conditionally change another. Variants 0 and 2 clear a Boolean when the onboarding state reports
 * the gift as applied. Variant 1 treats the first state as a job handle and resets and updates it
 * with the second state's Boolean. invoke creates a copy that keeps the variant and runs it
 * immediately, without suspending.
 */
package app.ui4;

import app.dispatch2.MutableState;
import app.dispatch2.MutableState2;
import app.jobs.CancellableJob;
import app.jobs.JobHandle;
import app.wallpaper3.DatabaseUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The two state fields mean different things per variant: an OnboardingState holder in variants 0
 * and 2, and a JobHandle holder in variant 1.
 */
public final class FlagResetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int variant;
    public final MutableState2 enabledState;
    public final MutableState2 valueState;
    public FlagResetCoroutine(MutableState2 enabledState, MutableState2 valueState, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.enabledState = enabledState;
        this.valueState = valueState;
    }
    public final Continuation create(Object obj, Continuation continuation) {
        // The variant is carried over to the copy. The default arm always produces 2, so an
        // out-of-range variant such as 5 becomes 2 and behaves like variant 0.
        switch (variant) {
            case 0:
                MutableState2 mutableState2 = this.valueState;
                return new FlagResetCoroutine(this.enabledState, mutableState2, continuation, 0);
            case 1:
                MutableState2 mutableState2_1 = this.valueState;
                return new FlagResetCoroutine(this.enabledState, mutableState2_1, continuation, 1);
            default:
                MutableState2 mutableState2_2 = this.valueState;
                return new FlagResetCoroutine(this.enabledState, mutableState2_2, continuation, 2);
        }
    }
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        CoroutineScope coroutineScope = (CoroutineScope)obj;
        Continuation continuation = (Continuation)obj2;
        // All arms are the same; the variant matters only inside create and invokeSuspend.
        switch (variant) {
            case 0 :
                return ((FlagResetCoroutine)create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1 :
                return ((FlagResetCoroutine)create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((FlagResetCoroutine)create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }
    public final Object invokeSuspend(Object obj) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        MutableState enabledState = this.enabledState;
        MutableState2 valueState = this.valueState;
        switch (variant) {
            case 0 :
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                DatabaseUtilsKt.throwIfFailed(obj);
                // The flag is only ever set to FALSE here. When giftApplied is false, valueState
                // is left as it was.
                if (((OnboardingState) enabledState.getValue()).giftApplied) {
                    valueState.setValue(Boolean.FALSE);
                }
                return unit;
            case 1 :
                CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                DatabaseUtilsKt.throwIfFailed(obj);
                // A null handle makes this variant do nothing.
                JobHandle job = (JobHandle) enabledState.getValue();
                if (job != null) {
                    // The Boolean is unboxed before the job is touched, so a null value throws
                    // before reset runs.
                    boolean booleanValue = (Boolean) valueState.getValue();
                    CancellableJob cancellableJob = (CancellableJob) job;
                    // reset comes before update, so the update with slot 1 and the current Boolean
                    // is applied to a freshly reset job.
                    cancellableJob.reset();
                    cancellableJob.update(1, booleanValue);
                }
                return unit;
            default:
                CoroutineSingletons suspended3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                DatabaseUtilsKt.throwIfFailed(obj);
                // Same logic as variant 0.
                if (((OnboardingState) enabledState.getValue()).giftApplied) {
                    valueState.setValue(Boolean.FALSE);
                }
                return unit;
        }
    }
}
