package c1

// R8's shrunk name for the first commit's app.ui2.StateAccessor, an R8 group of lambdas over one state
// (11 turns the battery sticker over, 13 and 14 flip a shown/hidden flag, 24 raises a flag, ...): the
// lowered screens construct it under this name, and each call hands on to StateAccessor.
class f9_2(@JvmField val state: h1.y0_2<Any?>, @JvmField val kind: Int) : () -> Any? {
    private val accessor = app.ui2.StateAccessor(state, kind)

    override fun invoke(): Any? = accessor.invoke()
}
