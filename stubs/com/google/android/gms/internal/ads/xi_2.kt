package com.google.android.gms.internal.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.MobileAds

// Plain stand-in for AdMob's AppOpenAd under its shrunk name (ads are not rebuilt): a(...) loads
// one (a fill only when a test gave one), c.a is its content callback, a.K2 sets it as the binder
// does, and show puts it on screen (MobileAds.showing) until it is closed.
class xi_2(val adUnitId: String) {
    class Callbacks {
        @JvmField var a: fc.AdContentCallback? = null
    }

    inner class Binder {
        fun K2(callback: fc.AdContentCallback) {
            c.a = callback
        }
    }

    @JvmField val c = Callbacks()
    @JvmField val a = Binder()

    fun show(activity: Activity) {
        MobileAds.show("app_open") { c.a?.onDismissed() }
        c.a?.onShown()
    }

    companion object {
        @JvmStatic
        fun a(context: Context, adUnitId: String, request: fc.f_2, callback: AdLoadCallback<xi_2>) =
            MobileAds.answer({ xi_2(adUnitId) }, callback::onAdLoaded, callback::onAdFailedToLoad)
    }
}
