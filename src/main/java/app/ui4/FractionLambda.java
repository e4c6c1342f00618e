/*
 * Reads the float from a shared h1.d1_2 holder on every call, so each result reflects its current
 * value. Variant 0 returns it rescaled as a Float, and any other variant returns a Boolean.
 */
package app.ui4;

public final class FractionLambda implements kotlin.jvm.functions.Function0 {

    public final int variant;
    public final h1.d1_2 progress;

    public FractionLambda(h1.d1_2 progress, int variant) {
        this.variant = variant;
        this.progress = progress;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Maps the 0..1 value onto -1..1
                return Float.valueOf((this.progress.h() * 2.0f) - 1.0f);
            default:
                // This is an exact float comparison, so 0.0001 gives false. For case 0, 0.25
                // becomes 0.25 × 2 − 1 = −0.5.
                return Boolean.valueOf(this.progress.h() == 0.0f);
        }
    }
}
