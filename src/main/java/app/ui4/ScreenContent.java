package app.ui4;

import app.wallpaper5.RewardUnlockState;

/**
 * Passes the captured state, four flags and five callbacks unchanged to RewardUnlockSheet.
 */
public final class ScreenContent implements mn.e_2 {
    public final RewardUnlockState config;
    public final boolean showHeader;
    public final boolean showFooter;
    public final boolean showPreview;
    public final boolean showBadge;
    public final mn.a_2 onClick;
    public final mn.a_2 onLongClick;
    public final mn.a_2 onDismiss;
    public final mn.a_2 onConfirm;
    public final mn.a_2 onCancel;

    public ScreenContent(RewardUnlockState rewardUnlockState, boolean showHeader, boolean showFooter, boolean showPreview, boolean showBadge, mn.a_2 onClick, mn.a_2 onLongClick, mn.a_2 onDismiss, mn.a_2 onConfirm, mn.a_2 onCancel, int i) {
        this.config = rewardUnlockState;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.showPreview = showPreview;
        this.showBadge = showBadge;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        h1.h0_2 composer = (h1.h0_2) obj;
        ((Number) obj2).intValue();
        // The flags are always h1.q_2.N(1); the value in obj2 does not affect them.
        int updatedFlags = h1.q_2.N(1);
        PaywallScreensKt.RewardUnlockSheet(this.config, this.showHeader, this.showFooter, this.showPreview, this.showBadge, this.onClick, this.onLongClick, this.onDismiss, this.onConfirm, this.onCancel, composer, updatedFlags);
        return xm.b0_2.a;
    }
}
