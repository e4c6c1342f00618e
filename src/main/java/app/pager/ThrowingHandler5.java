/*
 * Singleton vg.d_2 whose a never returns normally, throwing rh.e_2.k(value); class loading passes
 * m3.m_2.w a CheckedType chain with q levels 4 down to 2.
 */
package app.pager;

public final class ThrowingHandler5 implements vg.d_2 {
    public static final ThrowingHandler5 INSTANCE = new ThrowingHandler5();

    static {
        m3.m_2.w(m3.m_2.o(CheckedType.class, m3.m_2.q(4, m3.m_2.o(CheckedType.class, m3.m_2.q(3, m3.m_2.o(CheckedType.class, m3.m_2.q(2, m3.m_2.o(CheckedType.class, new ValidationRule(1)))))))));
    }

    @Override
    public final void a(Object value, Object other) {
        throw rh.e_2.k(value);
    }
}
