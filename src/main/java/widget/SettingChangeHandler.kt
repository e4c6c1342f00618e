package widget

// The key lookups live on the palette and font enums (app/core3, which holds them too, is out of the build).
import widget.ColorScheme.Companion as AttributionFlagSupplier
import widget.FontFamily.Companion as FeatureConfigSupplier

/**
 * Selector 0–6 picks the WidgetSettings field to replace; any other selector sets showLabel.
 */
class SettingChangeHandler(
    val selector: Int,
    val change: (WidgetSettings) -> Unit,
    val settings: WidgetSettings,
) : (Any?) -> Any? {
    /**
     * A value of the wrong type makes its cast throw. The result is always Unit.
     */
    override fun invoke(value: Any?): Any? = when (selector) {
        0 -> change(settings.copy(font = FeatureConfigSupplier.fontForKey(value as String)))
        1 -> change(settings.copy(weight = value as FontWeight))
        2 -> change(settings.copy(palette = AttributionFlagSupplier.paletteForKey(value as String)))
        3 -> change(settings.copy(background = value as Background))
        4 -> change(settings.copy(hour24 = value as Boolean))
        5 -> change(settings.copy(seconds = value as Boolean))
        6 -> change(settings.copy(compactDate = value as Boolean))
        else -> change(settings.copy(showLabel = value as Boolean))
    }.let { kotlin.Unit }
}
