/*
 * Packs several unrelated callbacks into one function object: selector picks the body, and each
 * body casts the five captured values to the types it needs, so captures that don't match the
 * selector fail at the cast. Selector 0 is the per-frame step that FlingCoroutine hands to its
 * animation. It writes its results back through the shared event, target and cancel refs, and
 * FlingCoroutine reads them after the animation returns. The other bodies register a callback,
 * draw a vertical line, fill a target's fields, add the catalog sections and hit-test a tap
 * against a template's photo slots.
 */
package app.ui

import android.graphics.Paint
import catalog.CatalogActions
import catalog.CatalogItemContent
import catalog.CatalogKeyLambda
import catalog.CatalogRowContent
import catalog.CatalogStateLambda
import app.ui4.WallpaperCatalogViewModel
import kotlin.jvm.internal.Ref
import app.wallpaper5.CreationTemplate
import app.wallpaper5.PhotoSlot

/**
 * Function object shared by several callbacks; [selector] picks the body and
 * the meaning of the captured values.
 */
class DispatchLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val selector: Int,
) : (Any?) -> Any? {
    /**
     * Returns a Boolean for selector 0 and whatever c1.t4_2 returns for selector 1. Every other
     * selector returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? = when (selector) {
        // Merges the next queued event and flags whether the running animation must stop.
        0 -> {
            val behavior = first as FlingBehavior
            val eventRef = second as Ref.ObjectRef<Any?>
            val targetRef = third as Ref.FloatRef
            val controller = fourth as ScrollFlingController
            val cancelRef = fifth as Ref.BooleanRef
            val lastValue = input as Float
            // A null poll means no new event arrived: every ref stays untouched and false is
            // returned.
            val event = FlingBehavior.pollEvent(behavior.queue)
            if (event != null) {
                val tracker = behavior.tracker
                val time = event.uptime
                // offset packs two floats into one Long, the x bits in the high 32 and the y bits
                // in the low 32. Each half goes to its own tracker with the event time.
                val offset = event.offset
                (tracker.b as s2.c_2).a(java.lang.Float.intBitsToFloat((offset shr 32).toInt()), time)
                (tracker.c as s2.c_2).a(java.lang.Float.intBitsToFloat((offset and 0xffffffffL).toInt()), time)
                // The merged event replaces eventRef, and the target is recomputed from its offset
                // along the controller's axis.
                val merged = (eventRef.element as ScrollEvent).merge(event)
                eventRef.element = merged
                targetRef.element = controller.adjust(controller.axisValue(merged.offset))
                // FlingCoroutine passes its again flag as cancelRef, so a non-negligible gap
                // between the new target and the current value starts another pass of its loop.
                // For example, a target of 120 against a value of 100 does this unless DeltaMath
                // treats 20 as negligible.
                cancelRef.element = !DeltaMath.isNegligible(targetRef.element - lastValue)
            }
            event != null
        }
        1 -> {
            val holder = first as e.a_2
            val registry = second as d.k
            val key = third as String
            val contract = fourth as ne.d1_2
            val callbackState = fifth as h1.y0_2
            input as h1.a0_2
            // The registration result is kept in holder.a, and this branch returns c1.t4_2's value
            // instead of Unit.
            holder.a = registry.c(key, contract, ah.k(callbackState, 6))
            c1.t4_2(holder, 2)
        }
        // Draws a vertical line at the mapped offset, snapped to the pixel grid.
        2 -> {
            val alphaSource = first as w0.i_2
            val offsetMapping = second as n3.o_2
            val textValue = third as n3.u_2
            val layoutState = fourth as n0.o0_2
            val brush = fifth as e2.c1_2
            val scope = input as x2.h0_2
            scope.b()
            val drawScope = scope.a
            val alpha = alphaSource.c.h()
            if (alpha != 0.0f) {
                val selection = textValue.b
                i3.k0_2.c
                // Only the high 32 bits of the packed selection are mapped, so the line marks that
                // end of it.
                val mapped = offsetMapping.b((selection shr 32).toInt())
                val layout = layoutState.d()
                // Without a layout the rect is all zeros, so the line has zero height.
                val rect = if (layout != null) {
                    layout.a.c(mapped)
                } else {
                    d2.c_2(0.0f, 0.0f, 0.0f, 0.0f)
                }
                // The stroke width is floored and kept at least 1, so a width of 0.6 still draws
                // one pixel.
                var lineWidth = Math.floor(scope.e0(n0.x0_2.a).toDouble()).toFloat()
                if (lineWidth < 1.0f) {
                    lineWidth = 1.0f
                }
                val half = lineWidth / 2
                var x = rect.a + half
                // The stroke must stay inside the draw area, whose width is the high 32 bits of
                // drawScope.d(). The upper bound is applied first, so when the area is narrower
                // than the stroke, the lower bound of half wins.
                val maxX = java.lang.Float.intBitsToFloat((drawScope.d() shr 32).toInt()) - half
                if (x > maxX) {
                    x = maxX
                }
                val clamped = if (!(x < half)) x else half
                // Odd widths centre on a pixel centre and even widths on a pixel edge, so the
                // stroke covers whole pixels. Width 3 at 10.7 gives 10.5, and width 2 at 10.7
                // gives 11.0.
                val snappedX = if (lineWidth.toInt() % 2 == 1) {
                    Math.floor(clamped.toDouble()).toFloat() + 0.5f
                } else {
                    Math.rint(clamped.toDouble()).toFloat()
                }
                // Both endpoints pack snappedX in the high 32 bits and a y from the rect in the
                // low 32, so the segment runs from rect.b to rect.d at a single x.
                val top = (java.lang.Float.floatToRawIntBits(snappedX).toLong() shl 32) or
                    (java.lang.Float.floatToRawIntBits(rect.b).toLong() and 0xffffffffL)
                val bottom = (java.lang.Float.floatToRawIntBits(snappedX).toLong() shl 32) or
                    (java.lang.Float.floatToRawIntBits(rect.d).toLong() and 0xffffffffL)
                val canvas = drawScope.a.c
                var linePaint = drawScope.d
                if (linePaint == null) {
                    linePaint = e2.k0_2.g()
                    linePaint.l(1)
                    drawScope.d = linePaint
                }
                val paint: Paint = linePaint.a
                brush.a(alpha, drawScope.d(), linePaint)
                // The paint is cached on drawScope.d and reused on later draws. Each property
                // below is written only when it differs, and because brush.a runs before these
                // writes, they take precedence over whatever it set on the same properties.
                if (linePaint.d != null) {
                    linePaint.f(null)
                }
                if (linePaint.b != 3) {
                    linePaint.d(3)
                }
                if (paint.strokeWidth != lineWidth) {
                    linePaint.k(lineWidth)
                }
                if (paint.strokeMiter != 4.0f) {
                    paint.strokeMiter = 4.0f
                }
                if (linePaint.a() != 0) {
                    linePaint.i(0)
                }
                if (linePaint.b() != 0) {
                    linePaint.j(0)
                }
                if (!paint.isFilterBitmap) {
                    linePaint.g(1)
                }
                canvas.d(top, bottom, linePaint)
            }
            Unit
        }
        3 -> {
            val textValue = first as n3.u_2
            val owner = second as w0.b_2
            val mapping = third as n3.j_2
            val callbacks = fourth as TextFieldCallbacks
            val onChange = fifth as (Any?) -> Any?
            val target = input as w0.s_2
            val node = owner.a
            target.h = textValue
            target.i = mapping
            target.c = callbacks
            target.d = onChange
            target.e = node?.P
            target.f = node?.Q
            target.g = if (node != null) x2.l_2.h(node, y2.l1_2.t) as y2.q2_2 else null
            Unit
        }
        4 -> {
            val actions = first as CatalogActions
            val viewModel = second as WallpaperCatalogViewModel
            val wallpapers = third as h1.o2_2
            val selectedState = fourth as h1.y0_2
            val newState = fifth as h1.y0_2
            val scope = input as g0.h_2
            // Sections are added in a fixed order: one favorites entry, one entry per wallpaper,
            // then one new entry.
            val favoritesContent = CatalogRowContent(1, actions, viewModel)
            g0.h_2.q(scope, "favorites", r1.d_2(268960325, favoritesContent, true), 2)
            // The list is read once per call, so the count, the keys and the content types all
            // describe the same snapshot.
            val items = wallpapers.value as List<*>
            val keyLambda = CatalogKeyLambda(6)
            val size = items.size
            val keys = d1.c0_2(11, keyLambda, items)
            val contentTypes = ih.e_2(22, items, false)
            val itemContent = CatalogItemContent(items, actions, viewModel, selectedState)
            scope.r(size, keys, contentTypes, r1.d_2(802480018, itemContent, true))
            val newContent = CatalogStateLambda(newState, 3)
            g0.h_2.q(scope, "new", r1.d_2(1983084284, newContent, true), 2)
            Unit
        }
        // Selects the slot under the tap; slot bounds are fractions of the layout size.
        else -> {
            val template = first as CreationTemplate?
            val layout = second as r2.y_2
            val selectedIndex = third as h1.e1_2
            val previewState = fourth as h1.y0_2
            val modeState = fifth as h1.y0_2
            val tapOffset = input as d2.b_2
            var idx = if (template == null) -1 else 0
            run loop@{
                if (template != null) {
                    val slots = template.slots
                    val size = slots.size
                    var position = 0
                    while (position < size) {
                        val slot = slots[position] as PhotoSlot
                        // position advances before the tests, but idx advances only after a miss.
                        // On a hit, idx is that slot's index, and the first matching slot wins.
                        position++
                        val startX = slot.x
                        val endX = slot.width + startX
                        val tapX = java.lang.Float.intBitsToFloat((tapOffset.a shr 32).toInt())
                        val node = layout as r2.n0_2
                        // The tap becomes a fraction of the layout width, taken from the high 32
                        // bits of node.Y; the height comes from the low 32 bits. A tap at x 250 on
                        // a 1000-wide layout is 0.25, which hits a slot with x 0.2 and width 0.3.
                        // Bounds are inclusive.
                        val fracX = tapX / (node.Y shr 32).toInt()
                        if (startX <= fracX && fracX <= endX) {
                            val startY = slot.y
                            val endY = slot.height + startY
                            val fracY = java.lang.Float.intBitsToFloat((tapOffset.a and 0xffffffffL).toInt()) /
                                (node.Y and 0xffffffffL).toInt()
                            if (startY <= fracY && fracY <= endY) {
                                return@loop
                            }
                        }
                        idx++
                    }
                    // This is reached only when no slot matched, so a miss leaves the selection
                    // and both states unchanged.
                    idx = -1
                }
            }
            if (idx >= 0) {
                selectedIndex.i(idx)
                previewState.value = null
                modeState.value = "photo"
            }
            Unit
        }
    }
}
