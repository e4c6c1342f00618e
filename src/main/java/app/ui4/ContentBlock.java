/*
 * Holds a Wallpaper, its index, a modifier, an enabled flag and two int flag words, and on invoke
 * forwards them to PaywallScreensKt.WallpaperHeroCard together with obj cast to h1.h0_2. The
 * incoming integer is unboxed and dropped.
 */
package app.ui4;

import app.wallpaper5.Wallpaper;

public final class ContentBlock implements kotlin.jvm.functions.Function2 {
    public final Wallpaper item;
    public final int index;
    public final x1.q_2 modifier;
    public final boolean enabled;
    public final int changed;
    public final int defaultFlags;

    public ContentBlock(Wallpaper wallpaper, int index, x1.q_2 modifier, boolean enabled, int changed, int defaultFlags) {
        this.item = wallpaper;
        this.index = index;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        h1.h0_2 composer = (h1.h0_2) obj;
        ((Number) obj2).intValue();
        // The low bit is forced on before h1.q_2.N, so changed 6 becomes 7; defaultFlags is passed
        // through unchanged.
        int updatedFlags = h1.q_2.N(this.changed | 1);
        PaywallScreensKt.WallpaperHeroCard(this.item, this.index, this.modifier, this.enabled, composer, updatedFlags, this.defaultFlags);
        return xm.b0_2.a;
    }
}
