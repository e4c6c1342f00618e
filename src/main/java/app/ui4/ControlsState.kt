package app.ui4

/** The editor controls' state as ScaledFractionState reads it: [busy] while a step runs, when a control's action waits. */
class ControlsState(@JvmField val busy: Boolean)
