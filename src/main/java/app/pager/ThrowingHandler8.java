/*
 * Shared vg.d_2 singleton whose a never returns normally, throwing what rh.e_2.k makes from value;
 * loading hands m3.m_2.w a CheckedType chain with q levels 6 down to 2.
 */
package app.pager;

public final class ThrowingHandler8 implements vg.d_2 {
    public static final ThrowingHandler8 INSTANCE = new ThrowingHandler8();

    static {
        m3.m_2.w(m3.m_2.o(CheckedType.class, m3.m_2.q(6, m3.m_2.o(CheckedType.class, m3.m_2.q(5, m3.m_2.o(CheckedType.class, m3.m_2.q(4, m3.m_2.o(CheckedType.class, m3.m_2.q(3, m3.m_2.o(CheckedType.class, m3.m_2.q(2, m3.m_2.o(CheckedType.class, new ValidationRule(1)))))))))))));
    }

    @Override
    public final void a(Object value, Object other) {
        throw rh.e_2.k(value);
    }
}
