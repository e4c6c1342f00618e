@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package m2

import android.view.View
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/** Compose's platform HapticFeedback under its shrunk name: `a(type)` performs the haptic feedback constant on the view. */
class c_2(@JvmField val view: View) : a_2 {
    fun a(type: Int) {
        view.performHapticFeedback(type)
    }

    override fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType) = a(hapticFeedbackType.value)
}
