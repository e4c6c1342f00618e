package app.ui4

/** The settings rows that lowered settings content draws, for callers that hand in their composer. */
object ScreenComposables {
    /** A settings row with a drawable icon, in SettingsComponents.SettingsItem's argument order and default flags: [action] runs on a tap; [external] marks a row that leaves the app. */
    @JvmStatic
    fun settingsItem(
        title: String,
        iconRes: Int,
        subtitle: String?,
        enabled: Boolean,
        selected: Boolean,
        external: Boolean,
        action: () -> Any?,
        composer: h1.h0_2,
        changed: Int,
        defaults: Int,
    ) = app.settings.SettingsComponents.SettingsItem(title, iconRes, subtitle, enabled, selected, external, action, composer, changed, defaults)
}
