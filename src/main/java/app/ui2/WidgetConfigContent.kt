/*
 * Packs six composable bodies into one Function2. Constructors set a kind code, place their
 * arguments in primary to quaternary and keep an integer index, and invoke casts the slots back
 * per kind. Kinds 0 to 4 forward the stored values and the p1 argument to a single call, folding
 * index into one of the arguments. Kind 5 builds the widget configuration screen. It derives a
 * state object from the activity, the widget kind and the index, then hands that state to both
 * WidgetConfigBody and a ComposeLambda slot of b6_2.a.
 */
package app.ui2

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import java.util.Arrays
import app.ui.screens.ComposeLambda
import cyvinix.wallpaper.one4wall.widgets.WidgetConfigActivity
import screens.SlotContent
import widget.WidgetKind
import widgetconfig.WidgetSavers
import widgetstate.WidgetStateInit

// One lambda class serving several composable bodies; [kind] selects which one runs.
class WidgetConfigContent private constructor(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
    val index: Int,
    val tertiary: Any?,
    val quaternary: Any?,
) : Function2<Any?, Any?, Any?> {
    /**
     * Kind 2 puts the model in primary, the modifier in secondary, the option in tertiary and the
     * content in quaternary. changed is not stored.
     */
    constructor(
        model: d6.o0_2,
        modifier: x1.q_2,
        index: Int,
        option: v2.i_2,
        content: r1.d_2,
        changed: Int,
    ) : this(2, model, modifier, index, option, content)

    /**
     * Here the caller chooses the kind, so only this constructor can build kinds 0 and 4.
     * quaternary must be a function type.
     */
    constructor(
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        quaternary: Function<*>,
        index: Int,
        kind: Int,
    ) : this(kind, primary, secondary, index, tertiary, quaternary)

    /**
     * Kind 5 puts the activity in primary, the widget kind in secondary, the manager in tertiary
     * and the component name in quaternary.
     */
    constructor(
        activity: WidgetConfigActivity,
        widgetKind: WidgetKind,
        index: Int,
        manager: AppWidgetManager,
        componentName: ComponentName,
    ) : this(5, activity, widgetKind, index, manager, componentName)

    /**
     * Kind 3 keeps content in quaternary, and the three remaining values go to primary, secondary
     * and tertiary unchanged.
     */
    constructor(
        content: r1.d_2,
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        index: Int,
    ) : this(3, primary, secondary, index, tertiary, content)

    /**
     * Kind 1 puts the state in primary, the options in secondary, trailing in tertiary and content
     * in quaternary.
     */
    constructor(
        state: y3.b0_2,
        content: r1.d_2,
        options: m9_2,
        trailing: r1.d_2,
        index: Int,
    ) : this(1, state, options, index, trailing, content)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val onClick = primary as () -> Unit
                val modifier = secondary as x1.q_2
                val option = tertiary as y3.t_2
                val content = quaternary as r1.d_2
                val composer = p1 as h1.h0_2
                // index or 1 sets the lowest bit before N is applied. Kind 3 instead applies or 1
                // to N's result.
                m_2.d(onClick, modifier, option, content, composer, h1.q_2.N(index or 1))
                Unit
            }

            1 -> {
                val state = primary as y3.b0_2
                val content = quaternary as r1.d_2
                val options = secondary as m9_2
                val trailing = tertiary as r1.d_2
                val composer = p1 as h1.h0_2
                d1.j_2.a(state, content, options, trailing, composer, h1.q_2.N(index or 1))
                Unit
            }

            2 -> {
                val model = primary as d6.o0_2
                val modifier = secondary as x1.q_2
                val option = tertiary as v2.i_2
                val content = quaternary as r1.d_2
                val composer = p1 as h1.h0_2
                // Here index goes in as a plain argument, and N gets a fixed constant.
                ne.o1_2.a(model, modifier, index, option, content, composer, h1.q_2.N(200065))
                Unit
            }

            3 -> {
                val content = quaternary as r1.d_2
                val composer = p1 as h1.h0_2
                // The three stored values become the first arguments of content.g without casts.
                content.g(primary, secondary, tertiary, composer, h1.q_2.N(index) or 1)
                Unit
            }

            4 -> {
                val flag = primary as Boolean?
                val owner = tertiary as androidx.lifecycle.s_2
                val callback = quaternary as Function1<Any?, Unit>
                val composer = p1 as h1.h0_2
                // secondary is passed through without a cast.
                me.x_2.a(flag, secondary, owner, callback, composer, h1.q_2.N(index or 1))
                Unit
            }

            else -> {
                val activity = primary as WidgetConfigActivity
                val widgetKind = secondary as WidgetKind
                val manager = tertiary as AppWidgetManager
                val componentName = quaternary as ComponentName
                val composer = p1 as h1.h0_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val inputs = arrayOfNulls<Any>(0)
                    val saver = WidgetSavers.stateSaver
                    // The non-short-circuit or runs h and both d calls every time, even after an
                    // earlier one reports a change. A change in the activity, the widget kind's
                    // ordinal or the index rebuilds WidgetStateInit.
                    val activityChanged = composer.h(activity) or composer.d(widgetKind.ordinal)
                    val anyChanged = activityChanged or composer.d(index)
                    var obj = composer.P()
                    if (anyChanged || obj === h1.k.a) {
                        obj = WidgetStateInit(activity, widgetKind, index)
                        composer.m0(obj)
                    }
                    val init = obj as () -> Any?
                    val inputsCopy = Arrays.copyOf(inputs, 0)
                    // The saver is wrapped twice, once as save and once as restore. The pair is
                    // combined before the state is created from an empty input array.
                    val save = a0.e3_2(saver, 20)
                    val restore = ma.a_2(saver, 14)
                    val state = u1.l_2.d(
                        inputsCopy,
                        com.google.android.gms.internal.firebase_auth_api.w_2(29, save, restore), init, composer, 384
                    ) as h1.y0_2<Any?>
                    // The state created above goes to both WidgetConfigBody and ComposeLambda 16,
                    // so both slots share one state object.
                    b6_2.a(
                        null, r1.i_2.d(358064720, SlotContent(6, widgetKind, activity), composer),
                        r1.i_2.d(
                            1911152081,
                            WidgetConfigBody(index, manager, componentName, state, activity, widgetKind),
                            composer
                        ),
                        null, null, 0, 0L, 0L, null,
                        r1.i_2.d(5395867, ComposeLambda(16, widgetKind, state), composer), composer, 805306800
                    )
                } else {
                    composer.V()
                }
                Unit
            }
        }
    }
}
