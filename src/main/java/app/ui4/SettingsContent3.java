/*
 * Captures the reward-unlock state, four boolean flags and four callbacks. When invoked with an
 * h1.h0_2 and an Integer, it draws PaywallScreensKt.RewardUnlockBody with them.
 */
package app.ui4;

import app.wallpaper5.RewardUnlockState;

public final class SettingsContent3 implements kotlin.jvm.functions.Function2 {
    public final RewardUnlockState state;
    public final boolean signedIn;
    public final boolean adBusy;
    public final boolean purchaseBusy;
    public final boolean adFailed;
    public final kotlin.jvm.functions.Function0 signIn;
    public final kotlin.jvm.functions.Function0 watch;
    public final kotlin.jvm.functions.Function0 retry;
    public final kotlin.jvm.functions.Function0 pro;

    /**
     * The trailing int is not stored, and invoke computes its flags as N(1) every time.
     */
    public SettingsContent3(RewardUnlockState rewardUnlockState, boolean signedIn, boolean adBusy, boolean purchaseBusy, boolean adFailed, kotlin.jvm.functions.Function0 signIn, kotlin.jvm.functions.Function0 watch, kotlin.jvm.functions.Function0 retry, kotlin.jvm.functions.Function0 pro, int i) {
        this.state = rewardUnlockState;
        this.signedIn = signedIn;
        this.adBusy = adBusy;
        this.purchaseBusy = purchaseBusy;
        this.adFailed = adFailed;
        this.signIn = signIn;
        this.watch = watch;
        this.retry = retry;
        this.pro = pro;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        h1.h0_2 composerImpl = (h1.h0_2) obj;
        ((Integer) obj2).getClass();
        int flags = h1.q_2.N(1);
        // RewardUnlockBody receives the composer field of the h1.h0_2 argument rather than the
        // argument itself. The other wrappers in this package pass the h1.h0_2 directly.
        PaywallScreensKt.RewardUnlockBody(this.state, this.signedIn, this.adBusy, this.purchaseBusy, this.adFailed, this.signIn, this.watch, this.retry, this.pro, composerImpl.composer, flags);
        return xm.b0_2.a;
    }
}
