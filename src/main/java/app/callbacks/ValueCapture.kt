/*
 * Callback that stores values into a shared holder according to kind: 0 keeps an attached host, 1
 * keeps the first eligible entry, and other values keep the last focus node seen.
 */
package app.callbacks

import app.entry.Entry
import app.focus.FocusNode
import app.function.ValueCallback
import app.host.Host
import app.node.Node
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.ObjectRef

// kind selects which value is stored into holder
class ValueCapture(val holder: ObjectRef<Any?>, val kind: Int) : Lambda<Any>(1), ValueCallback {
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            val host = p1 as Node
            val self = host as Host
            // Returns false once an attached host is stored, and true if the node is detached.
            if (self.node.isAttached) {
                holder.element = host
                false
            } else true
        }
        1 -> {
            val entry = p1 as Entry
            val current = holder.element
            // only the first eligible entry is kept
            if (current == null && entry.isEligible) {
                holder.element = entry
            }
            true
        }
        else -> {
            // Overwrites on each call, so the last focus node passed stays.
            holder.element = p1 as FocusNode
            true
        }
    }
}
