package app.ui4;

import app.wallpaper5.Wallpaper;
import app.wallpaper5.WallpaperEdit;

/**
 * Composable content forwarding the captured wallpaper, edit, flags and callbacks to
 * showDepthApplyDialog.
 */
public final class ButtonRow implements mn.e_2 {
    public final Wallpaper wallpaper;
    public final WallpaperEdit wallpaperEdit;
    public final boolean enabled;
    public final mn.c_2 onValueChange;
    public final mn.a_2 onApply;
    public final mn.a_2 onDismiss;
    public final boolean premium;
    public final int changed;

    public ButtonRow(Wallpaper wallpaper, WallpaperEdit wallpaperEdit, boolean z, mn.c_2 function1, mn.a_2 function0, mn.a_2 function02, boolean z2, int flags) {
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
        // The stored flags are OR-ed with 1 before N. For example, changed 6 becomes 7.
        int flags = h1.q_2.N(this.changed | 1);
        PaywallScreensKt.showDepthApplyDialog(this.wallpaper, this.wallpaperEdit, this.enabled, this.onValueChange, this.onApply, this.onDismiss, this.premium, composerImpl, flags);
        return xm.b0_2.a;
    }
}
