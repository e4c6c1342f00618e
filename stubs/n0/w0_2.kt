package n0

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import widget.WidgetKind

// Settings-card bodies that R8 merged into one class under a shrunk name; kind 5 is a widget kind's card in the
// widget list: its title, which selects the kind for configuration.
class w0_2(
    private val kind: WidgetKind, private val selected: h1.y0_2<Any?>, private val settings: h1.y0_2<Any?>,
    private val context: Context, private val variant: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        (composer as h1.h0_2).call {
            Text(stringResource(kind.titleRes), Modifier.testTag("widget-kind-${kind.id}").clickable { selected.value = kind })
        }
        return Unit
    }
}
