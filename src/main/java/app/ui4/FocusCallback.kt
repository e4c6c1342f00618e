package app.ui4

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

/** The search field's keyboard action (kind 5): the query is already applied, so the keyboard closes. */
class FocusCallback(private val keyboard: SoftwareKeyboardController, private val kind: Int) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) { ActionLambda2(keyboard, kind)(scope) }
}
