package app.focus

// Plain stand-in for a Compose focus type under its shrunk name (its real class is not identified): IntArgInvoker
// calls Z0 or S0 with an index; they do nothing here.
open class c0_2 {
    open fun Z0(index: Int) {}
    open fun S0(index: Int) {}

    companion object {
        /** ReferenceInvoker kind 8's call; a plain stand-in that answers what it was given. */
        @JvmStatic fun a1(value: Any?): Any? = value
    }
}
