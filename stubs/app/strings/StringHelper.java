package app.strings;

/** An R8 string-concatenation outline under the translator's name: joins three strings. */
public final class StringHelper {
    private StringHelper() {}

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
