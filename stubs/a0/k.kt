package a0

// Lambdas with three captures that R8 merged into one class under a shrunk name; [kind] picks the
// body. Kind 13: the battery screen's placement chip hands its key ("home" or "lock") to the
// selection callback.
class k(private val kind: Int, private val first: Any?, private val second: Any?, private val third: Any?) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            13 -> (first as (Any?) -> Any?).invoke(second)
        }
        return Unit
    }
}
