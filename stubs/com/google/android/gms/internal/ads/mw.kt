package com.google.android.gms.internal.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnUserEarnedRewardListener

// Plain stand-in for AdMob's RewardedAd under its shrunk name (ads are not rebuilt): a(...) loads
// one (a fill only when a test gave one); show puts it on screen (MobileAds.showing), and closing
// it after it was watched to its end earns the reward before the dismissal, as the network does.
class mw(val adUnitId: String) {
    var fullScreenContentCallback: fc.AdContentCallback? = null

    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        MobileAds.show("rewarded") { watched ->
            if (watched) listener.onUserEarnedReward(1)
            fullScreenContentCallback?.onDismissed()
        }
        fullScreenContentCallback?.onShown()
    }

    companion object {
        @JvmStatic
        fun a(context: Context, adUnitId: String, request: fc.f_2, callback: cd.b_2<mw>) =
            MobileAds.answer({ mw(adUnitId) }, callback::d, callback::b)
    }
}
