package app.ui4;

import app.dispatch2.MutableState2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click handler that resets the plan through the controller and then commits its history.
 */
public final class ResetAction implements Function0 {
    public final CreationController navigator;
    public final String route;
    public final MutableState2 loadingState;
    public final MutableState2 errorState;
    public ResetAction(CreationController navigator, String route, MutableState2 loadingState, MutableState2 errorState) {
        this.navigator = navigator;
        this.route = route;
        this.loadingState = loadingState;
        this.errorState = errorState;
    }
    public final Object invoke() {
        // The style lambda is built from the route captured when this action was created.
        StyleCopyLambda styleCopyLambda = new StyleCopyLambda(this.route, 0);
        MutableState2 loadingState = this.loadingState;
        MutableState2 errorState = this.errorState;
        CreationController navigator = this.navigator;
        OnboardingPlanCards.resetPlan(loadingState, errorState, navigator, styleCopyLambda);
        // Reached only if resetPlan returns without throwing.
        navigator.commitHistory();
        return Unit.INSTANCE;
    }
}
