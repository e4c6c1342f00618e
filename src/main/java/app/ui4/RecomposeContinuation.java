/*
 * Continuation frame for OnboardingPlanCards.planCardsRecompose: on resume it stores the result,
 * sets label's sign bit and calls that function again with itself.
 */
package app.ui4;

import continuation.ContinuationImpl;
import coroutines.Continuation;

public final class RecomposeContinuation extends ContinuationImpl {
    public GlassFrame L$0;
    public int I$0;
    public int label;
    public Object result;

    public RecomposeContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return OnboardingPlanCards.planCardsRecompose(null, null, 0, this);
    }
}
