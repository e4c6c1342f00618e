/*
 * Turns pointer scroll events into queued deltas and replays them as scrolls before a fling.
 * shouldFling sums one event's deltas, scales them to pixels and sends the result to positionFlow
 * only when the scrollable can move that way. animateFling consumes the channel: it feeds the
 * first delta and any already queued ones into the two axis velocity trackers, runs a user scroll
 * through FlingScrollBlock, then flings at the tracked velocity. shouldContinueFling pulls later
 * deltas with a timeout for that scroll. The channel and the velocity tracker are the state shared
 * by producer and consumer.
 */
package app.ui

import android.os.Build
import android.view.ViewConfiguration

import com.google.android.gms.internal.ads.tu

import animation.AnimationStates
import config.ViewConfigurationHolder
import geometry.OffsetValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.sign
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withTimeoutOrNull
import pointer.InputEvent
import unit.ScreenDensity
import unit.VelocityValue
import vectors.OffsetPacking
import velocity.AxisVelocityTracker

/**
 * Turns pointer scroll events into queued [ScrollDelta]s and plays them back through a
 * [ScrollingLogic], ending with a fling at the tracked velocity.
 */
public class FlingBehavior(
    scrollingLogic: ScrollingLogic,
    public val viewConfig: ViewConfigurationHolder,
    handler: ActionHandler,
    density: ScreenDensity
) : ScrollInputHandler(scrollingLogic, handler, density) {

    public var receiveJob: Job? = null

    /**
     * With capacity Int.MAX_VALUE the channel is unbounded, so trySend fails only once the channel
     * is closed.
     */
    public val positionFlow: Channel<ScrollDelta> = Channel(Int.MAX_VALUE)

    /**
     * The distance is reversed and turned into an offset, scrolled through the scope's logic, and
     * the consumed offset is reversed back into an axis value.
     */
    public fun computeFlingDistance(scope: ScrollingScope, distance: Float): Float {
        val logic = scrollingLogic
        val splineDeceleration = logic.floatToOffset(logic.reverseFloat(distance))
        val scopeLogic = scope.logic
        return logic.offsetToFloat(
            logic.reverseOffset(
                scopeLogic.performScroll(scopeLogic.scrollScope, splineDeceleration, 1)
            )
        )
    }

    /**
     * Queues the summed scroll delta of [velocity] when it can be consumed in its direction;
     * otherwise returns [fallbackResult].
     */
    public fun shouldFling(velocity: InputEvent): Boolean {
        val density = density
        val configuration = viewConfig.viewConfiguration as ViewConfiguration
        val sdk = Build.VERSION.SDK_INT
        // Above API 26 the factors come from ViewConfiguration, otherwise 64 dp in pixels is used;
        // both are negated, so a summed y of 1 with a 64 pixel factor becomes -64.
        val mViewport = -(if (sdk > 26) {
            ScrollFactors.vertical(configuration)
        } else {
            density.toPixels(64)
        })
        val tA = -(if (sdk > 26) {
            ScrollFactors.horizontal(configuration)
        } else {
            density.toPixels(64)
        })
        val changes = velocity.changes
        // Every change in the event is summed, so several wheel ticks in one event make one delta.
        var sum = OffsetValue(0L)
        for (index in 0 until changes.size) {
            sum = OffsetValue(OffsetValue.plus(sum.packed, changes[index].scrollDelta))
        }
        val x = Float.fromBits((sum.packed shr 32).toInt()) * tA
        val y = Float.fromBits((sum.packed and 0xffffffffL).toInt()) * mViewport
        // x in the high 32 bits, y in the low 32 bits
        val lastVec = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        val logic = scrollingLogic
        // The axis component after reversal picks the direction; zero queues nothing.
        val lastVel = logic.axisValue(logic.reverseOffset(lastVec))
        val sameDir = when {
            lastVel != 0f -> if (lastVel > 0f) {
                logic.scrollableState.canScrollForward()
            } else {
                logic.scrollableState.canScrollBackward()
            }
            else -> false
        }
        if (sameDir) {
            // The delta is stamped with the first change's uptime.
            val lastTs = velocity.changes.first().uptimeMillis
            val actualLastPoint = ScrollDelta(lastVec, lastTs, false)
            return positionFlow.trySend(actualLastPoint).isSuccess
        }
        // Events that cannot scroll in their direction fall through to the base class's result.
        return fallbackResult
    }

    public companion object {

        @JvmStatic
        public suspend fun animateFling(
            behavior: FlingBehavior,
            logic: ScrollingLogic,
            delta: ScrollDelta,
            velocity: Float,
            maxVelocity: Float
        ) {
            val tracker: tu = behavior.velocityTracker
            val pendingDelta = Ref.ObjectRef<ScrollDelta>()
            pendingDelta.element = delta
            val time = delta.timeMillis
            val value = delta.value
            (tracker.b as AxisVelocityTracker).addDataPoint(Float.fromBits((value shr 32).toInt()), time)
            (tracker.c as AxisVelocityTracker).addDataPoint(Float.fromBits((value and 0xffffffffL).toInt()), time)
            // Deltas already waiting in the channel are folded into the first one, so a burst
            // becomes a single scroll.
            val initialDeltas = reduceDeltas(behavior.positionFlow)
            if (initialDeltas != null) {
                val queuedTime = initialDeltas.timeMillis
                val queuedValue = initialDeltas.value
                (tracker.b as AxisVelocityTracker).addDataPoint(Float.fromBits((queuedValue shr 32).toInt()), queuedTime)
                (tracker.c as AxisVelocityTracker).addDataPoint(Float.fromBits((queuedValue and 0xffffffffL).toInt()), queuedTime)
                pendingDelta.element = pendingDelta.element.combine(initialDeltas)
            }
            val initialV = Ref.FloatRef()
            initialV.element = logic.offsetToFloat(logic.reverseOffset(pendingDelta.element.value))
            // A negligible total ends here, before any scroll or fling.
            if (ScrollMath.isNegligible(initialV.element)) {
                return
            }
            val animationState = Ref.ObjectRef<Any?>()
            animationState.element = AnimationStates.create(0f, 0f, 30)
            behavior.userScroll(
                FlingScrollBlock(initialV, animationState, pendingDelta, velocity, behavior, maxVelocity, logic, null)
            )
            // Float.MAX_VALUE is passed as the limit to each axis's calculateVelocity.
            var flingVector = OffsetPacking.pack(
                (tracker.b as AxisVelocityTracker).calculateVelocity(Float.MAX_VALUE),
                (tracker.c as AxisVelocityTracker).calculateVelocity(Float.MAX_VALUE)
            )
            if (flingVector == 0L) {
                // No tracked velocity: derive one from the scrolled distance.
                val flingDistance = minOf(abs(initialV.element) / 100, maxVelocity)
                val speed = logic.reverseFloat(sign(initialV.element)) * flingDistance * 1000
                flingVector = if (speed == 0f) {
                    0L
                } else if (logic.orientation == Orientation.Horizontal) {
                    OffsetPacking.pack(speed, 0f)
                } else {
                    OffsetPacking.pack(0f, speed)
                }
            }
            (behavior.onFling as suspend (VelocityValue) -> Any?).invoke(VelocityValue(flingVector))
        }

        @JvmStatic
        public suspend fun shouldContinueFling(
            behavior: FlingBehavior,
            pendingDelta: Ref.ObjectRef<ScrollDelta>,
            distance: Ref.FloatRef,
            logic: ScrollingLogic,
            animationState: Ref.ObjectRef<Any?>,
            lastVelocity: Long
        ): Boolean {
            // A negative wait means no further deltas are awaited.
            if (lastVelocity < 0L) {
                return false
            }
            // Waits up to that many milliseconds for the next delta; a timeout yields null and
            // ends the fling loop.
            val next = withTimeoutOrNull(lastVelocity) {
                behavior.positionFlow.receive()
            }
            if (next != null) {
                // The new delta keeps the applyImmediately flag of the one it replaces.
                val applyImmediately = pendingDelta.element.applyImmediately
                val value = next.value
                pendingDelta.element = ScrollDelta(value, next.timeMillis, applyImmediately)
                distance.element = logic.axisValue(logic.reverseOffset(value))
                // Each new delta restarts the animation state and adds its point to both trackers.
                animationState.element = AnimationStates.create(0f, 0f, 30)
                val tracker: tu = behavior.velocityTracker
                val time = next.timeMillis
                (tracker.b as AxisVelocityTracker).addDataPoint(Float.fromBits((value shr 32).toInt()), time)
                (tracker.c as AxisVelocityTracker).addDataPoint(Float.fromBits((value and 0xffffffffL).toInt()), time)
                // The loop continues only if the new delta moves a non-negligible distance.
                return !ScrollMath.isNegligible(distance.element)
            }
            return false
        }

        /** Drains the deltas already waiting in [flow] and combines them, or returns null if none. */
        @JvmStatic
        public fun reduceDeltas(flow: Channel<ScrollDelta>): ScrollDelta? {
            // tryReceive never suspends, so only deltas already queued are taken and the sequence
            // stops at the first empty result; folding from null returns null for none and
            // otherwise combines them in arrival order.
            return sequence<ScrollDelta> {
                while (true) {
                    yield(flow.tryReceive().getOrNull() ?: break)
                }
            }.fold(null as ScrollDelta?) { value, element ->
                if (value != null) {
                    value.combine(element)
                } else {
                    element
                }
            }
        }
    }
}
