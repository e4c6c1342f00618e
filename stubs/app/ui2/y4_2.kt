package app.ui2

/** A bound property reference (Kotlin's KProperty0) under its shrunk name. */
typealias y4_2 = kotlin.reflect.KProperty0<*>
