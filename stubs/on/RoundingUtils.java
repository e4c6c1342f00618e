package on;

/** Kotlin's MathKt.roundToInt under another translated name (as rounding.RoundingUtils). */
public final class RoundingUtils {
    private RoundingUtils() {}

    public static int roundToInt(float value) {
        return kotlin.math.MathKt.roundToInt(value);
    }
}
