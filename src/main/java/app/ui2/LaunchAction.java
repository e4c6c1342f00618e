/*
 * Sheet actions that run when invoked; the constructor used picks the kind. Kind 0 asks the
 * state's confirmValueChange whether Hidden is allowed. If it is, kind 0 launches SheetStateAction
 * code 3 on the scope and, on completion, lets RetryCallback run the callback if the sheet is no
 * longer visible. Kind 1 reads the current sheet value. It runs the callback directly for ordinal
 * 1 and otherwise launches code 4 or 5.
 */
package app.ui2;

import androidx.compose.material3.SheetValue;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class LaunchAction implements Function0 {
    public final int kind;
    public final SheetState state;
    public final Function0 callback;
    public final kotlinx.coroutines.CoroutineScope scope;

    /**
     * Passing the callback before the scope selects kind 1; the scope-then-callback order selects
     * kind 0.
     */
    public LaunchAction(SheetState launchWidgetState, Function0 clickAction, kotlinx.coroutines.CoroutineScope coroutineScope) {
        kind = 1;
        state = launchWidgetState;
        callback = clickAction;
        scope = coroutineScope;
    }

    public LaunchAction(SheetState launchWidgetState, kotlinx.coroutines.CoroutineScope coroutineScope, Function0 clickAction) {
        kind = 0;
        state = launchWidgetState;
        scope = coroutineScope;
        callback = clickAction;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                final SheetState launchWidgetState = state;
                // If Hidden is refused, nothing is launched and callback never runs.
                if ((Boolean) launchWidgetState.draggable.confirmValueChange.invoke(SheetValue.Hidden)) {
                    SheetStateAction action = new SheetStateAction(launchWidgetState, null, 3);
                    // The completion handler is attached to the launched job, so callback runs
                    // after the action ends and only when isVisible is then false.
                    xn.e0_2.B(
                        scope,
                        null,
                        null,
                        action,
                        3
                    ).invokeOnCompletion(new RetryCallback(launchWidgetState, callback, 0));
                }
                return Unit.INSTANCE;
            }
            default: {
                final SheetState launchWidgetState = state;
                int ordinal = ((SheetValue) launchWidgetState.draggable.currentValue.getValue()).ordinal();
                // Ordinal 1 calls callback with no launch. Ordinal 2 launches code 4. Every other
                // ordinal, 0 included, launches code 5.
                if (ordinal != 1) {
                    kotlinx.coroutines.CoroutineScope scope = this.scope;
                    if (ordinal != 2) {
                        xn.e0_2.B(scope, null, null, new SheetStateAction(launchWidgetState, null, 5), 3);
                    } else {
                        xn.e0_2.B(scope, null, null, new SheetStateAction(launchWidgetState, null, 4), 3);
                    }
                } else {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
