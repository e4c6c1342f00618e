/*
 * Two-argument function object with two layouts chosen by the constructor. Built with a
 * MainViewModel (kind 0), it forwards the divider flag, the pro flag and the host to
 * CategoryComposables.showTab. Built with a tab id (kind 1), it emits a row holding a weighted
 * column with a localized title and description, plus a c1.e3_2.b element when showDivider is set.
 * payload holds either the host or the tab id, and invoke casts it back according to kind.
 */
package app.ui4;

public final class TabContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final boolean showDivider;
    public final Object payload;
    public final boolean isPro;

    /**
     * Constructor for kind 1; payload is the tab id used to build the string keys below.
     */
    public TabContent(String tabId, boolean showDivider, boolean isPro) {
        this.kind = 1;
        this.showDivider = showDivider;
        this.payload = tabId;
        this.isPro = isPro;
    }

    /**
     * Constructor for kind 0; the int parameter is not stored.
     */
    public TabContent(boolean showDivider, boolean isPro, MainViewModel host, int i) {
        this.kind = 0;
        this.showDivider = showDivider;
        this.isPro = isPro;
        this.payload = host;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                MainViewModel host = (MainViewModel) this.payload;
                h1.h0_2 composer = (h1.h0_2) obj;
                ((Number) obj2).intValue();
                // obj2 is ignored here; the flags sent to showTab come from the constant 1.
                int updatedFlags = h1.q_2.N(1);
                CategoryComposables.showTab(this.showDivider, this.isPro, host, composer, updatedFlags);
                return xm.b0_2.a;
            }
            default: {
                String tabId = (String) this.payload;
                h1.h0_2 composer = (h1.h0_2) obj;
                int changedFlags = ((Number) obj2).intValue();
                // The same S check as in the other files: false is passed only when the low two
                // bits of the flags equal 2, and in that case V() is called instead of emitting
                // anything.
                if (composer.S(changedFlags & 1, (changedFlags & 3) != 2)) {
                    // Row holding the text column and the optional trailing icon.
                    x1.q_2 rowModifier = e0.c_2.z(e0.c2_2.e(x1.n_2.a, 1.0F), 18);
                    x1.h_2 verticalAlignment = x1.b_2.K;
                    e0.y1_2 rowPolicy = e0.x1_2.a(e0.i_2.g(14), verticalAlignment, composer, 54);
                    // The key hash, locals and materialized modifier are captured before f0() and
                    // handed to the node after k or p0 has run.
                    int keyHash = Long.hashCode(composer.T);
                    h1.l1_2 locals = composer.l();
                    x1.q_2 rowMaterialized = x1.a_2.c(composer, rowModifier);
                    x2.h_2.D.getClass();
                    x2.f_2 nodeFactory = x2.g.b;
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    // The four setters and applyNode are held in locals so that the column below
                    // reuses them with its own policy, locals, key hash and modifier.
                    x2.e_2 setMeasurePolicy = x2.g.f;
                    h1.q_2.L(composer, rowPolicy, setMeasurePolicy);
                    x2.e_2 setLocals = x2.g.e;
                    h1.q_2.L(composer, locals, setLocals);
                    Integer keyHashValue = keyHash;
                    x2.e_2 setKeyHash = x2.g.g;
                    h1.q_2.L(composer, keyHashValue, setKeyHash);
                    x2.d_2 applyNode = x2.g.h;
                    h1.q_2.H(composer, applyNode);
                    x2.e_2 setModifier = x2.g.d;
                    h1.q_2.L(composer, rowMaterialized, setModifier);
                    if (!(1.0F > 0.0)) {
                        f0.a_2.a("invalid weight; must be greater than zero");
                    }
                    // Weighted column with the tab title and its pro/free description.
                    e0.k1_2 weight = new e0.k1_2(1.0F, true);
                    e0.z_2 columnPolicy = e0.x_2.a(e0.i_2.g(4), x1.b_2.M, composer, 6);
                    int columnKeyHash = Long.hashCode(composer.T);
                    h1.l1_2 columnLocals = composer.l();
                    x1.q_2 columnMaterialized = x1.a_2.c(composer, weight);
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    h1.q_2.L(composer, columnPolicy, setMeasurePolicy);
                    h1.q_2.L(composer, columnLocals, setLocals);
                    // For the column, the key hash goes through ComposeUtils.setCompositeKeyHash
                    // with setKeyHash and applyNode, where the row used h1.q_2.L and H directly;
                    // composer is passed twice.
                    ComposeUtils.setCompositeKeyHash(columnKeyHash, composer, setKeyHash, composer, applyNode);
                    h1.q_2.L(composer, columnMaterialized, setModifier);
                    // The title key is "ob2_tab_" plus the tab id, so tab id "home" gives
                    // "ob2_tab_home".
                    String title = ComposeKeyHelper.localizedString("ob2_tab_" + tabId, new kotlin.Pair[0], composer);
                    h1.p2_2 typographyLocal = c1.s9_2.a;
                    c1.y8_2.b(title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((c1.r9_2) composer.j(typographyLocal)).h,
                            composer, 0, 0, 131070);
                    // The description key is produced by e8.d_2.g from "ob2_tab_", the tab id, "_"
                    // and either "pro" or "free", depending on isPro.
                    String description = ComposeKeyHelper.localizedString(e8.d_2.g("ob2_tab_", tabId, "_", this.isPro ? "pro" : "free"), new kotlin.Pair[0], composer);
                    // The title uses the h field of the typography from c1.s9_2.a. The description
                    // uses its l field and the s color from c1.q1_2.a.
                    i3.l0_2 descriptionStyle = ((c1.r9_2) composer.j(typographyLocal)).l;
                    h1.p2_2 colorsLocal = c1.q1_2.a;
                    c1.y8_2.b(description, null, ((c1.p1_2) composer.j(colorsLocal)).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, descriptionStyle,
                            composer, 0, 0, 131066);
                    composer.p(true);
                    // Each branch calls b0 with its own constant, so the following p(false)
                    // follows a b0 call on either path.
                    if (this.showDivider) {
                        composer.b0(2013299401);
                        c1.e3_2.b(me.p_2.c(), null, null, ((c1.p1_2) composer.j(colorsLocal)).a, composer, 48, 4);
                    } else {
                        composer.b0(-2012152088);
                    }
                    composer.p(false);
                    composer.p(true);
                } else {
                    composer.V();
                }
                return xm.b0_2.a;
            }
        }
    }
}
