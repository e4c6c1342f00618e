/*
 * Draws four pieces of wallpaper UI through a shared composer: a depth-feature note card that says
 * whether this device qualifies and offers a launcher for the one4home app, a destination preview
 * that stacks wallpaper content under home content or a ClockPanel, a wallpaper dialog that loads
 * details and items for one wallpaper, and an uppercase label. Every function follows the same
 * order. It calls composer.d0 with a fixed integer, then folds each argument's change check into a
 * dirty bitmask. It runs its body only when the composer.S test passes and calls composer.V
 * otherwise, and it finally stores a restart object holding its arguments. Values kept between
 * runs are read back and recomputed only when the read value is the empty marker h1.k.a or when a
 * value they depend on changed.
 */
@file:JvmName("PaywallScreensKt")
@file:JvmMultifileClass

package app.ui4

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.Display
import android.view.View
import java.util.Locale
import cyvinix.wallpaper.one4wall.One4WallApplication
import cyvinix.wallpaper.one4wall.R
import app.device.DepthSupport
import app.wallpaper.DepthLayerLoader
import app.wallpaper.DepthLayerState
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperDestination
import app.wallpaper5.WallpaperEdit
import app.wallpaper.WallpaperStartupTask

fun showDepthNote(
    viewModel: WallpaperCatalogViewModel,
    composer: h1.h0_2,
    changed: Int
) {
    composer.d0(-2080673692)
    // Each argument owns a two-bit group in dirty: 4 when composer.h reports viewModel as changed,
    // 2 otherwise. So the (dirty and 3) != 2 test is true for 4 (4 and 3 = 0) and false for 2.
    val dirty = changed or (if (composer.h(viewModel)) 4 else 2)
    if (composer.S(dirty and 1, (dirty and 3) != 2)) {
        val context = composer.j(y2.k0_2.b) as Context
        var homeAppSlot = composer.P()
        val empty = h1.k.a
        if (homeAppSlot === empty) {
            // first throws NoSuchElementException if no app has the id one4home; the result is
            // stored once, so later runs reuse the same StudioApp.
            homeAppSlot = StudioApps.apps.first { it.id == "one4home" }
            composer.m0(homeAppSlot)
        }
        val homeApp = homeAppSlot as StudioApp
        var supportedSlot = composer.P()
        if (supportedSlot === empty) {
            // Depth is supported when the manufacturer is listed and this device meets its minimum SDK level.
            val manufacturer = Build.MANUFACTURER ?: ""
            val sdk = Build.VERSION.SDK_INT
            // Trimming and lowercasing with Locale.ROOT makes the lookup ignore surrounding
            // spaces, letter case and the device locale. A missing key leaves minSdk null and the
            // flag false, and a listed key with minimum 30 on SDK 29 is also false; the flag is
            // computed once and then reused.
            val key = manufacturer.trim().lowercase(Locale.ROOT)
            val minSdk = DepthSupport.minSdkByManufacturer[key]
            supportedSlot = minSdk != null && sdk >= minSdk
            composer.m0(supportedSlot)
        }
        val isSupported = supportedSlot as Boolean
        val baseModifier = x1.n_2.a
        val cardModifier = y2.i0_2.v(
            e0.c_2.z(
                y.o_2.g(
                    b2.h_2.b(e0.c2_2.e(baseModifier, 1.0f), m0.e_2.a(20)),
                    c1.s5_2.q(composer).G,
                    e2.k0_2.b
                ),
                16
            ),
            "depth-note"
        )
        // Column block: its policy, locals, key hash and modifier are written through the x2.g
        // setters in this order, and the header, body text, device note and footer below are all
        // emitted inside it.
        val columnPolicy = e0.x_2.a(e0.i_2.g(6), x1.b_2.M, composer, 6)
        val columnKeyHash = composer.T.hashCode()
        val columnLocals = composer.l()
        val columnModifier = x1.a_2.c(composer, cardModifier)
        val constructor = x2.g.b
        composer.f0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.p0()
        }
        val setMeasurePolicy = x2.g.f
        h1.q_2.L(composer, columnPolicy, setMeasurePolicy)
        val setLocals = x2.g.e
        h1.q_2.L(composer, columnLocals, setLocals)
        val setKeyHash = x2.g.g
        h1.q_2.L(composer, columnKeyHash, setKeyHash)
        val initNode = x2.g.h
        h1.q_2.H(composer, initNode)
        val setModifier = x2.g.d
        h1.q_2.L(composer, columnModifier, setModifier)

        val centerVertically = x1.b_2.K
        val headerPolicy = e0.x1_2.a(e0.i_2.g(8), centerVertically, composer, 54)
        val headerKeyHash = composer.T.hashCode()
        val headerLocals = composer.l()
        val headerModifier = x1.a_2.c(composer, baseModifier)
        composer.f0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.p0()
        }
        h1.q_2.L(composer, headerPolicy, setMeasurePolicy)
        h1.q_2.L(composer, headerLocals, setLocals)
        LayoutNodes.setKeyHash(headerKeyHash, composer, setKeyHash, composer, initNode)
        h1.q_2.L(composer, headerModifier, setModifier)
        c1.e3_2.a(
            me.q9_2.a(R.drawable.ic_depth, composer), null, e0.c2_2.l(baseModifier, 18),
            c1.s5_2.q(composer).a, composer, 440, 0
        )
        c1.y8_2.b(
            me.r9_2.a(R.string.wallpaper_depth, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
            c1.s5_2.r(composer).i, composer, 0, 0, 131070
        )
        composer.p(true)

        val body = me.r9_2.a(R.string.depth_note_body, composer)
        val bodyStyle = c1.s5_2.r(composer).l
        c1.y8_2.b(
            body, null, c1.s5_2.q(composer).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
            bodyStyle, composer, 0, 0, 131066
        )
        // Picks one of two string resources from the cached support flag, so the message stays the
        // same for as long as that stored flag is reused.
        val deviceNote = me.r9_2.a(
            if (isSupported) R.string.depth_note_device_supported else R.string.depth_note_device_other,
            composer
        )
        val deviceStyle = c1.s5_2.r(composer).l
        c1.y8_2.b(
            deviceNote, null, c1.s5_2.q(composer).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
            deviceStyle, composer, 0, 0, 131066
        )

        val footerPolicy = e0.x1_2.a(e0.i_2.a, centerVertically, composer, 48)
        val footerKeyHash = composer.T.hashCode()
        val footerLocals = composer.l()
        val footerModifier = x1.a_2.c(composer, baseModifier)
        composer.f0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.p0()
        }
        h1.q_2.L(composer, footerPolicy, setMeasurePolicy)
        h1.q_2.L(composer, footerLocals, setLocals)
        LayoutNodes.setKeyHash(footerKeyHash, composer, setKeyHash, composer, initNode)
        h1.q_2.L(composer, footerModifier, setModifier)
        val homeLabel = me.r9_2.a(R.string.depth_note_home, composer)
        if (!(1.0f > 0.0)) {
            f0.a_2.a("invalid weight; must be greater than zero")
        }
        val weight = e0.k1_2(1.0f, true)
        val homeStyle = c1.s5_2.r(composer).l
        c1.y8_2.b(
            homeLabel, weight, c1.s5_2.q(composer).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
            homeStyle, composer, 0, 0, 131064
        )
        // The launch action is rebuilt whenever context, homeApp or viewModel report a change, so
        // it never holds an outdated Context or view model; otherwise the stored StudioAppAction
        // is reused.
        val launchChanged = composer.h(context) or composer.h(homeApp) or composer.h(viewModel)
        var launchSlot = composer.P()
        if (launchChanged || launchSlot === empty) {
            launchSlot = StudioAppAction(context, homeApp, viewModel, 6)
            composer.m0(launchSlot)
        }
        c1.s5_2.n(
            launchSlot as () -> Unit, y2.i0_2.v(baseModifier, "depth-note-launcher"), false, null, null, null,
            PaywallComposables.launcherContent, composer, 805306416, 508
        )
        composer.p(true)
        composer.p(true)
    } else {
        composer.V()
    }
    // The restart object gets the original changed value, so a rerun repeats the same dirty
    // calculation.
    composer.t()?.d = CatalogScreenRestart(viewModel, changed, 4)
}

