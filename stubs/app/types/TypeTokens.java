package app.types;

/** firebase-encoders' field descriptors under the translator's names: m3.m_2's n, p and w. */
public final class TypeTokens {
    private TypeTokens() {}

    public static Object typeOf(Class<?> type, Object inner) { return m3.m_2.n(type, inner); }
    public static Object projection(int tag, Object inner) { return m3.m_2.p(tag, inner); }
    public static void resolve(Object chain) { m3.m_2.w(chain); }
}
