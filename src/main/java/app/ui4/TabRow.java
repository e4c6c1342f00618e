/*
 * Draws the bottom tab row. The two-argument constructor sets instance 1, and invoke then lays out
 * a horizontal row with one weighted, clickable, tagged tab per Destination entry. Each tab holds
 * an icon and a caption. The three-argument constructor sets instance 0, which delegates to
 * BottomNavigation.NavigationBar instead. Clicks reach the navigator function through cached
 * TabSelectAction objects, which call it with the tapped destination.
 */
package app.ui4;

public final class TabRow implements kotlin.jvm.functions.Function2 {
    public final int instance;
    public final Destination destination;
    public final kotlin.jvm.functions.Function1 navigator;

    public TabRow(Destination destination, kotlin.jvm.functions.Function1 valueCallback) {
        instance = 1;
        this.destination = destination;
        this.navigator = valueCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.instance) {
            case 0:
                h1.h0_2 barComposer = (h1.h0_2) obj;
                ((Integer) obj2).getClass();
                int barFlags = h1.q_2.N(1);
                BottomNavigation.NavigationBar(this.destination, this.navigator, barComposer, barFlags);
                return xm.b0_2.a;
            default:
                h1.h0_2 composerImpl = (h1.h0_2) obj;
                int changed = (Integer) obj2;
                x1.h_2 horizontal = x1.b_2.K;
                // changed = 2 gives shouldCompose false and forceFlag 0. When S returns false, the
                // final else calls V instead of building the row.
                boolean shouldCompose = (changed & 3) != 2;
                int forceFlag = changed & 1;
                x2.d2_2 applier = composerImpl.a;
                if (composerImpl.S(forceFlag, shouldCompose)) {
                    x1.n_2 companion = x1.n_2.a;
                    x1.q_2 rowModifier = l0.c_2.c(e0.c_2.z(companion, 5));
                    e0.y1_2 rowPolicy = e0.x1_2.a(e0.i_2.g(2), horizontal, composerImpl, 54);
                    int rowHash = Long.hashCode(composerImpl.T);
                    h1.l1_2 rowLocals = composerImpl.l();
                    x1.q_2 rowMaterialized = x1.a_2.c(composerImpl, rowModifier);
                    x2.h_2.D.getClass();
                    x2.f_2 nodeFactory = x2.g.b;
                    // Every f0 here is closed by a later p(true), and every b0 by a p(false).
                    // Moving or dropping one of them breaks that pairing.
                    composerImpl.f0();
                    // When S is true, a new node is made from nodeFactory through k; otherwise p0
                    // is called. The five L/H calls then store the policy, the locals, the hash,
                    // the H setter and the modifier.
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory);
                    } else {
                        composerImpl.p0();
                    }
                    h1.q_2.L(composerImpl, rowPolicy, x2.g.f);
                    h1.q_2.L(composerImpl, rowLocals, x2.g.e);
                    h1.q_2.L(composerImpl, rowHash, x2.g.g);
                    h1.q_2.H(composerImpl, x2.g.h);
                    h1.q_2.L(composerImpl, rowMaterialized, x2.g.d);
                    composerImpl.b0(1067202062);
                    for (Destination destination : (Iterable<Destination>) Destination.entries) {
                        // This is an identity comparison, so a tab counts as selected only if it
                        // is the very object held in this.destination.
                        boolean selected = destination == this.destination;
                        // The animated target is 2.15 for the selected tab and 1.0 for the others.
                        // With four tabs, the selected one gets 2.15 of 5.15 total weight, about
                        // 42%.
                        float weight = ((Number) w.e_2.a(selected ? 2.15f : 1.0f, null, "tab", composerImpl, 3072, 22).getValue()).floatValue();
                        // Written as !(weight > 0) so that NaN fails too, along with zero and
                        // negative values; f0.a_2.a then receives the message.
                        if (!(weight > 0.0d)) {
                            f0.a_2.a("invalid weight; must be greater than zero");
                        }
                        if (weight > Float.MAX_VALUE) {
                            weight = Float.MAX_VALUE;
                        }
                        x1.q_2 weighted = b2.h_2.b(e0.c2_2.g(new e0.k1_2(weight, true), 50), m0.e_2.a);
                        long background;
                        if (selected) {
                            composerImpl.b0(179897145);
                            // The selected tab reads field H of the value returned by
                            // composerImpl.j(c1.q1_2.a); the others use the constant e2.z_2.f.
                            background = ((c1.p1_2) composerImpl.j(c1.q1_2.a)).H;
                            composerImpl.p(false);
                        } else {
                            composerImpl.b0(179898253);
                            composerImpl.p(false);
                            background = e2.z_2.f;
                        }
                        x1.q_2 withBackground = y.o_2.g(weighted, background, e2.k0_2.b);
                        f3.j_2 role = new f3.j_2(4);
                        boolean navigatorChanged = composerImpl.f(this.navigator);
                        boolean ordinalChanged = composerImpl.d(destination.getOrdinal());
                        Object clickAction = composerImpl.P();
                        // The click action is rebuilt and stored with m0 when the navigator or the
                        // ordinal changed, or when the slot still holds h1.k.a. Otherwise the
                        // cached TabSelectAction is reused.
                        if (navigatorChanged || ordinalChanged || clickAction == h1.k.a) {
                            clickAction = new TabSelectAction(0, this.navigator, destination);
                            composerImpl.m0(clickAction);
                        }
                        // A destination whose getName() returns Home is tagged nav-tab-Home.
                        x1.q_2 tagged = y2.i0_2.v(l0.c_2.b(withBackground, selected, false, role, (kotlin.jvm.functions.Function0) clickAction, 10), "nav-tab-" + destination.getName());
                        boolean ordinalChangedAgain = composerImpl.d(destination.getOrdinal());
                        Object semantics = composerImpl.P();
                        // The semantics lambda is built from the destination alone, so only the
                        // ordinal is checked before reusing it.
                        if (ordinalChangedAgain || semantics == h1.k.a) {
                            semantics = new SemanticsAction(destination, 0);
                            composerImpl.m0(semantics);
                        }
                        x1.q_2 padded = e0.c_2.B(f3.q_2.a(tagged, false, (kotlin.jvm.functions.Function1) semantics), 6, 0.0f, 2);
                        e0.y1_2 itemPolicy = e0.x1_2.a(e0.i_2.e, horizontal, composerImpl, 54);
                        int itemHash = Long.hashCode(composerImpl.T);
                        h1.l1_2 itemLocals = composerImpl.l();
                        x1.q_2 itemMaterialized = x1.a_2.c(composerImpl, padded);
                        x2.h_2.D.getClass();
                        x2.f_2 itemFactory = x2.g.b;
                        composerImpl.f0();
                        if (composerImpl.S) {
                            composerImpl.k(itemFactory);
                        } else {
                            composerImpl.p0();
                        }
                        h1.q_2.L(composerImpl, itemPolicy, x2.g.f);
                        h1.q_2.L(composerImpl, itemLocals, x2.g.e);
                        h1.q_2.L(composerImpl, itemHash, x2.g.g);
                        h1.q_2.H(composerImpl, x2.g.h);
                        h1.q_2.L(composerImpl, itemMaterialized, x2.g.d);
                        long contentColor;
                        if (selected) {
                            composerImpl.b0(182242543);
                            // Content color is field q of the same value for the selected tab and
                            // field s otherwise. The single p(false) after the branch closes
                            // whichever b0 ran.
                            contentColor = ((c1.p1_2) composerImpl.j(c1.q1_2.a)).q;
                        } else {
                            composerImpl.b0(182243862);
                            contentColor = ((c1.p1_2) composerImpl.j(c1.q1_2.a)).s;
                        }
                        composerImpl.p(false);
                        // The icon resource depends on selection through BottomNavigation.iconRes,
                        // and contentColor is handed both to this call and to CaptionText.
                        c1.e3_2.a(me.q9_2.a(BottomNavigation.iconRes(destination, selected), composerImpl), null, e0.c2_2.l(companion, 26), contentColor, composerImpl, 440, 0);
                        // v.k.c receives selected as its first argument and a CaptionText for this
                        // destination and color as its content.
                        v.k.c(selected, null, v.y_2.b(null, 3).a(v.y_2.a(null, null, 15)), v.y_2.c(null, 3).a(v.y_2.d(null, null, 15)), null, r1.i_2.d(1159588286, new CaptionText(destination, contentColor), composerImpl), composerImpl, 1600518);
                        composerImpl.p(true);
                    }
                    composerImpl.p(false);
                    composerImpl.p(true);
                } else {
                    composerImpl.V();
                }
                return xm.b0_2.a;
        }
    }

    /**
     * The int is ignored; this form sets instance 0 and so takes the NavigationBar branch.
     */
    public TabRow(int i, kotlin.jvm.functions.Function1 valueCallback, Destination destination) {
        this.instance = 0;
        this.destination = destination;
        this.navigator = valueCallback;
    }
}
