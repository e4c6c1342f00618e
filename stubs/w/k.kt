package w

// Plain stand-in for animation-core's AnimationState<Float> under its shrunk name (its real fields are
// internal to the served library): the current value and velocity; `a()` is the velocity.
class k(@JvmField var value: Float, @JvmField var velocity: Float) {
    fun a(): Any = velocity
}
