package app.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.Icon
import app.ui4.LocalizedStrings
import app.wallpaper5.AccountState

/**
 * Content read from a state: kind 6 is the account button's content, the sign-out icon described
 * as "logout" for a signed-in user, else the account icon described as "sign_in" (app/ui4/ScreenLambda2.kt
 * kind 6 draws the same, and is left out).
 */
class StateContentLambda(private val state: h1.o2_2<*>, private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as h1.h0_2
        val changed = p2 as Int
        if (composer.S(changed and 1, (changed and 3) != 2)) {
            val signedIn = (state.value as AccountState).user != null
            val label = LocalizedStrings.text(if (signedIn) "logout" else "sign_in", arrayOf(), composer)
            composer.call {
                Icon(if (signedIn) Icons.AutoMirrored.Filled.ExitToApp else Icons.Filled.AccountCircle, label)
            }
        } else {
            composer.V()
        }
        return Unit
    }
}
