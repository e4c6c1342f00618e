/*
 * Renders one of six screen bodies, picked by kind, from a single three-argument function object:
 * kinds 0 to 4 have their own branches and any other value falls to the last one. Each call casts
 * its first two arguments to a scope and a composer and its third to an Int of flags, then reads
 * payload and extra as the types that branch expects. Each branch checks the flags first, then
 * either builds its layout or calls composer.V(). Tap handlers are kept through composer.P and
 * composer.m0 and rebuilt only when a tracked input changed or the slot holds the empty sentinel.
 */
package app.ui4

import kotlin.math.abs
import app.wallpaper5.Wallpaper
import model.WallpaperPreview

/**
 * Composable lambda bodies for the wallpaper screens; [kind] selects which body runs.
 */
class WallpaperContentLambda(
    @JvmField val scale: Float,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Maps the browse screen's arguments to kind 0, with size stored as scale, browse as payload
     * and the view model as extra.
     */
    constructor(browse: BrowseState, vm: WallpaperCatalogViewModel, size: Float) :
        this(size, browse, vm, 0)

    /**
     * Reorders the arguments into the primary constructor, so selected becomes scale, params
     * becomes payload and onSelect becomes extra. The caller's kind is kept.
     */
    constructor(params: List<*>, selected: Float, onSelect: Any?, kind: Int) :
        this(selected, params, onSelect, kind)

    /**
     * The cast of flags to Int throws ClassCastException for any other type. Each branch returns
     * Unit.
     */
    override fun invoke(col: Any?, m: Any?, flags: Any?): Any? {
        val flagsInt = flags as Int
        // These three values are read on every call, even in branches that do not use them.
        val boxScopeInstance = e0.u_2.a
        val empty = h1.k.a
        val modifier = x1.n_2.a
        return when (kind) {
            0 -> {
                val state = payload as BrowseState
                val vm = extra as WallpaperCatalogViewModel
                val lazyScope = col as g0.b_2
                val composer = m as h1.h0_2
                val lazyFlags = flagsInt
                // The second argument is true unless the flag bits masked by 0x11 equal exactly
                // 16. For example, flags 16 gives false and the body is skipped through V(), while
                // 17 or 0 gives true.
                if (composer.S(lazyFlags and 1, (lazyFlags and 0x11) != 16)) {
                    val spacing = 12f
                    // The column node opened by f0 below follows a fixed order. The measure
                    // policy, key, locals and modifier are computed first, then f0, then k or p0
                    // depending on S, then the five slot writes. composer.p(true) at the end of
                    // this branch closes this node.
                    val colMeasure = e0.x_2.a(e0.i_2.g(spacing), x1.b_2.M, composer, 6)
                    val spacingKey = composer.T.hashCode()
                    val spacingLocals = composer.l()
                    val spacingModifier = x1.a_2.c(composer, modifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(x2.g.b)
                    } else {
                        composer.p0()
                    }
                    h1.q_2.L(composer, colMeasure, x2.g.f)
                    h1.q_2.L(composer, spacingLocals, x2.g.e)
                    h1.q_2.L(composer, spacingKey, x2.g.g)
                    h1.q_2.H(composer, x2.g.h)
                    h1.q_2.L(composer, spacingModifier, x2.g.d)
                    // This second, nested column holds the title and subtitle. The
                    // composer.p(true) right after the subtitle closes it.
                    val headerPadding = e0.c_2.B(modifier, 18f, 0f, 2)
                    val colMeasure2 = e0.x_2.a(e0.i_2.c, x1.b_2.M, composer, 0)
                    val headerKey = composer.T.hashCode()
                    val headerLocals = composer.l()
                    val headerModifier = x1.a_2.c(composer, headerPadding)
                    composer.f0()
                    if (composer.S) {
                        composer.k(x2.g.b)
                    } else {
                        composer.p0()
                    }
                    h1.q_2.L(composer, colMeasure2, x2.g.f)
                    h1.q_2.L(composer, headerLocals, x2.g.e)
                    // Replaces the separate key write and H call that the other nodes in this file
                    // make.
                    AppHelpers.writeAnchoredSlots(headerKey, composer, x2.g.g, composer, x2.g.h)
                    h1.q_2.L(composer, headerModifier, x2.g.d)
                    val titleText = LocalizedStrings.localizedString(
                        "matching_wallpapers",
                        arrayOf<Pair<String, Any>>(),
                        composer
                    )
                    // The title and subtitle read different fields, g and l, from the same
                    // composition-local value.
                    val titleColor = (composer.j(c1.s9_2.a) as c1.r9_2).g
                    c1.y8_2.b(titleText, null, 0L, 0L, m3.u_2.I, 0L, null, null, 0L, 0, false, 0, 0, titleColor, composer, 1572864, 0, 131006)
                    val subtitleText = LocalizedStrings.localizedString(
                        "matching_wallpapers_subtitle",
                        arrayOf<Pair<String, Any>>(),
                        composer
                    )
                    val subtitleStyle = (composer.j(c1.s9_2.a) as c1.r9_2).l
                    c1.y8_2.b(subtitleText, null, (composer.j(c1.q1_2.a) as c1.p1_2).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, subtitleStyle, composer, 0, 0, 131066)
                    // Closes the header column. The list that follows sits in the outer column.
                    composer.p(true)
                    val paddingValues = e0.c_2.e(2, 18f)
                    val spacingByDp = e0.i_2.g(12f)
                    // Kotlin's Boolean or does not short-circuit, so all three checks run on every
                    // pass, even when an earlier one is already true.
                    val invalidateChanged = composer.f(state) or composer.h(vm) or composer.c(scale)
                    var rawRememberedValue = composer.P()
                    if (invalidateChanged || rawRememberedValue === empty) {
                        rawRememberedValue = a0.m4_2(state, vm, scale, 4)
                        composer.m0(rawRememberedValue)
                    }
                    // The remembered value is passed as the item builder of the list call,
                    // together with horizontal padding of 18 and item spacing of 12.
                    val itemsAction = rawRememberedValue as Function1<Any?, Unit>
                    ne.p0_2.b(null, null, paddingValues, spacingByDp, null, null, false, null, itemsAction, composer, 24960, 491)
                    // Closes the outer column opened before the header.
                    composer.p(true)
                } else {
                    composer.V()
                }
                Unit
            }
            1 -> {
                // Each pair must hold a String label and a Number value. Any other types throw at
                // the casts inside the loop.
                val selections = payload as List<Pair<*, *>>
                val onSelect = extra as CreationController
                val rowScope = col as e0.t0_2
                val composer = m as h1.h0_2
                val flowFlags: Int = flagsInt
                // Same skip check as kind 0, with 0x11 and 16.
                if (composer.S(flowFlags and 1, (flowFlags and 0x11) != 16)) {
                    for (item in selections) {
                        val label = item.first as String
                        val value = (item.second as Number).toFloat()
                        // A chip counts as selected when its value is within 0.01 of scale. For
                        // example, with scale 0.5625, the value 0.5625 is selected and 0.75 is
                        // not. This allows for float rounding in the stored ratio.
                        val isSelected = abs(scale - value) < 0.01f
                        // The string includes the label, so a label A gives "canvas-ratio-A".
                        val cardModifier = y2.i0_2.v(modifier, "canvas-ratio-$label")
                        // The click handler is rebuilt when the controller or this chip's value
                        // changes. Each chip in the loop makes its own P/m0 pair.
                        val handlerChanged = composer.h(onSelect) or composer.c(value)
                        var scopeValue = composer.P()
                        if (handlerChanged || scopeValue === empty) {
                            scopeValue = c1.i6_2(onSelect, value, 2)
                            composer.m0(scopeValue)
                        }
                        ConstraintScopeFactory.RatioChip(label, isSelected, cardModifier, scopeValue as Function0<Unit>, composer, 0)
                    }
                } else {
                    composer.V()
                }
                Unit
            }
            2 -> {
                val state = payload as OnboardingState
                val vm = extra as WallpaperCatalogViewModel
                val boxScope = col as e0.w_2
                val composer = m as h1.h0_2
                var chipFlags = flagsInt
                // When bits 0x6 are both clear, one of them is set from whether composer.f accepts
                // the box scope: 4 if it does, 2 if not. For example, flags 0 becomes 4 or 2
                // before the skip check.
                if ((chipFlags and 0x6) == 0) {
                    val scopeMask = if (composer.f(boxScope)) 4 else 2
                    chipFlags = chipFlags or scopeMask
                }
                // The body is skipped only when the masked bits equal exactly 18, for example
                // flags 18 with bit 1 clear.
                if (composer.S(chipFlags and 1, (chipFlags and 0x13) != 18)) {
                    // This local shadows the scale field. It is the field passed with bounds 0.5
                    // and 0.72, and every later use in this branch reads the local.
                    val scale = ne.ze_2.c(scale, 0.5f, 0.72f)
                    val maxWidth = boxScope.b()
                    val baseWidth = u3.f_2(maxWidth)
                    val boxHeight = boxScope.c()
                    val scaledHeight = boxHeight - 20
                    // Tile height is the box value minus 20, divided by 2.8 times the local scale.
                    // For example, with c() of 300 and a scale of 0.5, the result is 280 / 1.4 =
                    // 200.
                    val tileHeight = scaledHeight / (2.8f * scale)
                    val tileHeightDp = u3.f_2(tileHeight)
                    val tileBaseWidth = (me.i7_2.d(baseWidth, tileHeightDp) as u3.f_2).a
                    // At most three wallpapers are shown. A shorter list leaves some indices null
                    // below.
                    val wallpaperList = state.wallpapers.take(3)
                    val rowMeasure = e0.x1_2.a(e0.g(10f, true, ac.e_2(25)), x1.b_2.K, composer, 54)
                    val rowKey = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowModifier = x1.a_2.c(composer, modifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(x2.g.b)
                    } else {
                        composer.p0()
                    }
                    h1.q_2.L(composer, rowMeasure, x2.g.f)
                    h1.q_2.L(composer, rowLocals, x2.g.e)
                    h1.q_2.L(composer, rowKey, x2.g.g)
                    h1.q_2.H(composer, x2.g.h)
                    h1.q_2.L(composer, rowModifier, x2.g.d)
                    // This group is closed by composer.p(false) after the loop, and the row node
                    // by the composer.p(true) that follows it.
                    composer.b0(1168199050)
                    // Three tiles are always drawn, whatever the list size.
                    for (i in 0 until 3) {
                        // The middle tile is drawn larger than its neighbours
                        val heightFactor = if (i == 1) 1f else 0.8f
                        // With a tileBaseWidth of 100, the three tiles get 80, 100 and 80.
                        val tileModifier = e0.c2_2.g(modifier, heightFactor * tileBaseWidth)
                        val anchorModifier = e0.c_2.j(tileModifier, scale)
                        // The handler for each tile depends only on its index, so it is rebuilt
                        // only when i changes.
                        val clickChanged = composer.d(i)
                        var scopeValue = composer.P()
                        if (clickChanged || scopeValue === empty) {
                            scopeValue = fa.r_2(i, 4)
                            composer.m0(scopeValue)
                        }
                        val clickableModifier = e2.k0_2.q(anchorModifier, scopeValue as Function1<Any?, Unit>)
                        val shapeDimen = 24f
                        val shapedModifier = b2.h_2.b(clickableModifier, m0.e_2.a(shapeDimen))
                        val shellModifier = y.o_2.g(shapedModifier, (composer.j(c1.q1_2.a) as c1.p1_2).p, e2.k0_2.b)
                        val insets = contentPadding(1.6f, composer, 0)
                        val borderDimen = m0.e_2.a(shapeDimen)
                        // The border takes both parts of the insets and reuses the same corner
                        // dimension of 24 as the clip shape.
                        val borderModifier = y.o_2.j(shellModifier, insets.a, insets.b, borderDimen)
                        // A missing wallpaper draws the e0.p_2.a element instead of an image. Each
                        // branch opens a group under its own key and closes it with
                        // composer.p(false).
                        val wallpaper = wallpaperList.getOrNull(i)
                        if (wallpaper != null) {
                            composer.b0(662537873)
                            val altText = wallpaper.imageUrl()
                            // The tap handler depends on the view model, the wallpaper and the
                            // whole trimmed list. A change in any of them replaces it.
                            val tapChanged = composer.h(vm) or composer.f(wallpaper) or composer.h(wallpaperList)
                            var actionValue = composer.P()
                            if (tapChanged || actionValue === empty) {
                                // Kind 2 passes 1 as the last argument of ItemsAction, while the
                                // grid in kind 3 passes 0.
                                actionValue = ItemsAction(vm, wallpaper, wallpaperList, 1)
                                composer.m0(actionValue)
                            }
                            val contentModifier = y.o_2.n(borderModifier, false, null, null, actionValue as Function0<Unit>, 15)
                            ka.k.b(altText, null, contentModifier, v2.h_2.a, composer, 1572912, 4024)
                            composer.p(false)
                        } else {
                            composer.b0(662542186)
                            e0.p_2.a(borderModifier, composer, 0)
                            composer.p(false)
                        }
                    }
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.V()
                }
                Unit
            }
            3 -> {
                val items = payload as List<Wallpaper>
                val vm = extra as WallpaperCatalogViewModel
                val boxScope = col as e0.w_2
                val composer = m as h1.h0_2
                val boxScopeFlags = flagsInt
                var gridFlags: Int = boxScopeFlags
                if ((gridFlags and 0x6) == 0) {
                    gridFlags = gridFlags or if (composer.f(boxScope)) 4 else 2
                }
                if (composer.S(gridFlags and 1, (gridFlags and 0x13) != 18)) {
                    // Three columns are used when u3.f_2.b compares c() against 600 and returns
                    // zero or more. Otherwise two are used.
                    val isWide = u3.f_2.b(boxScope.c(), 600f) >= 0
                    val columnCount = if (isWide) 3 else 2
                    val spacing = 10f
                    val columnSlots = e0.x_2.a(e0.i_2.g(spacing), x1.b_2.M, composer, 6)
                    val slotsKey = composer.T.hashCode()
                    val slotsLocals = composer.l()
                    val slotsModifier = x1.a_2.c(composer, modifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(x2.g.b)
                    } else {
                        composer.p0()
                    }
                    h1.q_2.L(composer, columnSlots, x2.g.f)
                    h1.q_2.L(composer, slotsLocals, x2.g.e)
                    h1.q_2.L(composer, slotsKey, x2.g.g)
                    h1.q_2.H(composer, x2.g.h)
                    h1.q_2.L(composer, slotsModifier, x2.g.d)
                    composer.b0(-1855263318)
                    // For example, 7 items with 3 columns give rows of 3, 3 and 1. An empty list
                    // gives no rows, and only the empty outer column is emitted.
                    val rowRows = items.chunked(columnCount)
                    for (rowItems in rowRows) {
                        val rowMeasure = e0.x1_2.a(e0.i_2.g(spacing), x1.b_2.J, composer, 6)
                        val rowKey = composer.T.hashCode()
                        val rowLocals = composer.l()
                        val rowModifier = x1.a_2.c(composer, modifier)
                        composer.f0()
                        if (composer.S) {
                            composer.k(x2.g.b)
                        } else {
                            composer.p0()
                        }
                        h1.q_2.L(composer, rowMeasure, x2.g.f)
                        h1.q_2.L(composer, rowLocals, x2.g.e)
                        h1.q_2.L(composer, rowKey, x2.g.g)
                        h1.q_2.H(composer, x2.g.h)
                        h1.q_2.L(composer, rowModifier, x2.g.d)
                        composer.b0(941548770)
                        for (wallpaper in rowItems) {
                            // Every cell is built with weight 1, so cells share the row width
                            // equally.
                            val weightedModifier = e0.z1_2.a(1.0f)
                            // Unlike kind 2, the field scale is passed here with bounds 0.5 and
                            // 1.2, and the field is not shadowed.
                            val scaledModifier = e0.c_2.j(weightedModifier, ne.ze_2.c(scale, 0.5f, 1.2f))
                            val shapeDimen = 22f
                            val shapeModifier = b2.h_2.b(scaledModifier, m0.e_2.a(shapeDimen))
                            val insets = contentPadding(0f, composer, 1)
                            val borderDimen = m0.e_2.a(shapeDimen)
                            val borderModifier = y.o_2.j(shapeModifier, insets.a, insets.b, borderDimen)
                            // The handler is keyed on the full items list, not on the row, so a
                            // change anywhere in the list rebuilds every cell's handler.
                            val clickChanged = composer.h(vm) or composer.f(wallpaper) or composer.h(items)
                            var actionValue = composer.P()
                            if (clickChanged || actionValue === empty) {
                                actionValue = ItemsAction(vm, wallpaper, items, 0)
                                composer.m0(actionValue)
                            }
                            val clickableModifier = y.o_2.n(borderModifier, false, null, null, actionValue as Function0<Unit>, 15)
                            val boxAlignment = x1.b_2.a
                            val boxPolicy = e0.p_2.d(boxAlignment, false)
                            val boxKey = composer.T.hashCode()
                            val boxLocals = composer.l()
                            val boxModifier = x1.a_2.c(composer, clickableModifier)
                            composer.f0()
                            if (composer.S) {
                                composer.k(x2.g.b)
                            } else {
                                composer.p0()
                            }
                            h1.q_2.L(composer, boxPolicy, x2.g.f)
                            h1.q_2.L(composer, boxLocals, x2.g.e)
                            h1.q_2.L(composer, boxKey, x2.g.g)
                            h1.q_2.H(composer, x2.g.h)
                            h1.q_2.L(composer, boxModifier, x2.g.d)
                            val contentText = wallpaper.imageUrl()
                            val contentAction = e0.c2_2.c
                            ka.k.b(contentText, null, contentAction, v2.h_2.a, composer, 1573296, 4024)
                            // Both branches open a group, with different keys, so the
                            // composer.p(false) below closes whichever one ran.
                            if (wallpaper.isPro) {
                                composer.b0(2094196257)
                                // The badge is placed through boxScopeInstance with the alignment
                                // x1.b_2.c and padded by the same 10 used for spacing.
                                val badgeModifier = boxScopeInstance.a(modifier, x1.b_2.c)
                                val paddedBadge = e0.c_2.z(badgeModifier, spacing)
                                Badge("PRO", paddedBadge, 0L, 0L, null, composer, 6, 60)
                            } else {
                                composer.b0(495631228)
                            }
                            composer.p(false)
                            // Closes the cell's box node.
                            composer.p(true)
                        }
                        // Closes the group for the row's cells. The next group holds the spacers.
                        composer.p(false)
                        composer.b0(941562671)
                        // Pad a short last row so its cells keep the same width
                        val missing = columnCount - rowItems.size
                        for (i in 0 until missing) {
                            val spacer = e0.z1_2.a(1.0f)
                            e0.c_2.h(composer, spacer)
                        }
                        composer.p(false)
                        // Closes the row node, and the two calls after the loop close the grid
                        // group and the outer column.
                        composer.p(true)
                    }
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.V()
                }
                Unit
            }
            4 -> {
                val content = payload as r1.d_2
                val rawContent = extra as Function2<Any?, Any?, Any?>?
                val boxScope = col as e0.w_2
                val composer = m as h1.h0_2
                // Both content calls below receive 0 as their second argument.
                val changed = 0
                var layoutFlags = flagsInt
                if ((layoutFlags and 0x6) == 0) {
                    val scopeMask = if (composer.f(boxScope)) 4 else 2
                    layoutFlags = layoutFlags or scopeMask
                }
                if (composer.S(layoutFlags and 1, (layoutFlags and 0x13) != 18)) {
                    // For example, a c() of 400 gives 288, and a b() of 500 with scale 1 gives
                    // 420. Both are combined by me.i7_2.d into measuredHeight.
                    val maxWidth = boxScope.c() * 0.72f
                    val padding = u3.f_2(maxWidth)
                    val scaledHeight = boxScope.b() * 0.84f * scale
                    val scaledHeightDp = u3.f_2(scaledHeight)
                    val measuredHeight = (me.i7_2.d(padding, scaledHeightDp) as u3.f_2).a
                    // One corner dimension of 8 serves both boxes, for their clip and their
                    // border.
                    val cornerDimen = m0.e_2.a(8f)
                    val alignedModifier = boxScopeInstance.a(modifier, x1.b_2.G)
                    val offsetModifier = e0.c_2.D(alignedModifier, 5f, 0f, 0f, 9f, 6)
                    val sizedModifier = e0.c2_2.p(offsetModifier, measuredHeight)
                    val scaledModifier = e0.c_2.j(sizedModifier, scale)
                    val shapedModifier = b2.h_2.b(scaledModifier, cornerDimen)
                    // The first box has a border at 0.25 of the colour e2.z_2.c and the second at
                    // 0.35, so the two boxes differ in their outlines.
                    val bodyBorder = y.o_2.i(shapedModifier, 1f, e2.z_2.c(0.25f, e2.z_2.c), cornerDimen)
                    val contentAlignment = x1.b_2.a
                    val contentPolicy = e0.p_2.d(contentAlignment, false)
                    val contentKey = composer.T.hashCode()
                    val contentLocals = composer.l()
                    val contentModifier = x1.a_2.c(composer, bodyBorder)
                    composer.f0()
                    if (composer.S) {
                        composer.k(x2.g.b)
                    } else {
                        composer.p0()
                    }
                    h1.q_2.L(composer, contentPolicy, x2.g.f)
                    h1.q_2.L(composer, contentLocals, x2.g.e)
                    h1.q_2.L(composer, contentKey, x2.g.g)
                    h1.q_2.H(composer, x2.g.h)
                    h1.q_2.L(composer, contentModifier, x2.g.d)
                    // content is drawn in both boxes. The first box adds rawContent when it is
                    // given and ClockPanel(true) otherwise.
                    content.invoke(composer, changed)
                    if (rawContent != null) {
                        composer.b0(2044111928)
                        rawContent.invoke(composer, changed)
                        composer.p(false)
                    } else {
                        composer.b0(2044112558)
                        ClockPanel(true, composer, 6)
                        composer.p(false)
                    }
                    // Closes the first box. A second box with the same measured size is then built
                    // at another alignment.
                    composer.p(true)
                    val outlineBase = boxScopeInstance.a(modifier, x1.b_2.c)
                    val contentRow = e0.c_2.D(outlineBase, 0f, 9f, 5f, 0f, 9)
                    val sizedOutline = e0.c2_2.p(contentRow, measuredHeight)
                    val scaledOutline = e0.c_2.j(sizedOutline, scale)
                    val outlineShape = b2.h_2.b(scaledOutline, cornerDimen)
                    val outlineBorder = y.o_2.i(outlineShape, 1f, e2.z_2.c(0.35f, e2.z_2.c), cornerDimen)
                    val outlinePolicy = e0.p_2.d(contentAlignment, false)
                    val outlineKey = composer.T.hashCode()
                    val outlineLocals = composer.l()
                    val outlineModifier = x1.a_2.c(composer, outlineBorder)
                    composer.f0()
                    if (composer.S) {
                        composer.k(x2.g.b)
                    } else {
                        composer.p0()
                    }
                    h1.q_2.L(composer, outlinePolicy, x2.g.f)
                    h1.q_2.L(composer, outlineLocals, x2.g.e)
                    // As in the kind 0 header, this helper takes the place of the key write and
                    // the H call.
                    AppHelpers.writeAnchoredSlots(outlineKey, composer, x2.g.g, composer, x2.g.h)
                    h1.q_2.L(composer, outlineModifier, x2.g.d)
                    content.invoke(composer, changed)
                    // The second box always shows ClockPanel(false), whether or not rawContent was
                    // given.
                    ClockPanel(false, composer, 6)
                    composer.p(true)
                } else {
                    composer.V()
                }
                Unit
            }
            else -> {
                val content = payload as r1.d_2
                // extra must be an h1.y0_2. Its getValue result must be a WallpaperPreview, or the
                // cast below throws.
                val alpha: h1.o2_2 = extra as h1.y0_2
                val boxScope = col as e0.w_2
                val composer = m as h1.h0_2
                var targetAlphaFlags = flagsInt
                if ((targetAlphaFlags and 0x6) == 0) {
                    val scopeMask = if (composer.f(boxScope)) 4 else 2
                    targetAlphaFlags = targetAlphaFlags or scopeMask
                }
                if (composer.S(1 and targetAlphaFlags, (targetAlphaFlags and 0x13) != 18)) {
                    val boxHeight = boxScope.c()
                    val boxWidth = u3.f_2(boxHeight)
                    // Unlike kind 4, this branch applies no fixed factor: b() is multiplied only
                    // by scale before it is combined with c().
                    val scaledHeight = boxScope.b() * scale
                    val scaledHeightDp = u3.f_2(scaledHeight)
                    val boxHeightDp = (me.i7_2.d(boxWidth, scaledHeightDp) as u3.f_2).a
                    val currentAlpha = alpha.getValue() as WallpaperPreview
                    val aspectModifier = e0.c2_2.p(modifier, boxHeightDp)
                    val scaledAspect = e0.c_2.j(aspectModifier, scale)
                    val cardModifier = b2.h_2.b(scaledAspect, m0.e_2.a(22f))
                    var saveRestoreFlow = composer.P()
                    // The callback is created only when the slot holds the empty sentinel. It
                    // tracks no inputs, so it is never rebuilt after it is first stored.
                    if (saveRestoreFlow === empty) {
                        saveRestoreFlow = ValueCallback(9)
                        composer.m0(saveRestoreFlow)
                    }
                    val semanticsBlock = saveRestoreFlow as Function1<Any?, Unit>
                    // This branch draws no node of its own. content receives the current preview
                    // and the card modifier extended with the remembered callback.
                    content.invoke(currentAlpha, cardModifier.d(f3.c_2(semanticsBlock)), composer, 0)
                } else {
                    composer.V()
                }
                Unit
            }
        }
    }
}
