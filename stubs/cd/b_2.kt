package cd

// Plain stand-in for AdMob's RewardedAdLoadCallback under its shrunk name (ads are not rebuilt):
// d is onAdLoaded, b onAdFailedToLoad.
abstract class b_2<T> {
    open fun d(ad: T) {}

    open fun b(error: fc.k) {}
}
