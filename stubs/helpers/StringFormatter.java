package helpers;

/** Kotlin's string templates as compiled code builds them, under the translator's name. */
public final class StringFormatter {
    private StringFormatter() {}

    /** prefix + first + separator + second, e.g. "Size: " 3 4 "x" gives "Size: 3x4". */
    public static String format(String prefix, int first, int second, String separator) {
        return prefix + first + separator + second;
    }
}
