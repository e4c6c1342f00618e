package hh

// Kotlin's FunctionReferenceImpl under its shrunk name, as R8 merged bound member references of arity one ([kind]
// picks the member; arity, owner, name, signature and flags are the reference's metadata). Kinds 19 and 23 are
// MainViewModel.message: the receiver shows the text.
class c_2(
    private val arity: Int, private val receiver: Any?, private val owner: Class<*>, private val name: String,
    private val signature: String, private val flags: Int, private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            19, 23 -> (receiver as app.ui4.MainViewModel).message(argument as String)
        }
        return Unit
    }
}
