/*
 * At class load, wraps ProtoTag(1) with the number 2 using m3.m_2.n and m3.m_2.p for m3.m_2.w.
 * Method a always throws rh.e_2.k(value).
 */
package app.wallpaper3;

public final class ProtoSchemaH2 implements vg.d_2 {
    public static final ProtoSchemaH2 INSTANCE = new ProtoSchemaH2();

    static {
        Class<ProtoEvent> firstType = ProtoEvent.class;
        m3.m_2.w(m3.m_2.n(ProtoEvent.class, m3.m_2.p(2, m3.m_2.n(firstType, new ProtoTag(1)))));
    }

    @Override
    public final void a(Object value, Object context) {
        throw rh.e_2.k(value);
    }
}
