package app.core

import app.wallpaper5.AdManager

/**
 * A full-screen ad's callbacks picked by kind. Kind 15, set when an app-open ad loads, leaves the
 * ad to the callback that maybeShowAppOpenAd sets when it shows it.
 */
class AdContentCallback(val kind: Int, val owner: AdManager, val ad: Any) : fc.AdContentCallback()
