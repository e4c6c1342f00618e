/*
 * Holds two unrelated callbacks in one function object. The private kind is fixed by which public
 * constructor is called: (state, context) gives kind 0, which registers a time receiver for an
 * ActionState and returns its result. (context, state) gives kind 1, which fills a lazy list with
 * one CountryListItem per supported language and returns Unit.
 */
package app.ui4

import android.content.Context
import app.wallpaper4.LocaleUtils
import app.ui.focus.ComposableLambda
import app.ui.lazy.LazyLayoutDefaults
import app.ui.lazy.LazyListScope
import app.ui2.ActionState
import app.dispatch2.MutableState2

class WallpaperListContent private constructor(
    val kind: Int,
    val context: Context,
    val state: MutableState2
) : (Any?) -> Any? {

    constructor(context: Context, state: MutableState2) : this(1, context, state)

    constructor(state: MutableState2, context: Context) : this(0, context, state)

    override fun invoke(scope: Any?): Any? {
        when (kind) {
            0 -> {
                return registerTimeReceiver(state, context, scope as ActionState)
            }

            else -> {
                scope as LazyListScope
                scope.items(
                    LocaleUtils.supportedLanguages.size,
                    null,
                    LazyLayoutDefaults.itemsKey,
                    ComposableLambda(-1269540504, CountryListItem(context, state), true)
                )
                return Unit
            }
        }
    }
}
