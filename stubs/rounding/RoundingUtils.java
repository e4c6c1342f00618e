package rounding;

/** Kotlin's MathKt.roundToInt under the translator's name. */
public final class RoundingUtils {
    private RoundingUtils() {}

    public static int roundToInt(float value) {
        return kotlin.math.MathKt.roundToInt(value);
    }
}
