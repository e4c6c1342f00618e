package app.ui4

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.wallpaper5.GenerationRepository

/** The strings by key as the credit store sheet asks for them (with the composer it holds). */
object ComposableStrings {
    @JvmStatic
    fun localized(key: String, replacements: Array<Pair<String, String>>, composer: h1.h0_2): String =
        ResourceStrings.localized(key, arrayOf<Pair<*, *>>(*replacements), composer)
}

/** The credit store's parts: a big value over its label, and a card holding lowered content. */
object GlassComponents {
    /** The lowered LabeledValue (PaywallScreens.2's), as the streak card's ShowDestination calls it. */
    @JvmStatic
    fun SectionHeader(value: String, label: String, modifier: Modifier?, color: Long, size: TextUnit, suffix: String?, c: h1.h0_2, changed: Int, defaults: Int) =
        WidgetComponents.ShowDestination(value, label, modifier, color, size, suffix, c, changed, defaults)

    /** The lowered SettingsCard: [settingsCard]. */
    @JvmStatic
    fun GlassCard(
        modifier: Modifier?, accent: Any?, glow: Alignment?, shape: Shape?, onClick: Function0<*>?, enabled: Boolean, container: Long,
        padding: e0.t1_2?, content: r1.d_2, c: h1.h0_2, changed: Int, defaults: Int,
    ) = settingsCard(modifier, accent, glow, shape, onClick, enabled, container, padding, content.c1(), c, defaults)
}

/** The credit store's button labels. */
object StoreButtonContent {
    val signIn: @Composable RowScope.() -> Unit = { Text(localizedString("sign_in")) }
    val refresh: @Composable RowScope.() -> Unit = { Text(localizedString("generate_check_purchase")) }
}

/** The credit store's error text and its banner; the text tool's edits of a placed text (ValueSaver). */
object ToggleSetter {
    /**
     * ValueSaver's edit: [change] is applied to the open project's text layer whose id [selected]
     * holds (none picked: nothing happens); the project takes the changed layer, and [edited] holds it.
     */
    @JvmStatic
    fun apply(selected: h1.y0_2<*>, edited: h1.y0_2<*>, controller: CreationController, change: Any) {
        val text = controller.state.value.project?.texts?.firstOrNull { it.id == selected.value } ?: return
        val updated = when (change) {
            is TextChange -> text.copy(text = change.text)
            is ToggleChange -> when (change.field) {
                0 -> text.copy(bold = change.value)
                1 -> text.copy(behind = change.value)
                else -> text.copy(shadow = change.value)
            }
            else -> StyleFieldUpdater((change as SliderChange).field, change.value)(text) as app.wallpaper5.CreationText
        }
        @Suppress("UNCHECKED_CAST")
        (edited as h1.y0_2<Any?>).value = updated
        controller.updateText(updated)
    }

    @JvmStatic
    fun errorMessage(error: String, c: h1.h0_2): String = ResourceStrings.localized(error, arrayOf(), c)

    @JvmStatic
    fun ErrorBanner(message: String, onDismiss: () -> Unit, c: h1.h0_2, changed: Int) = c.call {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(message, Modifier.weight(1f).padding(vertical = 8.dp), color = MaterialTheme.colorScheme.error)
            TextButton(onDismiss) { Text(localizedString("news_close")) }
        }
    }
}

/** The credit store's error banner dismissal: the error is cleared. */
class StoreErrorDismiss(private val repository: GenerationRepository, private val kind: Int) : () -> Unit {
    override fun invoke() = repository.clearError()
}

/** ValueSaver's edits of a text layer: its words ([field] as ValueSaver passes it), one of its switches (bold, behind, shadow in their order), a slider (a StyleFieldUpdater case). */
class TextChange(val text: String, val field: Int)

class ToggleChange(val field: Int, val value: Boolean)

class SliderChange(val field: Int, val value: Float)
