package app.text;

/** An R8 string-concatenation outline under the translator's name: joins five strings. */
public final class TextHelper {
    private TextHelper() {}

    public static String concat(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }
}
