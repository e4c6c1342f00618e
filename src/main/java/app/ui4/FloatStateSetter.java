/*
 * Callback that unboxes its first argument as a Float and writes it into the captured float state.
 * The second argument is ignored. Both variants do the same thing and return Unit.
 */
package app.ui4;

import app.dispatch2.FloatState;
import java.util.WeakHashMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatStateSetter implements Function2 {
    public final int variant;
    public final FloatState floatState;
    public FloatStateSetter(FloatState floatState, int variant) {
        this.variant = variant;
        this.floatState = floatState;
    }
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        FloatState floatState = this.floatState;
        // Unboxing happens before the switch, so a non-Float argument fails here in either
        // variant.
        float value = (Float)obj;
        switch (variant) {
            case 0 :
                WeakHashMap cache = HomeScreenKt.cache;
                floatState.setValue(value);
                return (Object)unit;
            default:
                WeakHashMap cache2 = HomeScreenKt.cache;
                floatState.setValue(value);
                return (Object)unit;
        }
    }
}
