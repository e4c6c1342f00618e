package app.dispatch2

// Another translation's name for Composer.Companion: EMPTY (also Empty) is Composer.Empty, the marker that an
// unset remembered slot reads as (h1.k.a, which h1.h0_2.P() returns); the static helpers that the same files call
// on it are ComposeStateFactory's. Java code (ScrollContainer) also declares the composer itself by this name:
// the composer wrapper h1.h0_2 is one, and the instance members are the wrapper's under the names that code calls.
interface Composer2 {
    fun startRestartGroup(key: Int): Any?
    fun endRestartGroup(): RestartScope?
    fun changed(v: Any?): Boolean
    fun changedBoolean(v: Boolean): Boolean = changed(v as Any?)
    fun changedInt(v: Int): Boolean
    fun changedInstance(v: Any?): Boolean
    fun shouldExecute(flags: Int, changed: Boolean): Boolean
    fun startDefaults()
    fun endDefaults()
    fun defaultsInvalid(): Boolean
    fun getDefaultsInvalid(): Boolean = defaultsInvalid()
    fun skipToGroupEnd()
    fun rememberedValue(): Any?
    fun updateRememberedValue(v: Any?)
    fun consume(local: Any): Any?
    fun startReplaceGroup(key: Int)
    fun endGroup(node: Boolean)

    companion object {
        @JvmField val EMPTY: EmptyMarker = h1.k.a
        @JvmField val Empty: EmptyMarker = h1.k.a

        @JvmStatic fun updateChangedFlags(flags: Int): Int = ComposeStateFactory.updateChangedFlags(flags)
        @JvmStatic fun set(composer: Composer, value: Any?, block: Any) = ComposeStateFactory.set(composer, value, block)
        @JvmStatic fun initialize(composer: Composer, block: Any) = ComposeStateFactory.init(composer, block)
    }
}
