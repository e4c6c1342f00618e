package screens

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui4.isDarkTheme
import app.ui4.setLightSystemBars
import widget.WidgetKind

/** Lowered slot contents chosen by [kind]; kind 6 is the widget configuration's top bar: the kind's title, below the status bar (the Scaffold places its top bar at the window's edge). */
class SlotContent(private val kind: Int, private val first: Any?, private val second: Any?) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val widgetKind = first as WidgetKind
        (composer as h1.h0_2).call {
            // where the window reaches under the bars (Android 15 on), their icons follow the theme, as MainActivity's do
            val light = !isDarkTheme()
            val window = (LocalContext.current as? Activity)?.window
            SideEffect { if (Build.VERSION.SDK_INT >= 35) window.setLightSystemBars(light) }
            Text(
                stringResource(widgetKind.labelRes()), style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.statusBarsPadding().padding(20.dp).testTag("widget-config-" + widgetKind.id),
            )
        }
        return Unit
    }
}
