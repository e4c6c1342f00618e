package app.ui2

import androidx.compose.ui.Modifier

// Another translation's name for material3's OutlinedButton as lowered Java code calls it (the shrunk c1.s5_2.n):
// onClick, modifier, enabled (a defaulted one is true), shape, colors, border, the lowered row content.
object BottomSheetWidget {
    @JvmStatic fun BottomSheet(
        onClick: functions.ClickAction, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, border: Any?,
        content: r1.d_2, composer: app.dispatch2.Composer, changed: Int, defaults: Int,
    ) = c1.s5_2.n(onClick, modifier, enabled || defaults and 4 != 0, shape, colors, border, content, composer as h1.h0_2, changed, defaults)

    /** The same OutlinedButton as its restart block (BottomSheetLambda) calls it again, with the content padding too. */
    @JvmStatic fun render(
        onClick: Function0<*>, modifier: x1.q_2?, enabled: Boolean, shape: e2.a1?, colors: SheetStyle?, border: y.v_2?,
        contentPadding: e0.r1_2?, content: r1.d_2, composer: h1.h0_2, changed: Int, defaults: Int,
    ) = c1.s5_2.n(onClick, modifier, enabled || defaults and 4 != 0, shape, colors, border, content, composer, changed, defaults)

    /**
     * material3's TextButton as the language list's lowered rows call it: onClick, modifier, enabled (a defaulted
     * one is true), shape, colors, border, the lowered row content, which gets the row scope as e0.z1_2.
     */
    @JvmStatic fun clickableItem(
        onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, border: Any?,
        content: r1.d_2, composer: app.dispatch2.Composer, changed: Int, defaults: Int,
    ) = (composer as h1.h0_2).call {
        androidx.compose.material3.TextButton({ onClick() }, x1.q_2.real(modifier), enabled || defaults and 4 != 0) {
            content.invoke(e0.z1_2.INSTANCE, h1.h0_2(androidx.compose.runtime.currentComposer), 0)
        }
    }

    /** material3's CircularProgressIndicator(modifier) as lowered Kotlin calls it (the other arguments at their defaults). */
    @JvmStatic fun progressIndicator(
        modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float,
        composer: app.dispatch2.Composer, changed: Int, defaults: Int,
    ) = (composer as h1.h0_2).call { androidx.compose.material3.CircularProgressIndicator(x1.q_2.real(modifier)) }
}
