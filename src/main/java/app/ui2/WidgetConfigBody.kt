/*
 * Draws the widget configuration's bottom bar as a two-argument lambda. It reads the edited
 * settings from the held state and saves them whenever they change, then hands a remembered
 * paywall flag to the function that draws the apply button.
 */
package app.ui2

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.dispatch2.ComposeStateFactory
import cyvinix.wallpaper.one4wall.widgets.WidgetConfigActivity
import widget.WidgetHelper
import widget.WidgetKind
import widget.WidgetSettings

/**
 * The configuration's bottom bar: each change of the edited settings ([state]) is saved for widget
 * [appWidgetId], and WidgetConfigFunction kind 5 draws the apply button.
 */
class WidgetConfigBody(
    private val appWidgetId: Int,
    private val manager: AppWidgetManager,
    private val component: ComponentName,
    private val state: h1.y0_2<*>,
    private val activity: WidgetConfigActivity,
    private val kind: WidgetKind,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        (composer as h1.h0_2).call {
            val settings = state.value as WidgetSettings
            // Keyed on the settings, so a save starts only when the new settings are unequal to
            // the last ones, and a save still running is cancelled.
            LaunchedEffect(settings) { WidgetHelper.saveSettings(activity, kind, appWidgetId, settings) }
            // Remembered so the paywall flag keeps its value across recompositions; it starts
            // false.
            val openPaywall = remember { ComposeStateFactory.mutableStateOf(false) }
            WidgetConfigFunction(appWidgetId, manager, component, openPaywall, activity, kind).invoke(h1.h0_2(currentComposer), 0)
        }
        return Unit
    }
}
