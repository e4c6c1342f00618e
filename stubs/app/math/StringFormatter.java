package app.math;

// An outlined sum of four ints under a translated name (the horizontal menu positioner's x).
public final class StringFormatter {
    private StringFormatter() {}

    public static int combine(int a, int b, int c, int d) {
        return a + b + c + d;
    }
}
