/*
 * At class load, nests ProtoTag(1) with the numbers 2, 3 and 4 using m3.m_2.n and m3.m_2.p and
 * passes the result to m3.m_2.w. Method a always throws rh.e_2.k(value).
 */
package app.wallpaper3;

public final class ProtoSchemaI1 implements vg.d_2 {
    public static final ProtoSchemaI1 INSTANCE = new ProtoSchemaI1();

    static {
        Class<ProtoEvent> firstType = ProtoEvent.class;
        Class<ProtoEvent> secondType = ProtoEvent.class;
        Class<ProtoEvent> thirdType = ProtoEvent.class;
        m3.m_2.w(m3.m_2.n(ProtoEvent.class,
                m3.m_2.p(4, m3.m_2.n(thirdType, m3.m_2.p(3, m3.m_2.n(secondType, m3.m_2.p(2, m3.m_2.n(firstType, new ProtoTag(1)))))))));
    }

    @Override
    public final void a(Object value, Object context) {
        throw rh.e_2.k(value);
    }
}
