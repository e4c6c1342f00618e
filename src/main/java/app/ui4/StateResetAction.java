/*
 * Function0 that updates two h1.y0_2 states in a way chosen by kind. Kinds 0 and 1 set the first
 * state to false and the second to true. Kind 2 sets the first to null and the second to an empty
 * string. Kinds 3 and 4 have guarded updates, and any other kind sets the first state to null and
 * the second to true.
 */
package app.ui4;

import app.wallpaper5.CreditState;

public final class StateResetAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final h1.y0_2 firstState;
    public final h1.y0_2 secondState;

    public StateResetAction(h1.y0_2 firstState, h1.y0_2 secondState, int i) {
        this.kind = i;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.firstState.setValue(Boolean.FALSE);
                this.secondState.setValue(Boolean.TRUE);
                break;
            case 1:
                this.firstState.setValue(Boolean.FALSE);
                this.secondState.setValue(Boolean.TRUE);
                break;
            case 2:
                this.firstState.setValue(null);
                this.secondState.setValue("");
                break;
            // firstState must hold a non-null CreditState here; otherwise the cast or the
            // getPurchasing call throws.
            case 3:
                // secondState is cleared only when no purchase is in flight (purchasing; pending in another version).
                if (!((CreditState) this.firstState.getValue()).getPurchasing()) {
                    this.secondState.setValue(Boolean.FALSE);
                }
                return xm.b0_2.a;
            case 4:
                // firstState is set to false before secondState is read, so it changes even when
                // no handle is present.
                this.firstState.setValue(Boolean.FALSE);
                // secondState is read as k6.k, may be null, and is cast to k6.c0_2 before t() is
                // called on it.
                k6.k handle = (k6.k) this.secondState.getValue();
                if (handle != null) {
                    ((k6.c0_2) handle).t();
                }
                return xm.b0_2.a;
            default:
                this.firstState.setValue(null);
                this.secondState.setValue(Boolean.TRUE);
                break;
        }
        return xm.b0_2.a;
    }
}
