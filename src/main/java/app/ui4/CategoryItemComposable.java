/*
 * Draws one BrowseEntity card for a slot, given a scope, an index into items, a composer and a
 * flags word. The flags are first completed from the scope and the index. Then the slot is either
 * skipped through V() or drawn with a cached CategoryItemAction as its click handler. Kind 0
 * expects an h0.l_2 scope and uses e0.c2_2.e(..., 1.0f) as the modifier. Any other kind expects a
 * g0.b_2 scope and uses e0.c2_2.p(..., 112).
 */
package app.ui4;

import app.wallpaper5.BrowseEntity;

import java.util.List;

public final class CategoryItemComposable implements kotlin.jvm.functions.Function4 {
    public final int kind;
    public final List items;
    public final WallpaperViewModel viewModel;

    public CategoryItemComposable(List list, WallpaperViewModel wallpaperViewModel, int i) {
        this.kind = i;
        this.items = list;
        this.viewModel = wallpaperViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i;
        switch (this.kind) {
            case 0: {
                h0.l_2 itemScope = (h0.l_2) obj;
                int index = ((Number) obj2).intValue();
                h1.h0_2 composer = (h1.h0_2) obj3;
                int flags = ((Number) obj4).intValue();
                // The bits in mask 6 are filled only if the caller left them clear: 4 when
                // composer.f(itemScope) returns true, else 2. The index bits in mask 48 follow the
                // same rule, with 32 or 16 from composer.d(index).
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
                // Worked example: flags 0 with both checks true becomes 4 | 32 = 36, and 36 & 147
                // = 0, which differs from 146. S therefore receives true as its second argument,
                // and its result decides between drawing and V().
                if (!composer.S(flags & 1, (flags & 147) != 146)) {
                    composer.V();
                } else {
                    // List.get throws IndexOutOfBoundsException when index is outside the list, so
                    // the caller must keep its slot count within items.size().
                    BrowseEntity browseEntity = (BrowseEntity) this.items.get(index);
                    composer.b0(-582663641);
                    x1.q_2 modifier = e0.c2_2.e(x1.n_2.a, 1.0f);
                    WallpaperViewModel wallpaperViewModel = this.viewModel;
                    boolean invalid = composer.h(wallpaperViewModel) | composer.f(browseEntity);
                    // The handler is rebuilt and stored with m0 only when the view model or entity
                    // check returns true, or when P() yields the h1.k.a sentinel. Otherwise the
                    // object from P() is reused, so the card keeps the same handler instance.
                    Object onClick = composer.P();
                    if (invalid || onClick == h1.k.a) {
                        onClick = new CategoryItemAction(wallpaperViewModel, browseEntity, 0);
                        composer.m0(onClick);
                    }
                    CategoryComposables.BrowseEntityCard(browseEntity, modifier, false, (kotlin.jvm.functions.Function0) onClick, composer, 48, 4);
                    // Closes the group opened by b0 above, and the two calls stay paired on this
                    // path.
                    composer.p(false);
                }
                return xm.b0_2.a;
            }
            default: {
                g0.b_2 gridScope = (g0.b_2) obj;
                int index = ((Number) obj2).intValue();
                h1.h0_2 composer = (h1.h0_2) obj3;
                int flags = ((Number) obj4).intValue();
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
                    BrowseEntity browseEntity = (BrowseEntity) this.items.get(index);
                    composer.b0(59558555);
                    x1.q_2 modifier = e0.c2_2.p(x1.n_2.a, 112);
                    WallpaperViewModel wallpaperViewModel = this.viewModel;
                    boolean invalid = composer.h(wallpaperViewModel) | composer.f(browseEntity);
                    Object onClick = composer.P();
                    if (invalid || onClick == h1.k.a) {
                        onClick = new CategoryItemAction(wallpaperViewModel, browseEntity, 1);
                        composer.m0(onClick);
                    }
                    CategoryComposables.BrowseEntityCard(browseEntity, modifier, false, (kotlin.jvm.functions.Function0) onClick, composer, 48, 4);
                    composer.p(false);
                }
                return xm.b0_2.a;
            }
        }
    }
}
