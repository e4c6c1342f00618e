package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

// Plain stand-in for the Google Mobile Ads network (AdMob is not served and ads are not rebuilt).
// No ad fills unless a test's own call (fillForTest) says so; a full-screen ad that the app shows
// stays on screen (showing) until the test closes it, as a user would, with or without the reward.
object MobileAds {
    @Volatile
    private var fill = false
    private var onClose: ((Boolean) -> Unit)? = null

    /** The format of the full-screen ad on screen ("interstitial", "app_open", "rewarded"), or null. */
    @JvmStatic
    var showing: String? = null
        private set

    @JvmStatic
    fun fillForTest(value: Boolean) {
        fill = value
    }

    @JvmStatic
    fun fills(): Boolean = fill

    /** Closes the ad on screen; [watched] a rewarded ad to its end first. */
    @JvmStatic
    fun closeAdForTest(watched: Boolean) {
        val close = onClose
        showing = null
        onClose = null
        close?.invoke(watched)
    }

    internal fun show(format: String, close: (Boolean) -> Unit) {
        showing = format
        onClose = close
    }

    /** Answers a load as the network does: later, on the main thread; a fill only when a test gave one. */
    internal fun <T> answer(ad: () -> T, loaded: (T) -> Unit, failed: (LoadAdError) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            if (fill) loaded(ad()) else failed(LoadAdError(3, "No fill."))
        }
    }
}
