/*
 * Runs a scroll fling as a loop of passes over refs it shares with its callbacks. Each pass
 * measures the gap between the target and the animation's current value, then either dispatches
 * that gap at once or steps toward it. A step pass dispatches one maxStep jump and animates the
 * rest, using DispatchLambda selector 0 as the per-frame callback. That callback may merge new
 * events and set again to request another pass. When no pass was requested, shouldContinueFling
 * decides whether looping continues.
 */
package app.ui

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sign

/**
 * Drains pending scroll events: deltas of at least [maxStep] are animated one step
 * at a time, smaller ones (or direct events) are dispatched at once.
 */
class FlingCoroutine(
    val target: Ref.FloatRef,
    val animationRef: Ref.ObjectRef<Any?>,
    val eventRef: Ref.ObjectRef<Any?>,
    val maxStep: Float,
    val behavior: FlingBehavior,
    val speed: Float,
    val controller: ScrollFlingController,
) : suspend (ScrollDispatchScope) -> Unit {

    override suspend fun invoke(scope: ScrollDispatchScope) {
        val again = Ref.BooleanRef()
        again.element = true
        while (again.element) {
            // The flag is cleared first, so the loop ends unless the step callback or
            // shouldContinueFling sets it again.
            again.element = false
            val delta = target.element - ((animationRef.element as w.k).b.value as Number).toFloat()
            if (!(eventRef.element as ScrollEvent).direct && !(abs(delta) < maxStep)) {
                val step = sign(delta) * maxStep
                behavior.dispatchScroll(scope, step)
                val current = animationRef.element as w.k
                val moved = w.d_2.l(current, (current.b.value as Number).toFloat() + step, 0.0f, 30)
                animationRef.element = moved
                // The remaining distance is divided by speed, rounded and capped at 100. With
                // speed 2, 200 left gives 100 and 60 left gives 30.
                var duration = (abs(target.element - (moved.b.value as Number).toFloat()) / speed).roundToInt()
                if (duration > 100) {
                    duration = 100
                }
                val animation = animationRef.element as w.k
                val destination = target.element
                val onStep = DispatchLambda(behavior, eventRef, target, controller, again, 0)
                val lastValue = Ref.FloatRef()
                lastValue.element = (animation.b.value as Number).toFloat()
                w.d_2.i(
                    animation,
                    destination,
                    w.d_2.u(duration, w.w_2.c, 2),
                    true,
                    ScrollStepLambda(lastValue, behavior, scope, onStep, 0),
                )
                if (!again.element) {
                    // The wait passed on shrinks by the animation's duration: 50 − 30 gives 20,
                    // and a capped 100 gives −50.
                    again.element = FlingBehavior.shouldContinueFling(
                        behavior, eventRef, target, controller, animationRef, 50L - duration,
                    )
                }
            } else {
                behavior.dispatchScroll(scope, delta)
                again.element = FlingBehavior.shouldContinueFling(
                    behavior, eventRef, target, controller, animationRef, 50L,
                )
            }
        }
    }
}
