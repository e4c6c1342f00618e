package app.ui4

/**
 * A sheet's dismiss (a lambda group; [kind] picks the body). Kind 0, the depth apply dialog's: the
 * sheet closes unless an apply is running (the first commit's ConditionalInvoke).
 */
class DismissAction(val applying: Boolean, val onDismiss: () -> Unit, val kind: Int) : () -> Unit {
    override fun invoke() {
        ConditionalInvoke(applying, object : app.functions.ClickAction { override fun invoke(): Any? = onDismiss() }, kind).invoke()
    }
}
