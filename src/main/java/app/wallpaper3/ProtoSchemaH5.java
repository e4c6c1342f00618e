/*
 * At class load, nests ProtoTag(1) with the numbers 2 and 3 using m3.m_2.n and m3.m_2.p and passes
 * the result to m3.m_2.w. Method a always throws rh.e_2.k(value).
 */
package app.wallpaper3;

public final class ProtoSchemaH5 implements vg.d_2 {
    public static final ProtoSchemaH5 INSTANCE = new ProtoSchemaH5();

    static {
        Class<ProtoEvent> firstType = ProtoEvent.class;
        Class<ProtoEvent> secondType = ProtoEvent.class;
        m3.m_2.w(m3.m_2.n(ProtoEvent.class, m3.m_2.p(3, m3.m_2.n(secondType, m3.m_2.p(2, m3.m_2.n(firstType, new ProtoTag(1)))))));
    }

    @Override
    public final void a(Object value, Object context) {
        throw rh.e_2.k(value);
    }
}
