package fc

import com.google.android.gms.ads.AdError

// Plain stand-in for AdMob's FullScreenContentCallback under the translator's name (ads are not
// rebuilt): what a full-screen ad reports while it shows.
abstract class AdContentCallback {
    open fun onShown() {}

    open fun onDismissed() {}

    open fun onShowFailed(error: AdError) {}
}
