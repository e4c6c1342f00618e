// The lowered form of a string read inside its own group (startReplaceGroup(key), stringResource(id),
// endReplaceGroup), as the translated code calls it; the second composer and the flag are the group's
// closing arguments.
package app.ui4

import androidx.compose.ui.res.stringResource

object StringGroups {
    @JvmStatic fun load(composer: app.dispatch2.Composer, key: Int, id: Int, closing: app.dispatch2.Composer, node: Boolean): String {
        composer.startReplaceGroup(key)
        var text = ""
        (composer as h1.h0_2).call { text = stringResource(id) }
        closing.end(node)
        return text
    }
}
