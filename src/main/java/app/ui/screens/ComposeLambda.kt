/*
 * Dispatches one three-argument function object to one of seventeen private bodies, chosen by the
 * integer kind. The fields first and second carry the values captured when the object is built,
 * and invoke's three arguments carry call-time values. Kind 0 turns a velocity and two float
 * bounds into a single float. Kind 2 puts a typeface span on a Spannable. Every other body takes
 * its composer as the second argument and emits content through it. Those bodies repeatedly call
 * P, compare the result by identity with h1.k.a, and create a new object only on a match or a
 * reported input change, handing it to m0.
 */
package app.ui.screens

import app.ui.k2_2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import widget.WidgetHelper
import widget.WidgetKind
import widget.WidgetScreens
import widget.WidgetSettings
import app.wallpaper5.AccountState
import app.wallpaper.AnimateEffect
import app.wallpaper.ChipItem
import app.wallpaper5.CreationProject
import app.wallpaper5.DailyDrop
import app.wallpaper5.GenerationJob
import app.wallpaper5.GenerationRepository
import app.wallpaper5.aspectRatios
import app.ui4.LocalizedStrings
import app.ui4.PreferenceSetter
import app.ui4.WallpaperCatalogViewModel
import app.ui2.e3_2
import app.ui2.p1_2
import app.ui2.q1_2
import app.ui2.q5_2
import app.ui2.r9_2
import app.ui2.s5_2
import app.ui2.s9_2
import app.ui2.y8_2
import e0.c2_2
import java.util.Locale
import kotlin.math.abs
import kotlin.math.min
import app.wallpaper3.n6_2
import app.wallpaper3.r7_2
import cyvinix.wallpaper.one4wall.R

/**
 * Each body casts first, second and the three arguments to the types it expects. A kind paired
 * with the wrong payload therefore fails with a cast exception when invoke runs, not when the
 * object is built.
 */
class ComposeLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function3<Any?, Any?, Any?, Any> {

