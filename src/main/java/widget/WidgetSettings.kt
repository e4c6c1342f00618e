/*
 * Settings that together describe how a clock widget is drawn and formatted.
 */
package widget

data class WidgetSettings(
    val palette: ColorScheme,
    val background: Background,
    val font: FontFamily,
    val weight: FontWeight,
    val hour24: Boolean,
    val seconds: Boolean,
    val compactDate: Boolean,
    val showLabel: Boolean
)
