/*
 * Packs the arguments of one of seven composable calls into a kind code, six untyped slots and a
 * flag, so one class serves as the (composer, flags) lambda for all of them. Each secondary
 * constructor fixes kind and decides which slot every argument lands in. invoke casts the slots
 * back with the same mapping and calls the target, mostly with h1.q_2.N(changedFlags or 1). Kind 4
 * instead lays out a node inline and then draws selection handles. A constructor and its invoke
 * branch must use the same slot order, or the casts fail at runtime.
 */
package app.ui2

import app.ui4.ScreenComponents
import app.ui4.SettingsControls
import app.ui2.n3_2
import app.ui2.p0_2
import app.ui2.p7_2
import app.ui2.q7_2
import app.ui2.s3_2
import app.ui2.u6_2
import app.ui2.v0_2

/**
 * Two-argument composable invoker; [kind] selects the composable that is called with the captured
 * values, [flag] and [changedFlags].
 */
class ComposeContentFunction private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val flag: Boolean,
    val sixth: Any?,
    val changedFlags: Int
) : (Any?, Any?) -> Any? {

    /**
     * Builds kind 6, served by the else branch: firstSlot lands in fourth and content in fifth,
     * the only mapping where fifth is not a modifier.
     */
    constructor(
        changedFlags: Int,
        title: String,
        onFirst: () -> Any?,
        onSecond: () -> Any?,
        content: (Any?, Any?) -> Any?,
        firstSlot: r1.d_2,
        secondSlot: r1.d_2,
        flag: Boolean
    ) : this(6, title, onFirst, onSecond, firstSlot, content, flag, secondSlot, changedFlags)

    /**
     * p1 is cast to the h1.h0_2 composer in every branch. Outside kind 4, p2 is checked to be an
     * Int but not read. The flags passed on come from changedFlags with bit 1 set, e.g. 6 becomes
     * 7.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Kinds 0 and 5 have no dedicated constructor; they are built through the generic one
            // that takes kind as a parameter.
            0 -> {
                val value = first as h3.a_2
                val onClick = second as () -> Any?
                val start = third as g2.h_2
                val end = fourth as g2.h_2
                val modifier = fifth as x1.q_2
                val extra = sixth as p0_2
                val composer = p1 as h1.h0_2
                p2 as Int
                v0_2.c(
                    value,
                    onClick,
                    start,
                    end,
                    modifier,
                    flag,
                    extra,
                    composer,
                    h1.q_2.N(changedFlags or 1)
                )
            }
            1 -> {
                val content = first as r1.d_2
                val onClick = second as () -> Any?
                val modifier = fifth as x1.q_2
                val trailing = third as (Any?, Any?) -> Any?
                val config = fourth as n3_2
                val padding = sixth as e0.r1_2
                val composer = p1 as h1.h0_2
                p2 as Int
                s3_2.b(content, onClick, modifier, trailing, flag, config, padding, composer, h1.q_2.N(changedFlags or 1))
            }
            2 -> {
                val state = first as q7_2
                val modifier = fifth as x1.q_2
                val options = second as u6_2
                val interaction = third as c0.i_2
                val firstSlot = fourth as r1.d_2
                val secondSlot = sixth as r1.d_2
                val composer = p1 as h1.h0_2
                p2 as Int
                p7_2.c(
                    state,
                    modifier,
                    flag,
                    options,
                    interaction,
                    firstSlot,
                    secondSlot,
                    composer,
                    h1.q_2.N(changedFlags or 1)
                )
            }
            3 -> {
                val onClick = second as () -> Any?
                val modifier = fifth as x1.q_2
                val style = first as f1.s_2
                val alignment = third as x1.d_2
                val content = fourth as (Any?, Any?, Any?) -> Any?
                val slot = sixth as r1.d_2
                val composer = p1 as h1.h0_2
                p2 as Int
                // Kind 3 is the only call that passes a fixed constant through h1.q_2.N and hands
                // changedFlags over unchanged as a separate last argument.
                f1.k.b(
                    flag,
                    onClick,
                    modifier,
                    style,
                    alignment,
                    content,
                    slot,
                    composer,
                    h1.q_2.N(1_572_865),
                    changedFlags
                )
            }
            4 -> {
                val selectionManager = first as y0.w0_2
                val fieldState = second as n0.o0_2
                val onChange = third as (Any?) -> Any?
                val transformation = fourth as n3.u_2
                val mapping = fifth as n3.o_2
                val density = sixth as u3.c_2
                val composer = p1 as h1.h0_2
                val intValue = p2 as Int
                var showHandles = true
                // composer.S gets the low bit and whether the low two bits differ from 2: intValue
                // = 2 gives (0, false), 3 gives (1, true); a false result falls through to
                // composer.V().
                if (composer.S(intValue and 1, (intValue and 3) != 2)) {
                    // The measure policy captures the field state, change callback,
                    // transformation, mapping and density, and is built anew on each pass through
                    // this branch.
                    val measurePolicy = n0.w_2(fieldState, onChange, transformation, mapping, density, changedFlags)
                    val hash = composer.T.hashCode()
                    val locals = composer.l()
                    val modifier = x1.a_2.c(composer, x1.n_2.a)
                    val factory = x2.g.b
                    // Opens the node: composer.k(factory) when composer.S is true, otherwise
                    // composer.p0(); composer.p(true) closes it after the modifier is set.
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    h1.q_2.L(composer, measurePolicy, x2.g.f)
                    h1.q_2.L(composer, locals, x2.g.e)
                    // Unlike the box in AnimatedContentBlock, the hash is set on every pass, and
                    // an h1.q_2.H call with x2.g.h comes before the modifier.
                    h1.q_2.L(composer, hash, x2.g.g)
                    h1.q_2.H(composer, x2.g.h)
                    h1.q_2.L(composer, modifier, x2.g.d)
                    composer.p(true)
                    // Handles stay on only if the state is not None, coordinates exist,
                    // coordinates.j() is true and flag is set; any failed check turns them off.
                    if (fieldState.a() != n0.d0_2.None && fieldState.c() != null) {
                        val coordinates = fieldState.c()!!
                        if (!coordinates.j() || !flag) showHandles = false
                    } else {
                        showHandles = false
                    }
                    n0.k0_2.h(selectionManager, showHandles, composer, 0)
                    // The cursor helper n0.k0_2.i is drawn only for the Cursor state with flag
                    // set. Both branches open a keyed group with composer.b0 and close it with
                    // composer.p(false); the else group stays empty.
                    if (fieldState.a() == n0.d0_2.Cursor && flag) {
                        composer.b0(-714666198)
                        n0.k0_2.i(selectionManager, composer, 0)
                        composer.p(false)
                    } else {
                        composer.b0(-714589318)
                        composer.p(false)
                    }
                } else {
                    composer.V()
                }
                return Unit
            }
            5 -> {
                val options = third as List<*>
                val selected = fourth as String
                val onSelect = sixth as (Any?) -> Any?
                val label = first as String
                val value = second as String
                val modifier = fifth as x1.q_2
                val composer = p1 as h1.h0_2
                p2 as Int
                SettingsControls.OptionPicker(label, value, options, selected, modifier, flag, onSelect, composer, h1.q_2.N(changedFlags or 1))
            }
            else -> {
                val title = first as String
                val onFirst = second as () -> Any?
                val onSecond = third as () -> Any?
                val content = fifth as (Any?, Any?) -> Any?
                val secondSlot = sixth as r1.d_2
                val composer = p1 as h1.h0_2
                p2 as Int
                // The else branch also takes any kind not listed above, though only kind 6 has a
                // dedicated constructor that targets it.
                ScreenComponents.TitledPanel(
                    flag,
                    title,
                    onFirst,
                    onSecond,
                    fourth as r1.d_2,
                    content,
                    secondSlot,
                    composer,
                    h1.q_2.N(changedFlags or 1)
                )
            }
        }
        return Unit
    }

    constructor(
        state: q7_2,
        modifier: x1.q_2,
        flag: Boolean,
        options: u6_2,
        interaction: c0.i_2,
        firstSlot: r1.d_2,
        secondSlot: r1.d_2,
        changedFlags: Int
    ) : this(2, state, options, interaction, firstSlot, modifier, flag, secondSlot, changedFlags)

    /**
     * In this generic form the caller chooses kind, and the values are stored in the order given,
     * so they must match the slot order the chosen branch reads.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        modifier: x1.q_2,
        flag: Boolean,
        sixth: Any?,
        changedFlags: Int,
        kind: Int
    ) : this(kind, first, second, third, fourth, modifier, flag, sixth, changedFlags)

    constructor(
        content: r1.d_2,
        onClick: () -> Any?,
        modifier: x1.q_2,
        trailing: (Any?, Any?) -> Any?,
        flag: Boolean,
        config: n3_2,
        padding: e0.r1_2,
        changedFlags: Int
    ) : this(1, content, onClick, trailing, config, modifier, flag, padding, changedFlags)

    constructor(
        selectionManager: y0.w0_2,
        fieldState: n0.o0_2,
        flag: Boolean,
        onChange: (Any?) -> Any?,
        transformation: n3.u_2,
        mapping: n3.o_2,
        density: u3.c_2,
        changedFlags: Int
    ) : this(4, selectionManager, fieldState, onChange, transformation, mapping, flag, density, changedFlags)

    constructor(
        flag: Boolean,
        onClick: () -> Any?,
        modifier: x1.q_2,
        style: f1.s_2,
        alignment: x1.d_2,
        content: (Any?, Any?, Any?) -> Any?,
        slot: r1.d_2,
        @Suppress("UNUSED_PARAMETER") defaults: Int,
        changedFlags: Int
    ) : this(3, style, onClick, alignment, content, modifier, flag, slot, changedFlags)
}
