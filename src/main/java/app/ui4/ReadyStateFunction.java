/*
 * Combines an OnboardingExperimentConfig, an OnboardingState and an AccountState into one Boolean.
 * invoke builds a fresh instance around the given continuation and copies the three inputs onto
 * its fields. It then runs invokeSuspend, which reads them back and returns true only when abort
 * is set, the state is visible and has a first result, no apply is running and no transaction is
 * in flight.
 */
package app.ui4;

import app.wallpaper5.AccountState;
import app.wallpaper5.OnboardingExperimentConfig;

public final class ReadyStateFunction extends en.j_2 implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    /**
     * These three fields carry the inputs from invoke to invokeSuspend on the same new instance.
     */
    public AccountState sessionData;
    public OnboardingExperimentConfig settings;
    public OnboardingState uiState;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        OnboardingExperimentConfig onboardingExperimentConfig = (OnboardingExperimentConfig) obj;
        OnboardingState onboardingState = (OnboardingState) obj2;
        AccountState accountState = (AccountState) obj3;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj4;
        // A new instance per call gives each call its own three fields. The arity 4 matches the
        // three inputs plus the continuation.
        ReadyStateFunction readyStateFunction = new ReadyStateFunction(4, continuation);
        readyStateFunction.settings = onboardingExperimentConfig;
        readyStateFunction.uiState = onboardingState;
        readyStateFunction.sessionData = accountState;
        return readyStateFunction.invokeSuspend(xm.b0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        OnboardingExperimentConfig onboardingExperimentConfig = this.settings;
        OnboardingState onboardingState = this.uiState;
        AccountState accountState = this.sessionData;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        me.w7_2.c(obj);
        // All five conditions must hold. For example, a visible state with a first result still
        // gives false while applying is true or a transaction is in flight.
        return Boolean.valueOf(onboardingExperimentConfig.getAbort() && onboardingState.getVisible() && onboardingState.getFirstResult() && !onboardingState.applying && !accountState.getTransactionInFlight());
    }

    public ReadyStateFunction(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }
}
