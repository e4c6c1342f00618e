/*
 * Draws one indexed slot whose form depends on kind. Kinds 0 and 1 come from the first constructor
 * and draw a CreationTemplate card, with a DeferredUpdateAction bound to the navigator and
 * selectedState as its click handler. Kind 2 comes from the second constructor and draws a
 * BrowseEntity tile. Its checked state is read from the OnboardingState held in selectedState, and
 * its toggle goes through a CallbackAdapter to the view model. Every branch first completes the
 * scope and index flag bits, and calls V() instead of drawing when S returns false.
 */
package app.ui4;

import app.menu.CallbackAdapter;
import app.wallpaper5.BrowseEntity;
import app.wallpaper5.CreationTemplate;

import java.util.ArrayList;
import java.util.List;

public final class CategoryListComposable implements kotlin.jvm.functions.Function4 {
    public final int kind;
    public final List items;
    public final h1.y0_2 selectedState;
    /**
     * For kinds 0 and 1 this value is passed to the card and its handler. Kind 2 passes its
     * negation to l0.c_2.e.
     */
    public final boolean selectable;
    /**
     * Holds a WallpaperNavigator for kinds 0 and 1 and a WallpaperViewModel for kind 2. Each
     * branch casts it to the type its constructor stored, so a kind that does not match its
     * constructor throws ClassCastException.
     */
    public final Object sheetState;

    /**
     * Callers pass kind 0 or 1 here, because any other value reaches the default branch, which
     * casts sheetState to WallpaperViewModel.
     */
    public CategoryListComposable(ArrayList list, boolean z, h1.y0_2 selectedState, WallpaperNavigator wallpaperNavigator, int i) {
        this.kind = i;
        this.items = list;
        this.selectable = z;
        this.selectedState = selectedState;
        this.sheetState = wallpaperNavigator;
    }

