package a0

import android.content.Context
import widget.WidgetHelper
import widget.WidgetKind
import widget.WidgetSettings
import widget.WidgetUpdater

// Change callbacks that R8 merged into one class under a shrunk name; [kind] picks the body.
// Kind 28: a widget kind's options changed in the settings; the new settings are shown, the changed
// option is saved for each placed widget of that kind, which is redrawn with it.
class j_2(private val kind: Int, private val context: Any?, private val target: Any?, private val state: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            28 -> {
                val context = context as Context
                val widgetKind = target as WidgetKind
                val changed = value as WidgetSettings
                val shown = (state as h1.y0_2<Any?>).value as WidgetSettings
                state.value = changed
                for (id in WidgetUpdater.queryWidgetIds(context, widgetKind)) {
                    // Each widget takes the option that changed and keeps the others of its own configuration.
                    val own = WidgetHelper.loadSettings(context, widgetKind, id)
                    fun <T> option(field: (WidgetSettings) -> T) = if (field(changed) != field(shown)) field(changed) else field(own)
                    WidgetHelper.saveSettings(context, widgetKind, id, WidgetSettings(option { it.palette }, option { it.background },
                        option { it.font }, option { it.weight }, option { it.hour24 }, option { it.seconds }, option { it.compactDate }, option { it.showLabel }))
                    WidgetUpdater.updateWidget(context, widgetKind, id)
                }
            }
        }
        return Unit
    }
}