fun showDestination(
    destination: WallpaperDestination,
    fraction: Float,
    modifier: x1.q_2,
    homeContent: ((Any?, Int) -> Unit)?,
    content: r1.d_2,
    composer: h1.h0_2,
    changed: Int,
    defaults: Int
) {
    composer.d0(298791138)
    // Each argument is checked only when its group in changed is zero: destination by ordinal,
    // then fraction, modifier, homeContent and content in the groups at 0x6, 0x30, 0x180, 0xc00
    // and 0x6000, where the higher bit of a group marks a change.
    var dirty = if ((changed and 6) == 0) {
        (if (composer.d(destination.ordinal)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.c(fraction)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 256 else 128)
    }
    val homeContentDefault = defaults and 8
    var home = homeContent
    // Bit 8 of defaults means homeContent was not given: its group is forced to 0xc00 without a
    // check, and home becomes null in the body.
    if (homeContentDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(homeContent)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(content)) 16384 else 8192)
    }
    // 0x2493 masks bit 0 plus the lower bit of every group. If all five checks report no change,
    // dirty is 2+16+128+1024+8192 = 9362, the masked value equals 9362 and the second argument is
    // false.
    if (composer.S(dirty and 1, (dirty and 0x2493) != 9362)) {
        if (homeContentDefault != 0) {
            home = null
        }
        // Both hands fraction, content and home to DestinationContent inside one container filled
        // with a colour read through c1.q1_2; every other destination builds a single box here
        // instead.
        if (destination == WallpaperDestination.Both) {
            composer.b0(2114844667)
            e0.c_2.a(
                y.o_2.g(modifier, (composer.j(c1.q1_2.a) as c1.p1_2).H, e2.k0_2.b),
                null,
                r1.i_2.d(1891286737, DestinationContent(fraction, content, home, 4), composer),
                composer, 3072, 6
            )
            composer.p(false)
        } else {
            composer.b0(-624483557)
            val boxPolicy = e0.p_2.d(x1.b_2.a, false)
            val keyHash = composer.T.hashCode()
            val locals = composer.l()
            val boxModifier = x1.a_2.c(composer, modifier)
            val constructor = x2.g.b
            composer.f0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.p0()
            }
            h1.q_2.L(composer, boxPolicy, x2.g.f)
            h1.q_2.L(composer, locals, x2.g.e)
            h1.q_2.L(composer, keyHash, x2.g.g)
            h1.q_2.H(composer, x2.g.h)
            h1.q_2.L(composer, boxModifier, x2.g.d)
            // content is drawn first, so the home content or clock drawn next sits above it. Its
            // flag is its dirty group moved down: 16384 shr 12 = 4, and 4 and 0xe = 4.
            content.invoke(composer, (dirty shr 12) and 0xe)
            // home replaces the ClockPanel only for Home with a non-null home. Home without it
            // still gets a ClockPanel flagged true, and any other destination gets one flagged
            // false.
            if (destination == WallpaperDestination.Home && home != null) {
                composer.b0(1750397925)
                home.invoke(composer, (dirty shr 9) and 0xe)
                composer.p(false)
            } else {
                composer.b0(1750398847)
                ClockPanel(destination == WallpaperDestination.Home, composer, 0)
                composer.p(false)
            }
            composer.p(true)
            composer.p(false)
        }
    } else {
        composer.V()
    }
    // Receives home after the default was applied, so a rerun of a defaulted call passes null.
    composer.t()?.d = DestinationRestart(destination, fraction, modifier, home, content, changed, defaults)
}

