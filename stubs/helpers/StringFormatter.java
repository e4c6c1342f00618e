package helpers;

/** Kotlin's string templates as compiled code builds them, under the translator's name. */
public final class StringFormatter {
    private StringFormatter() {}

    /** prefix + first + separator + second, e.g. "Size: " 3 4 "x" gives "Size: 3x4". */
    public static String format(String prefix, int first, int second, String separator) {
        return prefix + first + separator + second;
    }

    /** firebase-encoders' field descriptors under the translator's names (m3.m_2's n, p and w). */
    public static Object entry(Class<?> type, Object inner) { return m3.m_2.n(type, inner); }
    public static Object field(int tag, Object inner) { return m3.m_2.p(tag, inner); }
    public static void register(Object chain) { m3.m_2.w(chain); }
}
