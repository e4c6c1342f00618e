package app.wallpaper3

import android.view.View
import android.view.Window

/**
 * Base for helpers that configure a platform [Window].
 */
abstract class DialogWindowHelper {

    /**
     * No-op by default; subclasses override only when they need the window early.
     */
    open fun onAttachWindow(window: Window) {}

    /**
     * Updates [window] and [hostView] from the given values and flags.
     */
    abstract fun applyWindowPolicy(
        deviceLayoutClass: d.e0_2,
        screenSize: d.e0_2,
        window: Window,
        hostView: View,
        matchDialogWidth: Boolean,
        usePlatformDefaultWidth: Boolean,
    )

    companion object {

        /** Formats [len] elements of [arr] starting at [offset] as `[a, b, c]`. */
        fun formatRange(arr: Array<Any?>, offset: Int, len: Int, emptyCollection: ym.g): String = buildString(capacity = 2 + len * 3) {
            append('[')
            for (idx in 0 until len) {
                if (idx > 0) append(", ")
                val element = arr[offset + idx]
                // Compared by identity; a matching element prints as the placeholder instead of
                // its own string.
                if (element === emptyCollection) append("(this Collection)")
                else append(element)
            }
            append(']')
        }

        /** Nulls out [arr]'s elements from [from] inclusive to [to] exclusive. */
        fun clearRange(arr: Array<Any?>, from: Int, to: Int) {
            // Does nothing when from >= to.
            for (idx in from until to) arr[idx] = null
        }
    }
}
