package app.ui4

import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import cyvinix.wallpaper.one4wall.R

/** The lowered composable lambdas that the battery panel (BatteryScreenContent) takes as its buttons' labels. */
object BatterySingletons {
    /** The header's main action: done, back to the editor. */
    @JvmField val actionButtonContent = r1.d_2(-1, { _: Any?, c: Any?, _: Any? -> (c as h1.h0_2).call { Text(stringResource(R.string.creation_close)) } }, false)

    /** Beside the size slider: turns the sticker over (c1.f9_2 kind 11). */
    @JvmField val sizeButtonContent = r1.d_2(-1, { _: Any?, c: Any?, _: Any? -> (c as h1.h0_2).call { Text(stringResource(R.string.battery_mirror)) } }, false)

    /** Beside the rotation slider: the size and the turn back to their start (WeightAnimator). */
    @JvmField val rotationButtonContent = r1.d_2(-1, { _: Any?, c: Any?, _: Any? -> (c as h1.h0_2).call { Text(stringResource(R.string.battery_reset)) } }, false)

    /** The guide's picker (ActionDispatcher kind 19). */
    @JvmField val pickButtonContent = r1.d_2(-1, { _: Any?, c: Any?, _: Any? -> (c as h1.h0_2).call { Text(stringResource(R.string.battery_guide_pick)) } }, false)

    /** Apply, which opens the screens' dialog (ThemeAction kind 0). */
    @JvmField val applyButtonContent = r1.d_2(-1, { _: Any?, c: Any?, _: Any? -> (c as h1.h0_2).call { Text(stringResource(R.string.battery_apply)) } }, false)
}
