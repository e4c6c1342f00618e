/*
 * Function0 returning the boxed negation of the boolean fixed at construction, so true yields
 * Boolean.FALSE on every call.
 */
package app.ui4;

public final class InvertedFlag implements kotlin.jvm.functions.Function0 {
    public final boolean value;

    public InvertedFlag(boolean value) {
        this.value = value;
    }

    @Override
    public final Object invoke() {
        return Boolean.valueOf(!this.value);
    }
}
