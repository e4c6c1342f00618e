package app.ui4

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * References to the view model's one-argument methods that R8 merged into one class; [kind] picks
 * the method. Kind 7 is Material You on or off.
 */
class ViewModelFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            7 -> (boundReceiver as WallpaperCatalogViewModel).setMaterialYou(argument as Boolean)
        }
        return Unit
    }
}
