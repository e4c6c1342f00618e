/*
 * Callback for AdManager. On each result it refreshes consent state, sets one flag in the ad state
 * to whether result is non-null, unlocks the ad limiter if it is locked, and updates the rewarded
 * ad.
 */
package app.wallpaper5;

public final class ForwardingListener implements df.a_2 {
    public final AdManager owner;

    public ForwardingListener(AdManager adManager) {
        this.owner = adManager;
    }

    @Override
    public final void a(df.d_2 result) {
        AdManager adManager = this.owner;
        adManager.updateConsentState();
        kotlinx.coroutines.flow.MutableStateFlow stateFlow = adManager.getStateFlow();
        Object value;
        // Compare-and-set retry loop: if another writer changes the state between the read and the
        // write, it rereads and reapplies, so no concurrent update is lost.
        while (!stateFlow.compareAndSet(value = stateFlow.getValue(), AdsState.copyWith((AdsState) value, false, false, result != null, false, 10))) {
        }
        if (adManager.getAdLimiter().isLocked()) adManager.getAdLimiter().unlock(null);
        adManager.updateRewardedAd();
    }
}
