package format;

/** firebase-encoders' field descriptors under the translator's names: m3.m_2's n, p and w. */
public final class StringFormatter {
    private StringFormatter() {}

    public static Object forClass(Class<?> type, Object inner) { return m3.m_2.n(type, inner); }
    public static Object atIndex(int tag, Object inner) { return m3.m_2.p(tag, inner); }
    public static void register(Object chain) { m3.m_2.w(chain); }
}
