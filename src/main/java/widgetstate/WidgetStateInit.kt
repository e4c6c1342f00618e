package widgetstate

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import widget.WidgetHelper
import widget.WidgetKind

/** The configuration's first state: the settings saved for widget [appWidgetId], or its kind's defaults. */
class WidgetStateInit(private val context: Context, private val kind: WidgetKind, private val appWidgetId: Int) : () -> Any? {
    override fun invoke(): Any? = mutableStateOf(WidgetHelper.loadSettings(context, kind, appWidgetId))
}
