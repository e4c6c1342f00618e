/*
 * Routes each call to one of fifteen fixed UI blocks for indices 0 to 14, or to a fallback block,
 * chosen by the constructor's index; each block reads the held state on every call. invoke takes
 * the composer as its second argument and an Int of flags as its third, ignores the first, and
 * returns the same unit value whatever runs. Every block opens with the same guard on those flags,
 * and when the guard fails the block only calls V. Blocks with click handlers keep them in the
 * composer's slots: they read P, compare it with the sentinel h1.k.a, and build and store a new
 * handler through m0 only when needed, so passes with the same inputs reuse one handler object.
 */
package app.ui4

import android.graphics.Color
import cyvinix.wallpaper.one4wall.R
import app.wallpaper5.GenerateUiState
import app.wallpaper5.PurchaseUiState

/**
 * Shared holder for several composable content lambdas; [index] selects which
 * content is emitted and [state] is the state value that content reads.
 */
class SettingsScreenContent(
    @JvmField val state: h1.y0_2<Any?>,
    @JvmField val index: Int,
) : mn.f_2 {
    /**
     * Each branch casts state.value to the type the caller must have stored for that index:
     * EditorUiState for 0, 6 and 7, Boolean for 1 and 2, String? for 5 and 14, FirstRunUiState for
     * 8, PurchaseUiState for 10 and GenerateUiState for 11. A value of another type fails the cast
     * with an exception. For the non-nullable types, so does a null value.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Sentinel compared by identity (===) with what P returns. When they are the same object,
        // the branch builds its handler afresh.
        val empty = h1.k.a
        // Base modifier that every size and spacing call starts from, for example
        // e0.c2_2.l(modifier, 18f) in branch 0.
        val modifier = x1.n_2.a
        // Returned after every branch, so callers get the same object whichever block ran.
        val unit = xm.b0_2.a
        // Any index outside 0..14, negative ones included, falls through to the else branch.
        when (index) {
            0 -> {
                val composer = p2 as h1.h0_2
                val changed = p3 as Int
                // The second argument is false only when bit 0 of changed is 0 and bit 4 is 1. For
                // changed = 16, 16 and 0x11 is 16, so it is false. For changed = 17 it gives 17,
                // and for 0 it gives 0, both true. The low bit itself goes in as the first
                // argument. When S returns false the branch calls only V. Every branch below
                // repeats this guard unchanged.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // While isSaving is true, the battery_save text is replaced by c1.q5_2.a at
                    // size 18f. Each arm opens with its own b0 key and closes with p(false), so
                    // the calls stay paired whichever arm runs.
                    if ((state.value as EditorUiState).isSaving) {
                        composer.b0(457317218)
                        c1.q5_2.a(e0.c2_2.l(modifier, 18f), 0L, 2f, 0L, 0, 0.0f, composer, 390, 58)
                        composer.p(false)
                    } else {
                        composer.b0(457320170)
                        c1.y8_2.b(
                            me.r9_2.a(R.string.battery_save, composer),
                            null,
                            0L,
                            0L,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            0,
                            0,
                            262142
                        )
                        composer.p(false)
                    }
                } else {
                    composer.V()
                }
            }
            1 -> {
                val composer = p2 as h1.h0_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // true selects battery_hide and false selects battery_controls. A null state
                    // fails the Boolean cast.
                    c1.y8_2.b(
                        me.r9_2.a(
                            if (state.value as Boolean) R.string.battery_hide else R.string.battery_controls,
                            composer
                        ),
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.V()
                }
            }
            2 -> {
                val composer = p2 as h1.h0_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Same shape as branch 1 on a Boolean state, but true picks battery_wallpaper
                    // and false picks battery_guide.
                    c1.y8_2.b(
                        me.r9_2.a(
                            if (state.value as Boolean) R.string.battery_wallpaper else R.string.battery_guide,
                            composer
                        ),
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.V()
                }
            }
            3 -> {
                val composer = p2 as h1.h0_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // The text is resolved before the handler check. c1.f9_2(state, 24) is built
                    // again only when f reports a changed state or the slot holds the sentinel.
                    val text = me.r9_2.a(R.string.collection_new, composer)
                    val stateChanged = composer.f(state)
                    var onClick: Any? = composer.P()
                    if (stateChanged || onClick === empty) {
                        onClick = c1.f9_2(state, 24)
                        composer.m0(onClick)
                    }
                    // Only text and onClick vary here. The tag collection-new and the literal
                    // flags go in as they stand.
                    CollectionActionButton(text, false, "collection-new", true, onClick as mn.a_2, null, composer, 200112, 0)
                } else {
                    composer.V()
                }
            }
            4 -> {
                val composer = p2 as h1.h0_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Same reuse rule as branch 3, applied here to StateActions(state, 3), which
                    // feeds ActionCard.
                    val stateChanged = composer.f(state)
                    var onClick: Any? = composer.P()
                    if (stateChanged || onClick === empty) {
                        onClick = StateActions(state, 3)
                        composer.m0(onClick)
                    }
                    // The modifier applies e0.c_2.B with 20f to the base modifier, then e0.c2_2.e
                    // with 1.0f.
                    ActionCard(
                        onClick as mn.a_2,
                        e0.c2_2.e(e0.c_2.B(modifier, 20f, 0.0f, 2), 1.0f),
                        composer,
                        48
                    )
                } else {
                    composer.V()
                }
            }
            5 -> {
                val composer = p2 as h1.h0_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Ten hex strings in a fixed order. The loop emits one swatch per entry in
                    // that order, so reordering the array reorders the swatches.
                    val colors = me.s8_2.h(
                        arrayOf(
                            "#FFFFFF", "#000000", "#FF0000", "#00FF00", "#0000FF",
                            "#FFFF00", "#FF00FF", "#00FFFF", "#FFA500", "#800080"
                        )
                    ) as List<String>
                    // Each iteration runs its own P/m0 checks for handler and semantics. The hex s
                    // is therefore part of the handler's reuse check.
                    for (s in colors) {
                        // White, black and magenta use string resources; the rest use localized keys.
                        val label: String = when (s) {
                            "#FFFFFF" -> groupedStringResource(composer, -532213336, R.string.editor_color_white, composer, false)
                            "#000000" -> groupedStringResource(composer, -532210616, R.string.editor_color_black, composer, false)
                            "#FF00FF" -> groupedStringResource(composer, -532207894, R.string.editor_color_magenta, composer, false)
                            else -> {
                                // Only this arm wraps its lookup in b0 and p(false) itself; the
                                // three resource arms pass their own keys to
                                // groupedStringResource. The inner else yields purple, which in
                                // this list only #800080 reaches. A new hex added to the array
                                // without its own key would also get purple.
                                composer.b0(-532205119)
                                val key = when (s) {
                                    "#0000FF" -> "blue"
                                    "#00FF00" -> "green"
                                    "#00FFFF" -> "cyan"
                                    "#FF0000" -> "red"
                                    "#FFA500" -> "orange"
                                    "#FFFF00" -> "yellow"
                                    else -> "purple"
                                }
                                // Each key is passed with an empty argument array, so no format
                                // values are supplied.
                                val text = localizedString(key, emptyArray<xm.l_2>(), composer)
                                composer.p(false)
                                text
                            }
                        }
                        // The test tag joins the fixed prefix and the raw hex; for example,
                        // #FF0000 gives creation-text-color-#FF0000.
                        val tagged = y2.i0_2.v(e0.c2_2.l(modifier, 48f), "creation-text-color-$s")
                        // This is plain string equality. A null state selects no swatch, and only
                        // an exact, same-case match such as #FFA500 marks one.
                        val selected = (state.value as String?) == s
                        val role = f3.j_2(3)
                        // The handler is rebuilt when either the state holder or this entry's hex
                        // changed, since ValueStateActions receives both.
                        val inputsChanged = composer.f(state) or composer.f(s)
                        var onClick: Any? = composer.P()
                        if (inputsChanged || onClick === empty) {
                            onClick = ValueStateActions(s, state, 3)
                            composer.m0(onClick)
                        }
                        // The tagged modifier, selected flag and role j_2(3) go to l0.c_2.b
                        // together with the handler. The result is then extended with semantics
                        // built from the label.
                        val selectable = l0.c_2.b(tagged, selected, false, role, onClick as mn.a_2, 10)
                        // TextActions(label, 6) depends only on the label: a new label rebuilds
                        // it, while a change of state alone reuses the stored one.
                        val labelChanged = composer.f(label)
                        var semantics: Any? = composer.P()
                        if (labelChanged || semantics === empty) {
                            semantics = TextActions(label, 6)
                            composer.m0(semantics)
                        }
                        val described = f3.q_2.a(selectable, false, semantics as mn.c_2)
                        val measurePolicy = e0.p_2.d(x1.b_2.e, false)
                        // The compound key hash, local map and materialized modifier are read
                        // before f0 and written after it through L in the order below.
                        val compoundKey = composer.T.hashCode()
                        val localMap = composer.l()
                        val materialized = x1.a_2.c(composer, described)
                        val factory = x2.g.b
                        // f0 pairs with p(true) at the end of this iteration. Between them, S is
                        // read as a property, unlike the function call in the guard. When it is
                        // true, k gets the factory; otherwise p0 runs.
                        composer.f0()
                        if (composer.S) {
                            composer.k(factory)
                        } else {
                            composer.p0()
                        }
                        // Each L call stores one value under an x2.g key, in this order: measure
                        // policy, local map, compound key, then the materialized modifier. H for
                        // x2.g.h comes between the last two.
                        h1.q_2.L(composer, measurePolicy, x2.g.f)
                        h1.q_2.L(composer, localMap, x2.g.e)
                        h1.q_2.L(composer, compoundKey, x2.g.g)
                        h1.q_2.H(composer, x2.g.h)
                        h1.q_2.L(composer, materialized, x2.g.d)
                        // Color.parseColor(s) throws IllegalArgumentException for a string it
                        // cannot parse, so every array entry must be a valid colour string. The
                        // border width is 3f for the selected entry and 1f otherwise, coloured
                        // from field A of the value j returns.
                        c1.o8_2.a(
                            e0.c2_2.l(modifier, 32f),
                            m0.e_2.a,
                            e2.k0_2.c(Color.parseColor(s)),
                            0L,
                            0.0f,
                            0.0f,
                            y.o_2.a(
                                if ((state.value as String?) == s) 3f else 1f,
                                (composer.j(c1.q1_2.a) as c1.p1_2).A
                            ),
                            ComposableLambdas.colorSwatchContent,
                            composer,
                            12582918,
                            56
                        )
                        // Must stay paired with the f0 of this same iteration, once per colour.
                        composer.p(true)
                    }
                } else {
                    composer.V()
                }
            }
            6 -> {
                val composer = p2 as h1.h0_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // The icon is built once into the static field me.b9_2.a. The path code runs
                    // only while that field is null, and later calls reuse the stored icon.
                    var icon: k2.f_2? = me.b9_2.a
                    if (icon == null) {
                        val builder = k2.e_2("AutoMirrored.Filled.Undo", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
                        val fillType = k2.h0_2.a
                        val fill = e2.c1_2(e2.z_2.b)
                        val path = a0.h_2.i(12.5f, 8.0f)
                        path.h(-2.65f, 0.0f, -5.05f, 0.99f, -6.9f, 2.6f)
                        path.l(2.0f, 7.0f)
                        path.s(9.0f)
                        path.k(9.0f)
                        path.m(-3.62f, -3.62f)
                        path.h(1.39f, -1.16f, 3.16f, -1.88f, 5.12f, -1.88f)
                        path.h(3.54f, 0.0f, 6.55f, 2.31f, 7.6f, 5.5f)
                        path.m(2.37f, -0.78f)
                        path.g(21.08f, 11.03f, 17.15f, 8.0f, 12.5f, 8.0f)
                        path.f()
                        k2.e_2.a(builder, path.a, fill)
                        // Storing the built icon back is what lets the next invocation skip the
                        // path code.
                        icon = builder.b()
                        me.b9_2.a = icon
                    }
                    val description = me.r9_2.a(R.string.creation_undo, composer)
                    val iconModifier = e0.c2_2.l(modifier, 20f)
                    val contentColor = (composer.j(c1.z1_2.a) as e2.z_2).a
                    // The icon is dimmed to 0.4f alpha when canUndo is false or a save is in
                    // progress, and drawn at 1.0f otherwise. For example, canUndo true with
                    // isSaving false gives 1.0f, while canUndo true with isSaving true gives 0.4f.
                    val editorState = state.value as EditorUiState
                    c1.e3_2.b(
                        icon,
                        description,
                        iconModifier,
                        e2.z_2.c(if (!editorState.canUndo || (state.value as EditorUiState).isSaving) 0.4f else 1.0f, contentColor),
                        composer,
                        384,
                        0
                    )
                } else {
                    composer.V()
                }
            }
            7 -> {
                val composer = p2 as h1.h0_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Same one-time build as branch 6, cached in the separate field me.a9_2.a so
                    // neither icon overwrites the other.
                    var icon: k2.f_2? = me.a9_2.a
                    if (icon == null) {
                        val builder = k2.e_2("AutoMirrored.Filled.Redo", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
                        val fillType = k2.h0_2.a
                        val fill = e2.c1_2(e2.z_2.b)
                        val path = a0.h_2.i(18.4f, 10.6f)
                        path.g(16.55f, 8.99f, 14.15f, 8.0f, 11.5f, 8.0f)
                        path.h(-4.65f, 0.0f, -8.58f, 3.03f, -9.96f, 7.22f)
                        path.l(3.9f, 16.0f)
                        path.h(1.05f, -3.19f, 4.05f, -5.5f, 7.6f, -5.5f)
                        path.h(1.95f, 0.0f, 3.73f, 0.72f, 5.12f, 1.88f)
                        path.l(13.0f, 16.0f)
                        path.k(9.0f)
                        path.r(7.0f)
                        path.m(-3.6f, 3.6f)
                        path.f()
                        k2.e_2.a(builder, path.a, fill)
                        icon = builder.b()
                        me.a9_2.a = icon
                    }
                    val description = me.r9_2.a(R.string.creation_redo, composer)
                    val iconModifier = e0.c2_2.l(modifier, 20f)
                    val contentColor = (composer.j(c1.z1_2.a) as e2.z_2).a
                    // canRedo and isSaving set the alpha the same way canUndo does for undo:
                    // either blocking condition gives 0.4f.
                    val editorState = state.value as EditorUiState
                    c1.e3_2.b(
                        icon,
                        description,
                        iconModifier,
                        e2.z_2.c(if (!editorState.canRedo || (state.value as EditorUiState).isSaving) 0.4f else 1.0f, contentColor),
                        composer,
                        384,
                        0
                    )
                } else {
                    composer.V()
                }
            }
            8 -> {
                val composer = p2 as h1.h0_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // isSaved picks first_saved over first_save. The state must hold a
                    // FirstRunUiState.
                    c1.y8_2.b(
                        me.r9_2.a(
                            if ((state.value as FirstRunUiState).isSaved) R.string.first_saved else R.string.first_save,
                            composer
                        ),
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.V()
                }
            }
            9 -> {
                val composer = p2 as h1.h0_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Unlike the other handler branches, there is no f(state) check here. The
                    // StateActions(state, 27) stored the first time the slot holds the sentinel is
                    // reused afterwards, even if a different state object is passed.
                    var onClick: Any? = composer.P()
                    if (onClick === empty) {
                        onClick = StateActions(state, 27)
                        composer.m0(onClick)
                    }
                    // Receives the handler and ComposableLambdas.browseHeaderIconContent; the
                    // remaining arguments are passed as the literals shown.
                    c1.s5_2.n(
                        onClick as mn.a_2,
                        null,
                        false,
                        null,
                        null,
                        null,
                        ComposableLambdas.browseHeaderIconContent,
                        composer,
                        805306374,
                        510
                    )
                } else {
                    composer.V()
                }
            }
            10 -> {
                val composer = p2 as h1.h0_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Both arms open a b0 group with distinct keys and share the single p(false)
                    // after the if/else, so that closing call must stay outside the arms to follow
                    // either b0. isProcessing shows c1.q5_2.a at 20f, otherwise the localized buy
                    // text.
                    if ((state.value as PurchaseUiState).isProcessing) {
                        composer.b0(-1878177868)
                        c1.q5_2.a(e0.c2_2.l(modifier, 20f), 0L, 2f, 0L, 0, 0.0f, composer, 390, 58)
                    } else {
                        composer.b0(-1878175584)
                        c1.y8_2.b(
                            localizedString("buy", emptyArray<xm.l_2>(), composer),
                            null,
                            0L,
                            0L,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            0,
                            0,
                            262142
                        )
                    }
                    composer.p(false)
                } else {
                    composer.V()
                }
            }
            11 -> {
                val composer = p2 as h1.h0_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Row content: the ratio icon at 18f, a 6f spacer, the aspectRatio string from
                    // GenerateUiState shown as is without localization, then a second 18f icon
                    // with no description.
                    val ratioIcon = ji.u_2.b()
                    val description = me.r9_2.a(R.string.generate_aspect_ratio, composer)
                    val iconSize = 18f
                    c1.e3_2.b(ratioIcon, description, e0.c2_2.l(modifier, iconSize), 0L, composer, 384, 8)
                    e0.c_2.h(composer, e0.c2_2.p(modifier, 6f))
                    c1.y8_2.b(
                        (state.value as GenerateUiState).aspectRatio,
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    )
                    c1.e3_2.b(me.b0_2.b(), null, e0.c2_2.l(modifier, iconSize), 0L, composer, 432, 8)
                } else {
                    composer.V()
                }
            }
            12 -> {
                val composer = p2 as h1.h0_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val str: String
                    // isPreviewShown receives the holder itself, not its value. true gives the
                    // localized back key inside its own b0/p(false); false gives the
                    // first_preview_button resource through groupedStringResource with another
                    // key.
                    if (isPreviewShown(state)) {
                        composer.b0(646388165)
                        str = localizedString("back", emptyArray<xm.l_2>(), composer)
                        composer.p(false)
                    } else {
                        str = groupedStringResource(composer, 646388712, R.string.first_preview_button, composer, false)
                    }
                    // The style comes from field n of the value j returns, unlike the text calls
                    // in branches 0 to 11, which pass null there.
                    c1.y8_2.b(
                        str,
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        (composer.j(c1.s9_2.a) as c1.r9_2).n,
                        composer,
                        0,
                        0,
                        131070
                    )
                } else {
                    composer.V()
                }
            }
            13 -> {
                val composer = p2 as h1.h0_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val stateChanged = composer.f(state)
                    var onClick: Any? = composer.P()
                    if (stateChanged || onClick === empty) {
                        // StateListeners(state, 12) is rebuilt on a state change or when the slot
                        // holds the sentinel. GlassIconButton then gets it with size 42f and the
                        // shared glassIconButtonContent.
                        onClick = StateListeners(state, 12)
                        composer.m0(onClick)
                    }
                    GlassIconButton(
                        onClick as mn.a_2,
                        null,
                        42f,
                        false,
                        0L,
                        ComposableLambdas.glassIconButtonContent,
                        composer,
                        196992,
                        26
                    )
                } else {
                    composer.V()
                }
            }
            14 -> {
                val composer = p2 as h1.h0_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Only the exact string logout selects the logout key; every other value, null
                    // included, selects delete.
                    c1.y8_2.b(
                        localizedString(
                            if ((state.value as String?) != "logout") "delete" else "logout",
                            emptyArray<xm.l_2>(),
                            composer
                        ),
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.V()
                }
            }
            else -> {
                val composer = p2 as h1.h0_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // The colour-scheme and typography locals are each read several times through
                    // j. The section title takes field f of the colour scheme.
                    val colorSchemeLocal = c1.q1_2.a
                    // The title is passed as a literal rather than through localizedString or a
                    // string resource.
                    SectionTitle("One4Wall Pro", null, (composer.j(colorSchemeLocal) as c1.p1_2).f, composer, 6, 2)
                    // Spacers of 10f, 6f and 18f separate the section title, heading, subtitle and
                    // button, in that order.
                    e0.c_2.h(composer, e0.c2_2.g(modifier, 10f))
                    val title = localizedString("unlock_pro", emptyArray<xm.l_2>(), composer)
                    val typographyLocal = c1.s9_2.a
                    c1.y8_2.b(
                        title,
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        (composer.j(typographyLocal) as c1.r9_2).e,
                        composer,
                        0,
                        0,
                        131070
                    )
                    e0.c_2.h(composer, e0.c2_2.g(modifier, 6f))
                    val subtitle = localizedString("get_unlimited_access", emptyArray<xm.l_2>(), composer)
                    val subtitleStyle = (composer.j(typographyLocal) as c1.r9_2).k
                    // The subtitle overrides its colour with field s of the colour scheme and its
                    // style with field k of the typography.
                    c1.y8_2.b(
                        subtitle,
                        null,
                        (composer.j(colorSchemeLocal) as c1.p1_2).s,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        subtitleStyle,
                        composer,
                        0,
                        0,
                        131066
                    )
                    e0.c_2.h(composer, e0.c2_2.g(modifier, 18f))
                    val plansText = localizedString("see_plans", emptyArray<xm.l_2>(), composer)
                    // StateHandlers(state, 17) follows the same reuse rule. GlassButton receives
                    // it with the see_plans text and e0.c2_2.e(modifier, 1.0f).
                    val stateChanged = composer.f(state)
                    var onClick: Any? = composer.P()
                    if (stateChanged || onClick === empty) {
                        onClick = StateHandlers(state, 17)
                        composer.m0(onClick)
                    }
                    GlassButton(
                        plansText,
                        onClick as mn.a_2,
                        e0.c2_2.e(modifier, 1.0f),
                        false,
                        null,
                        0.0f,
                        null,
                        composer,
                        384,
                        120
                    )
                } else {
                    composer.V()
                }
            }
        }
        // Reached after every branch, including those where the guard failed and only V ran.
        return unit
    }
}
