/*
 * Captures the arguments of PaywallScreensKt.showDepthApplyDialog so the dialog can be drawn
 * later. When invoked as a two-argument function with an h1.h0_2 and an Integer, it passes the
 * stored wallpaper, edit, flags and callbacks on.
 */
package app.ui4;

import app.wallpaper5.Wallpaper;
import app.wallpaper5.WallpaperEdit;

public final class ButtonRow implements kotlin.jvm.functions.Function2 {
    public final Wallpaper wallpaper;
    public final WallpaperEdit wallpaperEdit;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final kotlin.jvm.functions.Function0 onApply;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final boolean premium;
    public final int changed;

    public ButtonRow(Wallpaper wallpaper, WallpaperEdit wallpaperEdit, boolean z, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, boolean z2, int flags) {
        this.wallpaper = wallpaper;
        this.wallpaperEdit = wallpaperEdit;
        this.enabled = z;
        this.onValueChange = function1;
        this.onApply = function0;
        this.onDismiss = function02;
        this.premium = z2;
        this.changed = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        h1.h0_2 composerImpl = (h1.h0_2) obj;
        ((Integer) obj2).getClass();
        // The low bit is forced on before h1.q_2.N, so changed 0 becomes N(1) and changed 6
        // becomes N(7).
        int flags = h1.q_2.N(this.changed | 1);
        PaywallScreensKt.showDepthApplyDialog(this.wallpaper, this.wallpaperEdit, this.enabled, this.onValueChange, this.onApply, this.onDismiss, this.premium, composerImpl, flags);
        return xm.b0_2.a;
    }
}
