package app.ui4;

import app.wallpaper5.RewardUnlockState;

/**
 * Passes the captured state, four flags and five callbacks unchanged to RewardUnlockSheet.
 */
public final class ScreenContent implements kotlin.jvm.functions.Function2 {
    public final RewardUnlockState config;
    public final boolean showHeader;
    public final boolean showFooter;
    public final boolean showPreview;
    public final boolean showBadge;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final kotlin.jvm.functions.Function0 onCancel;

    public ScreenContent(RewardUnlockState rewardUnlockState, boolean showHeader, boolean showFooter, boolean showPreview, boolean showBadge, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function0 onCancel, int i) {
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
        PaywallScreensKt.RewardUnlockSheet(this.config, this.showHeader, this.showFooter, this.showPreview, this.showBadge, this.onClick, this.onLongClick, this.onDismiss, this.onConfirm, this.onCancel, composer.composer, updatedFlags);
        return xm.b0_2.a;
    }
}