    /**
     * Any kind outside 0..15, including negative values, falls through to renderWidgetConfig.
     * Kinds 0, 1 and 3 return a computed value; every other branch returns Unit.
     */
    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?): Any {
        return when (kind) {
            0 -> renderPage(arg0, arg1, arg2)
            1 -> renderSwipeHandler(arg0, arg1, arg2)
            2 -> renderSpan(arg0, arg1, arg2)
            3 -> renderValueProvider(arg0, arg1, arg2)
            4 -> renderDeepLinkRows(arg0, arg1, arg2)
            5 -> renderContinuationCard(arg0, arg1, arg2)
            6 -> renderDailyDropCard(arg0, arg1, arg2)
            7 -> renderClipTile(arg0, arg1, arg2)
            8 -> renderExportChip(arg0, arg1, arg2)
            9 -> renderGenerateCard(arg0, arg1, arg2)
            10 -> renderHideWallpaperItem(arg0, arg1, arg2)
            11 -> renderDeleteAccountItem(arg0, arg1, arg2)
            12 -> renderLabelRow(arg0, arg1, arg2)
            13 -> renderWidgetInstructions(arg0, arg1, arg2)
            14 -> renderLanguageButton(arg0, arg1, arg2)
            15 -> renderWithHolder(arg0, arg1, arg2)
            else -> renderWidgetConfig(arg0, arg1, arg2)
        }
    }

    /**
     * Returns lowerBound, upperBound or 0 as a boxed Float. The choice depends on fling direction,
     * on the velocity's size against a density-scaled threshold, and on how far the state sits
     * between whole pages. For example, with a slow velocity, r7_2.a(state) = 170 and pageSize =
     * 100, offset is 1.7 and fraction is about 0.7. Because 0.7 > 0.5, useLower becomes !forward,
     * so a non-forward result returns lowerBound.
     */
    private fun renderPage(arg0: Any?, arg1: Any?, arg2: Any?): Any {
        val state: j0.d0_2 = first as j0.c_2
        val direction = second as u3.m_2
        val velocity = arg0 as Float
        val lowerBound = arg1 as Float
        var upperBound = arg2 as Float
        var forward = r7_2.b(state, velocity)
        // forward is flipped only when the orientation is not Vertical and the direction is not
        // Ltr; a Vertical state keeps r7_2.b's answer unchanged.
        if (state.k().e != k2_2.Vertical && direction != u3.m_2.Ltr) {
            forward = !forward
        }
        val pageSize = state.k().b
        // A pageSize of 0 yields offset 0 instead of dividing by zero, which makes fraction 0 as
        // well.
        val offset = if (pageSize == 0) 0.0f else r7_2.a(state) / pageSize
        // toInt truncates toward zero, so fraction keeps offset's sign: offset -1.3 gives fraction
        // -0.3. The abs calls below make both signs behave alike.
        val fraction = offset - offset.toInt()
        val density = state.n
        // 0: below the velocity threshold, 1: positive velocity, 2: negative velocity
        val flingKind = if (abs(velocity) < density.e0(b0.k.a)) {
            0
        } else if (velocity > 0.0f) {
            1
        } else {
            2
        }
        if (flingKind == 0) {
            val useLower = if (abs(fraction) > 0.5f) {
                !forward
            } else if (abs(offset) >= abs(min(state.n.e0(j0.h0_2.a), state.m() / 2.0f) / state.m())) {
                forward
            } else {
                // Otherwise the bound nearer zero wins: lowerBound -40 and upperBound 60 give abs
                // 40 < 60, so lowerBound is chosen.
                abs(lowerBound) < abs(upperBound)
            }
            if (useLower) {
                upperBound = lowerBound
            }
        } else if (flingKind != 1) {
            upperBound = if (flingKind == 2) lowerBound else 0.0f
        }
        return upperBound
    }

    /**
     * Returns x1.n_2.a combined, through r2.i0_2.a, with interactionSource and a
     * PointerInputEventHandler. The coroutine scope and pressState are created only when P yields
     * h1.k.a. The dispose-effect object and the handler are also rebuilt when their inputs are
     * reported changed.
     */
    private fun renderSwipeHandler(arg0: Any?, arg1: Any?, arg2: Any?): Any {
        val target = first as c1.o3_2
        val interactionSource = second as c0.i_2
        arg0 as x1.q_2
        val composer = arg1 as h1.h0_2
        arg2 as Int
        // On every path through this body, b0 here is matched by the single p(false) before the
        // return. Any early return added later must keep that pairing.
        composer.b0(-102778667)
        var scope = composer.P()
        // Only when P's result is identical to h1.k.a is a new value created and passed to m0. The
        // same test guards every remembered object in this class.
        if (scope === h1.k.a) {
            scope = h1.q_2.o(composer)
            composer.m0(scope)
        }
        val coroutineScope = scope as xn.c0_2
        var pressed = composer.P()
        if (pressed === h1.k.a) {
            pressed = h1.q_2.A(null)
            composer.m0(pressed)
        }
        val pressState = pressed as h1.y0_2<Any?>
        val currentTarget = h1.q_2.J(target, composer)
        val sourceChanged = composer.f(interactionSource)
        var disposeEffect = composer.P()
        // Any change of interactionSource, as reported by f, forces a new h1.t1_2 object even when
        // one is already stored.
        if (sourceChanged || disposeEffect === h1.k.a) {
            disposeEffect = h1.t1_2(12, pressState, interactionSource)
            composer.m0(disposeEffect)
        }
        @Suppress("UNCHECKED_CAST")
        h1.q_2.e(interactionSource, disposeEffect as (Any?) -> Any?, composer)
        // The non-short-circuit or makes all three checks run on every call. Replacing it with ||
        // would skip the later checks whenever an earlier one returns true.
        val handlerChanged = composer.h(coroutineScope) or composer.f(interactionSource) or composer.f(currentTarget)
        var handler = composer.P()
        if (handlerChanged || handler === h1.k.a) {
            handler = n0.c1_2(coroutineScope, pressState, interactionSource, currentTarget)
            composer.m0(handler)
        }
        val modWithHandler = r2.i0_2.a(x1.n_2.a, interactionSource, handler as PointerInputEventHandler)
        composer.p(false)
        return modWithHandler
    }

    /**
     * Resolves a typeface from the span style's family, weight, style and synthesis through the
     * loader's e field, then applies it to text from startIndex to endIndex. Nulls fall back to
     * m3.u_2.f for weight, 0 for style and 65535 for synthesis.
     */
    private fun renderSpan(arg0: Any?, arg1: Any?, arg2: Any?): Any {
        val text = first as Spannable
        val resolverHolder = second as h9.a_2
        val spanStyle = arg0 as i3.d0_2
        val startIndex = arg1 as Int
        val endIndex = arg2 as Int
        val fontFamily = spanStyle.f
        val fontWeight = spanStyle.c ?: m3.u_2.f
        val fontStyle = spanStyle.d?.a ?: 0
        val fontSynthesis = spanStyle.e?.a ?: 65535
        val loader = resolverHolder.b as q3.c_2
        val fontState = (loader.e as m3.k).b(fontFamily, fontWeight, fontStyle, fontSynthesis)
        val typeface: Typeface
        // An m3.g0_2 result supplies its a field directly. Any other result is paired with
        // loader.J's previous value in a kd.e_2, and that entry is written back to loader.J before
        // its b field is read. The write order matters, because the next call reads loader.J as
        // its previous value.
        if (fontState !is m3.g0_2) {
            val previous = loader.J
            val entry = kd.e_2(fontState, previous)
            loader.J = entry
            typeface = entry.b as Typeface
        } else {
            typeface = fontState.a as Typeface
        }
        text.setSpan(l3.b_2(typeface, 1), startIndex, endIndex, 33)
        return Unit
    }

    /**
     * Derives a value from targetProvider with h1.q_2.r and seeds a w.c_2 from that value's d2.b_2
     * component. It registers AnimateEffect over both, then passes modifierFactory a provider
     * built on the animation's c field. The factory's result must be an x1.q_2, or the cast fails.
     */
    private fun renderValueProvider(arg0: Any?, arg1: Any?, arg2: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val targetProvider = first as () -> Any?
        @Suppress("UNCHECKED_CAST")
        val modifierFactory = second as (Any?) -> Any?
        arg0 as x1.q_2
        val composer = arg1 as h1.h0_2
        arg2 as Int
        composer.b0(759876635)
        var derived = composer.P()
        if (derived === h1.k.a) {
            derived = h1.q_2.r(targetProvider)
            composer.m0(derived)
        }
        val targetState = derived as h1.o2_2<*>
        var animatable = composer.P()
        if (animatable === h1.k.a) {
            // The start value is read only when the w.c_2 is first created. Later values of
            // targetState are not re-read by this block.
            val startValue = (targetState.value as d2.b_2).a
            val start = d2.b_2(startValue)
            val converter: w.k1_2 = y0.j0_2.b
            val thresholdValue = y0.j0_2.c
            val threshold = d2.b_2(thresholdValue)
            animatable = w.c_2(start, converter, threshold, 8)
            composer.m0(animatable)
        }
        val animation = animatable as w.c_2
        val animationChanged = composer.h(animation)
        var effect = composer.P()
        if (animationChanged || effect === h1.k.a) {
            effect = AnimateEffect(targetState, animation, null, 14)
            composer.m0(effect)
        }
        @Suppress("UNCHECKED_CAST")
        h1.q_2.g(composer, Unit, effect as Function2<Any?, Any?, Any?>)
        val animationState = animation.c
        val stateChanged = composer.f(animationState)
        var provider = composer.P()
        if (stateChanged || provider === h1.k.a) {
            provider = d1.x0_2(animationState, 2)
            composer.m0(provider)
        }
        val result = modifierFactory.invoke(provider as () -> Any?) as x1.q_2
        composer.p(false)
        return result
    }

    /**
     * Emits one TagChip per ChipItem in items, or calls V when composer.S returns false. Each
     * chip's click lambda is an OnboardingPlanCards built from source and that item.
     */
    private fun renderDeepLinkRows(arg0: Any?, arg1: Any?, arg2: Any?): Any {
        val items = first as List<*>
        val source = second as WallpaperCatalogViewModel
        arg0 as e0.t0_2
        val composer = arg1 as h1.h0_2
        val changedFlags = arg2 as Int
        // (changedFlags and 0x11) != 16 is false only when bit 0x10 is set and bit 1 is clear. So
        // 16 gives false, while 17 and 0 both give true. The same test recurs in the bodies below.
        if (composer.S(changedFlags and 1, (changedFlags and 0x11) != 16)) {
            @Suppress("UNCHECKED_CAST")
            for (item in items as List<ChipItem>) {
                // Keyed on both source and the item, so a chip's click lambda is replaced when
                // either one changes.
                val changed = composer.h(source) or composer.f(item)
                var onClick = composer.P()
                if (changed || onClick === h1.k.a) {
                    onClick = OnboardingPlanCards(source, item, 2)
                    composer.m0(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                WallpaperComponents.TagChip(item, onClick as () -> Unit, composer, 0)
            }
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Emits a column holding two parts. The first is a rounded box showing the thumbnail bitmap,
     * or a cached vector icon when no bitmap is set. The second is a padded column with the
     * project title and a finished-photo count.
     */
    private fun renderContinuationCard(arg0: Any?, arg1: Any?, arg2: Any?): Any {
        val creation = first as CreationProject
        val thumbnail = second as h1.o2_2<*>
        arg0 as e0.a0_2
        val composer = arg1 as h1.h0_2
        val changedFlags = arg2 as Int
        val shouldRender = (changedFlags and 0x11) != 16
        if (composer.S(changedFlags and 1, shouldRender)) {
            val top = e0.i_2.c
            val start = x1.b_2.M
            // The f0 call, then k(factory) or p0 depending on composer.S, then the L/H calls with
            // the x2.g setters, form the node sequence repeated for each nested layout. Every f0
            // in this class is closed by a later p(true), so the number of f0 and p(true) calls
            // must stay equal.
            val columnPolicy = e0.x_2.a(top, start, composer, 0)
            val keyHash = composer.T.hashCode()
            val localMap = composer.l()
            val columnModifier = x1.a_2.c(composer, x1.n_2.a)
            val factory = x2.g.b
            composer.f0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.p0()
            }
            val setPolicy = x2.g.f
            h1.q_2.L(composer, columnPolicy, setPolicy)
            val setLocals = x2.g.e
            h1.q_2.L(composer, localMap, setLocals)
            val setHash = x2.g.g
            h1.q_2.L(composer, keyHash, setHash)
            val setKey = x2.g.h
            h1.q_2.H(composer, setKey)
            val setModifier = x2.g.d
            h1.q_2.L(composer, columnModifier, setModifier)
            val fillWidth = c2_2.e(x1.n_2.a, 1.0f)
            val width = creation.width
            val photos = creation.photos
            val height = creation.height
            // The ratio is width / height, with a height below 1 replaced by 1. For example, 1080
            // × 1920 gives 0.5625, and a height of 0 gives the width itself. The result is then
            // passed to c2_2.h with 0 and 190.
            val clipped = b2.h_2.b(
                c2_2.h(e0.c_2.j(fillWidth, width.toFloat() / (if (height < 1) 1 else height)), 0.0f, 190f, 1),
                m0.e_2.a(18f),
            )
            val colors = q1_2.a
            val background = y.o_2.g(clipped, (composer.j(colors) as p1_2).G, e2.k0_2.b)
            val boxPolicy = e0.p_2.d(x1.b_2.e, false)
            val boxHash = composer.T.hashCode()
            val boxLocals = composer.l()
            val boxModifier = x1.a_2.c(composer, background)
            composer.f0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.p0()
            }
            h1.q_2.L(composer, boxPolicy, setPolicy)
            h1.q_2.L(composer, boxLocals, setLocals)
            ComposeHelpers.setCompositeKeyHash(boxHash, composer, setHash, composer, setKey)
            h1.q_2.L(composer, boxModifier, setModifier)
            // A null bitmap sets drawn to null, which selects the icon branch below. A non-null
            // bitmap suppresses the icon.
            val bitmap = thumbnail.value as Bitmap?
            val drawn: Unit?
            if (bitmap == null) {
                composer.b0(1010719529)
                composer.p(false)
                drawn = null
            } else {
                composer.b0(1010719530)
                y.o_2.d(e2.h_2(bitmap), creation.title, c2_2.c, v2.h_2.a, composer, 24960)
                composer.p(false)
                drawn = Unit
            }
            if (drawn == null) {
                composer.b0(309702674)
                // The icon is built from path commands only while me.z_2.a is null. It is then
                // stored in that static field, so later calls reuse the same object.
                var icon = me.z_2.a
                if (icon == null) {
                    val builder = k2.e_2("Filled.EditNote", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val black = e2.z_2.b
                    val fill = e2.c1_2(black)
                    val path = ba.m_2(1)
                    path.n(3.0f, 10.0f)
                    path.k(11.0f)
                    path.s(2.0f)
                    path.j(3.0f)
                    path.r(10.0f)
                    path.f()
                    path.n(3.0f, 8.0f)
                    path.k(11.0f)
                    path.r(6.0f)
                    path.j(3.0f)
                    path.r(8.0f)
                    path.f()
                    path.n(3.0f, 16.0f)
                    path.k(7.0f)
                    path.s(-2.0f)
                    path.j(3.0f)
                    path.r(16.0f)
                    path.f()
                    path.n(18.01f, 12.87f)
                    path.m(0.71f, -0.71f)
                    path.h(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f)
                    path.m(0.71f, 0.71f)
                    path.h(0.39f, 0.39f, 0.39f, 1.02f, 0.0f, 1.41f)
                    path.m(-0.71f, 0.71f)
                    path.l(18.01f, 12.87f)
                    path.f()
                    path.n(17.3f, 13.58f)
                    path.m(-5.3f, 5.3f)
                    path.r(21.0f)
                    path.k(2.12f)
                    path.m(5.3f, -5.3f)
                    path.l(17.3f, 13.58f)
                    path.f()
                    k2.e_2.a(builder, path.a, fill)
                    icon = builder.b()
                    me.z_2.a = icon
                }
                e3_2.b(icon, null, c2_2.l(x1.n_2.a, 26f), (composer.j(colors) as p1_2).f, composer, 432, 0)
            } else {
                // Both the icon branch and this empty branch are closed by the single p(false)
                // that follows.
                composer.b0(309698303)
            }
            composer.p(false)
            composer.p(true)
            val textPadding = e0.c_2.A(x1.n_2.a, 12f, 10f)
            val textPolicy = e0.x_2.a(top, start, composer, 0)
            val textHash = composer.T.hashCode()
            val textLocals = composer.l()
            val textModifier = x1.a_2.c(composer, textPadding)
            composer.f0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.p0()
            }
            h1.q_2.L(composer, textPolicy, setPolicy)
            h1.q_2.L(composer, textLocals, setLocals)
            ComposeHelpers.setCompositeKeyHash(textHash, composer, setHash, composer, setKey)
            h1.q_2.L(composer, textModifier, setModifier)
            y8_2.b(
                creation.title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 2, 0,
                (composer.j(s9_2.a) as r9_2).i, composer, 0, 24576, 114686,
            )
            // Counts the photos whose uri is non-null. With 3 of 5 set, the text reads "3 / 5";
            // with no photos it reads "0 / 0".
            val finished = photos.count { it.uri != null }
            val progressText = "$finished / ${photos.size}"
            val labelStyle = (composer.j(s9_2.a) as r9_2).l
            y8_2.b(
                progressText, null, (composer.j(q1_2.a) as p1_2).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                labelStyle, composer, 0, 0, 131066,
            )
            composer.p(true)
            composer.p(true)
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Emits an aspect-sized box containing several layers. It holds the drop's wallpaper image and
     * a dark gradient overlay, with the title at the top start. A PRO or LIVE badge sits at the
     * top end, and a name/collection column is placed by x1.b_2.G. When time remains before the
     * next drop, a countdown pill is added.
     */
    private fun renderDailyDropCard(arg0: Any?, arg1: Any?, arg2: Any?): Any {
        val dropState = first as DailyDrop
        @Suppress("UNCHECKED_CAST")
        val onClick = second as () -> Unit
        val column = arg0 as e0.w_2
        val composer = arg1 as h1.h0_2
        var changedFlags = arg2 as Int
        val topEnd = x1.b_2.c
        // When both bits in mask 6 are clear, bit 4 is set if f reports that column changed, and
        // bit 2 otherwise. The mask 0x13 test below then skips rendering only for exactly 18,
        // meaning bits 16 and 2 are set and bit 1 is clear. For example, 16 with an unchanged
        // column becomes 18 and calls V.
        if ((changedFlags and 6) == 0) {
            changedFlags = changedFlags or (if (composer.f(column)) 4 else 2)
        }
        val shouldRender = (changedFlags and 0x13) != 18
        if (composer.S(changedFlags and 1, shouldRender)) {
            // A positive result from u3.f_2.b against 700 selects the wider ratio 2.3333333;
            // otherwise 1.6 is used.
            val aspect = if (u3.f_2.b(column.c(), 700f) > 0) 2.3333333f else 1.6f
            val maxWidth = column.c()
            val cardModifier = e0.c_2.j(c2_2.e(x1.n_2.a, 1.0f), aspect)
            val topStart = x1.b_2.a
            val boxPolicy = e0.p_2.d(topStart, false)
            val keyHash = composer.T.hashCode()
            val localMap = composer.l()
            val boxModifier = x1.a_2.c(composer, cardModifier)
            val factory = x2.g.b
            composer.f0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.p0()
            }
            val setPolicy = x2.g.f
            h1.q_2.L(composer, boxPolicy, setPolicy)
            val setLocals = x2.g.e
            h1.q_2.L(composer, localMap, setLocals)
            val setHash = x2.g.g
            h1.q_2.L(composer, keyHash, setHash)
            val setKey = x2.g.h
            h1.q_2.H(composer, setKey)
            val setModifier = x2.g.d
            h1.q_2.L(composer, boxModifier, setModifier)
            val wallpaper = dropState.wallpaper
            val nextDropAt = dropState.nextAt
            val imageUrl = wallpaper.imageUrl()
            val fillMax = c2_2.c
            // Focal coordinates that are absent default to 0.5.
            val focusX = wallpaper.focalX ?: 0.5f
            val focusY = wallpaper.focalY ?: 0.5f
            val animated = wallpaper.live
            // Live wallpapers pass 1600 and animated = true; all others pass 600 and false.
            WallpaperComponents.WallpaperImage(
                imageUrl, aspect, fillMax, focusX, focusY, 0.0f, 0.0f, 0.0f, null,
                if (animated) 1600 else 600, animated, null, null, composer, 384, 0, 6624,
            )
            val black = e2.z_2.b
            val gradientStops = arrayOf(
                Pair(0.0f, e2.z_2(e2.z_2.f)),
                Pair(1.0f, e2.z_2(e2.z_2.c(0.85f, black))),
            )
            e0.p_2.a(y.o_2.f(fillMax, fa.f_2.o(gradientStops, 0.0f, 14)), composer, 6)
            val title = me.r9_2.a(R.string.daily_drop_title, composer)
            val boxScope = e0.u_2.a
            val edgePadding = 18f
            val titleModifier = e0.c_2.z(boxScope.a(x1.n_2.a, topStart), edgePadding)
            val white = e2.z_2.c
            AppComponents.OverlayTitle(title, titleModifier, e2.z_2.c(0.82f, white), composer, 384, 0)
            // PRO is checked first, so a wallpaper that is both pro and live shows only the PRO
            // badge.
            if (wallpaper.pro) {
                composer.b0(-732529216)
                AppComponents.Badge(
                    "PRO", e0.c_2.z(boxScope.a(x1.n_2.a, topEnd), edgePadding), 0L, 0L, null, composer, 6, 60,
                )
                composer.p(false)
            } else if (wallpaper.live) {
                composer.b0(-732525929)
                val badgeModifier = e0.c_2.z(boxScope.a(x1.n_2.a, topEnd), edgePadding)
                val colors = q1_2.a
                AppComponents.Badge(
                    "LIVE", badgeModifier, (composer.j(colors) as p1_2).f, (composer.j(colors) as p1_2).g, null,
                    composer, 6, 48,
                )
                composer.p(false)
            } else {
                composer.b0(-1233282371)
                composer.p(false)
            }
            // Passes Float.NaN and 0.6 × column.c() to c2_2.q. For example, a c() of 400 gives a
            // second bound of 240.
            val infoModifier = c2_2.q(e0.c_2.z(boxScope.a(x1.n_2.a, x1.b_2.G), edgePadding), Float.NaN, 0.6f * maxWidth)
            val infoPolicy = e0.x_2.a(e0.i_2.c, x1.b_2.M, composer, 0)
            val infoHash = composer.T.hashCode()
            val infoLocals = composer.l()
            val infoNodeModifier = x1.a_2.c(composer, infoModifier)
            composer.f0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.p0()
            }
            h1.q_2.L(composer, infoPolicy, setPolicy)
            h1.q_2.L(composer, infoLocals, setLocals)
            ComposeHelpers.setCompositeKeyHash(infoHash, composer, setHash, composer, setKey)
            h1.q_2.L(composer, infoNodeModifier, setModifier)
            val name = wallpaper.title
            val typography = s9_2.a
            y8_2.b(
                name, null, white, 0L, null, 0L, null, null, 0L, 2, false, 1, 0,
                (composer.j(typography) as r9_2).g, composer, 384, 24960, 110586,
            )
            if (!wallpaper.collection.isBlank()) {
                composer.b0(-1670486663)
                y8_2.b(
                    wallpaper.collection, null, e2.z_2.c(0.7f, white), 0L, null, 0L, null, null, 0L, 2, false, 1, 0,
                    (composer.j(typography) as r9_2).l, composer, 384, 24960, 110586,
                )
                composer.p(false)
            } else {
                composer.b0(-1670290061)
                composer.p(false)
            }
            composer.p(true)
            val nextChanged = composer.f(nextDropAt)
            var remaining = composer.P()
            // remaining is reset whenever nextDropAt changes. It becomes nextAt minus the current
            // wall-clock time, or null when nextAt is null. A drop ten minutes ahead gives about
            // 600000.
            if (nextChanged || remaining === h1.k.a) {
                remaining = h1.q_2.A(
                    if (nextDropAt != null) nextDropAt.toLong() - System.currentTimeMillis() else null,
                )
                composer.m0(remaining)
            }
            val remainingState = remaining as h1.y0_2<Any?>
            // The countdown object from a0.z2 is rebuilt when dropState, remainingState or onClick
            // changes. It is then passed to h1.q_2.g together with nextDropAt.
            val countdownChanged = composer.f(dropState) or composer.f(remainingState) or composer.f(onClick)
            var countdown = composer.P()
            if (countdownChanged || countdown === h1.k.a) {
                countdown = a0.z2(dropState, onClick, remainingState, null)
                composer.m0(countdown)
            }
            @Suppress("UNCHECKED_CAST")
            h1.q_2.g(composer, nextDropAt, countdown as Function2<Any?, Any?, Any?>)
            // A null or non-positive time left hides the pill entirely, so an overdue drop shows
            // no countdown.
            var timeLeft = remainingState.value as Long?
            if (timeLeft == null || timeLeft <= 0L) {
                timeLeft = null
            }
            if (timeLeft == null) {
                composer.b0(-1232170247)
                composer.p(false)
            } else {
                composer.b0(-1232170246)
                val millis: Long = timeLeft
                val pillPosition = e0.c_2.z(boxScope.a(x1.n_2.a, x1.b_2.I), edgePadding)
                val pillShape = m0.e_2.a
                val pillBackground = y.o_2.g(
                    b2.h_2.b(pillPosition, pillShape), AppComponents.glassTint(0.55f, composer), e2.k0_2.b,
                )
                val border = AppComponents.glassBorder(1.4f, composer, 0)
                val pillModifier = e0.c_2.A(y.o_2.j(pillBackground, border.a, border.b, pillShape), 12f, 7f)
                val centerVertically = x1.b_2.K
                val rowPolicy = e0.x1_2.a(e0.i_2.a, centerVertically, composer, 48)
                val rowHash = composer.T.hashCode()
                val rowLocals = composer.l()
                val rowModifier = x1.a_2.c(composer, pillModifier)
                composer.f0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.p0()
                }
                h1.q_2.L(composer, rowPolicy, setPolicy)
                h1.q_2.L(composer, rowLocals, setLocals)
                ComposeHelpers.setCompositeKeyHash(rowHash, composer, setHash, composer, setKey)
                h1.q_2.L(composer, rowModifier, setModifier)
                // Like the edit icon, the clock icon is built once and then kept in the static
                // field n6_2.a.
                var clockIcon = n6_2.a
                if (clockIcon == null) {
                    val builder = k2.e_2("Filled.Schedule", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = e2.c1_2(black)
                    val path = a0.h_2.i(11.99f, 2.0f)
                    path.g(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                    path.p(4.47f, 10.0f, 9.99f, 10.0f)
                    path.g(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f)
                    path.o(17.52f, 2.0f, 11.99f, 2.0f)
                    path.f()
                    path.n(12.0f, 20.0f)
                    path.h(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f)
                    path.p(3.58f, -8.0f, 8.0f, -8.0f)
                    path.p(8.0f, 3.58f, 8.0f, 8.0f)
                    path.p(-3.58f, 8.0f, -8.0f, 8.0f)
                    path.f()
                    k2.e_2.a(builder, path.a, fill)
                    val handFill = e2.c1_2(black)
                    val handPath = ArrayList<Any>(32)
                    handPath.add(k2.n_2(12.5f, 7.0f))
                    handPath.add(k2.l_2(11.0f))
                    handPath.add(k2.z_2(6.0f))
                    handPath.add(k2.u_2(5.25f, 3.15f))
                    handPath.add(k2.u_2(0.75f, -1.23f))
                    handPath.add(k2.u_2(-4.5f, -2.67f))
                    handPath.add(k2.j_2.c)
                    k2.e_2.a(builder, handPath, handFill)
                    clockIcon = builder.b()
                    n6_2.a = clockIcon
                }
                e3_2.b(clockIcon, null, c2_2.l(x1.n_2.a, 14f), white, composer, 3504, 0)
                e0.c_2.h(composer, c2_2.p(x1.n_2.a, 6f))
                val label: String
                // Under 60000 ms the label is the daily_drop_imminent string. From one minute up,
                // it is daily_drop_next with a formatted hours-and-minutes argument.
                if (millis < 60000L) {
                    label = ComposeHelpers.stringResourceInGroup(
                        composer, -622589679, R.string.daily_drop_imminent, composer, false,
                    )
                } else {
                    composer.b0(-622588057)
                    val timeText: String
                    if (millis < 60000L) {
                        timeText = "soon"
                    } else {
                        // Minutes are truncated, not rounded. For example, 5400000 ms gives 90
                        // minutes and "1h 30m"; 1800000 ms gives "30m" with no hours part; 119999
                        // ms gives "1m".
                        val minutes = millis / 60000L
                        val minutesPerHour = 60L
                        val hours = minutes / minutesPerHour
                        val restMinutes = minutes % minutesPerHour
                        val builder: StringBuilder
                        if (hours > 0L) {
                            builder = StringBuilder()
                            builder.append(hours)
                            builder.append("h ")
                        } else {
                            builder = StringBuilder()
                        }
                        timeText = builder.append(restMinutes).append("m").toString()
                    }
                    label = me.r9_2.b(R.string.daily_drop_next, arrayOf<Any?>(timeText), composer)
                    composer.p(false)
                }
                y8_2.b(
                    label, null, white, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    (composer.j(typography) as r9_2).n, composer, 384, 0, 131066,
                )
                composer.p(true)
                composer.p(false)
            }
            composer.p(true)
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Shows label as text, then an s5_2.n element that receives onClick, zero padding on all four
     * sides and ScreenLambdas.buttonContent. selected is used only as the flag value for the
     * composer.S test.
     */
    private fun renderClipTile(arg0: Any?, arg1: Any?, arg2: Any?): Any {
        val label = first as String
        @Suppress("UNCHECKED_CAST")
        val onClick = second as () -> Unit
        arg0 as e0.a0_2
        val composer = arg1 as h1.h0_2
        val selected = arg2 as Int
        if (composer.S(selected and 1, (selected and 0x11) != 16)) {
            y8_2.b(label, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            val noPadding = 0f
            s5_2.n(
                onClick, null, false, null, null, e0.t1_2(noPadding, noPadding, noPadding, noPadding),
                ScreenLambdas.buttonContent, composer, 817889280, 382,
            )
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Emits one c1.r_2.b entry per aspectRatios value, with a test tag of "aspect-" plus the
     * ratio. Each entry gets a TextContent label and a click lambda from a0.k built over
     * repository, the ratio and expanded.
     */
    private fun renderExportChip(arg0: Any?, arg1: Any?, arg2: Any?): Any {
        val repository = first as GenerationRepository
        val expanded = second as h1.y0_2<Any?>
        arg0 as e0.a0_2
        val composerInstance = arg1 as h1.h0_2
        val modifier = arg2 as Int
        if (composerInstance.S(modifier and 1, (modifier and 0x11) != 16)) {
            @Suppress("UNCHECKED_CAST")
            for (ratio in aspectRatios) {
                val text = r1.i_2.d(1769947731, TextContent(ratio, 8), composerInstance)
                // The click lambda is rebuilt when repository or the ratio changes. A change of
                // expanded alone does not replace it.
                val changed = composerInstance.h(repository) or composerInstance.f(ratio)
                var onClick = composerInstance.P()
                if (changed || onClick === h1.k.a) {
                    onClick = a0.k(20, repository, ratio, expanded)
                    composerInstance.m0(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                c1.r_2.b(
                    text, onClick as () -> Unit, y2.i0_2.v(x1.n_2.a, "aspect-$ratio"), null, false, null, null,
                    composerInstance, 6, 504,
                )
            }
        } else {
            composerInstance.V()
        }
        return Unit
    }

    /**
     * Emits one column containing q5_2.a, the generate_generating text, the name of the model
     * matching job.model, and the generate_resume_info text in a secondary colour and style.
     */
    private fun renderGenerateCard(arg0: Any?, arg1: Any?, arg2: Any?): Any {
        val repository = first as GenerationRepository
        val job = second as GenerationJob
        arg0 as e0.a0_2
        val composer = arg1 as h1.h0_2
        val cached = arg2 as Int
        if (composer.S(cached and 1, (cached and 0x11) != 16)) {
            val fillWidth = c2_2.e(x1.n_2.a, 1.0f)
            val centerHorizontally = x1.b_2.N
            val columnPolicy = e0.x_2.a(e0.i_2.g(20f), centerHorizontally, composer, 54)
            val keyHash = composer.T.hashCode()
            val localMap = composer.l()
            val columnModifier = x1.a_2.c(composer, fillWidth)
            val factory = x2.g.b
            composer.f0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.p0()
            }
            h1.q_2.L(composer, columnPolicy, x2.g.f)
            h1.q_2.L(composer, localMap, x2.g.e)
            h1.q_2.L(composer, keyHash, x2.g.g)
            h1.q_2.H(composer, x2.g.h)
            h1.q_2.L(composer, columnModifier, x2.g.d)
            q5_2.a(null, (composer.j(q1_2.a) as p1_2).j, 0.0f, 0L, 0, 0.0f, composer, 0, 61)
            y8_2.b(
                LocalizedStrings.text("generate_generating", arrayOf(), composer), null, 0L, 0L, null, 0L, null,
                null, 0L, 0, false, 0, 0, (composer.j(s9_2.a) as r9_2).g, composer, 0, 0, 131070,
            )
            val models = GenerationRepository.models
            // job.model must match one of GenerationRepository.models, because first throws
            // NoSuchElementException when none does.
            val model = models.first { it.id == job.model }
            // model.name is passed to LocalizedStrings.text the same way the literal
            // "generate_generating" is, not drawn as a literal.
            y8_2.b(
                LocalizedStrings.text(model.name, arrayOf(), composer), null, 0L, 0L, null, 0L, null, null, 0L,
                0, false, 0, 0, null, composer, 0, 0, 262142,
            )
            val resumeInfo = me.r9_2.a(R.string.generate_resume_info, composer)
            val infoStyle = (composer.j(s9_2.a) as r9_2).l
            y8_2.b(
                resumeInfo, null, (composer.j(q1_2.a) as p1_2).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                infoStyle, composer, 0, 0, 131066,
            )
            composer.p(true)
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Emits one c1.r_2.b entry tagged "hide-wallpaper-menu-item" with a fixed text and icon from
     * ScreenLambdas. Its click lambda, y0.a1(13, onHide, onDismiss), is rebuilt when either
     * callback changes.
     */
    private fun renderHideWallpaperItem(arg0: Any?, arg1: Any?, arg2: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val onHide = first as () -> Unit
        @Suppress("UNCHECKED_CAST")
        val onDismiss = second as () -> Unit
        arg0 as e0.a0_2
        val composer = arg1 as h1.h0_2
        val cached = arg2 as Int
        if (composer.S(cached and 1, (cached and 0x11) != 16)) {
            val tagged = y2.i0_2.v(x1.n_2.a, "hide-wallpaper-menu-item")
            val text = ScreenLambdas.hideWallpaperText
            val changed = composer.f(onHide) or composer.f(onDismiss)
            var onClick = composer.P()
            if (changed || onClick === h1.k.a) {
                onClick = y0.a1(13, onHide, onDismiss)
                composer.m0(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            c1.r_2.b(
                text, onClick as () -> Unit, tagged, ScreenLambdas.hideWallpaperIcon, false, null, null, composer,
                3462, 496,
            )
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Emits a delete_account settings item that is enabled only while the current AccountState
     * reports isBusy as false. Its click lambda, PreferenceSetter(confirmState, 16), is rebuilt
     * only when confirmState changes.
     */
    private fun renderDeleteAccountItem(arg0: Any?, arg1: Any?, arg2: Any?): Any {
        val confirmState = first as h1.y0_2<Any?>
        val accountState = second as h1.o2_2<*>
        arg0 as e0.a0_2
        val composer = arg1 as h1.h0_2
        val cached = arg2 as Int
        if (composer.S(cached and 1, (cached and 0x11) != 16)) {
            val title = LocalizedStrings.text("delete_account", arrayOf(), composer)
            val enabled = !(accountState.value as AccountState).isBusy
            val changed = composer.f(confirmState)
            var onClick = composer.P()
            if (changed || onClick === h1.k.a) {
                onClick = PreferenceSetter(confirmState, 16)
                composer.m0(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            AppComponents.SettingsItem(
                title, R.drawable.ic_v4_delete, null, enabled, false, false, onClick as () -> Unit, composer, 0, 52,
            )
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Passes label to content with 48 as the final argument, or calls V when composer.S returns
     * false.
     */
    private fun renderLabelRow(arg0: Any?, arg1: Any?, arg2: Any?): Any {
        val content = first as r1.d_2
        val label = second as String
        arg0 as e0.a0_2
        val composer = arg1 as h1.h0_2
        val changedFlags = arg2 as Int
        if (composer.S(changedFlags and 1, (changedFlags and 0x11) != 16)) {
            content.invoke(label, composer, 48)
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Shows the widget_add_instructions text, then one SettingsCard for each WidgetKind entry.
     */
    private fun renderWidgetInstructions(arg0: Any?, arg1: Any?, arg2: Any?): Any {
        val context = first as Context
        val selectedState = second as h1.y0_2<Any?>
        arg0 as e0.a0_2
        val composer = arg1 as h1.h0_2
        val cached = arg2 as Int
        if (composer.S(cached and 1, (cached and 0x11) != 16)) {
            y8_2.b(
                LocalizedStrings.text("widget_add_instructions", arrayOf(), composer), null,
                (composer.j(q1_2.a) as p1_2).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                262138,
            )
            for (widgetKind in WidgetKind.entries) {
                // Settings for each kind are loaded from context through WidgetHelper.loadSettings
                // and wrapped with h1.q_2.A. This happens only when d reports that the kind's
                // ordinal changed or nothing is stored yet.
                val kindChanged = composer.d(widgetKind.ordinal)
                var settings = composer.P()
                if (kindChanged || settings === h1.k.a) {
                    settings = h1.q_2.A(WidgetHelper.loadSettings(context, widgetKind, 2147483640))
                    composer.m0(settings)
                }
                val settingsState = settings as h1.y0_2<Any?>
                AppComponents.SettingsCard(
                    r1.i_2.d(235815447, n0.w0_2(widgetKind, selectedState, settingsState, context, 5), composer),
                    composer,
                    6,
                )
            }
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * An empty matchedLocaleOption shows the app_language_system string. Otherwise the locale's
     * name is written in that locale's own language; for example, Locale.GERMAN yields "Deutsch".
     */
    private fun renderLanguageButton(arg0: Any?, arg1: Any?, arg2: Any?): Any {
        val matchedLocaleOption = first as String
        val locale = second as Locale
        arg0 as e0.z1_2
        val composer = arg1 as h1.h0_2
        val snapshotFlags = arg2 as Int
        if (composer.S(snapshotFlags and 1, (snapshotFlags and 0x11) != 16)) {
            val value: String
            if (matchedLocaleOption.isEmpty()) {
                value = ComposeHelpers.stringResourceInGroup(
                    composer, 680216337, R.string.app_language_system, composer, false,
                )
            } else {
                composer.b0(680218139)
                composer.p(false)
                value = locale.getDisplayName(locale)
            }
            y8_2.b(value, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * The z.d_2 holder is created once through the P/m0 test. Its a collection is cleared before
     * render fills it again, so entries from a previous call are not carried into this one. Only
     * then is holder.a called with host.
     */
    private fun renderWithHolder(arg0: Any?, arg1: Any?, arg2: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val render = first as (z.d_2) -> Any?
        val host = second as z.c_2
        arg0 as e0.a0_2
        val composer = arg1 as h1.h0_2
        val snapshotFlags = arg2 as Int
        if (composer.S(snapshotFlags and 1, (snapshotFlags and 0x11) != 16)) {
            var holder = composer.P()
            if (holder === h1.k.a) {
                holder = z.d_2()
                composer.m0(holder)
            }
            val rememberedHolder = holder as z.d_2
            rememberedHolder.a.clear()
            render.invoke(rememberedHolder)
            rememberedHolder.a(host, composer, 0)
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Uses the same flag handling as renderDailyDropCard, with padding in place of column. Emits a
     * padded box containing a column built from x1.n_2.a with c2_2.q, c2_2.e, y.o_2.v and
     * e0.c_2.B. That column shows the widgetPreview for widgetKind and a trailing c2_2.g element
     * of 8f.
     */
    private fun renderWidgetConfig(arg0: Any?, arg1: Any?, arg2: Any?): Any {
        val widgetKind = first as WidgetKind
        val settingsState = second as h1.y0_2<Any?>
        val padding = arg0 as e0.r1_2
        val composer = arg1 as h1.h0_2
        var changedFlags = arg2 as Int
        if ((changedFlags and 6) == 0) {
            changedFlags = changedFlags or (if (composer.f(padding)) 4 else 2)
        }
        val shouldRender = (changedFlags and 0x13) != 18
        if (composer.S(changedFlags and 1, shouldRender)) {
            val contentModifier = e0.c_2.J(e0.c_2.y(c2_2.c, padding), e0.c_2.f)
            val boxPolicy = e0.p_2.d(x1.b_2.b, false)
            val keyHash = composer.T.hashCode()
            val localMap = composer.l()
            val boxModifier = x1.a_2.c(composer, contentModifier)
            val factory = x2.g.b
            composer.f0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.p0()
            }
            val setPolicy = x2.g.f
            h1.q_2.L(composer, boxPolicy, setPolicy)
            val setLocals = x2.g.e
            h1.q_2.L(composer, localMap, setLocals)
            val setHash = x2.g.g
            h1.q_2.L(composer, keyHash, setHash)
            val setKey = x2.g.h
            h1.q_2.H(composer, setKey)
            val setModifier = x2.g.d
            h1.q_2.L(composer, boxModifier, setModifier)
            val scrollModifier = e0.c_2.B(
                y.o_2.v(c2_2.e(c2_2.q(x1.n_2.a, Float.NaN, 620f), 1.0f), y.o_2.u(composer), true),
                20f,
                0.0f,
                2,
            )
            val columnPolicy = e0.x_2.a(e0.i_2.g(18f), x1.b_2.M, composer, 6)
            val columnHash = composer.T.hashCode()
            val columnLocals = composer.l()
            val columnModifier = x1.a_2.c(composer, scrollModifier)
            composer.f0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.p0()
            }
            h1.q_2.L(composer, columnPolicy, setPolicy)
            h1.q_2.L(composer, columnLocals, setLocals)
            ComposeHelpers.setCompositeKeyHash(columnHash, composer, setHash, composer, setKey)
            h1.q_2.L(composer, columnModifier, setModifier)
            // settingsState.value is read on every call, so widgetPreview always receives the
            // current settings. The onChange lambda, a0.c1_2(settingsState, 28), is rebuilt only
            // when settingsState itself changes.
            val settings = settingsState.value as WidgetSettings
            val stateChanged = composer.f(settingsState)
            var onChange = composer.P()
            if (stateChanged || onChange === h1.k.a) {
                onChange = a0.c1_2(settingsState, 28)
                composer.m0(onChange)
            }
            @Suppress("UNCHECKED_CAST")
            WidgetScreens.widgetPreview(widgetKind, settings, onChange as (WidgetSettings) -> Unit, composer, 0)
            e0.c_2.h(composer, c2_2.g(x1.n_2.a, 8f))
            // These two p(true) calls close the column node and then the outer box node opened
            // above, in reverse order.
            composer.p(true)
            composer.p(true)
        } else {
            composer.V()
        }
        return Unit
    }
}
