/*
 * Turns pointer input into positions, deltas and gesture measurements, with each offset packed
 * into a Long that holds x in the upper 32 bits and y in the lower. trackPosition smooths moves
 * over a three-sample ring kept in the PositionSmoother, can lock them to one axis, and feeds them
 * to the holder's tracker. projectOffset and getScrolledOffset apply the same axis lock to single
 * samples. Other helpers average pressed pointers around their centroid, run pointer loops, drive
 * an animated scroll and convert an offset to an angle.
 */
package app.ui

import animation.AnimationSpec
import animation.animate
import app.wrapper.VelocityHolder
import com.google.android.gms.internal.ads.z00
import dispatch.PositionSmoother
import functions.GestureHandler
import geometry.PackedSize
import gesture.AxisLock
import gesture.PointerSample
import input.PointerEvent
import input.PointerEventPass
import input.PointerEventScope
import input.PointerInputNode
import input.PointerInputScope
import kotlin.coroutines.coroutineContext
import kotlin.math.PI
import kotlin.math.atan2
import kotlinx.coroutines.isActive
import scrolling.ScrollController
import scrolling.ScrollPriority

object PositionMath {

    // Packed offset value that marks "no offset".
    private const val UNSPECIFIED = 9205357640488583168L

    // Callback that accepts a Float and does nothing.
    val noOpAction: (Any?) -> Any? = LambdaDispatcher(3)