fun showWallpaperDialog(
    wallpaper: Wallpaper,
    vm: WallpaperCatalogViewModel,
    dismiss: () -> Unit,
    composer: h1.h0_2,
    changed: Int
) {
    composer.d0(849716844)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.f(wallpaper)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(vm)) 32 else 16)
    }
    dirty = if ((changed and 0x180) == 0) {
        dirty or (if (composer.h(dismiss)) 256 else 128)
    } else {
        dirty
    }
    if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
        val context = composer.j(y2.k0_2.b) as Context
        val id = wallpaper.id
        val vmChanged = composer.h(vm)
        val wallpaperBits = dirty and 0xe
        // wallpaperBits == 4 means composer.f saw a different wallpaper, so the loader task is
        // rebuilt for a new wallpaper or a new view model.
        val loadChanged = vmChanged or (wallpaperBits == 4)
        var loadSlot = composer.P()
        val empty = h1.k.a
        if (loadChanged || loadSlot === empty) {
            loadSlot = WallpaperDialogTask(vm, wallpaper, null)
            composer.m0(loadSlot)
        }
        // The details state is built from null, the wallpaper id and the loader task stored above.
        val detailsState = h1.q_2.F(null, id, loadSlot as Function2<Any?, Any?, Any?>, composer, 6)
        val selectionState = me.w_2.b(vm.selectionState, composer)
        val titleChanged = composer.f(id)
        var itemsSlot = composer.P()
        // Items reset to an empty list whenever the wallpaper id changes, so another wallpaper never
        // starts out with the previous list.
        if (titleChanged || itemsSlot === empty) {
            itemsSlot = h1.q_2.A(emptyList<Any?>())
            composer.m0(itemsSlot)
        }
        val itemsState = itemsSlot as h1.y0_2
        val thumbnail = wallpaper.thumbnail
        // The fetch task also depends on itemsState. When an id change creates a fresh list state,
        // the task is rebuilt to write into that new state rather than the old one.
        val fetchChanged = composer.h(context) or (wallpaperBits == 4) or composer.f(itemsState)
        var fetchSlot = composer.P()
        if (fetchChanged || fetchSlot === empty) {
            fetchSlot = WallpaperDialogTask(context, wallpaper, itemsState, null)
            composer.m0(fetchSlot)
        }
        // The thumbnail is passed together with the fetch task.
        h1.q_2.g(composer, thumbnail, fetchSlot as Function2<Any?, Any?, Any?>)
        // dismiss goes in first, and its dirty group is shifted down for the flag argument: 256
        // shr 6 = 4, and 4 and 0xe = 4. The loaded details, items and selection states all reach
        // ClickActionContent.
        c1.p4_2.a(
            dismiss, null, c1.p4_2.f(composer, 6, 2), 0.0f, false, null, 0L, 0L, 0.0f, 0L, null, null, null,
            r1.i_2.d(
                715819722,
                ClickActionContent(wallpaper, vm, context, dismiss, detailsState, itemsState, selectionState),
                composer
            ),
            composer, (dirty shr 6) and 0xe, 8186
        )
    } else {
        composer.V()
    }
    // Only the original arguments and changed are kept for the rerun.
    composer.t()?.d = d1.t_2(wallpaper, vm, dismiss, changed, 12)
}

