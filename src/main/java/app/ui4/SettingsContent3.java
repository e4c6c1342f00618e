package app.ui4;

import app.wallpaper5.RewardUnlockState;

/**
 * Composable content that forwards the captured reward flags and four callbacks to
 * PaywallScreensKt.RewardUnlockBody.
 */
public final class SettingsContent3 implements kotlin.jvm.functions.Function2 {
    public final RewardUnlockState state;
    public final boolean loading;
    public final boolean adReady;
    public final boolean rewarded;
    public final boolean unlocked;
    public final kotlin.jvm.functions.Function0 onWatchAd;
    public final kotlin.jvm.functions.Function0 onUnlock;
    public final kotlin.jvm.functions.Function0 onUpgrade;
    public final kotlin.jvm.functions.Function0 onDismiss;

    /**
     * The trailing int is not stored; invoke always passes N(1) instead.
     */
    public SettingsContent3(RewardUnlockState rewardUnlockState, boolean z, boolean z2, boolean z3, boolean z4, kotlin.jvm.functions.Function0 clickAction, kotlin.jvm.functions.Function0 clickAction2, kotlin.jvm.functions.Function0 clickAction3, kotlin.jvm.functions.Function0 clickAction4, int i) {
        this.state = rewardUnlockState;
        this.loading = z;
        this.adReady = z2;
        this.rewarded = z3;
        this.unlocked = z4;
        this.onWatchAd = clickAction;
        this.onUnlock = clickAction2;
        this.onUpgrade = clickAction3;
        this.onDismiss = clickAction4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        h1.h0_2 composerImpl = (h1.h0_2) obj;
        ((Integer) obj2).getClass();
        // The incoming Integer is only cast, so any value of it yields the same flags.
        int flags = h1.q_2.N(1);
        PaywallScreensKt.RewardUnlockBody(this.state, this.loading, this.adReady, this.rewarded, this.unlocked, this.onWatchAd, this.onUnlock, this.onUpgrade, this.onDismiss, composerImpl.composer, flags);
        return xm.b0_2.a;
    }
}
