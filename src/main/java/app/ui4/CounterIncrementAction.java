/*
 * Increments an integer held in a shared e1_2 object on each call and returns Unit. It reads the
 * value through h() and writes the new value back through i(). Mode 1 wraps the count modulo 3.
 * Every other mode, including values outside 0 to 4, adds one with no bound.
 */
package app.ui4;

import app.dispatch2.e1_2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class CounterIncrementAction implements Function0 {

    public CounterIncrementAction(e1_2 state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch (this.mode) {
            case 0:
                this.state.i(this.state.h() + 1);
                obj = Unit.INSTANCE;
                break;
            case 1:
                // Example: h() returning 2 stores (2 + 1) % 3 = 0. Java's remainder keeps the
                // sign, so h() of -5 would store -4 % 3 = -1.
                this.state.i((this.state.h() + 1) % 3);
                obj = Unit.INSTANCE;
                break;
            case 2:
                this.state.i(this.state.h() + 1);
                obj = Unit.INSTANCE;
                break;
            case 3:
                this.state.i(this.state.h() + 1);
                obj = Unit.INSTANCE;
                break;
            case 4:
                this.state.i(this.state.h() + 1);
                obj = Unit.INSTANCE;
                break;
            default:
                this.state.i(this.state.h() + 1);
                obj = Unit.INSTANCE;
                break;
        }
        return obj;
    }

    public final int mode;
    public final e1_2 state;
}
