package app.ui3

// Plain stand-in for a Compose ui type under the translator's shrunk name (its real class is not
// identified): ReferenceInvoker kind 8 hands its `V` to app.focus.c0_2.a1.
open class k0_2(@JvmField val V: Any? = null)
