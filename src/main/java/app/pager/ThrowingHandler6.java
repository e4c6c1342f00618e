/*
 * Singleton vg.d_2 whose a always throws rh.e_2.k(value); loading passes m3.m_2.w one CheckedType
 * entry around ValidationRule(1).
 */
package app.pager;

public final class ThrowingHandler6 implements vg.d_2 {
    public static final ThrowingHandler6 INSTANCE = new ThrowingHandler6();

    static {
        m3.m_2.w(m3.m_2.o(CheckedType.class, new ValidationRule(1)));
    }

    @Override
    public final void a(Object value, Object other) {
        throw rh.e_2.k(value);
    }
}