fun showUpperCaseLabel(
    text: String,
    modifier: x1.q_2?,
    color: Long,
    composer: h1.h0_2,
    changed: Int,
    defaults: Int
) {
    composer.d0(-1423009741)
    val textDirty = if ((changed and 6) == 0) {
        (if (composer.f(text)) 4 else 2) or changed
    } else {
        changed
    }
    val modifierDefault = defaults and 2
    var labelModifier = modifier
    // Bit 2 of defaults means no modifier was given: its group is fixed at 0x30 without a check,
    // and the default modifier x1.n_2.a is chosen below.
    var dirty = if (modifierDefault != 0) {
        textDirty or 0x30
    } else {
        textDirty or (if (composer.f(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.e(color)) 256 else 128)
    }
    if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
        composer.X()
        // With bit 0 of changed set and composer.B() false, the default is not applied, and
        // labelModifier keeps the passed value.
        if ((changed and 1) != 0 && !composer.B()) {
            composer.V()
        } else if (modifierDefault != 0) {
            labelModifier = x1.n_2.a
        }
        composer.q()
        // Kotlin's uppercase() uses locale-invariant rules, so the label does not vary with the
        // device language.
        val upper = text.uppercase()
        val style = (composer.j(c1.s9_2.a) as c1.r9_2).o
        // The modifier and color groups keep their bit positions in the flags passed on, masked
        // with 0x70 and 0x380.
        c1.y8_2.b(
            upper, labelModifier, color, 0L, null, pi.a_2.b(2), null, null, 0L, 2, false, 1, 0, style, composer,
            (dirty and 0x70) or 0x6000000 or (dirty and 0x380), 24960, 110328
        )
    } else {
        composer.V()
    }
    // Stores labelModifier after defaulting, so a rerun passes the resolved modifier together with
    // the original defaults.
    composer.t()?.d = UpperCaseLabelRestart(text, labelModifier, color, changed, defaults)
}
