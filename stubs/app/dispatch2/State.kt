package app.dispatch2

import androidx.compose.runtime.IntState
import androidx.compose.runtime.mutableIntStateOf

// Another translation's names for the runtime's State types, each handing on to a real snapshot state:
// State (a value read), StateValue (what rememberUpdatedState returns), DerivedState (derivedStateOf) and
// MutableIntState (mutableIntStateOf, made with its first value).
interface State {
    fun getValue(): Any?
}

/** A State whose reads a snapshot observer records (the name another translation gives it). */
interface ObservedState : State

class StateValue(@JvmField val real: androidx.compose.runtime.State<Any?>) : State {
    override fun getValue(): Any? = real.value
}

class DerivedState(@JvmField val real: androidx.compose.runtime.State<Any?>) : State {
    override fun getValue(): Any? = real.value
}

class MutableIntState(value: Int) : IntState {
    @JvmField val real = mutableIntStateOf(value)
    override val intValue: Int get() = real.intValue
    fun setValue(value: Int) { real.intValue = value }
}
