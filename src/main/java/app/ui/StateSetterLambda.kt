/*
 * Bundles small callbacks over one captured state. The selector picks a body that casts input to
 * the type it expects. The body then stores it, stores a value derived from it, invokes a function
 * held in the state, or flips a flag. Most bodies dereference the capture with !!, so they throw
 * when it is null. Only selector 6 checks for null and then does nothing, while selectors 4 and 23
 * pass the capture on unchecked. Selector 1 returns a Float, selectors 4 and 23 return their
 * call's result, and all others return Unit.
 */
package app.ui

import android.content.Context
import android.view.View
import catalog.CatalogCache
import cyvinix.wallpaper.one4wall.widgets.WidgetConfigActivity
import app.wallpaper5.BatteryPlacement
import v2.U
import widgetconfig.WidgetSelection

/**
 * Small callbacks that read or write one captured state; [selector] picks the body.
 */
class StateSetterLambda(
    val capture: h1.y0_2<Any?>?,
    val selector: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        val state = capture
        return when (selector) {
            // The state holds a one-argument function. This body discards its result, while
            // selector 1 requires the result to be a Number.
            0 -> {
                val value = input as Float
                (state!!.value as (Any?) -> Any?).invoke(value)
                Unit
            }
            1 -> {
                val value = input as Float
                ((state!!.value as (Any?) -> Any?).invoke(value) as Number).toFloat()
            }
            2 -> {
                // Selectors 2, 8, 9 and 10 share this body and store the coordinates unchanged.
                state!!.value = input as v2.w_2
                Unit
            }
            3 -> {
                val view = input as View
                state!!.value = view
                Unit
            }
            4 -> {
                val context = input as Context
                i8.i_2(context, state)
            }
            5 -> {
                val change = input as x0.h_2
                // The flag c picks which value is kept: b when it is set, a otherwise.
                state!!.value = if (change.c) change.b else change.a
                Unit
            }
            6 -> {
                val list = input as List<*>?
                if (state != null) {
                    state.value = list
                }
                Unit
            }
            7 -> {
                val offset = input as d2.b_2
                (state!!.value as (Any?) -> Any?).invoke(offset)
                Unit
            }
            8 -> {
                state!!.value = input as v2.w_2
                Unit
            }
            9 -> {
                state!!.value = input as v2.w_2
                Unit
            }
            10 -> {
                state!!.value = input as v2.w_2
                Unit
            }
            11 -> {
                val coordinates = input as v2.w_2
                // Stores the position that coordinates.U returns for the packed offset 0, wrapped
                // in a new d2.b_2.
                val position = coordinates.U(0L)
                state!!.value = d2.b_2(position)
                Unit
            }
            12 -> {
                val amount = input as Float
                val current = state!!.value as BatteryPlacement
                // copy keeps every other setting, so only the size changes; branch 13 does the
                // same for the rotation.
                state.value = current.copy(size = amount)
                Unit
            }
            13 -> {
                val amount = input as Float
                val current = state!!.value as BatteryPlacement
                state.value = current.copy(rotation = amount)
                Unit
            }
            14 -> {
                // The packed value is rewrapped in a new u3.l_2 rather than storing the input
                // object itself. Selector 22 does the same.
                val packed = (input as u3.l_2).a
                state!!.value = u3.l_2(packed)
                Unit
            }
            15 -> {
                val text = input as String
                state!!.value = text
                Unit
            }
            16 -> {
                val flag = input as Boolean
                state!!.value = flag
                Unit
            }
            17 -> {
                val text = input as String
                // Text passes through un.h_2.Y with 40 before it is stored. Selector 20 makes the
                // same call, and selector 18 uses 500.
                state!!.value = un.h_2.Y(40, text)
                Unit
            }
            18 -> {
                val text = input as String
                state!!.value = un.h_2.Y(500, text)
                Unit
            }
            19 -> {
                val flag = input as Boolean
                state!!.value = flag
                Unit
            }
            20 -> {
                val text = input as String
                state!!.value = un.h_2.Y(40, text)
                Unit
            }
            21 -> {
                val flag = input as Boolean
                state!!.value = flag
                Unit
            }
            22 -> {
                val packed = (input as u3.l_2).a
                state!!.value = u3.l_2(packed)
                Unit
            }
            23 -> {
                input as h1.a0_2
                c1.t4_2(state, 13)
            }
            24 -> {
                val coordinates = input as v2.w_2
                // Unlike selector 10 and its peers, this body stores a value derived from the
                // coordinates by v2.z_2.f with true.
                state!!.value = v2.z_2.f(coordinates, true)
                Unit
            }
            // Toggles the captured flag.
            25 -> {
                input as d2.b_2
                CatalogCache.entries
                // The tap offset is otherwise unused. The current value must already be a Boolean,
                // or the cast fails.
                state!!.value = !(state.value as Boolean)
                Unit
            }
            26 -> {
                val text = input as String
                state!!.value = text
                Unit
            }
            27 -> {
                val flag = input as Boolean
                state!!.value = flag
                Unit
            }
            else -> {
                val selection = input as WidgetSelection
                WidgetConfigActivity.defaultSelection
                state!!.value = selection
                Unit
            }
        }
    }
}
