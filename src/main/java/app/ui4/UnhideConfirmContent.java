/*
 * Two-argument function object feeding c1.s5_2.n with an action and content tied to a
 * WallpaperCatalogViewModel and a visibility state. Kind 0 builds HiddenItemsAction with code 0,
 * passes a modifier tagged "unhide-all-confirm" through y2.i0_2.v, and uses
 * CategoryComposableSingletons.unhideAllContent. Any other kind builds HiddenItemsAction with code
 * 2 and no modifier, with content from r1.i_2.d wrapping a TabSelector. Both kinds first run the
 * same S check on obj2.
 */
package app.ui4;

public final class UnhideConfirmContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final h1.y0_2 visibleState;
    public final WallpaperCatalogViewModel host;

    public UnhideConfirmContent(int i, h1.y0_2 visibleState, WallpaperCatalogViewModel host) {
        this.kind = i;
        this.visibleState = visibleState;
        this.host = host;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                h1.h0_2 composer = (h1.h0_2) obj;
                int changedFlags = ((Number) obj2).intValue();
                if (composer.S(changedFlags & 1, (changedFlags & 3) != 2)) {
                    // Both checks run because | does not short-circuit. A new HiddenItemsAction is
                    // made only when one of them reports true or P() returns h1.k.a, so a changed
                    // host or state yields a fresh action.
                    boolean changed = composer.f(this.visibleState) | composer.h(this.host);
                    Object remembered = composer.P();
                    if (changed || remembered == h1.k.a) {
                        remembered = new HiddenItemsAction(0, this.visibleState, this.host);
                        composer.m0(remembered);
                    }
                    c1.s5_2.n((kotlin.jvm.functions.Function0) remembered, y2.i0_2.v(x1.n_2.a, "unhide-all-confirm"), false, null, null, null,
                            CategoryComposableSingletons.unhideAllContent, composer, 805306416, 508);
                } else {
                    composer.V();
                }
                return xm.b0_2.a;
            }
            default: {
                h1.h0_2 composer = (h1.h0_2) obj;
                int changedFlags = ((Number) obj2).intValue();
                if (composer.S(changedFlags & 1, (changedFlags & 3) != 2)) {
                    // This kind differs from kind 0 only in the action code, the absent modifier
                    // and the content, so changes to the remember logic must be made in both
                    // branches.
                    boolean changed = composer.f(this.visibleState) | composer.h(this.host);
                    Object remembered = composer.P();
                    if (changed || remembered == h1.k.a) {
                        remembered = new HiddenItemsAction(2, this.visibleState, this.host);
                        composer.m0(remembered);
                    }
                    // A new TabSelector, holding visibleState and 14, is created each time this
                    // branch runs, and r1.i_2.d receives it with the constant 1210476779.
                    c1.s5_2.n((kotlin.jvm.functions.Function0) remembered, null, false, null, null, null, r1.i_2.d(1210476779, new TabSelector(this.visibleState, 14), composer),
                            composer, 805306368, 510);
                } else {
                    composer.V();
                }
                return xm.b0_2.a;
            }
        }
    }
}
