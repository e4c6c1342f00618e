package cyvinix.wallpaper.one4wall.widgets

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui4.AppTheme
import app.ui4.LocalizedStrings
import widget.WidgetConfigAction
import widget.WidgetHelper
import widget.WidgetKind
import widget.WidgetScreens
import widget.WidgetSettings

/**
 * The launcher's configuration screen for a new widget (APPWIDGET_CONFIGURE): the first commit's
 * widget screen (palette, background, font, weight and the kind's toggles with a live preview);
 * each change is saved for the widget, and Apply draws it and hands the id back with RESULT_OK.
 * Backing out leaves RESULT_CANCELED.
 */
class WidgetConfigActivity : ComponentActivity() {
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
        // The app's theme, from the preferences the main screen reads it from.
        val prefs = getSharedPreferences("one4wall_native_preferences", MODE_PRIVATE)
        setContent {
            AppTheme(prefs.getString("theme", "Dark")!!, prefs.getString("accent", null), prefs.getBoolean("material_you", false)) {
                Surface { WidgetConfigScreen(this, kind, appWidgetId, manager, component) }
            }
        }
    }
}

/**
 * The screen's frame: the kind's title, the first commit's configuration screen (WidgetScreens.widgetPreview:
 * preview, style and font sections, the kind's toggles) and the apply button. Each change is saved for the widget.
 */
@Composable
private fun WidgetConfigScreen(activity: WidgetConfigActivity, kind: WidgetKind, appWidgetId: Int, manager: AppWidgetManager, component: ComponentName) {
    val state = remember { mutableStateOf(WidgetHelper.loadSettings(activity, kind, appWidgetId)) }
    val openPaywall = remember { mutableStateOf(false) }
    val change: (WidgetSettings) -> Unit = remember {
        {
            state.value = it
            WidgetHelper.saveSettings(activity, kind, appWidgetId, it)
        }
    }
    Column(Modifier.fillMaxSize().systemBarsPadding()) {
        Text(
            stringResource(kind.labelRes()), style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.padding(20.dp).testTag("widget-config-" + kind.id),
        )
        Column(
            Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp),
        ) {
            WidgetScreens.widgetPreview(kind, state.value, change, h1.h0_2(currentComposer), 0)
            Spacer(Modifier.height(8.dp))
        }
        val onApply = remember(appWidgetId, kind) { WidgetConfigAction(appWidgetId, manager, component, openPaywall, activity, kind) }
        Button(onApply, Modifier.padding(16.dp).fillMaxWidth().testTag("widget-config-apply")) { Text(LocalizedStrings.localizedString("apply")) }
    }
}
