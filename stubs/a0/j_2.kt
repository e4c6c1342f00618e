package a0

import android.content.Context
import widget.WidgetHelper
import widget.WidgetKind
import widget.WidgetSettings
import widget.WidgetUpdater

// Change callbacks that R8 merged into one class under a shrunk name; [kind] picks the body.
// Kind 28: a widget kind's options changed in the settings; the new settings are shown, saved for
// each placed widget of that kind, which is redrawn with them.
class j_2(private val kind: Int, private val context: Any?, private val target: Any?, private val state: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            28 -> {
                val context = context as Context
                val widgetKind = target as WidgetKind
                val changed = value as WidgetSettings
                (state as h1.y0_2<Any?>).value = changed
                for (id in WidgetUpdater.queryWidgetIds(context, widgetKind)) {
                    WidgetHelper.saveSettings(context, widgetKind, id, changed)
                    WidgetUpdater.updateWidget(context, widgetKind, id)
                }
            }
        }
        return Unit
    }
}
