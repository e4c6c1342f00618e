/*
 * Drives a scrollable node along one axis, turning fling velocities into host scroll sessions and
 * passing each scroll delta through nested-scroll parents. fling runs a FlingBlock through
 * runWithDispatcher and reports the velocity left over. dispatchScroll hands a velocity to the
 * overscroll handler or runs the fling block directly. consumeScroll splits a delta into parent
 * pre-scroll, own scroll and parent post-scroll. The reversed flag and the orientation are read on
 * every conversion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import android.view.ViewTreeObserver
import app.geometry.PackedOffset
import app.nestedscroll.NestedScrollHub
import app.node.NodeViews
import app.platform.HostView
import app.scrolling.OverscrollHandler
import app.scrolling.ScrollPriority
import app.units.PackedVelocity
import app.wallpaper3.DatabaseUtilsKt
import java.lang.reflect.Method
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

class ScrollFlingController(
    @JvmField var host: ScrollHost,
    @JvmField var animator: OverscrollHandler?,
    @JvmField var layoutInfo: ScrollLayoutInfo,
    @JvmField var orientation: ScrollAxis,
    @JvmField var reversed: Boolean,
    @JvmField var flingDecay: NestedScrollHub,
    @JvmField val config: ScrollNode,
    @JvmField val listener: ScrollEventSink
) {
    /**
     * True only while fling is running; every exit from fling, normal or by exception, sets it
     * back to false.
     */
    @JvmField
    var completed: Boolean = false

    @JvmField
    var sourceType: Int = 1

    @JvmField
    var source: ScrollReceiver = ScrollDefaults.noOpScope

    @JvmField
    val frameCallback: ScrollDispatchScope = ScrollDispatchScope(this)

    @JvmField
    val updater: ScrollCallback = ScrollCallback(this, 2)

    /**
     * Returns the unconsumed velocity as a PackedVelocity. Label 0 starts the scroll session with
     * a FlingBlock that writes into remaining. Label 1 resumes after that session suspended and
     * picks remaining back up from the frame.
     */
    fun fling(velocity: Long, continuation: ContinuationImpl): Any {
        val frame: FlingContinuation
        // A set sign bit marks a frame that is being resumed.
        if (continuation is FlingContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            frame = continuation
        } else {
            frame = FlingContinuation(this, continuation)
        }
        val outcome = frame.result
        val suspended = COROUTINE_SUSPENDED
        val step = frame.label
        val remaining: Ref.LongRef
        if (step != 0) {
            if (step != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            remaining = frame.remaining
            try {
                DatabaseUtilsKt.throwIfFailed(outcome)
            } catch (e: Throwable) {
                completed = false
                throw e
            }
        } else {
            DatabaseUtilsKt.throwIfFailed(outcome)
            // A Ref lets FlingBlock change the leftover velocity while the session runs; it starts
            // at the full velocity.
            remaining = Ref.LongRef()
            remaining.element = velocity
            completed = true
            val status: Any
            try {
                val block = FlingBlock(this, remaining, velocity, null)
                // Both must be saved before the call, because a suspended session resumes fling
                // with this frame and reads only these fields.
                frame.remaining = remaining
                frame.label = 1
                status = runWithDispatcher(ScrollPriority.Default, block, frame)
            } catch (e: Throwable) {
                completed = false
                throw e
            }
            if (status === suspended) {
                return suspended
            }
        }
        completed = false
        return PackedVelocity(remaining.element)
    }

    /**
     * With velocity set and a PassiveLayoutInfo layout, nothing is dispatched. Otherwise
     * scrollAmount becomes an axis velocity, and the result is Unit unless a step suspends.
     */
    fun dispatchScroll(scrollAmount: Long, velocity: Boolean, continuation: SuspendLambda): Any {
        val unit = Unit
        if (velocity) {
            val layout = layoutInfo
            val defaultEffect = ScrollDefaults.defaultEffect
            if (layout is PassiveLayoutInfo) {
                return unit
            }
        }
        val axisVelocity = PackedVelocity.copyDefault(
            scrollAmount,
            0.0f,
            0.0f,
            if (orientation == ScrollAxis.Horizontal) 1 else 2
        )
        val block = FlingVelocityBlock(this, null)
        val handler = animator
        // The handler is used only if one exists and the host can move in some direction.
        // Otherwise the block runs with the caller's continuation, so it can still suspend.
        if (handler != null && (host.canScrollForward() || host.canScrollBackward())) {
            val status = handler.handleFling(axisVelocity, block, continuation)
            if (status === COROUTINE_SUSPENDED) {
                return status
            }
        } else {
            val direct = FlingVelocityBlock(block.controller, continuation)
            direct.velocity = axisVelocity
            val status = direct.invokeSuspend(Result.success(unit))
            if (status === COROUTINE_SUSPENDED) {
                return status
            }
        }
        return unit
    }

    /**
     * Returns pre plus own plus post consumption. For example, vertical and not reversed: delta
     * (0, 30), parent pre-scroll takes (0, 10), so available is (0, 20). If scrollBy uses 15,
     * leftover is (0, 5), and a post-scroll of (0, 5) gives (0, 30). When reversed, applyDirection
     * negates both the input and the result.
     */
    fun consumeScroll(source: ScrollReceiver, deltaScroll: Long, nestedSource: Int): Long {
        val link = flingDecay.link
        val parent = link?.parentLink()
        val preConsumed = if (parent != null) parent.preScroll(nestedSource, deltaScroll) else 0L
        val available = PackedOffset.minus(deltaScroll, preConsumed)
        val consumed = applyDirection(
            fromAxisFloat(
                source.scrollBy(
                    toAxisFloat(
                        applyDirection(
                            if (orientation == ScrollAxis.Horizontal) {
                                PackedOffset.copyDefault(available, 0.0f, 1)
                            } else {
                                PackedOffset.copyDefault(available, 0.0f, 2)
                            }
                        )
                    )
                )
            )
        )
        val node = config
        if (node.isAttached) {
            // Plain view scroll listeners are notified only while the node is attached.
            val viewTreeObserver: ViewTreeObserver = (NodeViews.requireView(node) as HostView).viewTreeObserver
            try {
                // The declared dispatchOnScrollChanged method is looked up once by reflection and
                // cached in HostView. Any failure in the lookup or the call is swallowed, so
                // scrolling goes on.
                if (HostView.dispatchScrollChangedMethod == null) {
                    val declaredMethod: Method =
                        viewTreeObserver.javaClass.getDeclaredMethod("dispatchOnScrollChanged")
                    declaredMethod.isAccessible = true
                    HostView.dispatchScrollChangedMethod = declaredMethod
                }
                val scrollChanged = HostView.dispatchScrollChangedMethod
                scrollChanged?.invoke(viewTreeObserver)
            } catch (e: Exception) {
                // Failing to notify scroll listeners is ignored.
            }
        }
        val leftover = PackedOffset.minus(available, consumed)
        val postLink = flingDecay.link
        val postParent = postLink?.parentLink()
        val postConsumed = if (postParent != null) postParent.postScroll(nestedSource, consumed, leftover) else 0L
        return PackedOffset.plus(PackedOffset.plus(preConsumed, consumed), postConsumed)
    }

    fun reverseIfNeeded(value: Float): Float {
        return if (reversed) value * -1 else value
    }

    fun applyDirection(value: Long): Long {
        return if (reversed) PackedOffset.times(-1.0f, value) else value
    }

    fun runWithDispatcher(
        dispatcher: ScrollPriority,
        block: Function2<Any?, Any?, Any?>,
        continuation: ContinuationImpl
    ): Any {
        // block runs inside the host's scroll session at the given priority; a non-suspended
        // outcome is reported as Unit.
        val status = host.scroll(dispatcher, ScrollBlockWrapper(this, block, null, 5), continuation)
        if (status === COROUTINE_SUSPENDED) {
            return status
        }
        return Unit
    }

    // Packed values keep x in the high 32 bits and y in the low 32 bits.
    fun toAxisFloat(value: Long): Float {
        return Float.fromBits((if (orientation == ScrollAxis.Horizontal) value shr 32 else value and 0xffffffffL).toInt())
    }

    fun fromAxisFloat(value: Float): Long {
        // -0.0f also compares equal to zero, so it maps to 0L as well and no negative-zero sign
        // bit reaches the packed value.
        if (value == 0.0f) {
            return 0L
        }
        val low: Long
        val high: Long
        // The value fills its axis half and the other half gets the bits of 0.0f; horizontal 1.0f
        // becomes 0x3F800000 shifted left 32.
        if (orientation == ScrollAxis.Horizontal) {
            val bits = value.toRawBits().toLong()
            low = 0.0f.toRawBits().toLong()
            high = bits shl 32
        } else {
            val bits = 0.0f.toRawBits().toLong()
            low = value.toRawBits().toLong()
            high = bits shl 32
        }
        return high or (low and 0xffffffffL)
    }

    /**
     * atan2(|y|, |x|) at or above pi/4 counts as vertical, so y goes to a vertical controller and
     * 0 to a horizontal one. Below pi/4, x goes to a horizontal one. For example, (3, 4) gives
     * about 0.93, which counts as vertical. An exact 45 degree move is vertical.
     */
    fun pickAxisComponent(value: Long): Float {
        val lowBits = (0xffffffffL and value).toInt()
        val absY = Math.abs(Float.fromBits(lowBits))
        val highBits = (value shr 32).toInt()
        if (Math.atan2(absY.toDouble(), Math.abs(Float.fromBits(highBits)).toDouble()).toFloat() >= 0.7853981633974483) {
            if (orientation == ScrollAxis.Vertical) {
                return Float.fromBits(lowBits)
            }
            return 0.0f
        }
        if (orientation == ScrollAxis.Horizontal) {
            return Float.fromBits(highBits)
        }
        return 0.0f
    }
}
