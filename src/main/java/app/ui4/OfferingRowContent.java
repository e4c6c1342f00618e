/*
 * Draws one list item per call. Given an item scope and index, it looks up the BrowseEntity at
 * that index and registers a CategoryLoadEffect for it. It then emits a row node holding a section
 * header and either a button (when the entity id is in the failed set) or the category's items.
 * The effect, header click and button click objects are cached through the composer and rebuilt
 * only when viewModel or the entity reports a change.
 */
package app.ui4;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import app.wallpaper5.BrowseEntity;
import kotlin.Unit;
import ym.EmptyList;

public final class OfferingRowContent implements Function4 {
    public final List items;
    public final AppState appState;
    public final WallpaperCatalogViewModel viewModel;
    public final BrowseState browseState;
    public final float itemWidth;

    public OfferingRowContent(List items, AppState appState, WallpaperCatalogViewModel viewModel, BrowseState browseState, float itemWidth) {
        this.items = items;
        this.appState = appState;
        this.viewModel = viewModel;
        this.browseState = browseState;
        this.itemWidth = itemWidth;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composerArg, Object changedArg) {
        g0.b_2 itemScope = (g0.b_2) scope;
        int itemIndex = ((Number) index).intValue();
        h1.h0_2 composer = (h1.h0_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        int dirty;
        // Scope bits (mask 6) are worked out here only if the caller left them clear: 4 when
        // composer.f reports a change for itemScope, else 2. Otherwise the caller's bits are kept.
        if ((changed & 6) == 0) {
            dirty = (composer.f(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Index bits (mask 0x30) follow the same rule: 32 on change, 16 otherwise.
        if ((changed & 0x30) == 0) {
            dirty |= composer.d(itemIndex) ? 32 : 16;
        }
        // The second argument is false only when dirty masked with 0x93 equals 146. For example,
        // dirty 0x92 has bits 1, 4 and 7 set and bit 0 clear. In that case the else branch calls
        // composer.V instead of drawing.
        if (composer.S(dirty & 1, (dirty & 0x93) != 146)) {
            // itemIndex must stay below items.size(), or get throws.
            BrowseEntity entry = (BrowseEntity) this.items.get(itemIndex);
            composer.b0(-358574104);
            String id = entry.id;
            AppState appState = this.appState;
            Boolean firstLoadKey = appState.firstLoadKey;
            Boolean secondLoadKey = appState.secondLoadKey;
            WallpaperCatalogViewModel viewModel = this.viewModel;
            boolean loadChanged = composer.h(viewModel) | composer.f(entry);
            Object loadEffect = composer.P();
            h1.d_2 empty = h1.k.a;
            // A new CategoryLoadEffect is made only when viewModel or entry reports a change or
            // the value read back equals h1.k.a. Otherwise the earlier instance is reused.
            if (loadChanged || loadEffect == empty) {
                loadEffect = new CategoryLoadEffect(viewModel, entry, null, 0);
                composer.m0(loadEffect);
            }
            h1.q_2.h(id, firstLoadKey, secondLoadKey, (Function2) loadEffect, composer);
            // Row layout node holding the header and the category content
            e0.z_2 measurePolicy = e0.x_2.a(e0.i_2.g(12), x1.b_2.M, composer, 6);
            int keyHash = Long.hashCode(composer.T);
            h1.l1_2 localMap = composer.l();
            x1.n_2 modifierCompanion = x1.n_2.a;
            x1.q_2 modifier = x1.a_2.c(composer, modifierCompanion);
            x2.h_2.D.getClass();
            x2.f_2 nodeFactory = x2.g.b;
            // Each composer.b0 here is matched by a later composer.p(false), and this composer.f0
            // by the composer.p(true) near the end. The closing calls must mirror the openings in
            // reverse order.
            composer.f0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.p0();
            }
            h1.q_2.L(composer, measurePolicy, x2.g.f);
            h1.q_2.L(composer, localMap, x2.g.e);
            h1.q_2.L(composer, keyHash, x2.g.g);
            h1.q_2.H(composer, x2.g.h);
            h1.q_2.L(composer, modifier, x2.g.d);
            String title = entry.title;
            boolean headerChanged = composer.h(viewModel) | composer.f(entry);
            Object headerClick = composer.P();
            if (headerChanged || headerClick == empty) {
                // Tag 2 is the header click; the failed-state button below uses tag 3 with the
                // same viewModel and entry.
                headerClick = new CategoryAction(viewModel, entry, 2);
                composer.m0(headerClick);
            }
            CategoryComposables.SectionHeader(title, (Function0) headerClick, composer, 0, 0);
            // The failed-id check runs first, so an id that is both failed and present in
            // itemsByCategory shows the button, not its items.
            BrowseState browseState = browseState();
            Set failedIds = browseState.failedIds;
            Map itemsByCategory = browseState.itemsByCategory;
            if (failedIds.contains(id)) {
                composer.b0(-2085970597);
                boolean buttonChanged = composer.h(viewModel) | composer.f(entry);
                Object buttonClick = composer.P();
                if (buttonChanged || buttonClick == empty) {
                    buttonClick = new CategoryAction(viewModel, entry, 3);
                    composer.m0(buttonClick);
                }
                c1.s5_2.n((Function0) buttonClick, e0.c_2.B(modifierCompanion, 18, 0.0F, 2), false, null, null, null, ComposableLambdas.buttonContent, composer, 805306416, 508);
                composer.p(false);
            } else {
                composer.b0(-2085966052);
                // A missing or null map entry becomes EmptyList.a. notLoaded is true only when the
                // key is absent, so a key mapped to null gives an empty row with notLoaded false.
                List list = (List) itemsByCategory.get(id);
                List rowItems = list == null ? EmptyList.a : list;
                Set selectedIds = appState.selectedIds;
                boolean notLoaded = !itemsByCategory.containsKey(id);
                CategoryComposables.CategoryItemsRow(rowItems, selectedIds, this.viewModel, itemWidth, notLoaded, composer, 0);
                composer.p(false);
            }
            composer.p(true);
            composer.p(false);
        } else {
            composer.V();
        }
        return Unit.a;
    }

    private BrowseState browseState() {
        return browseState;
    }
}
