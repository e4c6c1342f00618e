package app.dispatch2

// Another translation's names for the composer wrapper (h1.h0_2, the only subclass: every composer that
// lowered code receives is one) and a state it reads. Java code names this class, so it is a class, not an
// alias; its members are h0_2's under the names that code calls, and `inserting` mirrors the real composer.
abstract class Composer {
    @JvmField var inserting: Boolean = false
    /** The composer's compositeKeyHashCode, as each translated file names it. */
    @JvmField var compoundKeyHash: Long = 0L
    @JvmField var compositeKey: Long = 0L
    @JvmField var keyHash: Long = 0L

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
    /** consume: [local] is a CompositionLocal under whichever name the file gives it. */
    abstract fun consume(local: Any): Any?
    abstract fun startRestartGroup(key: Int): Composer
    abstract fun endRestartGroup(): ScopeUpdate?
    abstract fun currentCompositionLocalMap(): CompositionLocalMap
    abstract fun getSkipping(): Boolean
    abstract fun startDefaults()
    abstract fun endDefaults()
    abstract fun defaultsInvalid(): Boolean

    // The same members under the other names that translated files call them by.
    fun startGroup(key: Int) = startReplaceableGroup(key)
    fun skipGroup() = skipToGroupEnd()
    fun closeGroup(node: Boolean) = endReplaceableGroup(node)
    fun shouldRun(flags: Int, changed: Boolean): Boolean = shouldExecute(flags, changed)
    fun shouldSkip(flags: Int, changed: Boolean): Boolean = shouldExecute(flags, changed)
    fun reuseNode() = useNode()
    fun cachedValue(): Any? = rememberedValue()
    fun nextSlot(): Any? = rememberedValue()
    fun storeValue(v: Any?) = updateRememberedValue(v)
    fun updateSlot(v: Any?) = updateRememberedValue(v)
    fun instanceChanged(v: Any?): Boolean = changedInstance(v)
    fun valueChanged(v: Any?): Boolean = changed(v)
    fun changedValue(v: Any?): Boolean = changed(v)
    fun endNode(node: Boolean) = endReplaceableGroup(node)
    fun changedInt(v: Int): Boolean = changed(v)
    fun startRestartableGroup(key: Int): Composer = startRestartGroup(key)
    fun currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap()
    fun getCompositionLocalMap(): CompositionLocalMap = currentCompositionLocalMap()
    fun localMap(): CompositionLocalMap = currentCompositionLocalMap()
    fun getCurrentLocals(): CompositionLocalMap = currentCompositionLocalMap()
    fun currentLocals(): CompositionLocalMap = currentCompositionLocalMap()
}

typealias h0_2 = h1.h0_2
