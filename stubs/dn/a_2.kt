// kotlin.coroutines.intrinsics.CoroutineSingletons under its shrunk name (R8): the marker that a
// suspend call suspended.
package dn

object a_2 {
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
