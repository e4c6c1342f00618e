package app.ui2

import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState

// material3's Slider under another translation's name, as lowered Java code calls it: value, onValueChange, modifier,
// enabled, valueRange, onValueChangeFinished, colors, interactionSource (each null one at its default), handing on to
// the real one; customSlider is its overload with a thumb and a track.
object SliderLayout {
    /**
     * Ignores changed and defaults, so an enabled left at its default arrives as given rather than
     * as true, unlike the real lowered Slider; steps is never passed and stays 0.
     */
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
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @JvmStatic fun customSlider(
        value: Float, onValueChange: (Float) -> Unit, modifier: androidx.compose.ui.Modifier?, enabled: Boolean,
        onValueChangeFinished: (() -> Unit)?, colors: SliderColors?, interactionSource: c0.i_2?, thumb: r1.d_2?,
        track: r1.d_2?, valueRange: ClosedFloatingPointRange<Float>?, composer: h1.h0_2, changed: Int, changed1: Int,
    ) = composer.call {
        val source = interactionSource?.real ?: androidx.compose.runtime.remember { androidx.compose.foundation.interaction.MutableInteractionSource() }
        val sliderColors = colors?.real ?: SliderDefaults.colors()
        val thumbContent: @Composable (SliderState) -> Unit =
            thumb?.c1<SliderState>() ?: { _: SliderState -> SliderDefaults.Thumb(source, colors = sliderColors, enabled = enabled) }
        val trackContent: @Composable (SliderState) -> Unit =
            track?.c1<SliderState>() ?: { state: SliderState -> SliderDefaults.Track(state, colors = sliderColors, enabled = enabled) }
        // Steps is fixed at 0 here, and changed and changed1 are ignored.
        Slider(
            value, onValueChange, x1.q_2.real(modifier), enabled, onValueChangeFinished, sliderColors, source, 0,
            thumb = thumbContent, track = trackContent, valueRange = valueRange ?: 0f..1f,
        )
    }
}
