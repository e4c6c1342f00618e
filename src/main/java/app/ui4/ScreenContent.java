/*
 * Captures the reward-unlock state, four booleans and five callbacks, and on invoke forwards them
 * unchanged to PaywallScreensKt.RewardUnlockSheet. obj is cast to h1.h0_2 and its composer field
 * is what gets passed on. obj2 is unboxed and dropped, and the flags sent are h1.q_2.N(1).
 */
package app.ui4;

import app.wallpaper5.RewardUnlockState;

public final class ScreenContent implements kotlin.jvm.functions.Function2 {
    public final RewardUnlockState state;
    public final boolean signedIn;
    public final boolean adBusy;
    public final boolean purchaseBusy;
    public final boolean adFailed;
    public final kotlin.jvm.functions.Function0 signIn;
    public final kotlin.jvm.functions.Function0 watch;
    public final kotlin.jvm.functions.Function0 retry;
    public final kotlin.jvm.functions.Function0 pro;
    public final kotlin.jvm.functions.Function0 dismiss;

    /**
     * The trailing int parameter is not stored.
     */
    public ScreenContent(RewardUnlockState rewardUnlockState, boolean signedIn, boolean adBusy, boolean purchaseBusy, boolean adFailed, kotlin.jvm.functions.Function0 signIn, kotlin.jvm.functions.Function0 watch, kotlin.jvm.functions.Function0 retry, kotlin.jvm.functions.Function0 pro, kotlin.jvm.functions.Function0 dismiss, int i) {
        this.state = rewardUnlockState;
        this.signedIn = signedIn;
        this.adBusy = adBusy;
        this.purchaseBusy = purchaseBusy;
        this.adFailed = adFailed;
        this.signIn = signIn;
        this.watch = watch;
        this.retry = retry;
        this.pro = pro;
        this.dismiss = dismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        h1.h0_2 composer = (h1.h0_2) obj;
        ((Number) obj2).intValue();
        int updatedFlags = h1.q_2.N(1);
        // All five callbacks share one type, so a swap in this argument order would still compile.
        // The order must match RewardUnlockSheet's parameters.
        PaywallScreensKt.RewardUnlockSheet(this.state, this.signedIn, this.adBusy, this.purchaseBusy, this.adFailed, this.signIn, this.watch, this.retry, this.pro, this.dismiss, composer.composer, updatedFlags);
        return xm.b0_2.a;
    }
}
