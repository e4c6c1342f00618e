/*
 * Mirrors an ad's display lifecycle into owner.messageVisible: it becomes true on will-display and
 * did-display and false on did-dismiss, while will-dismiss changes nothing.
 */
package app.wallpaper5

class AdDisplayListener(val owner: AppAnalyticsConfig) : ak.g {
    override fun onDidDismiss(event: ak.e_2) {
        owner.messageVisible.value = false
    }

    override fun onDidDisplay(event: ak.f_2) {
        owner.messageVisible.value = true
    }

    override fun onWillDismiss(event: ak.h_2) {
    }

    override fun onWillDisplay(event: ak.i_2) {
        owner.messageVisible.value = true
    }
}
