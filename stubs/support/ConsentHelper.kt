package support

import android.app.Activity

// Plain stand-in for UMP's privacy options form (UserMessagingPlatform.showPrivacyOptionsForm) under
// the translator's name (the consent form is not rebuilt): no form can be built, so the listener
// hears at once that it was dismissed with that error.
object ConsentHelper {
    @JvmStatic
    fun showConsentIfRequired(activity: Activity, listener: df.a_2) {
        listener.a(df.d_2(3, "No available form can be built."))
    }
}
