package app.ui4

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// The parts that the removable filter chips and the toggles (FilterChipsContent) call.

/** Lowered content (kind 3): [text] as a label. */
class TextContent(private val text: String, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        (composer as h1.h0_2).call { Text(text) }
        return Unit
    }
}

/** Fixed lowered content. */
object ComposableLambdas {
    /** The removable chip's icon: the cross that removes the filter. */
    @JvmField val removeFilterIcon = r1.d_2(-1, { composer: Any?, _: Any? -> (composer as h1.h0_2).call { Icon(Icons.Filled.Close, null, Modifier.size(16.dp)) } }, false)

    /** A colour swatch's content: the swatch is its surface's colour alone. */
    @JvmField val colorSwatchContent = r1.d_2(-1, { _: Any?, _: Any? -> Unit }, false)

    /** The header's icon button's icon (the search). */
    @JvmField val browseHeaderIconContent = r1.d_2(-1, { composer: Any?, _: Any? -> (composer as h1.h0_2).call { Icon(Icons.Filled.Search, null) } }, false)

    /** The Generate panel's send button's icon. */
    @JvmField val generateIcon = r1.d_2(-1, { composer: Any?, _: Any? -> (composer as h1.h0_2).call { Icon(AppIcons.modelPickerIcon, null) } }, false)

    /** The glass icon button's icon (the close). */
    @JvmField val glassIconButtonContent = r1.d_2(-1, { composer: Any?, _: Any? -> (composer as h1.h0_2).call { Icon(Icons.Filled.Close, null) } }, false)
}

/** Settings rows, for lowered callers. */
object SettingsComposables {
    /** The settings' SwitchRow: [tag] on the row, whose tap toggles the switch. */
    @JvmStatic
    fun SwitchRow(title: String, checked: Boolean, onToggle: (Any?) -> Any?, tag: String, composer: h1.h0_2, changed: Int, defaults: Int) =
        composer.call { SwitchRow(title, checked, { onToggle(it) }, tag) }
}

/** kotlin.Triple's components under their shrunk field names, as the lowered chips read them. */
internal val Triple<*, *, *>.a: Any? get() = first
internal val Triple<*, *, *>.b: Any? get() = second
internal val Triple<*, *, *>.c: Any? get() = third
