/*
 * Writes the captured text into the captured state holder when invoked. Every variant, including
 * any value past 2 that reaches default, performs the same setValue, so variant does not change
 * the result.
 */
package app.ui4;

public final class SetStringAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final String text;
    public final h1.y0_2 state;

    public SetStringAction(String text, h1.y0_2 state, int variant) {
        this.variant = variant;
        this.text = text;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                String str = this.text;
                this.state.setValue(str);
                break;
            case 1:
                String str2 = this.text;
                this.state.setValue(str2);
                break;
            case 2:
                String str3 = this.text;
                this.state.setValue(str3);
                break;
            default:
                String str4 = this.text;
                this.state.setValue(str4);
                break;
        }
        return xm.b0_2.a;
    }
}
