package app.focus

import kotlinx.coroutines.flow.MutableStateFlow

// Plain stand-ins for Compose's focus invalidation internals under the translator's shrunk names
// (the real ones are internal to Compose ui and can't be reached): j_2 is the invalidation manager
// that ReferenceInvoker kind 0 flushes, g a focus target node, a0_2 its focus state, NodeSet the
// scatter sets it keeps. They hold what kind 0 reads and writes; nothing in the build registers nodes.

/** The focus state of a target node. */
enum class a0_2 { Active, ActiveParent, Captured, Inactive }

/** A focus target node: [j0] sets its state, [X0] reads it, [Y0] refreshes it. */
open class g : x1.p_2() {
    private var state = a0_2.Inactive
    fun j0(value: a0_2) { state = value }
    open fun X0(): a0_2 = state
    open fun Y0() {}
}

/** A scatter set as Compose lays it out: [a] the metadata words (a byte below 128 is a taken slot), [b] the slots. */
class NodeSet {
    @JvmField var a: LongArray = longArrayOf(-0x7f7f7f7f7f7f7f80L, -1L)
    @JvmField var b: Array<Any?> = arrayOfNulls(8)
    private val items = LinkedHashSet<Any?>()

    fun c(item: Any?): Boolean = item in items
    fun l(item: Any?) { if (items.remove(item)) layOut() }
    fun add(item: Any?) { if (items.add(item)) layOut() }
    fun b() { items.clear(); layOut() }

    // Slots 0..7 sit in word 0; a free slot's byte is 0x80, a taken one's is 0 (below 128).
    private fun layOut() {
        var word = -0x7f7f7f7f7f7f7f80L
        b = arrayOfNulls(8)
        items.take(8).forEachIndexed { index, item ->
            b[index] = item
            word = word and (0xffL shl (index * 8)).inv()
        }
        a = longArrayOf(word, -1L)
    }
}

/** The focus owner: [f] is the active node, [c] its root node, [c]() clears focus. */
class FocusOwner {
    @JvmField val c: g = g()
    @JvmField var active: g? = null
    fun f(): g? = active
    fun c() { active = null }
}

/** The focus invalidation manager: [a] the owner, [c] the invalidated focus nodes, [d] the targets, [e] whether a flush is scheduled. */
class j_2 {
    @JvmField val a = FocusOwner()
    @JvmField val c = NodeSet()
    @JvmField val d = NodeSet()
    @JvmField var e = false
}

/** kotlinx MutableStateFlow.compareAndSet under its shrunk name. */
fun <T> MutableStateFlow<T>.i(expect: T, update: T): Boolean = compareAndSet(expect, update)
