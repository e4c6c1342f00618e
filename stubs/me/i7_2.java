package me;

/** Stand-in for Kotlin's comparisons (compareValues) under its shrunk name: `a` compares two floats, handing on to Kotlin's own. */
public final class i7_2 {
    private i7_2() {}

    public static int a(float first, float second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(first, second);
    }
}
