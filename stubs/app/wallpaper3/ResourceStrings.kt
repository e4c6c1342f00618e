// Compose's stringResource as the translated code calls it, with the wrapping composer.
package app.wallpaper3

import androidx.compose.ui.res.stringResource

object ResourceStrings {
    /** The string [id] with [args] put into its placeholders. */
    @JvmStatic fun format(id: Int, args: Array<Any>, composer: h1.h0_2): String {
        var text = ""
        composer.call { text = stringResource(id, *args) }
        return text
    }
}
