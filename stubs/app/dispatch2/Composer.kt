package app.dispatch2

import androidx.compose.runtime.CompositionLocal

// Another translation's names for the composer wrapper (h1.h0_2, the only subclass: every composer that
// lowered code receives is one) and a state it reads. Java code names this class, so it is a class, not an
// alias; its members are h0_2's under the names that code calls, and `inserting` mirrors the real composer.
abstract class Composer {
    @JvmField var inserting: Boolean = false

    abstract fun changed(v: Int): Boolean
    abstract fun changed(v: Any?): Boolean
    abstract fun skipping(flags: Int, changed: Boolean): Boolean
    abstract fun shouldExecute(flags: Int, changed: Boolean): Boolean
    abstract fun startReplaceableGroup(key: Int)
    abstract fun endReplaceableGroup(node: Boolean)
    abstract fun skipToGroupEnd()

    fun startReplaceGroup(key: Int) = startReplaceableGroup(key)
    fun endGroup(node: Boolean) = endReplaceableGroup(node)
    fun end(node: Boolean) = endReplaceableGroup(node)
    fun changed(v: Boolean): Boolean = changed(v as Any?)
    abstract fun changedInstance(v: Any?): Boolean
    abstract fun rememberedValue(): Any?
    abstract fun updateRememberedValue(v: Any?)
    abstract fun startReusableNode()
    fun startNode() = startReusableNode()
    abstract fun createNode(factory: Any?)
    abstract fun useNode()
    abstract fun consume(local: CompositionLocal<*>): Any?
    abstract fun startRestartGroup(key: Int): Composer
    abstract fun endRestartGroup(): ScopeUpdate?
}

typealias h0_2 = h1.h0_2
