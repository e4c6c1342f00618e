package m3;

/** firebase-encoders' field descriptors under the translator's names: m_2's n, p and w. */
public final class StringFormatter {
    private StringFormatter() {}

    public static Object appendClass(Class<?> type, Object inner) { return m_2.n(type, inner); }
    public static Object appendIndex(int tag, Object inner) { return m_2.p(tag, inner); }
    public static void finish(Object chain) { m_2.w(chain); }
}
