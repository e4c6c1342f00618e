package app.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.account.ItemListState
import app.ui4.ActionRow
import app.ui4.IconActionRow

/** A notice that stands in place of a settings list (its [message]). */
class SettingsNotice(val message: String)

/**
 * The settings rows as the lowered settings group calls them, with the composer and the default
 * flags: bit 2 leaves the subtitle, 3 the enabled flag, 4 the selection and 5 the external mark at
 * their defaults. They hand on to the list's rows ([ActionRow], [IconActionRow]).
 */
object SettingsComponents {
    @JvmStatic
    fun SettingsItem(
        title: String, iconRes: Int, subtitle: String?, enabled: Boolean, selected: Boolean, opensExternally: Boolean,
        onClick: Function0<Any?>, c: h1.h0_2, changed: Int, defaults: Int,
    ) = c.call {
        ActionRow(
            title, iconRes, subtitle, enabled || defaults and 8 != 0, selected && defaults and 16 == 0,
            opensExternally && defaults and 32 == 0,
        ) { onClick() }
    }

    @JvmStatic
    fun SettingsIconItem(
        title: String, icon: ImageVector, subtitle: String?, enabled: Boolean, selected: Boolean, opensExternally: Boolean,
        onClick: Function0<Any?>, c: h1.h0_2, changed: Int, defaults: Int,
    ) = c.call {
        IconActionRow(
            title, icon, subtitle, enabled || defaults and 8 != 0, selected && defaults and 16 == 0,
            opensExternally && defaults and 32 == 0,
        ) { onClick() }
    }

    @JvmStatic
    fun Notice(notice: SettingsNotice, c: h1.h0_2, changed: Int) = c.call {
        Text(notice.message, Modifier.padding(horizontal = 18.dp), style = MaterialTheme.typography.bodyMedium)
    }

    /** The items, one row each; a click selects the item in [state] while [enabled]. */
    @JvmStatic
    fun ItemList(items: List<*>, state: ItemListState, enabled: Boolean, c: h1.h0_2, changed: Int) = c.call {
        Column(Modifier.fillMaxWidth().alpha(if (enabled) 1f else 0.5f)) {
            for (item in items) {
                Text(
                    item.toString(),
                    Modifier.fillMaxWidth().clickable(enabled) { state.selected = item }.padding(horizontal = 18.dp, vertical = 10.dp),
                    color = if (state.selected == item) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                )
            }
        }
    }
}

/** A chip's label: kind 1 is the string resource [labelRes] (the first commit's ScreenSlot). */
class LabelLambda(private val labelRes: Int, private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = app.ui4.ScreenSlot(labelRes, kind).invoke(p1, p2)
}
