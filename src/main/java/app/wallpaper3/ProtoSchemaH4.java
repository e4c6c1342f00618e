/*
 * Runs once at class load, after INSTANCE is created: it nests ProtoTag(1) with the numbers 2
 * through 5 using m3.m_2.n and m3.m_2.p, and passes the result to m3.m_2.w.
 */
package app.wallpaper3;

public final class ProtoSchemaH4 implements vg.d_2 {
    public static final ProtoSchemaH4 INSTANCE = new ProtoSchemaH4();

    static {
        Class<ProtoEvent> firstType = ProtoEvent.class;
        Class<ProtoEvent> secondType = ProtoEvent.class;
        Class<ProtoEvent> thirdType = ProtoEvent.class;
        Class<ProtoEvent> fourthType = ProtoEvent.class;
        m3.m_2.w(m3.m_2.n(ProtoEvent.class,
                m3.m_2.p(5,
                m3.m_2.n(fourthType, m3.m_2.p(4, m3.m_2.n(thirdType, m3.m_2.p(3, m3.m_2.n(secondType, m3.m_2.p(2, m3.m_2.n(firstType, new ProtoTag(1)))))))))));
    }

    @Override
    public final void a(Object value, Object context) {
        // Every call ends by throwing what rh.e_2.k(value) returns.
        throw rh.e_2.k(value);
    }
}
