/*
 * Serves as a single-argument callback for five jobs picked by kind, with subject, enabled and
 * target carrying that job's inputs. The secondary constructors only reorder arguments: one fixes
 * kind 2 for wallpaper writing, the other puts enabled first and is how AnimatedContentBlock
 * builds its kind-0 semantics block. Kinds 0 and 1 add entries to an f3.a0_2 builder and kind 2
 * writes a bitmap through WallpaperManager. Kind 3 forwards to ScreenComponents.windowEffect, and
 * every other value fills a grid from the current onboarding items.
 */
package app.ui2

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.util.Log
import android.view.Window
import app.menu.CallbackAdapter
import app.ui4.GridItemContent
import app.ui4.ListItemSelector
import app.ui4.OnboardingState
import app.ui4.ProjectionFunction
import app.ui4.ScreenComponents
import app.ui4.WallpaperViewModel
import app.ui2.u7
import app.ui2.y7

/**
 * One-argument callback whose work is selected by [kind]: semantics setup (0, 1), writing a wallpaper
 * bitmap (2), a window effect (3) or the items of a wallpaper grid (any other value).
 */
class ScreenActionFunction(
    val subject: Any?,
    val enabled: Boolean,
    val target: Any?,
    val kind: Int
) : (Any?) -> Any? {

    constructor(block: (Any?) -> Any?, wallpaperManager: WallpaperManager, enabled: Boolean) :
        this(block, enabled, wallpaperManager, 2)

    constructor(enabled: Boolean, subject: Any?, target: Any?, kind: Int) :
        this(subject, enabled, target, kind)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // In kind 0 the label is subject and the item is target. The f3.w_2.k entry is added
            // only when enabled, while the action from u7 and the label are always set.
            0 -> {
                val label = subject as String
                val item = target as y7
                val builder = p1 as f3.a0_2
                if (enabled) {
                    builder.a(
                        f3.w_2.k,
                        f3.g(0)
                    )
                }
                val f = u7(item, 0)
                builder.a(
                    f3.m_2.v,
                    f3.a_2(
                        null,
                        f,
                    ),
                )
                f3.y_2.d(builder, label)
                return Unit
            }
            1 -> {
                val state = subject as j0.c_2
                val scope = target as xn.c0_2
                val builder = p1 as f3.a0_2
                // enabled selects which pair of keys is filled: y and A with j0.p_2 indices 0 and
                // 1, otherwise z and B with indices 2 and 3.
                if (enabled) {
                    val first = j0.p_2(state, scope, 0)
                    builder.a(
                        f3.m_2.y,
                        f3.a_2(
                            null,
                            first,
                        ),
                    )
                    val second = j0.p_2(state, scope, 1)
                    builder.a(
                        f3.m_2.A,
                        f3.a_2(
                            null,
                            second,
                        ),
                    )
                } else {
                    val first = j0.p_2(state, scope, 2)
                    builder.a(
                        f3.m_2.z,
                        f3.a_2(
                            null,
                            first,
                        ),
                    )
                    val second = j0.p_2(state, scope, 3)
                    builder.a(
                        f3.m_2.B,
                        f3.a_2(
                            null,
                            second,
                        ),
                    )
                }
                return Unit
            }
            2 -> {
                val block = subject as (Any?) -> Any?
                val wallpaperManager = target as WallpaperManager
                // The same int goes to the block and to setBitmap as its which argument.
                val intValue = p1 as Int
                try {
                    val bitmap = block.invoke(intValue) as Bitmap
                    // When enabled, the crop hint covers the whole bitmap, e.g. 1080 by 2400 gives
                    // Rect(0, 0, 1080, 2400); otherwise null is passed. Backup is allowed, and
                    // setBitmap's int result is returned.
                    return wallpaperManager.setBitmap(
                        bitmap,
                        if (enabled) android.graphics.Rect(
                            0,
                            0,
                            bitmap.width,
                            bitmap.height
                        ) else null,
                        true,
                        intValue
                    )
                } catch (e: Exception) {
                    // Failures, including a failed Bitmap cast, are logged with the flag value and
                    // rethrown, so the caller still sees the exception.
                    Log.w("One4WallApply", "Wallpaper write refused flag=$intValue", e)
                    throw e
                }
            }
            3 -> return ScreenComponents.windowEffect(
                subject as Window, enabled, target as h1.y0_2, p1 as h1.a0_2
            )
            else -> {
                val mutableState = subject as h1.y0_2
                val wallpaperViewModel = target as WallpaperViewModel
                val gridScope = p1 as h0.j_2
                // Items are read from the state when the callback runs. That one list supplies the
                // count, key adapter, selector and item content, so all four agree.
                val items = (mutableState.getValue() as OnboardingState).items
                val callbackAdapter = CallbackAdapter(26, ProjectionFunction(4), items)
                val listItemSelector = ListItemSelector(2, items)
                val itemContent = GridItemContent(items, enabled, wallpaperViewModel, mutableState)
                gridScope.s(
                    items.size,
                    callbackAdapter,
                    listItemSelector,
                    r1.d_2(-1117249557, itemContent, true)
                )
                return Unit
            }
        }
    }
}
