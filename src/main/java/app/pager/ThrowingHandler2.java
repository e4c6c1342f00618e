/*
 * Shared vg.d_2 singleton whose a always throws what rh.e_2.k builds from value; class loading
 * passes m3.m_2.w a CheckedType chain nested with q levels 5 to 2.
 */
package app.pager;

public final class ThrowingHandler2 implements vg.d_2 {
    public static final ThrowingHandler2 INSTANCE = new ThrowingHandler2();

    static {
        m3.m_2.w(m3.m_2.o(CheckedType.class, m3.m_2.q(5, m3.m_2.o(CheckedType.class, m3.m_2.q(4, m3.m_2.o(CheckedType.class, m3.m_2.q(3, m3.m_2.o(CheckedType.class, m3.m_2.q(2, m3.m_2.o(CheckedType.class, new ValidationRule(1)))))))))));
    }

    @Override
    public final void a(Object value, Object other) {
        throw rh.e_2.k(value);
    }
}
