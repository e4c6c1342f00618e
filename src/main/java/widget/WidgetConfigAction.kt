package widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import app.dispatch2.MutableState2
import app.dispatch4.ActionDispatcher
import cyvinix.wallpaper.one4wall.widgets.WidgetConfigActivity

/**
 * The configuration screen's apply button. The settings are saved as they change, so applying draws
 * the widget with them, tells the launcher the configuration succeeded and closes the screen.
 */
class WidgetConfigAction(
    private val appWidgetId: Int,
    private val manager: AppWidgetManager,
    private val component: ComponentName,
    private val openPaywall: MutableState2,
    private val activity: WidgetConfigActivity,
    private val kind: WidgetKind,
) : () -> Unit {
    override fun invoke() {
        WidgetUpdater.updateWidget(activity, kind, appWidgetId)
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))
        ActionDispatcher(activity, 23).invoke()
    }
}