    public CategoryListComposable(List list, boolean z, WallpaperViewModel wallpaperViewModel, h1.y0_2 selectedState) {
        // Fixes kind at 2. This is the only constructor that stores a view model in sheetState.
        this.kind = 2;
        this.items = list;
        this.selectable = z;
        this.sheetState = wallpaperViewModel;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i;
        int i2;
        switch (this.kind) {
            case 0: {
                h0.l_2 itemScope = (h0.l_2) obj;
                int index = ((Number) obj2).intValue();
                h1.h0_2 composer = (h1.h0_2) obj3;
                int flags = ((Number) obj4).intValue();
                WallpaperNavigator wallpaperNavigator = (WallpaperNavigator) this.sheetState;
                if ((flags & 6) == 0) {
                    if (composer.f(itemScope)) {
                        i = 4;
                    } else {
                        i = 2;
                    }
                    flags |= i;
                }
                if ((flags & 48) == 0) {
                    flags |= composer.d(index) ? 32 : 16;
                }
                if (!composer.S(flags & 1, (flags & 147) != 146)) {
                    composer.V();
                } else {
                    CreationTemplate creationTemplate = (CreationTemplate) this.items.get(index);
                    composer.b0(1152461097);
                    // A change in selectable, selectedState, the navigator or the template
                    // rebuilds the DeferredUpdateAction, as does an h1.k.a sentinel from P().
                    // Otherwise the stored handler is reused.
                    boolean invalid = composer.g(this.selectable) | composer.f(this.selectedState) | composer.h(wallpaperNavigator) | composer.h(creationTemplate);
                    Object onClick = composer.P();
                    if (invalid || onClick == h1.k.a) {
                        onClick = new DeferredUpdateAction(creationTemplate, this.selectable, wallpaperNavigator, this.selectedState, 0);
                        composer.m0(onClick);
                    }
                    // Kind 0 passes null for the modifier together with 0 and 8. Kind 1 below
                    // passes e0.c2_2.p(x1.n_2.a, 138) together with 3072 and 0 instead.
                    CategoryComposables.CreationTemplateCard(creationTemplate, this.selectable, (kotlin.jvm.functions.Function0) onClick, null, composer, 0, 8);
                    composer.p(false);
                }
                return xm.b0_2.a;
            }
            case 1: {
                g0.b_2 gridScope = (g0.b_2) obj;
                int index = ((Number) obj2).intValue();
                h1.h0_2 composer = (h1.h0_2) obj3;
                int flags = ((Number) obj4).intValue();
                WallpaperNavigator wallpaperNavigator = (WallpaperNavigator) this.sheetState;
                if ((flags & 6) == 0) {
                    if (composer.f(gridScope)) {
                        i = 4;
                    } else {
                        i = 2;
                    }
                    flags |= i;
                }
                if ((flags & 48) == 0) {
                    flags |= composer.d(index) ? 32 : 16;
                }
                if (!composer.S(flags & 1, (flags & 147) != 146)) {
                    composer.V();
                } else {
                    CreationTemplate creationTemplate = (CreationTemplate) this.items.get(index);
                    composer.b0(-2146115116);
                    boolean invalid = composer.g(this.selectable) | composer.f(this.selectedState) | composer.h(wallpaperNavigator) | composer.h(creationTemplate);
                    Object onClick = composer.P();
                    if (invalid || onClick == h1.k.a) {
                        onClick = new DeferredUpdateAction(creationTemplate, this.selectable, wallpaperNavigator, this.selectedState, 1);
                        composer.m0(onClick);
                    }
                    CategoryComposables.CreationTemplateCard(creationTemplate, this.selectable, (kotlin.jvm.functions.Function0) onClick, e0.c2_2.p(x1.n_2.a, 138), composer, 3072, 0);
                    composer.p(false);
                }
                return xm.b0_2.a;
            }
            default: {
                h0.l_2 itemScope = (h0.l_2) obj;
                int index = ((Number) obj2).intValue();
                h1.h0_2 composer = (h1.h0_2) obj3;
                int flags = ((Number) obj4).intValue();
                WallpaperViewModel wallpaperViewModel = (WallpaperViewModel) this.sheetState;
                if ((flags & 6) == 0) {
                    if (composer.f(itemScope)) {
                        i = 4;
                    } else {
                        i = 2;
                    }
                    flags |= i;
                }
                if ((flags & 48) == 0) {
                    if (composer.d(index)) {
                        i2 = 32;
                    } else {
                        i2 = 16;
                    }
                    flags |= i2;
                }
                // Unlike kinds 0 and 1, the drawing path is the true branch here and V() sits in
                // the else.
                if (composer.S(flags & 1, (flags & 147) != 146)) {
                    BrowseEntity browseEntity = (BrowseEntity) this.items.get(index);
                    composer.b0(-1364815942);
                    // Read once per pass, this single value drives the toggle state, the badge
                    // color and whether the check icon appears.
                    boolean contains = ((OnboardingState) this.selectedState.getValue()).selected.contains(browseEntity.originalName);
                    x1.n_2 base = x1.n_2.a;
                    // Modifier chain, innermost first: e0.c2_2.e with 1.0f, then e0.c_2.j with
                    // 1.15f, then b2.h_2.b with the m0.e_2.a(22) shape. The background, toggle and
                    // tag are layered on top of this result.
                    x1.q_2 clipped = b2.h_2.b(e0.c_2.j(e0.c2_2.e(base, 1.0f), 1.15f), m0.e_2.a(22));
                    h1.p2_2 colorsLocal = c1.q1_2.a;
                    long surfaceColor = ((c1.p1_2) composer.j(colorsLocal)).G;
                    e2.v0_2 backgroundShape = e2.k0_2.b;
                    x1.q_2 withBackground = y.o_2.g(clipped, surfaceColor, backgroundShape);
                    boolean z = !this.selectable;
                    f3.j_2 role = new f3.j_2(1);
                    boolean invalid = composer.h(wallpaperViewModel) | composer.f(browseEntity);
                    Object onToggle = composer.P();
                    if (invalid || onToggle == h1.k.a) {
                        // CallbackAdapter kind 25 captures the view model and the entity. It is
                        // rebuilt only when either check returns true or P() yields h1.k.a.
                        onToggle = new CallbackAdapter(25, wallpaperViewModel, browseEntity);
                        composer.m0(onToggle);
                    }
                    // The tag is "personal-category-" plus originalName, so an entity whose
                    // originalName is "x" is tagged "personal-category-x". Entities that share an
                    // originalName also share a tag.
                    x1.q_2 tagged = y2.i0_2.v(l0.c_2.e(withBackground, contains, z, role, (kotlin.jvm.functions.Function1) onToggle, 8), "personal-category-" + browseEntity.originalName);
                    v2.r0_2 measurePolicy = e0.p_2.d(x1.b_2.a, false);
                    // Long.hashCode XORs the two 32-bit halves of composer.T; for example, T =
                    // 0x100000002 gives 1 ^ 2 = 3.
                    int compositeKeyHash = Long.hashCode(composer.T);
                    h1.l1_2 localMap = composer.l();
                    x1.q_2 materialized = x1.a_2.c(composer, tagged);
                    x2.h_2.D.getClass();
                    x2.f_2 nodeFactory = x2.g.b;
                    // The node is opened with f0(). It is then created with k(nodeFactory) when
                    // field S is true, or handled by p0() otherwise. Only after that does it
                    // receive its measure policy, local map, key hash and modifier through the
                    // x2.g setters, and its children follow these writes.
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    x2.e_2 setMeasurePolicy = x2.g.f;
                    h1.q_2.L(composer, measurePolicy, setMeasurePolicy);
                    x2.e_2 setLocalMap = x2.g.e;
                    h1.q_2.L(composer, localMap, setLocalMap);
                    x2.e_2 setKeyHash = x2.g.g;
                    h1.q_2.L(composer, Integer.valueOf(compositeKeyHash), setKeyHash);
                    x2.d_2 applyKeyHash = x2.g.h;
                    h1.q_2.H(composer, applyKeyHash);
                    x2.e_2 setModifier = x2.g.d;
                    h1.q_2.L(composer, materialized, setModifier);
                    String image = browseEntity.image;
                    e0.i0_2 fillMax = e0.c2_2.c;
                    // The tile's children are emitted in this order: the image, the gradient
                    // overlay sized by fillMax, the title, then the badge node.
                    ka.k.b(image, null, fillMax, v2.h_2.a, composer, 1573296, 4024);
                    // A two-entry color array: e2.z_2.f first, then baseColor passed through
                    // e2.z_2.c with 0.76f. The same baseColor with 0.35f becomes the unselected
                    // badge color below.
                    e2.z_2[] gradientColors = new e2.z_2[2];
                    gradientColors[0] = new e2.z_2(e2.z_2.f);
                    long baseColor = e2.z_2.b;
                    gradientColors[1] = new e2.z_2(e2.z_2.c(0.76f, baseColor));
                    e0.p_2.a(y.o_2.f(fillMax, fa.f_2.n(me.s8_2.h(gradientColors), 0.0f, 0.0f, 14)), composer, 6);
                    e0.u_2 boxScope = e0.u_2.a;
                    x1.q_2 titleModifier = e0.c_2.z(boxScope.a(base, x1.b_2.G), 14);
                    long titleColor = e2.z_2.c;
                    i3.l0_2 textStyle = ((c1.r9_2) composer.j(c1.s9_2.a)).h;
                    c1.y8_2.b(browseEntity.name, titleModifier, titleColor, 0L, m3.u_2.H, 0L, null, null, 0L, 0, false, 0, 0, textStyle, composer, 1573248, 0, 131000);
                    x1.q_2 badgeModifier = b2.h_2.b(e0.c2_2.l(e0.c_2.z(boxScope.a(base, x1.b_2.c), 10), 25), m0.e_2.a);
                    long badgeColor;
                    // Each branch opens its own b0 group with a different key and closes it with
                    // p(false) before going on. The selected branch reads field a of the color
                    // set, and the other uses baseColor with 0.35f.
                    if (contains) {
                        composer.b0(1320692666);
                        badgeColor = ((c1.p1_2) composer.j(colorsLocal)).a;
                        composer.p(false);
                    } else {
                        composer.b0(1320693477);
                        composer.p(false);
                        badgeColor = e2.z_2.c(0.35f, baseColor);
                    }
                    x1.q_2 badgeBackground = y.o_2.g(badgeModifier, badgeColor, backgroundShape);
                    // The badge is a second node, built the same way as the tile and reusing
                    // nodeFactory and the same x2.g setters. Its key hash is read again from
                    // composer.T after the tile node was opened.
                    v2.r0_2 badgePolicy = e0.p_2.d(x1.b_2.e, false);
                    int badgeKeyHash = Long.hashCode(composer.T);
                    h1.l1_2 badgeLocalMap = composer.l();
                    x1.q_2 badgeMaterialized = x1.a_2.c(composer, badgeBackground);
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    h1.q_2.L(composer, badgePolicy, setMeasurePolicy);
                    h1.q_2.L(composer, badgeLocalMap, setLocalMap);
                    // Receives the same key-hash setter and applyKeyHash that the tile node passed
                    // separately to h1.q_2.L and h1.q_2.H.
                    AppHelpers.writeAnchoredSlots(badgeKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    h1.q_2.L(composer, badgeMaterialized, setModifier);
                    // Both branches open a b0 group with different keys, and the single p(false)
                    // after the if closes whichever was opened. The icon, tinted with field b of
                    // the color set, is drawn only when contains is true.
                    if (contains) {
                        composer.b0(-474007049);
                        c1.e3_2.b(me.q_2.a(), null, e0.c2_2.l(base, 17), ((c1.p1_2) composer.j(colorsLocal)).b, composer, 432, 0);
                    } else {
                        composer.b0(-1809223412);
                    }
                    composer.p(false);
                    a0.h_2.o(composer, true, true, false);
                } else {
                    composer.V();
                }
                return xm.b0_2.a;
            }
        }
    }
}
