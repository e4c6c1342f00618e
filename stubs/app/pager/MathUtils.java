package app.pager;

/** androidx.core.math.MathUtils under the translator's name: hands each clamp on to it. */
public final class MathUtils {
    private MathUtils() {}

    public static float clamp(float value, float min, float max) {
        return androidx.core.math.MathUtils.clamp(value, min, max);
    }

    public static int clamp(int value, int min, int max) {
        return androidx.core.math.MathUtils.clamp(value, min, max);
    }

    public static int clampInt(int value, int min, int max) {
        return androidx.core.math.MathUtils.clamp(value, min, max);
    }
}
