package app.ui4

import android.content.Context
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

/** Group helpers of the lowered screens. */
object ComposeGroups {
    /**
     * The string resource [id] read in its own replace group [key] of [composer], as a lowered
     * stringResource call reads it: [reader] consumes the configuration and the context, and
     * [node] closes the group as p does.
     */
    /**
     * A new layout node's key hash as the lowered layouts set it: [setKeyHash] with [keyHash] on
     * [composer], then [update] on [updater].
     */
    @JvmStatic
    fun applyKeyHash(keyHash: Int, composer: h1.h0_2, setKeyHash: Function2<*, *, *>, updater: h1.h0_2, update: Function1<*, *>) {
        h1.q_2.L(composer, keyHash, setKeyHash)
        h1.q_2.H(updater, update)
    }

    @JvmStatic
    fun groupedString(composer: h1.h0_2, key: Int, id: Int, reader: h1.h0_2, node: Boolean): String {
        composer.b0(key)
        reader.j(LocalConfiguration)
        val text = (reader.j(LocalContext) as Context).resources.getString(id)
        composer.p(node)
        return text
    }
}
