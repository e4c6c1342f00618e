package com.google.android.gms.ads

// Plain stand-in for AdMob's OnUserEarnedRewardListener (ads are not rebuilt): a rewarded ad
// watched to its end.
fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(amount: Int)
}
