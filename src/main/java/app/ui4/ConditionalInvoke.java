/*
 * Runs a wrapped click action behind a boolean gate: variant 0 invokes it only when negate is
 * false, and any other variant only when negate is true. Either way it returns Unit.
 */
package app.ui4;

import app.core.Unit;
import app.functions.ClickAction;

public final class ConditionalInvoke implements ClickAction {
    public final int variant;
    public final boolean negate;
    public final ClickAction action;

    public ConditionalInvoke(boolean negate, ClickAction action, int i) {
        this.variant = i;
        this.negate = negate;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        boolean negate = this.negate;
        ClickAction runnable = this.action;
        // Example: with negate true, variant 0 does nothing and variant 1 runs the action.
        switch (variant) {
            case 0:
                if (!negate) {
                    runnable.invoke();
                    break;
                }
                break;
            default:
                if (negate) {
                    runnable.invoke();
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
