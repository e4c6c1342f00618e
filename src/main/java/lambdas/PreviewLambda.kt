package lambdas

import android.content.Context
import android.util.SizeF
import androidx.compose.runtime.ProduceStateScope
import widget.WidgetHelper
import widget.WidgetKind
import widget.WidgetSettings
import widget.WidgetUpdater

/**
 * The widget preview's producer (kind 13): draws [kind] with [settings] at [size] as the widget
 * itself is drawn, and hands the bitmap to the preview's state.
 */
class PreviewLambda(
    val context: Context,
    val settings: WidgetSettings,
    val size: SizeF,
    val kind: WidgetKind,
    val continuation: Any?,
    val label: Int,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val padding = if (kind == WidgetKind.Daily) 0f else 14f
        (scope as ProduceStateScope<Any?>).value =
            WidgetHelper.renderWidget(context, settings, size, WidgetUpdater.createRenderer(context, kind, settings), padding, false)
        return Unit
    }
}
