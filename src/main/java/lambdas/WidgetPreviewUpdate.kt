package lambdas

import widget.WidgetKind
import widget.WidgetScreens
import widget.WidgetSettings

/** Recomposes one widget preview with the arguments it was first called with (kind 16). */
class WidgetPreviewUpdate(
    val kind: WidgetKind,
    val settings: WidgetSettings,
    val change: (WidgetSettings) -> Unit,
    val flags: Int,
    val label: Int,
) : (h1.h0_2, Int) -> Any? {
    override fun invoke(composer: h1.h0_2, changed: Int): Any? {
        WidgetScreens.widgetPreview(kind, settings, change, composer, h1.q_2.N(flags or 1))
        return Unit
    }
}
