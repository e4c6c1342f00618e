package u0

// Plain stand-in for a library type under its shrunk name (its real class is not identified):
// ReferenceInvoker kind 4 is a reference to its `P`, which answers what it was given.
open class e_2(@JvmField val value: Any? = null) {
    open fun P(): Any? = value
}
