// Kotlin's function types kotlin.jvm.functions.Function0..4 under their shrunk and translated
// names (R8). Java code names the real interfaces.
package mn

typealias a_2 = () -> Any?
typealias ClickAction = () -> Any?
typealias c_2 = (Any?) -> Any?
typealias e_2 = (Any?, Any?) -> Any?
typealias f_2 = (Any?, Any?, Any?) -> Any?
typealias ComposeFunction3 = (Any?, Any?, Any?) -> Any?
typealias g = (Any?, Any?, Any?, Any?) -> Any?
typealias ComposeLambda4 = (Any?, Any?, Any?, Any?) -> Any?
