package x2

// Stand-in for the node factory type (a Function0 that makes a ComposeUiNode) under its shrunk name.
class f_2(@JvmField val real: Function0<*>) : Function0<Any?> {
    override fun invoke(): Any? = real.invoke()
}
