package cyvinix.wallpaper.one4wall.widgets

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.prefs.AppPreferences
import app.ui2.WidgetConfigFunction
import widget.WidgetKind

/**
 * The launcher's configuration screen for a new widget (APPWIDGET_CONFIGURE): the first commit's
 * widget screen (palette, background, font, weight and the kind's toggles with a live preview);
 * each change is saved for the widget, and Apply draws it and hands the id back with RESULT_OK.
 * Backing out leaves RESULT_CANCELED.
 */
class WidgetConfigActivity : ComponentActivity() {
    companion object {
        /** The selection that a new widget's configuration starts from (StateSetterLambda's widget setter). */
        @JvmField val defaultSelection = widgetconfig.WidgetSelection()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        setResult(RESULT_CANCELED, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))
        val manager = AppWidgetManager.getInstance(this)
        val component = manager.getAppWidgetInfo(appWidgetId)?.provider
        val kind = WidgetKind.entries.firstOrNull { it.providerClass.name == component?.className }
        if (component == null || kind == null) {
            finish()
            return
        }
        // WidgetConfigFunction kind 4: the app's theme from its preferences, around the frame (ComposableLambda).
        val preferences = AppPreferences(this, 1)
        setContent { WidgetConfigFunction(preferences, this, kind, appWidgetId, manager, component).invoke(h1.h0_2(currentComposer), 0) }
    }
}