    private fun xOf(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    private fun yOf(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())

    /**
     * y's raw bits are masked to 32 bits because toLong sign-extends. For y = -1f the bits
     * 0xBF800000 form a negative Int, whose extension would set every upper bit and overwrite x in
     * the OR.
     */
    private fun pack(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

    fun trackPosition(
        holder: VelocityHolder,
        change: PointerSample,
        orientation: Orientation?,
        lock: AxisLock,
        smoother: PositionSmoother,
        shift: Long,
    ) {
        val samples = smoother.samples
        var x = xOf(change.position)
        var y = yOf(change.position)
        // A new press empties the ring, so smoothing never mixes in samples from an earlier
        // gesture.
        if (isFloating(change)) {
            smoother.nextIndex = 0
            samples.clear()
        }
        if (!isPinned(change) && !isFloating(change)) {
            // Keep the last three samples in a ring and use their average position.
            if (samples.size == 3) {
                // Once the ring is full, the slot at nextIndex is overwritten and the index wraps
                // at 3. For example, x values 10, 20 and 30 average to 20, then 40 replaces 10 and
                // the average becomes 30. Press and release samples skip the ring and keep their
                // raw position.
                samples.set(smoother.nextIndex++, change)
            } else {
                samples.add(change)
            }
            if (smoother.nextIndex == 3) {
                smoother.nextIndex = 0
            }
            val content = samples.content
            val count = samples.size
            var sumX = 0f
            for (index in 0 until count) {
                sumX += xOf((content[index] as PointerSample).position)
            }
            x = sumX / count
            var sumY = 0f
            for (index in 0 until count) {
                sumY += yOf((content[index] as PointerSample).position)
            }
            y = sumY / samples.size
        }
        // shift is added only after smoothing and axis locking, so the projection never affects
        // it.
        var position = pack(x, y)
        if (orientation != null) {
            // Lock mode 1 keeps x and mode 2 keeps y, and the kept value is placed on the
            // orientation's axis with the other component set to 0. Any other mode leaves the
            // position unchanged.
            val axisValue = when (lock.mode) {
                1 -> xOf(position)
                2 -> yOf(position)
                else -> null
            }
            if (axisValue != null) {
                position = if (orientation == Orientation.Horizontal) {
                    pack(axisValue, 0f)
                } else {
                    pack(0f, axisValue)
                }
            }
        }
        (holder.tracker as z00).a(change.uptimeMillis, PackedSize.plus(position, shift))
    }

    suspend fun awaitValue(
        state: ScrollController,
        defaultValue: Float,
        indicationNodeFactory: AnimationSpec,
    ): Float {
        // scrolled holds what scrollBy actually consumed, so each frame asks only for the gap
        // between the animated value and that total. If the animation reaches 5 but only 3 is
        // consumed, a frame at 8 asks for 5. The result can fall short of defaultValue when
        // scrolling stops consuming.
        var scrolled = 0f
        state.scroll(ScrollPriority.Default) {
            animate(0f, defaultValue, indicationNodeFactory) { current, _ ->
                scrolled += scrollBy(current - scrolled)
            }
        }
        return scrolled
    }

    // Waits until no pointer of the current or following events is pressed.
    suspend fun dispatchUntilReady(
        dispatcher: PointerEventScope,
        thread: PointerEventPass,
    ) {
        // Starts from the node's current event, so the function returns without suspending when no
        // pointer is already pressed.
        var changes = dispatcher.node.currentEvent.changes
        while (changes.any { it.pressed }) {
            changes = dispatcher.awaitPointerEvent(thread).changes
        }
    }

    suspend fun runInScope(scope: PointerInputScope, block: suspend PointerEventScope.() -> Unit) {
        // The context is captured before the pointer scope is entered, so the loop stops once the
        // calling coroutine is cancelled.
        val context = coroutineContext
        (scope as PointerInputNode).awaitPointerEventScope {
            while (context.isActive) {
                block()
            }
        }
    }

    suspend fun runGestureHandler(scope: PointerInputScope, handler: GestureHandler) {
        runInScope(scope) { handler.invoke(this) }
    }

    /**
     * Averages, through PackedSize.div, the positions of pointers pressed in both this event and
     * the previous one. It uses current positions when mainAxis is true and previous ones
     * otherwise, and returns UNSPECIFIED when no pointer qualifies.
     */
    fun sumVisibleSizes(layoutInfo: PointerEvent, mainAxis: Boolean): Long {
        val changes = layoutInfo.changes
        var totalSize = 0L
        var visibleCount = 0
        for (index in changes.indices) {
            val item = changes[index]
            if (item.pressed && item.previousPressed) {
                totalSize = PackedSize.plus(totalSize, if (mainAxis) item.position else item.previousPosition)
                visibleCount++
            }
        }
        if (visibleCount == 0) {
            return UNSPECIFIED
        }
        return PackedSize.div(visibleCount, totalSize)
    }

    fun averageVisibleSize(layoutInfo: PointerEvent, mainAxis: Boolean): Float {
        val totalSize = sumVisibleSizes(layoutInfo, mainAxis)
        // Returns the mean PackedSize.distance of the same pointers from that average, or 0 when
        // none qualify. Because both loops use the same filter, the final division always has a
        // nonzero count.
        if (PackedSize.areEqual(totalSize, UNSPECIFIED)) return 0f

        val changes = layoutInfo.changes
        var distanceSum = 0f
        var visibleCount = 0
        for (index in changes.indices) {
            val item = changes[index]
            if (item.pressed && item.previousPressed) {
                distanceSum = PackedSize.distance(
                    PackedSize.minus(if (mainAxis) item.position else item.previousPosition, totalSize)
                ) + distanceSum
                visibleCount++
            }
        }
        return distanceSum / visibleCount
    }

    /**
     * Example: position (3, 4) with lock mode 2 and Horizontal orientation gives (4, 0), while a
     * null orientation or any other mode returns the position as it is.
     */
    fun projectOffset(key: PointerSample, mainAxis: Orientation?, state: AxisLock): Long {
        if (mainAxis == null) {
            return key.position
        }
        val axisValue = when (state.mode) {
            1 -> xOf(key.position)
            2 -> yOf(key.position)
            else -> return key.position
        }
        return if (mainAxis == Orientation.Horizontal) {
            pack(axisValue, 0f)
        } else {
            pack(0f, axisValue)
        }
    }

    /**
     * isPinned marks a release (pressed before, not now), and isFloating marks a new press.
     */
    fun isPinned(it: PointerSample) = it.previousPressed && !it.pressed
    fun isFloating(it: PointerSample) = !it.previousPressed && it.pressed

    fun getScrolledOffset(
        key: PointerSample,
        mainAxis: Orientation?,
        scrollDirection: AxisLock,
        it: Boolean,
    ): Long {
        // The previous position is projected with the same lock that projectOffset applies to the
        // current one, so the difference is the locked movement since the last event.
        var scrollDomain = key.previousPosition
        if (mainAxis != null) {
            val axisValue = when (scrollDirection.mode) {
                1 -> xOf(scrollDomain)
                2 -> yOf(scrollDomain)
                else -> null
            }
            if (axisValue != null) {
                scrollDomain = if (mainAxis == Orientation.Horizontal) {
                    pack(axisValue, 0f)
                } else {
                    pack(0f, axisValue)
                }
            }
        }
        val h = PackedSize.minus(projectOffset(key, mainAxis, scrollDirection), scrollDomain)
        // A consumed sample gives a zero delta unless the flag it is true.
        return if (it || !key.isConsumed) {
            h
        } else {
            0L
        }
    }

    fun angleDegrees(offset: Long): Float {
        val x = xOf(offset)
        val y = yOf(offset)
        // atan2 receives x first, so (0, 1) gives 0 degrees and (1, 0) gives -90, and a zero
        // offset returns 0.
        return if (x == 0f && y == 0f) 0f else -atan2(x, y) * 180f / PI.toFloat()
    }
}
