package e8;

/** R8 outline (translator's name) of data classes' toString: appends a value, a label, a value, a label. */
public final class StringBuilderUtils {
    private StringBuilderUtils() {}

    public static void appendPair(int first, int second, String firstLabel, String secondLabel, StringBuilder sb) {
        sb.append(first).append(firstLabel).append(second).append(secondLabel);
    }
}
