package c1

import app.wallpaper5.BatteryPlacement

// An R8 group of click lambdas over one state, under its shrunk name, with the kinds that the lowered
// screens construct: 11 turns the battery sticker over (its placement's mirror), 13 and 14 flip a
// shown/hidden flag (the battery panel's controls and its guide/wallpaper switch), 24 raises a flag
// that opens a dialog (the new collection's name).
class f9_2(@JvmField val state: h1.y0_2<Any?>, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            11 -> {
                val placement = state.value as BatteryPlacement
                state.value = placement.copy(mirrored = !placement.mirrored)
            }
            24 -> state.value = true
            else -> state.value = !(state.value as Boolean)
        }
        return Unit
    }
}
