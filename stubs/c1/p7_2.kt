package c1

import androidx.compose.material3.Slider
import androidx.compose.ui.Modifier

// material3's Slider under its shrunk name, as lowered code calls it with the wrapping composer:
// `b(value, onValueChange, modifier, enabled, valueRange, ...)`, handing on to the real one.
object p7_2 {
    @JvmStatic fun b(
        value: Float, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean, valueRange: ClosedFloatingPointRange<Float>,
        onValueChangeFinished: Any?, colors: Any?, interactionSource: Any?, c: h1.h0_2, changed: Int, defaults: Int,
    ) = c.call {
        @Suppress("UNCHECKED_CAST")
        Slider(value, { (onValueChange as (Any?) -> Any?).invoke(it) }, x1.q_2.real(modifier), enabled, valueRange)
    }
}
