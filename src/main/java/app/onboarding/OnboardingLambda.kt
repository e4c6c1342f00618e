/*
 * Turns one class into several different Compose-style UI bodies: the `kind` chosen at
 * construction picks which branch of `invoke` runs. The kinds are a draggable setup (0), a prompt
 * text field (1), a lifetime plan card with a button (2), a grid of category tiles (3), a pair of
 * destination chips (4), and a three-card wallpaper preview (any other kind). Each branch casts
 * `owner` and `argument` to the types it expects and casts the three call parameters to a layout
 * scope or modifier, a composer and an `Int` flag word. Each branch also reads the shared
 * `enabled` flag, but branches use it differently, and some pass it on negated.
 */
package app.onboarding

import app.ui.a3
import app.ui.k2_2
import app.ui.k3_2
import app.onboarding.DestinationChipLabel
import app.onboarding.OnboardingComposables
import app.onboarding.OnboardingState
import app.ui4.PaywallScreensKt
import app.ui4.WallpaperCatalogViewModel
import app.wallpaper5.GenerationDraft
import app.wallpaper5.GenerationRepository
import app.wallpaper5.ProPlan
import app.wallpaper5.Wallpaper
import app.wallpaper.WallpaperCategory
import app.wallpaper5.WallpaperDestination
import app.ui2.e3_2
import app.ui2.f5_2
import app.ui2.q1_2
import app.ui2.s5_2
import app.ui2.s9_2
import app.ui2.y8_2
import e0.c2_2
import e0.x1_2
import e0.z1_2
import app.wallpaper3.i7_2
import app.wallpaper3.r9_2
import app.wallpaper3.s8_2
import app.pager.ze_2
import cyvinix.wallpaper.one4wall.R

/**
 * Several composable content lambdas sharing one class; [kind] selects which body runs.
 */
@Suppress("UNCHECKED_CAST")
class OnboardingLambda : (Any?, Any?, Any?) -> Any? {
    /**
     * Selects the branch of `invoke`. Values 0 to 4 have their own bodies, and every other value
     * falls through to the wallpaper preview branch.
     */
    @JvmField
    val kind: Int

    /**
     * The first captured object. Its expected type depends on `kind`: a drag state holder,
     * `GenerationRepository`, `ProPlan`, `OnboardingState`, `WallpaperDestination` or a `List`. A
     * mismatch fails at the cast inside `invoke` with a `ClassCastException`.
     */
    @JvmField
    val owner: Any?

    @JvmField
    val argument: Any?

    @JvmField
    val enabled: Boolean

    /**
     * Stores the same four fields as the other constructor. Only the parameter order differs, with
     * `argument` before `enabled` here.
     */
    constructor(owner: Any?, argument: Any?, enabled: Boolean, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.argument = argument
        this.enabled = enabled
    }

    /**
     * Same fields as the first constructor, but with `enabled` given before `argument`. Both
     * orders must stay available because each one is a distinct JVM signature.
     */
    constructor(owner: Any?, enabled: Boolean, argument: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.enabled = enabled
        this.argument = argument
    }

