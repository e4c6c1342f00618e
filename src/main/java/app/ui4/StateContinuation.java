/*
 * Holds the suspended state of controller.restoreState. On resume it saves the incoming value in
 * result, sets the sign bit of label, and calls restoreState again with itself as the
 * continuation, passing null and two false flags.
 */
package app.ui4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.wallpaper5.OnboardingExperimentRecord;

public final class StateContinuation extends ContinuationImpl {
    public StateContinuation(OnboardingController controller, ContinuationImpl continuation) {
        super(continuation);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.controller.restoreState(null, false, false, this);
    }

    public int count;
    public final OnboardingController controller;
    public Object result;
    public String id;
    public OnboardingExperimentRecord product;
    public String title;
    public int label;
}
