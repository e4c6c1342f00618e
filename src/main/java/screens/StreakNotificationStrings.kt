package screens

import app.ui4.LocalizedStrings

/** The app's localized strings as the widget configuration's lowered frame names them (LocalizedStrings' text of a key). */
object StreakNotificationStrings {
    fun localized(key: String, replacements: Array<out Pair<*, *>>, composer: app.dispatch2.Composer): String =
        LocalizedStrings.localizedString(key, replacements, composer as h1.h0_2)
}
