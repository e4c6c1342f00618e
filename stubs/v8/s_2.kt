package v8

import kotlinx.coroutines.CoroutineScope

// Plain stand-in for a library's closeable group under its shrunk name (its real class is not
// identified): [a] its coroutine scope, [f] its own shutdown, [d] its pool, whose resource [d].f is
// an x8.b_2. ReferenceInvoker kind 5 cancels the scope, shuts the group down and closes the resource.
open class s_2(@JvmField val a: CoroutineScope, @JvmField val d: Pool) {
    class Pool(@JvmField val f: Any)

    open fun f() {}
}
