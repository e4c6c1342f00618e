package app.ui4

// The click and semantics lambda groups that the lowered label and button lambdas
// (SettingsScreenContent) remember, each over the state or value it captured. A click raises the
// flag that its state holds: the screen it opens reads that flag.

/** A click that raises [state]'s flag (kind 3: the battery stickers card; 27: the header's button). */
class StateActions(@JvmField val state: h1.y0_2<Any?>, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        state.value = true
        return Unit
    }
}

/** A click that puts [value] into [state] (kind 3: the text's colour swatch), the first commit's SetStringAction. */
class ValueStateActions(@JvmField val value: Any?, @JvmField val state: h1.y0_2<Any?>, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = SetStringAction(value as String, state, kind).invoke()
}

/** A semantics block that describes its node with [text] (kind 6: a colour swatch's name), the first commit's FilterLambda. */
class TextActions(@JvmField val text: String, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? = FilterLambda(text, kind)(receiver)
}

/** A click that raises [state]'s flag (kind 12: the glass icon button). */
typealias StateListeners = StateActions

/** A click that raises [state]'s flag (kind 17: the Pro card's "see plans", which opens the plans). */
typealias StateHandlers = StateActions
