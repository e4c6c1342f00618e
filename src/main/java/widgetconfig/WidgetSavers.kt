package widgetconfig

import widget.WidgetSettings

/** What the widget configuration keeps across a recreation of its activity. */
object WidgetSavers {
    /** The settings being edited, saved as their keys and switches in declaration order. */
    @JvmField val stateSaver = SettingsSaver()

    class SettingsSaver {
        fun save(value: Any?): Any? = (value as WidgetSettings).run {
            arrayListOf(palette.key, background.key, font.key, weight.key, hour24, seconds, compactDate, showLabel)
        }

        /** The first commit's restore half (ProjectionFunction kind 11) builds the settings back. */
        fun restore(saved: Any): Any? = app.ui4.ProjectionFunction(11).invoke(saved)
    }
}
