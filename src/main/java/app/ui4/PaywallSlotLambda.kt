/*
 * Adapts one stored composable lambda to a three-argument slot, choosing by kind how the arguments
 * are read and what is forwarded. Each branch treats the second argument as the Composer and the
 * third as the changed flags. It runs content only when the composer reports that the group must
 * execute, and otherwise skips to the group end.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui4

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

/** Content slot lambdas: 0 for BoxWithConstraints, 1 for GlassCard, anything else for SettingsPage. */
class PaywallSlotLambda(
    val content: ComposableLambda,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Every path returns Unit, and an argument of an unexpected type makes its cast throw
        // ClassCastException.
        when (kind) {
            0 -> {
                val scope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                var changed = p3 as Int
                // If the caller left the scope's flag bits unset, the scope is compared here and
                // the flags record it as changed or the same, so an unchanged scope can still be
                // skipped.
                if (changed and 6 == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                if (composer.shouldExecute(changed and 0x13 != 18, changed and 1)) {
                    // This branch passes a full-width modifier and the scope's minimum width, and
                    // it is the only branch that uses the first argument.
                    content.invoke(Modifier.fillMaxWidth(1.0f), scope.minWidth, composer, 390)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // This branch and the last one ignore the first argument and compare nothing
                // themselves, so skipping depends only on the flags passed in.
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
                    content.invoke(composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
                    content.invoke(null, composer, 54)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
