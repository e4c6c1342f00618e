/*
 * Holds one state holder and a variant number, and invoke performs the single action that variant
 * selects, returning xm.b0_2.a except for variant 19. Variants 0, 1, 2, 9, 11, 15 to 18 and 24
 * write null, and 3, 6, 14, 27 and 28 write TRUE. Variant 12 toggles a Boolean and 13 writes a
 * JSON string. Every other value, including anything outside 0 to 28, writes FALSE.
 */
package app.ui4;

import app.wallpaper5.CreationText;

public final class StateUpdateAction implements kotlin.jvm.functions.Function0 {
    /**
     * Set at construction. The state's value must suit the chosen branch, since variants 12 and 19
     * cast the current value.
     */
    public final int variant;
    public final h1.y0_2 state;

    public StateUpdateAction(h1.y0_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.state.setValue(null);
                return xm.b0_2.a;
            case 1:
                this.state.setValue(null);
                return xm.b0_2.a;
            case 2:
                this.state.setValue(null);
                return xm.b0_2.a;
            case 3:
                this.state.setValue(Boolean.TRUE);
                return xm.b0_2.a;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return xm.b0_2.a;
            case 5:
                this.state.setValue(Boolean.FALSE);
                return xm.b0_2.a;
            case 6:
                this.state.setValue(Boolean.TRUE);
                return xm.b0_2.a;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return xm.b0_2.a;
            case 8:
                this.state.setValue(Boolean.FALSE);
                return xm.b0_2.a;
            case 9:
                this.state.setValue(null);
                return xm.b0_2.a;
            case 10:
                this.state.setValue(Boolean.FALSE);
                return xm.b0_2.a;
            case 11:
                this.state.setValue(null);
                return xm.b0_2.a;
            case 12:
                h1.y0_2 y0Var = this.state;
                // The current value is cast and unboxed, so a null or non-Boolean value throws
                // instead of toggling; TRUE becomes FALSE and FALSE becomes TRUE.
                y0Var.setValue(Boolean.valueOf(!((Boolean) y0Var.getValue()).booleanValue()));
                return xm.b0_2.a;
            case 13:
                // Stores the String from toJson().toString() of a newly built CreationText, not
                // the object itself.
                this.state.setValue(new CreationText().toJson().toString());
                return xm.b0_2.a;
            case 14:
                this.state.setValue(Boolean.TRUE);
                return xm.b0_2.a;
            case 15:
                this.state.setValue(null);
                return xm.b0_2.a;
            case 16:
                this.state.setValue(null);
                return xm.b0_2.a;
            case 17:
                this.state.setValue(null);
                return xm.b0_2.a;
            case 18:
                this.state.setValue(null);
                return xm.b0_2.a;
            case 19:
                // Writes nothing and returns (step + 1) / 4 as a Float using float division. Step
                // 0 gives 0.25, step 3 gives 1.0 and step 5 gives 1.5; a value that is not an
                // OnboardingState throws on the cast.
                return Float.valueOf((((OnboardingState) this.state.getValue()).step + 1) / 4.0f);
            case 20:
                this.state.setValue(Boolean.FALSE);
                return xm.b0_2.a;
            case 21:
                this.state.setValue(Boolean.FALSE);
                return xm.b0_2.a;
            case 22:
                this.state.setValue(Boolean.FALSE);
                return xm.b0_2.a;
            case 23:
                this.state.setValue(Boolean.FALSE);
                return xm.b0_2.a;
            case 24:
                this.state.setValue(null);
                return xm.b0_2.a;
            case 25:
                this.state.setValue(Boolean.FALSE);
                return xm.b0_2.a;
            case 26:
                this.state.setValue(Boolean.FALSE);
                return xm.b0_2.a;
            case 27:
                this.state.setValue(Boolean.TRUE);
                return xm.b0_2.a;
            case 28:
                this.state.setValue(Boolean.TRUE);
                return xm.b0_2.a;
            default:
                this.state.setValue(Boolean.FALSE);
                return xm.b0_2.a;
        }
    }
}
