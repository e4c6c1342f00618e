package app.ui2

import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults

// material3's Slider under another translation's name, as lowered Java code calls it: value, onValueChange, modifier,
// enabled, valueRange, onValueChangeFinished, colors, interactionSource (each null one at its default), handing on to
// the real one.
object SliderLayout {
    @JvmStatic fun slider(
        value: Float, onValueChange: (Float) -> Unit, modifier: androidx.compose.ui.Modifier?, enabled: Boolean,
        valueRange: ClosedFloatingPointRange<Float>?, onValueChangeFinished: (() -> Unit)?, colors: SliderColors?,
        interactionSource: c0.i_2?, composer: h1.h0_2, changed: Int, defaults: Int,
    ) = composer.call {
        Slider(
            value, onValueChange, x1.q_2.real(modifier), enabled, valueRange ?: 0f..1f,
            onValueChangeFinished = onValueChangeFinished, colors = colors?.real ?: SliderDefaults.colors(),
            interactionSource = interactionSource?.real ?: androidx.compose.runtime.remember { androidx.compose.foundation.interaction.MutableInteractionSource() },
        )
    }
}
