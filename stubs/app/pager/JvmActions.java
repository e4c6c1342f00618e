package app.pager;

/** Kotlin's RangesKt.coerceIn for ints under the translator's name. */
public final class JvmActions {
    private JvmActions() {}

    public static int clamp(int value, int min, int max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }
}
