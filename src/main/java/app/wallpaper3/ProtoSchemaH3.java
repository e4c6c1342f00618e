/*
 * At class load, passes ProtoTag(1) through m3.m_2.n to m3.m_2.w. Method a always throws
 * rh.e_2.k(value).
 */
package app.wallpaper3;

public final class ProtoSchemaH3 implements vg.d_2 {
    public static final ProtoSchemaH3 INSTANCE = new ProtoSchemaH3();

    static {
        m3.m_2.w(m3.m_2.n(ProtoEvent.class, new ProtoTag(1)));
    }

    @Override
    public final void a(Object value, Object context) {
        throw rh.e_2.k(value);
    }
}
