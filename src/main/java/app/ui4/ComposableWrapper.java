/*
 * Function2 that redraws one section with arguments captured at construction. Kind 0 calls
 * CategoryComposables.GenerationStoreSection with the store and callback, and kind 1 calls
 * BrowseSection with the view model and title. The constructor used fixes the kind, and content
 * and target hold different types for each kind.
 */
package app.ui4;

import app.wallpaper5.GenerationStore;

public final class ComposableWrapper implements kotlin.jvm.functions.Function2 {
    /**
     * The caller's changed bits. invoke ORs in 1 and passes the result through h1.q_2.N before
     * forwarding it.
     */
    public final int changed;
    public final int kind;
    public final Object content;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    public final Object target;

    public ComposableWrapper(WallpaperViewModel wallpaperViewModel, boolean enabled, kotlin.jvm.functions.Function0 onClick, String title, int changed) {
        this.kind = 1;
        this.target = wallpaperViewModel;
        this.enabled = enabled;
        this.onClick = onClick;
        this.content = title;
        this.changed = changed;
    }

    public ComposableWrapper(GenerationStore store, boolean enabled, kotlin.jvm.functions.Function1 callback, kotlin.jvm.functions.Function0 onClick, int changed) {
        this.kind = 0;
        this.target = store;
        this.enabled = enabled;
        this.content = callback;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                GenerationStore store = (GenerationStore) this.target;
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.content;
                // obj2 is cast to Integer, so any other type throws ClassCastException.
                h1.h0_2 composer = (h1.h0_2) obj;
                ((Integer) obj2).intValue();
                // Example: changed 6 becomes 6 | 1 = 7 before h1.q_2.N, while a changed value that
                // is already odd stays the same.
                int updatedChanged = h1.q_2.N(this.changed | 1);
                CategoryComposables.GenerationStoreSection(store, this.enabled, callback, this.onClick, composer, updatedChanged);
                return xm.b0_2.a;
            }
            default: {
                WallpaperViewModel wallpaperViewModel = (WallpaperViewModel) this.target;
                String title = (String) this.content;
                h1.h0_2 composer = (h1.h0_2) obj;
                ((Integer) obj2).intValue();
                int updatedChanged = h1.q_2.N(this.changed | 1);
                CategoryComposables.BrowseSection(wallpaperViewModel, this.enabled, this.onClick, title, composer, updatedChanged);
                return xm.b0_2.a;
            }
        }
    }
}
