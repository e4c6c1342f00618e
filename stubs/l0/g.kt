package l0

import android.view.Window
import androidx.core.view.WindowCompat

// A lowered lambda group under its shrunk name, of which the code calls kind 2 only (the paywall
// sheet's side effect): with a window, the system bars get dark icons over a [light] background
// and light icons otherwise.
class g(private val kind: Int, private val window: Window?, private val light: Boolean) : Function0<Unit> {
    override fun invoke() {
        val window = window ?: return
        WindowCompat.getInsetsController(window, window.decorView).run {
            isAppearanceLightStatusBars = light
            isAppearanceLightNavigationBars = light
        }
    }
}
