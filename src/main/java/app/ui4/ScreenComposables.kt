package app.ui4

/** The settings rows that lowered settings content draws, for callers that hand in their composer. */
object ScreenComposables {
    /** A settings row with a drawable icon: [action] runs on a tap; [external] marks a row that leaves the app. */
    @JvmStatic
    fun settingsItem(
        title: String,
        iconRes: Int,
        subtitle: String?,
        selected: Boolean,
        external: Boolean,
        enabled: Boolean,
        action: () -> Any?,
        composer: h1.h0_2,
        changed: Int,
        defaults: Int,
    ) {
        composer.call { ActionRow(title, iconRes, subtitle, enabled, selected, external) { action() } }
    }
}
