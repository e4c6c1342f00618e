package app.core

import com.google.android.gms.ads.AdError

/** Hands a full-screen ad's callbacks on to [callback], as the ad's binder passes them. */
class ContentCallbackWrapper(val callback: fc.AdContentCallback) : fc.AdContentCallback() {
    override fun onShown() = callback.onShown()

    override fun onDismissed() = callback.onDismissed()

    override fun onShowFailed(error: AdError) = callback.onShowFailed(error)
}
