package app.util;

/** Kotlin's data-class toString outline under the translator's name: appends the last value and the closing text. */
public final class HashCombiner {
    private HashCombiner() {}

    public static String appendValue(StringBuilder builder, Object value, String closing) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }
}
