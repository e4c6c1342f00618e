package app.refs

import app.ui4.WallpaperCatalogViewModel

// Kotlin's FunctionReferenceImpl under the translator's name, as R8 merged bound member references
// ([kind] picks the member; arity, owner, name, signature and flags are the reference's metadata).
// Kinds 21 and 25 are the view model's message (showMessage here): the receiver shows the text.
class MethodReference(
    private val arity: Int, private val receiver: Any?, private val owner: Class<*>, private val name: String,
    private val signature: String, private val flags: Int, private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            21, 25 -> (receiver as WallpaperCatalogViewModel).showMessage(argument as String?)
        }
        return Unit
    }
}
