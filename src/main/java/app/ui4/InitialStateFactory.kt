package app.ui4

/**
 * Initial values of saveable states (a lambda group; [kind] picks the value). Kind 26 is the depth
 * apply dialog's "my home screen" choice, on until the user turns it off.
 */
class InitialStateFactory(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        26 -> WidgetDefaults(kind).invoke()
        else -> throw IllegalArgumentException("kind $kind")
    }
}
