package app.ui2

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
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
import app.dispatch2.ComposeStateFactory
import cyvinix.wallpaper.one4wall.widgets.WidgetConfigActivity
import widget.WidgetHelper
import widget.WidgetKind
import widget.WidgetScreens
import widget.WidgetSettings

/**
 * The widget configuration's frame inside the app theme (WidgetConfigFunction kind 4 hands it in): the
 * kind's title on top, the first commit's configuration screen (WidgetScreens.widgetPreview: preview,
 * style and font sections, the kind's toggles) in the middle, each change saved for the widget, and
 * WidgetConfigFunction kind 5 (the apply button) at the bottom. It stands for WidgetConfigContent's kind 5
 * (a Scaffold over SlotContent, ComposeLambda kind 16 and WidgetConfigBody, left out).
 */
class ComposableLambda(
    private val activity: WidgetConfigActivity,
    private val kind: WidgetKind,
    private val appWidgetId: Int,
    private val manager: AppWidgetManager,
    private val component: ComponentName,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        (p1 as h1.h0_2).call { Frame() }
        return Unit
    }

    @Composable
    private fun Frame() {
        val state = remember { mutableStateOf(WidgetHelper.loadSettings(activity, kind, appWidgetId)) }
        val openPaywall = remember { ComposeStateFactory.mutableStateOf(false) }
        val change: (WidgetSettings) -> Unit = remember {
            {
                state.value = it
                WidgetHelper.saveSettings(activity, kind, appWidgetId, it)
            }
        }
        Surface {
            Scaffold(
                topBar = {
                    Text(
                        stringResource(kind.labelRes()), style = MaterialTheme.typography.titleLarge,
                        modifier = Modifier.padding(20.dp).testTag("widget-config-" + kind.id),
                    )
                },
                bottomBar = { WidgetConfigFunction(appWidgetId, manager, component, openPaywall, activity, kind).invoke(h1.h0_2(currentComposer), 0) },
            ) { padding ->
                Column(
                    Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(18.dp),
                ) {
                    WidgetScreens.widgetPreview(kind, state.value, change, h1.h0_2(currentComposer), 0)
                    Spacer(Modifier.height(8.dp))
                }
            }
        }
    }
}
