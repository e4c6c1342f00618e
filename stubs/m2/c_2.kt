package m2

import android.view.View

/** Compose's platform HapticFeedback under its shrunk name: `a(type)` performs the haptic feedback constant on the view. */
class c_2(@JvmField val view: View) : a_2 {
    fun a(type: Int) {
        view.performHapticFeedback(type)
    }
}
