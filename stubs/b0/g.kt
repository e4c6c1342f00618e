package b0

// Plain stand-in for foundation's SnapFlingBehavior under its shrunk name: `a` its layout provider
// (`b` the pager state, `c` the snap position), `b` its decay (`a` the DecayAnimationSpec), `c` the
// snap's AnimationSpec. `b(...)` runs the approach: scrolls the approach offset with the snap spec
// from the fling's velocity, reporting each delta, and returns the animation's last state.
class g(@JvmField val a: Provider, @JvmField val b: Decay, @JvmField val c: Any?) {
    class Provider(@JvmField val b: Any?, @JvmField val c: Any?)
    class Decay(@JvmField val a: Any?)

    companion object {
        @JvmStatic suspend fun b(behavior: g, scope: app.ui.s2_2, approach: Float, velocity: Float, onDelta: (Any?) -> Any?): Any =
            k.b(scope, 0f, approach, w.k(0f, velocity), behavior.c, onDelta)
    }
}