    /**
     * `p1` is the receiver scope or modifier, `p2` is always cast to `h1.h0_2` and used as the
     * composer, and `p3` is the `Int` flag word. Every branch except kind 0 returns `Unit`. Kind 0
     * returns the value built by `a3.b`.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            // Opens with `b0(-2137546592)` and closes with the `p(false)` just before returning.
            // The two calls must stay paired around every slot read in this branch.
            0 -> {
                val state = owner as g1_2
                val orientation = state.f
                val interactionSource = argument as c0.i_2
                p1 as x1.q_2
                val composer = p2 as h1.h0_2
                p3 as Int
                composer.b0(-2137546592)
                val isRtl = composer.j(y2.l1_2.n) == u3.m_2.Rtl
                // The direction is reversed for any vertical orientation, or when the layout
                // direction is not RTL. For example, horizontal under LTR gives true, and
                // horizontal under RTL gives false.
                val reverseDirection = orientation.value as k2_2 == k2_2.Vertical || !isRtl
                val stateChanged = composer.f(state)
                var onDelta = composer.P()
                val empty = h1.k.a
                // A new `ma.a_2(state, 3)` is built and handed to `m0` only when `state` changed
                // or the slot read returned the `h1.k.a` marker. Otherwise the object read from
                // the slot is used.
                if (stateChanged || onDelta === empty) {
                    onDelta = ma.a_2(state, 3)
                    composer.m0(onDelta)
                }
                val updatedOnDelta = h1.q_2.J(onDelta as (Any?) -> Any?, composer)
                var draggableState = composer.P()
                if (draggableState === empty) {
                    // Unlike the other two slots, this one has no key: it is filled only when the
                    // slot read returns the marker. It wraps `updatedOnDelta`, not `onDelta`
                    // directly.
                    val created = a0.w_2(a0.c1_2(updatedOnDelta, 1))
                    composer.m0(created)
                    draggableState = created
                }
                val dragState = draggableState as k3_2
                // Either the drag state or `state` changing forces a new `f1_2`. `or` is used
                // rather than `||` so that both `f` calls run every time.
                val nestedChanged = composer.f(dragState) or composer.f(state)
                var nestedState = composer.P()
                if (nestedChanged || nestedState === empty) {
                    nestedState = f1_2(dragState, state)
                    composer.m0(nestedState)
                }
                // Input is active only when `enabled` is set and `state.b.h()` is not exactly
                // 0.0f. A zero value turns it off even if `enabled` is true.
                val result = a3.b(
                    nestedState as f1_2,
                    orientation.value as k2_2,
                    enabled && state.b.h() != 0.0f,
                    reverseDirection,
                    interactionSource
                )
                composer.p(false)
                return result
            }

            1 -> {
                val generationRepository = owner as GenerationRepository
                val prompt = argument as h1.y0_2<*>
                val modifier = p1 as x1.q_2
                val composer = p2 as h1.h0_2
                var changed = p3 as Int
                // When bits 1 and 2 (mask 6) are both clear, the modifier is checked: 4 is added
                // if `f` reports a change, and 2 otherwise. For example, a `p3` of 0 becomes 4 or
                // 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(modifier)) 4 else 2
                }
                // `0x13` masks bits 1, 2 and 16, and the body is skipped only when exactly 16 and
                // 2 are set. For example, 18 gives 18 and takes the `V()` branch, while 4 gives 4
                // and runs the body.
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    val promptText = (prompt.value as GenerationDraft).prompt
                    // The callback is a bound reference to `generationRepository.prompt`. It is
                    // rebuilt whenever `h` reports a different repository, so edits never go to a
                    // stale instance.
                    val repositoryChanged = composer.h(generationRepository)
                    var onPromptChange = composer.P()
                    if (repositoryChanged || onPromptChange === h1.k.a) {
                        val reference = generationRepository::prompt
                        composer.m0(reference)
                        onPromptChange = reference
                    }
                    // The text is read from the draft held in `prompt`, and edits go through the
                    // repository callback rather than writing to `prompt` here. The field receives
                    // `!enabled` in its fourth argument and is labelled "generation-prompt".
                    f5_2.a(
                        promptText, onPromptChange as (String) -> Unit,
                        y2.i0_2.v(c2_2.h(c2_2.e(modifier, 1.0f), 160f, 0.0f, 2), "generation-prompt"), !enabled, null,
                        OnboardingComposables.promptLabel, OnboardingComposables.promptPlaceholder,
                        null, null, null, null, null, false, 0, 0, m0.e_2.a(22f), null, composer,
                        14155776, 0, 6291248
                    )
                } else {
                    composer.V()
                }
                return Unit
            }

            // Builds a column spaced 10 apart that holds the title, the formatted body, a row of
            // two texts, and a button that runs `argument` as `onClick`.
            2 -> {
                val plan = owner as ProPlan
                val onClick = argument as () -> Unit
                p1 as e0.a0_2
                val composer = p2 as h1.h0_2
                val changed = p3 as Int
                // With mask `0x11`, the body is skipped only when the masked value is exactly 16.
                // For example, 16 skips, while 17 and 0 both run.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val base = x1.n_2.a
                    val columnModifier = e0.c_2.z(base, 20f)
                    val spacing = 10f
                    val columnPolicy = e0.x_2.a(e0.i_2.g(spacing), x1.b_2.M, composer, 6)
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnMaterialized = x1.a_2.c(composer, columnModifier)
                    val nodeFactory = x2.g.b
                    // Each `f0` is followed by either `k(nodeFactory)` or `p0()`, depending on
                    // `composer.S`. After that, the five setters apply the measure policy, locals,
                    // hash, hash reuse and modifier, in that order.
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = x2.g.f
                    h1.q_2.L(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = x2.g.e
                    h1.q_2.L(composer, columnLocals, setLocals)
                    val setHash = x2.g.g
                    h1.q_2.L(composer, columnHash, setHash)
                    val setHashReuse = x2.g.h
                    h1.q_2.H(composer, setHashReuse)
                    val setModifier = x2.g.d
                    h1.q_2.L(composer, columnMaterialized, setModifier)

                    val title = r9_2.a(R.string.first_lifetime_title, composer)
                    val typography = s9_2.a
                    val titleStyle = (composer.j(typography) as c1.r9_2).h
                    y8_2.b(title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131070)

                    // A null `bodyValue` is replaced by 0, so the string format always gets a
                    // non-null argument.
                    val bodyValue = plan.bodyValue
                    val body = r9_2.b(R.string.first_lifetime_body, arrayOf<Any?>(bodyValue ?: 0), composer)
                    val bodyStyle = (composer.j(typography) as c1.r9_2).k
                    val colorScheme = q1_2.a
                    val bodyColor = (composer.j(colorScheme) as c1.p1_2).s
                    y8_2.b(body, null, bodyColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 131066)

                    val rowPolicy = x1_2.a(e0.i_2.g(spacing), x1.b_2.J, composer, 6)
                    val rowHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowMaterialized = x1.a_2.c(composer, base)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    h1.q_2.L(composer, rowPolicy, setMeasurePolicy)
                    h1.q_2.L(composer, rowLocals, setLocals)
                    h1.q_2.L(composer, rowHash, setHash)
                    h1.q_2.H(composer, setHashReuse)
                    h1.q_2.L(composer, rowMaterialized, setModifier)
                    // A null `detailText` becomes an empty string, so the row still emits its
                    // first text.
                    val detail = plan.detailText ?: ""
                    val detailStyle = (composer.j(typography) as c1.r9_2).h
                    val detailColor = (composer.j(colorScheme) as c1.p1_2).s
                    y8_2.b(detail, null, detailColor, 0L, null, 0L, t3.l_2.d, null, 0L, 0, false, 0, 0, detailStyle, composer, 805306368, 0, 130554)
                    y8_2.b(
                        plan.mainText, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.j(typography) as c1.r9_2).h, composer, 0, 0, 131070
                    )
                    // This `p(true)` closes the row opened by the second `f0`. The one after the
                    // button closes the column, so the button sits in the column below the row.
                    composer.p(true)

                    val buttonModifier = y2.i0_2.v(base, "onboarding-lifetime-open")
                    // The button receives the raw `enabled` flag and is labelled
                    // "onboarding-lifetime-open".
                    s5_2.n(onClick, buttonModifier, enabled, null, null, null, OnboardingComposables.lifetimeButtonContent, composer, 805306416, 504)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return Unit
            }

            // Lays out the categories as a column of rows, fills short rows with blank cells, and
            // makes each tile toggle its category through the view model.
            3 -> {
                val onboardingState = owner as OnboardingState
                val viewModel = argument as WallpaperCatalogViewModel
                val box = p1 as e0.w_2
                val composer = p2 as h1.h0_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(box)) 4 else 2
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    // One column per 150 dp of width, between 3 and 6.
                    val columns = ze_2.d((box.c() / 150).toInt(), 3, 6)
                    // The column count derives from `box.c()`: for example, 700 / 150 = 4.67
                    // truncates to 4 before the bounds of 3 and 6 are applied.
                    val tileShape = m0.e_2.a(20f)
                    val columnPolicy = e0.x_2.a(e0.i_2.g(12f), x1.b_2.M, composer, 6)
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val base = x1.n_2.a
                    val columnMaterialized = x1.a_2.c(composer, base)
                    composer.f0()
                    if (composer.S) {
                        composer.k(x2.g.b)
                    } else {
                        composer.p0()
                    }
                    h1.q_2.L(composer, columnPolicy, x2.g.f)
                    h1.q_2.L(composer, columnLocals, x2.g.e)
                    h1.q_2.L(composer, columnHash, x2.g.g)
                    h1.q_2.H(composer, x2.g.h)
                    h1.q_2.L(composer, columnMaterialized, x2.g.d)
                    composer.b0(1935904129)
                    // The rows come from `ym.m_2.y` given the categories and the column count.
                    // Each entry is cast to a `List` of `WallpaperCategory`.
                    val rows = ym.m_2.y(onboardingState.categories, columns)
                    val rowCount = rows.size
                    for (rowIndex in 0 until rowCount) {
                        val row = rows[rowIndex] as List<*>
                        val rowPolicy = x1_2.a(e0.i_2.g(10f), x1.b_2.J, composer, 6)
                        val rowHash = composer.T.hashCode()
                        val rowLocals = composer.l()
                        val rowMaterialized = x1.a_2.c(composer, base)
                        composer.f0()
                        if (composer.S) {
                            composer.k(x2.g.b)
                        } else {
                            composer.p0()
                        }
                        h1.q_2.L(composer, rowPolicy, x2.g.f)
                        h1.q_2.L(composer, rowLocals, x2.g.e)
                        h1.q_2.L(composer, rowHash, x2.g.g)
                        h1.q_2.H(composer, x2.g.h)
                        h1.q_2.L(composer, rowMaterialized, x2.g.d)
                        composer.b0(1089525151)
                        for (category in row as List<WallpaperCategory>) {
                            // Selection is matched on `category.key`, while the label string uses
                            // `category.id`, so the two fields must stay consistent for a tile's
                            // label and its state to refer to the same category.
                            val selected = onboardingState.selectedCategories.contains(category.key)
                            val tileModifier = y2.i0_2.v(b2.h_2.b(z1_2.a(1.0f), tileShape), "onboarding-category-" + category.id)
                            val role = f3.j_2(1)
                            // The toggle callback ignores its `Boolean` argument and calls
                            // `toggleCategory`. It is rebuilt when the view model or the category
                            // changes.
                            val callbackChanged = composer.h(viewModel) or composer.f(category)
                            var onToggle = composer.P()
                            if (callbackChanged || onToggle === h1.k.a) {
                                onToggle = { _: Boolean -> viewModel.toggleCategory(category) }
                                composer.m0(onToggle)
                            }
                            // The tile modifier carries the current `selected` value, the role
                            // from `f3.j_2(1)` and the toggle callback. The whole tile, not just
                            // the image, is the toggle target.
                            val toggleModifier = l0.c_2.e(tileModifier, selected, false, role, onToggle as (Boolean) -> Unit, 10)
                            val tilePolicy = e0.x_2.a(e0.i_2.c, x1.b_2.M, composer, 0)
                            val tileHash = composer.T.hashCode()
                            val tileLocals = composer.l()
                            val tileMaterialized = x1.a_2.c(composer, toggleModifier)
                            val nodeFactory = x2.g.b
                            composer.f0()
                            if (composer.S) {
                                composer.k(nodeFactory)
                            } else {
                                composer.p0()
                            }
                            val setMeasurePolicy = x2.g.f
                            h1.q_2.L(composer, tilePolicy, setMeasurePolicy)
                            val setLocals = x2.g.e
                            h1.q_2.L(composer, tileLocals, setLocals)
                            val setHash = x2.g.g
                            h1.q_2.L(composer, tileHash, setHash)
                            val setHashReuse = x2.g.h
                            h1.q_2.H(composer, setHashReuse)
                            val setModifier = x2.g.d
                            h1.q_2.L(composer, tileMaterialized, setModifier)

                            // Image box, outlined in the primary color when selected.
                            val clipped = b2.h_2.b(base, tileShape)
                            val border: y.v_2
                            // Each branch opens its own `b0` key, and the single `p(false)` below
                            // closes whichever one ran. A selected tile gets a 2f border in
                            // `colors.a`, and any other tile gets `unselectedBorder`.
                            if (selected) {
                                composer.b0(-169006292)
                                val colors = composer.j(q1_2.a) as c1.p1_2
                                border = y.o_2.a(2f, colors.a)
                            } else {
                                composer.b0(-169004444)
                                border = PaywallScreensKt.unselectedBorder(0.0f, composer, 1)
                            }
                            composer.p(false)
                            val borderedModifier = y.o_2.j(clipped, border.a, border.b, tileShape)
                            val boxPolicy = e0.p_2.d(x1.b_2.a, false)
                            val boxHash = composer.T.hashCode()
                            val boxLocals = composer.l()
                            val boxMaterialized = x1.a_2.c(composer, borderedModifier)
                            composer.f0()
                            if (composer.S) {
                                composer.k(nodeFactory)
                            } else {
                                composer.p0()
                            }
                            h1.q_2.L(composer, boxPolicy, setMeasurePolicy)
                            h1.q_2.L(composer, boxLocals, setLocals)
                            h1.q_2.L(composer, boxHash, setHash)
                            h1.q_2.H(composer, setHashReuse)
                            h1.q_2.L(composer, boxMaterialized, setModifier)
                            val imageUrl = category.imageUrl
                            // When `enabled` is set, the image is `c2_2.g(base, 64f)`. Otherwise
                            // it uses `e0.c_2.j(base, 1.0f)` instead.
                            val imageModifier = c2_2.e(base, 1.0f).d(if (enabled) c2_2.g(base, 64f) else e0.c_2.j(base, 1.0f))
                            ka.k.b(imageUrl, null, imageModifier, v2.h_2.a, composer, 1572912, 4024)
                            if (selected) {
                                // Check badge in the top-end corner.
                                composer.b0(249118979)
                                // The badge is aligned to `x1.b_2.c` inside the image box, padded
                                // by 8, given a size value of 24, and clipped to `m0.e_2.a`.
                                val badgeModifier = b2.h_2.b(c2_2.l(e0.c_2.z(e0.u_2.a.a(base, x1.b_2.c), 8f), 24f), m0.e_2.a)
                                val colorScheme = q1_2.a
                                val badgeBackground = y.o_2.g(badgeModifier, (composer.j(colorScheme) as c1.p1_2).a, e2.k0_2.b)
                                val badgePolicy = e0.p_2.d(x1.b_2.e, false)
                                val badgeHash = composer.T.hashCode()
                                val badgeLocals = composer.l()
                                val badgeMaterialized = x1.a_2.c(composer, badgeBackground)
                                composer.f0()
                                if (composer.S) {
                                    composer.k(nodeFactory)
                                } else {
                                    composer.p0()
                                }
                                h1.q_2.L(composer, badgePolicy, setMeasurePolicy)
                                h1.q_2.L(composer, badgeLocals, setLocals)
                                h1.q_2.L(composer, badgeHash, setHash)
                                h1.q_2.H(composer, setHashReuse)
                                h1.q_2.L(composer, badgeMaterialized, setModifier)
                                val checkIcon = me.q_2.a()
                                val iconModifier = c2_2.l(base, 16f)
                                val iconTint = (composer.j(colorScheme) as c1.p1_2).b
                                e3_2.b(checkIcon, null, iconModifier, iconTint, composer, 432, 0)
                                // `p(true)` closes the badge box and `p(false)` closes the
                                // selected-branch group. The else branch opens and closes an empty
                                // group, so both branches leave the same nesting.
                                composer.p(true)
                                composer.p(false)
                            } else {
                                composer.b0(-866932955)
                                composer.p(false)
                            }
                            // Closes the image box, so the title that follows sits below it inside
                            // the tile column.
                            composer.p(true)
                            val title = category.title
                            val titleModifier = e0.c_2.D(c2_2.e(base, 1.0f), 0.0f, 6f, 0.0f, 2f, 5)
                            val titleStyle = (composer.j(s9_2.a) as c1.r9_2).n
                            val titleAlign = t3.k(3)
                            // The title gets padding of 6 above and 2 below, and passes 1 in the
                            // text call's line-limit position.
                            y8_2.b(title, titleModifier, 0L, 0L, null, 0L, null, titleAlign, 0L, 0, false, 1, 0, titleStyle, composer, 48, 24576, 113660)
                            composer.p(true)
                        }
                        composer.p(false)
                        composer.b0(1089565991)
                        // Fill the rest of a short row with empty cells.
                        val emptyCells = columns - row.size
                        // If a row ever held more than `columns` items, `emptyCells` would be
                        // negative and `0 until` would yield an empty range, so no filler is
                        // emitted. For example, 4 columns and a last row of 2 give 2 fillers.
                        for (cell in 0 until emptyCells) {
                            e0.c_2.h(composer, z1_2.a(1.0f))
                        }
                        composer.p(false)
                        composer.p(true)
                    }
                    // `p(false)` closes the `b0(1935904129)` group around the row loop, and
                    // `p(true)` closes the outer column.
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return Unit
            }

            // Emits one chip per destination. A chip is marked selected when its destination
            // equals `owner`, and choosing it calls `selectDestination`.
            4 -> {
                val selectedDestination = owner as WallpaperDestination
                val viewModel = argument as WallpaperCatalogViewModel
                p1 as e0.t0_2
                val composer = p2 as h1.h0_2
                val changed = p3 as Int

                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // The order Lock then Home is fixed by the array literal, so Lock is always
                    // emitted first.
                    for (dest in s8_2.h(arrayOf(WallpaperDestination.Lock, WallpaperDestination.Home)) as List<WallpaperDestination>) {
                        val selected = selectedDestination == dest
                        // This local shadows the field, so each chip receives the negation of
                        // `enabled`.
                        val enabled = !enabled
                        val destinationLabel = "personal-surface-${dest.name}"
                        val chipModifier = y2.i0_2.v(e0.c_2.B(x1.n_2.a, 4f, 0.0f, 2), destinationLabel)
                        // The key uses `dest.ordinal` through `d`, so each destination keeps its
                        // own callback while the view model is unchanged. The label text becomes,
                        // for example, "personal-surface-Lock".
                        val callbackChanged = composer.h(viewModel) or composer.d(dest.ordinal)
                        var onSelect = composer.P()
                        if (callbackChanged || onSelect === h1.k.a) {
                            onSelect = {
                                viewModel.selectDestination(dest)
                            }
                            composer.m0(onSelect)
                        }
                        // The chip's content is `DestinationChipLabel(dest, 0)`, wrapped by
                        // `r1.i_2.d` under a fixed key.
                        c1.m1_2.d(
                            selected, onSelect as () -> Unit,
                            r1.i_2.d(-1705045980, DestinationChipLabel(dest, 0), composer), chipModifier, enabled,
                            null, null, null, null, null, null, composer, 384, 4064
                        )
                    }
                } else {
                    composer.V()
                }
                return Unit
            }

            else -> {
                // Expects a list of wallpapers in `owner` and an optional front wallpaper in
                // `argument`.
                val data = owner as List<*>
                val heading = argument as Wallpaper?
                val box = p1 as e0.w_2
                val composer = p2 as h1.h0_2
                var changed = p3 as Int
                // Same flag handling as in kinds 1 and 3: the box is checked only when bits 1 and
                // 2 are clear, and the body is skipped for a masked value of 18.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(box)) 4 else 2
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    val mWidth = 0.24f
                    // The side offset starts at 24% of `box.c()`. For example, 300 gives 72, and
                    // `i7_2.d` then combines that value with 104.
                    val width1 = box.c() * mWidth
                    val width2 = (i7_2.d(u3.f_2(width1), u3.f_2(104f)) as u3.f_2).a
                    val base = x1.n_2.a
                    val ml = c2_2.c(c2_2.p(base, 340f), 1.0f)
                    val gradientColors = arrayOfNulls<e2.z_2>(2)
                    // A two-stop gradient: the first stop comes from `e2.z_2.c` with 0.16 and a
                    // fixed color, and the second is transparent. It sits behind the cards, sized
                    // by 340 and 1.0.
                    val tinted = e2.z_2.c(0.16f, e2.k0_2.d(4286160866L))
                    gradientColors[0] = e2.z_2(tinted)
                    val transparent = e2.z_2.f
                    gradientColors[1] = e2.z_2(transparent)
                    e0.p_2.a(y.o_2.f(ml, fa.f_2.m(s8_2.h(gradientColors), 0L, 0.0f, 14)), composer, 6)

                    // Two tilted cards on the sides, the main one in front.
                    val leftWallpaper = ym.m_2.I(1, data) as Wallpaper?
                    val offsetY = 5f
                    // The side cards mirror each other: minus and plus `width2` horizontally, both
                    // 5 lower, with -9 and 9 given to `b2.h_2.h`. Both are 172 in height, and both
                    // get `false` in place of `enabled`.
                    val leftModifier = b2.h_2.h(e0.c_2.w(-width2, offsetY), -9.0f)
                    val sideHeight = 172f
                    PaywallScreensKt.showSectionHeader(leftWallpaper, 1, c2_2.g(leftModifier, sideHeight), false, composer, 48, 8)
                    PaywallScreensKt.showSectionHeader(
                        ym.m_2.I(2, data) as Wallpaper?, 2,
                        c2_2.g(b2.h_2.h(e0.c_2.w(width2, offsetY), 9.0f), sideHeight), false, composer, 48, 8
                    )
                    // The front card is 200 in height and receives `enabled`. It uses `argument`
                    // when that is non-null, and otherwise the item `ym.m_2.H` takes from `data`.
                    // The side cards use indices 1 and 2 with nullable casts.
                    PaywallScreensKt.showSectionHeader(
                        heading ?: ym.m_2.H(data) as Wallpaper, 0, c2_2.g(base, 200f), enabled, composer, 432, 0
                    )
                } else {
                    composer.V()
                }
                return Unit
            }
        }
    }
}
