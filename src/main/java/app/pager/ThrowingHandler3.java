/*
 * Singleton vg.d_2 whose a never returns, throwing rh.e_2.k(value); loading registers through
 * m3.m_2.w a CheckedType chain with q levels 3 and 2.
 */
package app.pager;

public final class ThrowingHandler3 implements vg.d_2 {
    public static final ThrowingHandler3 INSTANCE = new ThrowingHandler3();

    static {
        m3.m_2.w(m3.m_2.o(CheckedType.class, m3.m_2.q(3, m3.m_2.o(CheckedType.class, m3.m_2.q(2, m3.m_2.o(CheckedType.class, new ValidationRule(1)))))));
    }

    @Override
    public final void a(Object value, Object other) {
        throw rh.e_2.k(value);
    }
}
