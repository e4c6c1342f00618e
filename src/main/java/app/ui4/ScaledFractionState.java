/*
 * Plays one of two roles, chosen by constructor. In mode 0 it runs source only while the
 * ControlsState in state is not busy. In mode 1 it returns a Float computed from state and source,
 * clamped to 0 to 1.
 */
package app.ui4;

import app.dispatch2.o2_2;
import app.dispatch2.y0_2;
import kotlin.jvm.functions.Function0;
import app.pager.MathUtils;
import kotlin.Unit;

public final class ScaledFractionState implements Function0 {

    public ScaledFractionState(o2_2 state, Function0 source) {
        this.mode = 1;
        this.state = state;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                if (!((ControlsState) this.state.getValue()).busy) {
                    this.source.invoke();
                }
                return Unit.INSTANCE;
            default:
                float stateValue = ((Number) this.state.getValue()).floatValue();
                // Example: source 0.1 and state 0.5 give (1 - 0.3) * 0.5 = 0.35. With a positive
                // state value, any source of 1/3 or more gives zero or less, which clamps to 0.
                return Float.valueOf(
                        MathUtils.clamp(
                                (1.0f - ((Number) this.source.invoke()).floatValue() * 3.0f) * stateValue,
                                0.0f,
                                1.0f
                        )
                );
        }
    }

    public ScaledFractionState(Function0 source, y0_2 state) {
        this.mode = 0;
        this.source = source;
        this.state = state;
    }

    public final int mode;
    public final o2_2 state;
    public final Function0 source;
}
