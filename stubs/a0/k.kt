package a0

// Lambdas with three captures that R8 merged into one class under a shrunk name; [kind] picks the
// body. Kind 13: the battery screen's placement chip hands its key ("home" or "lock") to the
// selection callback and, on each tap, puts away the guide screenshot (its third capture). Kind 20: the generator's aspect ratio menu picks a
// ratio and closes.
class k(private val kind: Int, private val first: Any?, private val second: Any?, private val third: Any?) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            13 -> {
                (first as (Any?) -> Any?).invoke(second)
                (third as h1.y0_2<Any?>).value = null
            }
            20 -> {
                (first as app.wallpaper5.GenerationRepository).selectAspect(second as String)
                @Suppress("UNCHECKED_CAST") (third as h1.y0_2<Any?>).value = false
            }
        }
        return Unit
    }
}
