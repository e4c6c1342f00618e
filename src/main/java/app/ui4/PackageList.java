/*
 * Draws one item from a list of MatchingPair values in one of two styles, chosen by which
 * constructor built it. Variant 0 wraps a PackageCardContent in a PaywallScreensKt.ClickableCard;
 * variant 1 renders CategoryComposables.PackageItem. Both branches read the pair at the given
 * index and fill in dirty flags from the item scope and index. Each caches a PackageClickAction,
 * tagged with its variant, that is rebuilt only when viewModel or the pair reports a change.
 */
package app.ui4;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import app.wallpaper5.MatchingPair;
import kotlin.Unit;

public final class PackageList implements Function4 {
    /**
     * Set only by the constructor; any value other than 0 takes the PackageItem branch.
     */
    public final int variant;
    public final List items;
    public final float itemWidth;
    public final WallpaperCatalogViewModel viewModel;

    /**
     * The two overloads differ only in argument order. Writing (items, itemWidth, viewModel)
     * instead of (items, viewModel, itemWidth) switches the style from card to PackageItem.
     */
    public PackageList(List items, float itemWidth, WallpaperCatalogViewModel viewModel) {
        this.variant = 1;
        this.items = items;
        this.itemWidth = itemWidth;
        this.viewModel = viewModel;
    }

    public PackageList(List items, WallpaperCatalogViewModel viewModel, float itemWidth) {
        this.variant = 0;
        this.items = items;
        this.viewModel = viewModel;
        this.itemWidth = itemWidth;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    g0.b_2 itemScope = (g0.b_2) scope;
                    int itemIndex = ((Number) index).intValue();
                    h1.h0_2 composer = (h1.h0_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    // Scope bits (mask 6) and index bits (mask 0x30) are filled in only when the
                    // caller left them clear, with 4/2 and 32/16 for change/no change.
                    if ((changed & 6) == 0) {
                        dirty = (composer.f(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.d(itemIndex) ? 32 : 16;
                    }
                    // Drawing is skipped through composer.V when dirty & 0x93 equals 146, as with
                    // dirty 0x92.
                    if (composer.S(dirty & 1, (dirty & 0x93) != 146)) {
                        MatchingPair pair = (MatchingPair) items.get(itemIndex);
                        composer.b0(1646863419);
                        x1.q_2 modifier = e0.c2_2.p(x1.n_2.a, 280);
                        long color = ((c1.p1_2) composer.j(c1.q1_2.a)).j;
                        x1.i_2 alignment = x1.b_2.I;
                        m0.d_2 shape = m0.e_2.a(26);
                        // The same 12 is used for all four sides of contentPadding. The background
                        // wraps the j colour read through composer.j(c1.q1_2.a) on every call.
                        float padding = 12;
                        e0.t1_2 contentPadding = new e0.t1_2(padding, padding, padding, padding);
                        e2.z_2 background = new e2.z_2(color);
                        WallpaperCatalogViewModel viewModel = this.viewModel;
                        boolean clickChanged = composer.h(viewModel) | composer.f(pair);
                        Object onClick = composer.P();
                        // The tag-0 click action is recreated when viewModel or pair changes or
                        // the read value equals h1.k.a. Otherwise the card keeps the same callback
                        // object across calls.
                        if (clickChanged || onClick == h1.k.a) {
                            onClick = new PackageClickAction(viewModel, pair, 0);
                            composer.m0(onClick);
                        }
                        // The card is drawn unselected with border colour 0L, and its content
                        // comes from PackageCardContent built from the pair and itemWidth.
                        PaywallScreensKt.ClickableCard(modifier, background, alignment, shape, (Function0) onClick, false, 0L, contentPadding, r1.i_2.d(-66988917, new PackageCardContent(pair, itemWidth), composer),
                                composer, 113246598, 96);
                        composer.p(false);
                    } else {
                        composer.V();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    g0.b_2 itemScope = (g0.b_2) scope;
                    int itemIndex = ((Number) index).intValue();
                    h1.h0_2 composer = (h1.h0_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.f(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.d(itemIndex) ? 32 : 16;
                    }
                    if (composer.S(dirty & 1, (dirty & 0x93) != 146)) {
                        // As in variant 0, get throws unless itemIndex is below items.size().
                        MatchingPair pair = (MatchingPair) items.get(itemIndex);
                        composer.b0(-2108879962);
                        x1.q_2 modifier = e0.c_2.B(x1.n_2.a, 18, 0.0F, 2);
                        WallpaperCatalogViewModel viewModel = this.viewModel;
                        boolean clickChanged = composer.h(viewModel) | composer.f(pair);
                        Object onClick = composer.P();
                        if (clickChanged || onClick == h1.k.a) {
                            // Tag 1 separates this callback from the card variant's tag 0 inside
                            // PackageClickAction.
                            onClick = new PackageClickAction(viewModel, pair, 1);
                            composer.m0(onClick);
                        }
                        Function0 clickAction = (Function0) onClick;
                        CategoryComposables.PackageItem(pair, itemWidth, modifier, clickAction, composer, 384);
                        composer.p(false);
                    } else {
                        composer.V();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
