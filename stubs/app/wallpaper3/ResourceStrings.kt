// Compose's stringResource as the translated code calls it, with the wrapping composer.
package app.wallpaper3

import androidx.compose.ui.res.stringResource

object ResourceStrings {
    /** The string [id] (the shrunk me.r9_2.a). */
    @JvmStatic fun stringResource(id: Int, composer: app.dispatch2.Composer): String = me.r9_2.a(id, composer as h1.h0_2)

    /** The string [id] with [args] put into its placeholders. */
    @JvmStatic fun format(id: Int, args: Array<Any>, composer: h1.h0_2): String {
        var text = ""
        composer.call { text = stringResource(id, *args) }
        return text
    }
}
