package c1

import androidx.compose.material3.Switch
import androidx.compose.ui.Modifier

// material3's Switch under its shrunk name, as lowered code calls it with the wrapping composer:
// `a(checked, onCheckedChange, modifier, ...)`, handing on to the real one (the two later arguments
// are not identified; the switch is enabled).
object s8_2 {
    @JvmStatic fun a(checked: Boolean, onCheckedChange: Function1<*, *>, modifier: Modifier?, flag: Boolean, other: Any?, c: h1.h0_2, changed: Int) = c.call {
        @Suppress("UNCHECKED_CAST")
        Switch(checked, { (onCheckedChange as (Any?) -> Any?).invoke(it) }, x1.q_2.real(modifier))
    }
}
