/*
 * Writes a fixed GenerationEntry into a y0_2 holder through setValue on each call and returns
 * Unit. The entry is captured at construction, so repeated calls write the same entry again.
 */
package app.ui4;

import app.dispatch2.y0_2;
import kotlin.jvm.functions.Function0;
import app.wallpaper5.GenerationEntry;
import kotlin.Unit;

public final class StateSetterAction implements Function0 {

    public StateSetterAction(GenerationEntry value, y0_2 state, int mode) {
        this.mode = mode;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Object obj;
        // Both branches do the same thing, so mode does not change the result.
        switch (this.mode) {
            case 0:
                this.state.setValue(this.value);
                obj = Unit.INSTANCE;
                break;
            default:
                this.state.setValue(this.value);
                obj = Unit.INSTANCE;
                break;
        }
        return obj;
    }

    public final int mode;
    public final GenerationEntry value;
    public final y0_2 state;
}
