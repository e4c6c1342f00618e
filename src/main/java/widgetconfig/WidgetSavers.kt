package widgetconfig

import widget.Background
import widget.ColorScheme
import widget.FontFamily
import widget.FontWeight
import widget.WidgetSettings

/** What the widget configuration keeps across a recreation of its activity. */
object WidgetSavers {
    /** The settings being edited, saved as their keys and switches in declaration order. */
    @JvmField val stateSaver = SettingsSaver()

    class SettingsSaver {
        fun save(value: Any?): Any? = (value as WidgetSettings).run {
            arrayListOf(palette.key, background.key, font.key, weight.key, hour24, seconds, compactDate, showLabel)
        }

        fun restore(saved: Any): Any? = (saved as List<*>).let {
            WidgetSettings(
                ColorScheme.paletteForKey(it[0] as String), Background.forKey(it[1] as String),
                FontFamily.fontForKey(it[2] as String), FontWeight.forKey(it[3] as String),
                it[4] as Boolean, it[5] as Boolean, it[6] as Boolean, it[7] as Boolean,
            )
        }
    }
}
