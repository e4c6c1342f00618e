/*
 * A zero-argument action that writes one fixed value into a shared state holder, chosen by index,
 * so one class serves many handlers. Indexes 0-2, 18 and 19 write false. Indexes 4, 7, 9 and 17
 * write true, and index 5 writes null. Indexes 3, 6, 8 and 10-16 write fixed strings such as
 * "settings" or "theme". Any other index flips the current Boolean.
 */
package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PreferenceSetter implements Function0 {
    /**
     * Fixed at construction; depending on it, the same holder may receive a Boolean, a String or
     * null.
     */
    public final int index;
    public final h1.y0_2 state;

    public PreferenceSetter(h1.y0_2 mutableState, int index) {
        this.index = index;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue("streak");
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue("settings");
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue("settings");
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue("theme");
                return Unit.INSTANCE;
            case 11:
                this.state.setValue("hidden");
                return Unit.INSTANCE;
            case 12:
                this.state.setValue("for_you");
                return Unit.INSTANCE;
            case 13:
                this.state.setValue("auto");
                return Unit.INSTANCE;
            case 14:
                this.state.setValue("widgets");
                return Unit.INSTANCE;
            case 15:
                this.state.setValue("about");
                return Unit.INSTANCE;
            case 16:
                this.state.setValue("delete");
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                // Reads the current value as a Boolean and stores its negation, so TRUE becomes
                // FALSE. A null or non-Boolean value throws here, because the cast and the
                // unboxing need a Boolean.
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return Unit.INSTANCE;
        }
    }
}
