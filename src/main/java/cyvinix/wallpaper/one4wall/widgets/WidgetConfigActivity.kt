package cyvinix.wallpaper.one4wall.widgets

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui4.AppTheme
import app.ui4.LocalizedStrings
import cyvinix.wallpaper.one4wall.R
import widget.Background
import widget.FontWeight
import widget.SettingChangeHandler
import widget.WidgetConfigAction
import widget.WidgetFont
import widget.WidgetHelper
import widget.WidgetKind
import widget.WidgetPalette
import widget.WidgetSettings
import widget.WidgetUpdater

/**
 * The launcher's configuration screen for a new widget (APPWIDGET_CONFIGURE): palette, background,
 * font, weight and the kind's toggles with a live preview; each change is saved for the widget,
 * and Apply draws it and hands the id back with RESULT_OK. Backing out leaves RESULT_CANCELED.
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

@Composable
private fun WidgetConfigScreen(activity: WidgetConfigActivity, kind: WidgetKind, appWidgetId: Int, manager: AppWidgetManager, component: ComponentName) {
    val state = remember { mutableStateOf(WidgetHelper.loadSettings(activity, kind, appWidgetId)) }
    val openPaywall = remember { mutableStateOf(false) }
    val settings = state.value
    val change: (WidgetSettings) -> Unit = {
        state.value = it
        WidgetHelper.saveSettings(activity, kind, appWidgetId, it)
    }
    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(kind.labelRes()), style = MaterialTheme.typography.titleLarge, modifier = Modifier.testTag("widget-config-" + kind.id))
        val preview = remember(settings) {
            WidgetHelper.renderWidget(activity, settings, kind.defaultSize, WidgetUpdater.createRenderer(activity, kind, settings), if (kind == WidgetKind.Daily) 0f else 14f, false)
        }
        Image(preview.asImageBitmap(), stringResource(kind.labelRes()), Modifier.fillMaxWidth().testTag("widget-preview"))
        Text(stringResource(R.string.widget_section_style).uppercase())
        ChoiceRow("widget-palette-row", WidgetPalette.entries.map { it.key to stringResource(it.label) }, settings.palette.key, SettingChangeHandler(2, change, settings))
        ChoiceRow("widget-background", Background.entries.map { it to stringResource(it.label) }, settings.background, SettingChangeHandler(3, change, settings))
        // Daily has no font section; the weight choice shows only for a font with more than one weight.
        if (kind != WidgetKind.Daily) {
            Text(stringResource(R.string.widget_section_font).uppercase())
            ChoiceRow("widget-font-row", WidgetFont.entries.map { it.key to stringResource(it.label) }, settings.font.key, SettingChangeHandler(0, change, settings))
            val font = settings.font
            if (listOf(font.firstWeightFont, font.secondWeightFont, font.thirdWeightFont).count { it != 0 } > 1) {
                ChoiceRow("widget-weight", FontWeight.entries.map { it to stringResource(it.label) }, settings.weight, SettingChangeHandler(1, change, settings))
            }
        }
        // 24-hour format for Clock and DateTime, seconds and show-date only for Clock, compact
        // date for every kind except Shuffle and Daily.
        if (kind == WidgetKind.Clock || kind == WidgetKind.DateTime) {
            Toggle(LocalizedStrings.localizedString("widget_24_hour_format"), "widget-hour24", settings.hour24, SettingChangeHandler(4, change, settings))
        }
        if (kind == WidgetKind.Clock) Toggle(stringResource(R.string.widget_show_seconds), "widget-seconds", settings.seconds, SettingChangeHandler(5, change, settings))
        if (kind != WidgetKind.Shuffle && kind != WidgetKind.Daily) {
            Toggle(stringResource(R.string.widget_compact_date), "widget-compact-date", settings.compactDate, SettingChangeHandler(6, change, settings))
        }
        if (kind == WidgetKind.Clock) Toggle(stringResource(R.string.widget_show_date), "widget-show-date", settings.showLabel, SettingChangeHandler(7, change, settings))
        val onApply = remember(appWidgetId, kind) { WidgetConfigAction(appWidgetId, manager, component, openPaywall, activity, kind) }
        Button(onApply, Modifier.fillMaxWidth().testTag("widget-config-apply")) { Text(LocalizedStrings.localizedString("apply")) }
    }
}

@Composable
private fun <T> ChoiceRow(tag: String, items: List<Pair<T, String>>, selected: T, onChoose: (Any?) -> Any?) {
    Row(Modifier.horizontalScroll(rememberScrollState()).testTag(tag), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for ((value, label) in items) {
            FilterChip(value == selected, { onChoose(value) }, { Text(label) }, Modifier.testTag("$tag-$label"))
        }
    }
}

@Composable
private fun Toggle(label: String, tag: String, checked: Boolean, onChange: (Any?) -> Any?) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        Switch(checked, { onChange(it) }, Modifier.testTag(tag))
    }
}
