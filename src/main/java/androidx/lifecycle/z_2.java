/*
 * Wraps an observer so it follows an owner s_2: d reports whether the owner's current state passes
 * a(STARTED), and b removes this wrapper through the owner's m().j. On each event, a DESTROYED
 * owner makes g pass a to f.h; otherwise a(d()) is reapplied until the owner's state stops
 * changing.
 */
package androidx.lifecycle;

public final class z_2 extends a0_2 implements q_2 {
    public final b0_2 f;
    public final s_2 e;

    public z_2(b0_2 source, s_2 owner, c0_2 observer) {
        super(source, observer);
        this.f = source;
        this.e = owner;
    }

    @Override
    public final void b() {
        this.e.m().j(this);
    }

    @Override
    public final boolean c(s_2 owner) {
        return this.e == owner;
    }

    @Override
    public final boolean d() {
        return this.e.m().g().a(n_2.STARTED);
    }

    @Override
    public final void g(s_2 source, m_2 event) {
        s_2 owner = this.e;
        n_2 current = owner.m().g();
        if (current == n_2.DESTROYED) {
            this.f.h(this.a);
            return;
        }
        // repeat until the owner's state no longer changes during the update
        n_2 previous = null;
        while (previous != current) {
            a(d());
            previous = current;
            current = owner.m().g();
        }
    }
}
