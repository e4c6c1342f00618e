/*
 * Builds a battery-sticker editing screen as a Function2 whose invoke takes a composer and an
 * integer flag and emits nested layout nodes through it. A header row with a title, an expand
 * toggle and a main action button always appears. When expandedState holds true, a larger panel
 * follows with arrow nudges, size and rotation controls, a pick button, and either an overlay menu
 * button or a dark-icons switch. Status texts, an apply button and a save button come last; the
 * two buttons are enabled under identical preview, screen-size and idle conditions. Each click
 * handler is stored through composer.m0 and reused via composer.P until an input it captures
 * reports a change.
 */
package app.ui4;

import android.graphics.Bitmap;

import app.dispatch4.ActionDispatcher;
import app.onboarding.SettingsContent;
import app.ui.StateSetterLambda;
import app.wallpaper5.BatteryPlacement;
import cyvinix.wallpaper.one4wall.R;

import java.util.Iterator;
import java.util.List;

/**
 * Holds every value the screen reads; invoke never assigns a field and only hands the holders on
 * to the handlers it builds.
 */
public final class BatteryScreenContent implements kotlin.jvm.functions.Function2 {
    /**
     * Read as a BatteryPlacement for the size and rotation values, and passed to the nudge,
     * setter, reset, apply and save handlers; the nudge handlers cast it to
     * app.dispatch2.MutableState2, so it must be one.
     */
    public final h1.y0_2 placementState;

    /**
     * Read as a CreationState: its busy flag disables most controls, and its getMessage() supplies
     * the shown message when errorState holds null.
     */
    public final h1.y0_2 creationState;

    /**
     * When false, a notice text appears and both apply and save stay disabled.
     */
    public final boolean fullScreen;

    // Width in the high 32 bits, height in the low 32 bits.
    public final long screenSize;

    /**
     * Passed to the apply and save actions and part of the remember keys for both.
     */
    public final boolean exportFlag;

    public final kotlin.jvm.functions.Function0 exportCallback;

    /**
     * Passed to the save action; when false, a blocked-download notice is shown, but the save
     * button's enabled flag does not depend on it.
     */
    public final boolean downloadAllowed;

    public final String saveName;

    /**
     * Passed unchanged into the save action and checked for change with composer.d.
     */
    public final int saveOption;

    public final CreationController controller;

    /**
     * Runs from the header button, which is enabled while creation is not busy, and is also handed
     * to the save action.
     */
    public final kotlin.jvm.functions.Function0 mainAction;

    public final e.j_2 saveLauncher;

    public final String label;

    /**
     * Boolean holder: true emits the full editing panel, false emits only an empty group; the
     * header toggle handler captures it.
     */
    public final h1.y0_2 expandedState;

    public final kotlin.jvm.functions.Function1 onSelect;

    /**
     * Bitmap holder: a non-null value shows the overlay menu button in place of the dark-icons
     * switch.
     */
    public final h1.y0_2 overlayBitmapState;

    /**
     * Passed with the screen size and placement to the WeightAnimator built for the rotation row's
     * button.
     */
    public final u3.c_2 density;

    /**
     * Used only for the pick button's handler, with composer.h as its change check.
     */
    public final e.j_2 pickLauncher;

    public final h1.y0_2 darkIconsState;

    /**
     * While true, disables the pick, apply and save buttons.
     */
    public final h1.y0_2 exportingState;

    public final h1.y0_2 overlayMenuState;

    /**
     * When true, a render-failure text is shown in the colour read from c1.q1_2.
     */
    public final h1.y0_2 renderFailedState;

    /**
     * String holder checked before the creation message; also passed to the save action.
     */
    public final h1.y0_2 errorState;

    /**
     * Bitmap holder; null disables apply and save.
     */
    public final h1.y0_2 previewState;

    /**
     * Handed to ThemeAction but not among its remember keys, so the holder captured first stays in
     * the stored action until one of the keys changes.
     */
    public final h1.y0_2 applyStatusState;

    /**
     * Handed to SaveWallpaperAction but not among its remember keys, so the holder captured first
     * stays in the stored action until a key changes.
     */
    public final h1.y0_2 saveStatusState;

    /**
     * Stores each argument as given, with no checks; screenSize is expected to pack width and
     * height as the field comment states.
     */
    public BatteryScreenContent(h1.y0_2 placementState, h1.y0_2 creationState, boolean fullScreen, long screenSize, boolean exportFlag, kotlin.jvm.functions.Function0 exportCallback, boolean downloadAllowed, String saveName, int saveOption, CreationController controller, kotlin.jvm.functions.Function0 mainAction, e.j_2 saveLauncher, String label, h1.y0_2 expandedState, kotlin.jvm.functions.Function1 onSelect, h1.y0_2 overlayBitmapState, u3.c_2 density, e.j_2 pickLauncher, h1.y0_2 darkIconsState, h1.y0_2 exportingState, h1.y0_2 overlayMenuState, h1.y0_2 renderFailedState, h1.y0_2 errorState, h1.y0_2 previewState, h1.y0_2 applyStatusState, h1.y0_2 saveStatusState) {
        this.placementState = placementState;
        this.creationState = creationState;
        this.fullScreen = fullScreen;
        this.screenSize = screenSize;
        this.exportFlag = exportFlag;
        this.exportCallback = exportCallback;
        this.downloadAllowed = downloadAllowed;
        this.saveName = saveName;
        this.saveOption = saveOption;
        this.controller = controller;
        this.mainAction = mainAction;
        this.saveLauncher = saveLauncher;
        this.label = label;
        this.expandedState = expandedState;
        this.onSelect = onSelect;
        this.overlayBitmapState = overlayBitmapState;
        this.density = density;
        this.pickLauncher = pickLauncher;
        this.darkIconsState = darkIconsState;
        this.exportingState = exportingState;
        this.overlayMenuState = overlayMenuState;
        this.renderFailedState = renderFailedState;
        this.errorState = errorState;
        this.previewState = previewState;
        this.applyStatusState = applyStatusState;
        this.saveStatusState = saveStatusState;
    }

    /**
     * Runs the body only when composer.S returns true for the flag's low bit and for whether its
     * two low bits differ from 2; otherwise it calls composer.V() and emits nothing. Both paths
     * return xm.b0_2.a.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        h1.h0_2 composer = (h1.h0_2) obj;
        int intValue = ((Integer) obj2).intValue();
        if (composer.S(intValue & 1, (intValue & 3) != 2)) {
            // Scroll state obtained through the composer, fed into the outer modifier with y.o_2.v
            // and then through e0.c_2.z with 16.
            androidx.compose.foundation.ScrollState remember = y.o_2.u(composer);
            x1.n_2 theme = x1.n_2.a;
            x1.q_2 modifierFor = e0.c_2.z(y.o_2.v(theme, remember, true), 16);
            // Outer node arranged with an Arrangement built from 8; it stays open until the
            // composer.p(true) just before the return, so everything below nests inside it.
            e0.z_2 measure = e0.x_2.a(e0.i_2.g(8), x1.b_2.M, composer, 6);
            int keyHash = Long.hashCode(composer.T);
            h1.l1_2 currentLocals = composer.l();
            x1.q_2 materialize = x1.a_2.c(composer, modifierFor);
            // Node emission sequence, repeated for every nested row: call f0, then k with x2.g.b
            // when composer.S is true or p0 otherwise, then apply measure policy, locals, key
            // hash, the H step and modifier in that order. A matching composer.p(true) later
            // closes the node.
            composer.f0();
            if (composer.S) {
                composer.k(x2.g.b);
            } else {
                composer.p0();
            }
            h1.q_2.L(composer, measure, x2.g.f);
            h1.q_2.L(composer, currentLocals, x2.g.e);
            h1.q_2.L(composer, Integer.valueOf(keyHash), x2.g.g);
            h1.q_2.H(composer, x2.g.h);
            h1.q_2.L(composer, materialize, x2.g.d);
            // Header row; it is closed by composer.p(true) right after the main action button.
            e0.y1_2 measure2 = e0.x1_2.a(e0.i_2.a, x1.b_2.K, composer, 48);
            int keyHash2 = Long.hashCode(composer.T);
            h1.l1_2 currentLocals2 = composer.l();
            x1.q_2 materialize2 = x1.a_2.c(composer, theme);
            composer.f0();
            if (composer.S) {
                composer.k(x2.g.b);
            } else {
                composer.p0();
            }
            // The setter handles are kept in locals so the later rows reuse the same ones.
            x2.e_2 setMeasurePolicy = x2.g.f;
            h1.q_2.L(composer, measure2, setMeasurePolicy);
            x2.e_2 setLocals = x2.g.e;
            h1.q_2.L(composer, currentLocals2, setLocals);
            x2.e_2 setKeyHash = x2.g.g;
            h1.q_2.L(composer, Integer.valueOf(keyHash2), setKeyHash);
            x2.d_2 initNode = x2.g.h;
            h1.q_2.H(composer, initNode);
            x2.e_2 setModifier = x2.g.d;
            h1.q_2.L(composer, materialize2, setModifier);
            // Title text from R.string.battery_stickers, styled with field h of the c1.r9_2 read
            // through composer.j.
            String stickersTitle = me.r9_2.a(R.string.battery_stickers, composer);
            if (!(1.0f > 0.0)) {
                f0.a_2.a("invalid weight; must be greater than zero");
            }
            c1.y8_2.b(stickersTitle, new e0.k1_2(1.0f, true), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((c1.r9_2) composer.j(c1.s9_2.a)).h, composer, 0, 0, 131068);
            h1.y0_2 expanded = this.expandedState;
            // The toggle handler is rebuilt only when composer.f reports that expanded changed or
            // the slot still holds h1.k.a; otherwise the stored instance is reused. Every later
            // remembered handler follows this pattern with its own inputs.
            boolean changedExpanded = composer.f(expanded);
            Object rememberedToggle = composer.P();
            if (changedExpanded || rememberedToggle == h1.k.a) {
                rememberedToggle = new c1.f9_2(expanded, 13);
                composer.m0(rememberedToggle);
            }
            c1.s5_2.n((kotlin.jvm.functions.Function0) rememberedToggle, null, false, null, null, null, r1.i_2.d(-1453163954, new SettingsScreenContent(expanded, 1), composer), composer, 805306368, 510);
            h1.y0_2 placement = this.placementState;
            h1.y0_2 creation = this.creationState;
            // Enabled only while creation is not busy; mainAction is passed directly rather than
            // remembered.
            c1.s5_2.n(this.mainAction, null, !((CreationState) creation.getValue()).busy, null, null, null, BatterySingletons.actionButtonContent, composer, 805306368, 506);
            composer.p(true);
            // Packed width and height, used for the nudge handlers, WeightAnimator, the pixel
            // limit and the save action.
            long size = this.screenSize;
            if (((Boolean) expanded.getValue()).booleanValue()) {
                // Opens a keyed group that composer.p(false) closes at the branch end; the
                // collapsed branch opens and closes its own group, so the calls stay paired either
                // way.
                composer.b0(928851116);
                c1.y8_2.b(me.r9_2.a(R.string.battery_hint, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((c1.r9_2) composer.j(c1.s9_2.a)).l, composer, 0, 0, 131070);
                h1.y0_2 overlayBitmap = this.overlayBitmapState;
                // Content built from label, onSelect, the overlay bitmap and creation, laid out
                // with an Arrangement built from 8.
                e0.c_2.c(null, e0.i_2.g(8), null, null, 0, 0, r1.i_2.d(-355723889, new SettingsContent(this.label, this.onSelect, overlayBitmap, creation, 1), composer), composer, 1572912, 61);
                androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical spacedBy = e0.i_2.g(8);
                // Rebuilt when either placement or creation reports a change; MultiActionLambda
                // with mode 2 receives both.
                boolean changed = composer.f(placement) | composer.f(creation);
                Object rememberedValue = composer.P();
                if (changed || rememberedValue == h1.k.a) {
                    rememberedValue = new MultiActionLambda(placement, creation, 2);
                    composer.m0(rememberedValue);
                }
                ne.p0_2.b(null, null, null, spacedBy, null, null, false, null, (kotlin.jvm.functions.Function1) rememberedValue, composer, 24576, 495);
                x1.q_2 fillWidth = e0.c2_2.e(theme, 1.0f);
                // Row of nudge buttons filling the width; composer.p(false) ends the group opened
                // next, and composer.p(true) closes the row.
                e0.y1_2 measure3 = e0.x1_2.a(e0.i_2.f, x1.b_2.J, composer, 6);
                int keyHash3 = Long.hashCode(composer.T);
                h1.l1_2 currentLocals3 = composer.l();
                x1.q_2 materialize3 = x1.a_2.c(composer, fillWidth);
                composer.f0();
                if (composer.S) {
                    composer.k(x2.g.b);
                } else {
                    composer.p0();
                }
                h1.q_2.L(composer, measure3, setMeasurePolicy);
                h1.q_2.L(composer, currentLocals3, setLocals);
                h1.q_2.L(composer, Integer.valueOf(keyHash3), setKeyHash);
                h1.q_2.H(composer, initNode);
                h1.q_2.L(composer, materialize3, setModifier);
                composer.b0(-486217986);
                // Each entry: arrow label, horizontal step, vertical step.
                Iterator<kotlin.Triple> it = ((List<kotlin.Triple>) me.s8_2.h(new kotlin.Triple[]{new kotlin.Triple("←", Float.valueOf(-1.0f), Float.valueOf(0.0f)), new kotlin.Triple("↑", Float.valueOf(0.0f), Float.valueOf(-1.0f)), new kotlin.Triple("↓", Float.valueOf(0.0f), Float.valueOf(1.0f)), new kotlin.Triple("→", Float.valueOf(1.0f), Float.valueOf(0.0f))})).iterator();
                // Emits one button per entry in list order: left, up, down, right. For example,
                // the up entry gives dx 0, dy -1 and the tag string "battery-nudge-↑".
                while (it.hasNext()) {
                    kotlin.Triple nudge = it.next();
                    String arrow = (String) nudge.getFirst();
                    float dx = ((Number) nudge.getSecond()).floatValue();
                    float dy = ((Number) nudge.getThird()).floatValue();
                    // Re-read for each button, so all four share the same busy value within one
                    // call.
                    boolean enabled = !((CreationState) creation.getValue()).busy;
                    x1.q_2 tag = y2.i0_2.v(e0.c2_2.o(theme, 48, 0.0f, 0.0f, 14), "battery-nudge-" + arrow);
                    // Keyed on placement, size and both steps, so each arrow keeps its own stored
                    // PanOffsetUpdate.
                    boolean changed2 = composer.f(placement) | composer.e(size) | composer.c(dx) | composer.c(dy);
                    Object rememberedValue2 = composer.P();
                    if (changed2 || rememberedValue2 == h1.k.a) {
                        // The cast requires placement to be an app.dispatch2.MutableState2; any
                        // other holder throws ClassCastException here.
                        rememberedValue2 = new PanOffsetUpdate(dx, dy, size, (app.dispatch2.MutableState2) placement);
                        composer.m0(rememberedValue2);
                    }
                    c1.s5_2.k((kotlin.jvm.functions.Function0) rememberedValue2, tag, enabled, null, null, null, null, r1.i_2.d(-975657115, new ButtonContent(arrow, 0), composer), composer, 805306368, 504);
                }
                composer.p(false);
                composer.p(true);
                // Precision heading, followed by the size row, the rotation row and the pick row.
                c1.y8_2.b(me.r9_2.a(R.string.battery_precision, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((c1.r9_2) composer.j(c1.s9_2.a)).o, composer, 0, 0, 131070);
                e0.y1_2 measure4 = e0.x1_2.a(e0.i_2.a, x1.b_2.K, composer, 48);
                int keyHash4 = Long.hashCode(composer.T);
                h1.l1_2 currentLocals4 = composer.l();
                x1.q_2 materialize4 = x1.a_2.c(composer, theme);
                composer.f0();
                if (composer.S) {
                    composer.k(x2.g.b);
                } else {
                    composer.p0();
                }
                h1.q_2.L(composer, measure4, setMeasurePolicy);
                h1.q_2.L(composer, currentLocals4, setLocals);
                h1.q_2.L(composer, Integer.valueOf(keyHash4), setKeyHash);
                h1.q_2.H(composer, initNode);
                h1.q_2.L(composer, materialize4, setModifier);
                c1.y8_2.b(me.r9_2.a(R.string.creation_size, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                // Current size read from the placement, shown with the pair 0.06f and 0.45f passed
                // as rn.d_2, and handed StateSetterLambda mode 12 as its change handler.
                float currentSize = ((BatteryPlacement) placement.getValue()).getSize();
                boolean changed3 = composer.f(placement);
                Object rememberedValue3 = composer.P();
                if (changed3 || rememberedValue3 == h1.k.a) {
                    rememberedValue3 = new StateSetterLambda(placement, 12);
                    composer.m0(rememberedValue3);
                }
                // Disabled while creation is busy.
                c1.p7_2.b(currentSize, (kotlin.jvm.functions.Function1) rememberedValue3, e0.z1_2.a(1.0f), !((CreationState) creation.getValue()).busy, new rn.d_2(0.06f, 0.45f), null, null, null, composer, 0, 480);
                boolean changed4 = composer.f(placement);
                Object rememberedValue4 = composer.P();
                if (changed4 || rememberedValue4 == h1.k.a) {
                    // Size row button handler, keyed only on placement.
                    rememberedValue4 = new c1.f9_2(placement, 11);
                    composer.m0(rememberedValue4);
                }
                c1.s5_2.n((kotlin.jvm.functions.Function0) rememberedValue4, null, !((CreationState) creation.getValue()).busy, null, null, null, BatterySingletons.sizeButtonContent, composer, 805306368, 506);
                composer.p(true);
                e0.y1_2 measure5 = e0.x1_2.a(e0.i_2.a, x1.b_2.K, composer, 48);
                int keyHash5 = Long.hashCode(composer.T);
                h1.l1_2 currentLocals5 = composer.l();
                x1.q_2 materialize5 = x1.a_2.c(composer, theme);
                composer.f0();
                if (composer.S) {
                    composer.k(x2.g.b);
                } else {
                    composer.p0();
                }
                h1.q_2.L(composer, measure5, setMeasurePolicy);
                h1.q_2.L(composer, currentLocals5, setLocals);
                h1.q_2.L(composer, Integer.valueOf(keyHash5), setKeyHash);
                h1.q_2.H(composer, initNode);
                h1.q_2.L(composer, materialize5, setModifier);
                c1.y8_2.b(me.r9_2.a(R.string.creation_rotation, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                // Rotation follows the same pattern, with the pair -45 and 45 and
                // StateSetterLambda mode 13.
                float currentRotation = ((BatteryPlacement) placement.getValue()).getRotation();
                boolean changedRotation = composer.f(placement);
                Object rememberedValue5 = composer.P();
                if (changedRotation || rememberedValue5 == h1.k.a) {
                    rememberedValue5 = new StateSetterLambda(placement, 13);
                    composer.m0(rememberedValue5);
                }
                c1.p7_2.b(currentRotation, (kotlin.jvm.functions.Function1) rememberedValue5, e0.z1_2.a(1.0f), !((CreationState) creation.getValue()).busy, new rn.d_2(-45.0f, 45.0f), null, null, null, composer, 0, 480);
                boolean changed5 = composer.f(placement);
                u3.c_2 densityScope = this.density;
                // WeightAnimator is rebuilt when placement, the density scope or the packed size
                // changes.
                boolean changed6 = changed5 | composer.f(densityScope);
                boolean changed7 = changed6 | composer.e(size);
                Object rememberedValue6 = composer.P();
                if (changed7 || rememberedValue6 == h1.k.a) {
                    rememberedValue6 = new WeightAnimator(densityScope, size, placement);
                    composer.m0(rememberedValue6);
                }
                c1.s5_2.n((kotlin.jvm.functions.Function0) rememberedValue6, null, !((CreationState) creation.getValue()).busy, null, null, null, BatterySingletons.rotationButtonContent, composer, 805306368, 506);
                composer.p(true);
                e0.y1_2 measure6 = e0.x1_2.a(e0.i_2.a, x1.b_2.K, composer, 48);
                int keyHash6 = Long.hashCode(composer.T);
                h1.l1_2 currentLocals6 = composer.l();
                x1.q_2 materialize6 = x1.a_2.c(composer, theme);
                composer.f0();
                if (composer.S) {
                    composer.k(x2.g.b);
                } else {
                    composer.p0();
                }
                h1.q_2.L(composer, measure6, setMeasurePolicy);
                h1.q_2.L(composer, currentLocals6, setLocals);
                h1.q_2.L(composer, Integer.valueOf(keyHash6), setKeyHash);
                h1.q_2.H(composer, initNode);
                h1.q_2.L(composer, materialize6, setModifier);
                e.j_2 launcher = this.pickLauncher;
                boolean changedLauncher = composer.h(launcher);
                Object rememberedValue7 = composer.P();
                if (changedLauncher || rememberedValue7 == h1.k.a) {
                    rememberedValue7 = new ActionDispatcher(launcher, 19);
                    composer.m0(rememberedValue7);
                }
                // Unlike the size and rotation controls, the pick button also stays off while
                // exportingState is true.
                boolean pickEnabled = !((CreationState) creation.getValue()).busy && !((Boolean) this.exportingState.getValue()).booleanValue();
                c1.s5_2.n((kotlin.jvm.functions.Function0) rememberedValue7, null, pickEnabled, null, null, null, BatterySingletons.pickButtonContent, composer, 805306368, 506);
                // A non-null overlay bitmap swaps the dark-icons switch for the overlay menu
                // button; each branch opens and closes its own group.
                if (((Bitmap) overlayBitmap.getValue()) != null) {
                    composer.b0(-2010896377);
                    // No change check here: the handler built from overlayMenuState on the first
                    // pass is kept for as long as the slot holds it.
                    Object rememberedValue8 = composer.P();
                    h1.y0_2 overlayMenu = this.overlayMenuState;
                    if (rememberedValue8 == h1.k.a) {
                        rememberedValue8 = new c1.f9_2(overlayMenu, 14);
                        composer.m0(rememberedValue8);
                    }
                    c1.s5_2.n((kotlin.jvm.functions.Function0) rememberedValue8, null, false, null, null, null, r1.i_2.d(-2010784129, new SettingsScreenContent(overlayMenu, 2), composer), composer, 805306374, 510);
                    composer.p(false);
                } else {
                    composer.b0(2086894797);
                    c1.y8_2.b(me.r9_2.a(R.string.battery_dark_icons, composer), e0.z1_2.a(1.0f), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((c1.r9_2) composer.j(c1.s9_2.a)).o, composer, 0, 0, 131068);
                    // The switch shows the current darkIconsState value and receives
                    // StateSetterLambda mode 16 as its handler.
                    h1.y0_2 darkIcons = this.darkIconsState;
                    boolean booleanValue = ((Boolean) darkIcons.getValue()).booleanValue();
                    boolean changedDarkIcons = composer.f(darkIcons);
                    Object rememberedValue8 = composer.P();
                    if (changedDarkIcons || rememberedValue8 == h1.k.a) {
                        rememberedValue8 = new StateSetterLambda(darkIcons, 16);
                        composer.m0(rememberedValue8);
                    }
                    c1.s8_2.a(booleanValue, (kotlin.jvm.functions.Function1) rememberedValue8, null, false, null, composer, 0);
                    composer.p(false);
                }
                // Closes the pick row; the export hint below sits directly in the outer node.
                composer.p(true);
                c1.y8_2.b(me.r9_2.a(R.string.battery_export_hint, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((c1.r9_2) composer.j(c1.s9_2.a)).l, composer, 0, 0, 131070);
                composer.p(false);
            } else {
                composer.b0(932425075);
                composer.p(false);
            }
            // The notice appears only when fullScreen is false, coloured with field w of the
            // c1.p1_2 read through composer.j.
            if (!this.fullScreen) {
                composer.b0(-1216846582);
                c1.y8_2.b(me.r9_2.a(R.string.battery_full_screen, composer), null, ((c1.p1_2) composer.j(c1.q1_2.a)).w, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
            } else {
                composer.b0(932549075);
            }
            composer.p(false);
            if (((Boolean) this.renderFailedState.getValue()).booleanValue()) {
                composer.b0(-1216842548);
                c1.y8_2.b(me.r9_2.a(R.string.battery_render_failed, composer), null, ((c1.p1_2) composer.j(c1.q1_2.a)).w, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
            } else {
                composer.b0(932676051);
            }
            composer.p(false);
            // errorState wins over the creation message. For example, a null errorState with a
            // creation message shows that message, and two nulls emit only an empty group.
            h1.y0_2 error = this.errorState;
            String message = (String) error.getValue();
            if (message == null) {
                message = ((CreationState) creation.getValue()).getMessage();
            }
            if (message == null) {
                composer.b0(932721837);
                composer.p(false);
            } else {
                composer.b0(932721838);
                c1.y8_2.b(message, null, ((c1.p1_2) composer.j(c1.q1_2.a)).w, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((c1.r9_2) composer.j(c1.s9_2.a)).l, composer, 0, 0, 131066);
                composer.p(false);
            }
            // Needs a preview, full screen, no work in progress and at most 12,000,000 screen pixels.
            boolean canApply = (((Bitmap) this.previewState.getValue()) == null || !this.fullScreen || ((CreationState) creation.getValue()).busy || ((Boolean) this.exportingState.getValue()).booleanValue() || ((long) ((int) (size >> 32)) * ((long) ((int) (size & 4294967295L)))) > 12000000) ? false : true;
            x1.q_2 applyTag = y2.i0_2.v(e0.c2_2.e(theme, 1.0f), "battery-apply");
            boolean changed9 = composer.f(placement);
            // Keys for ThemeAction: placement, exportFlag and exportCallback.
            boolean changed10 = changed9 | composer.g(this.exportFlag);
            boolean changed11 = changed10 | composer.f(this.exportCallback);
            Object rememberedValue9 = composer.P();
            if (changed11 || rememberedValue9 == h1.k.a) {
                rememberedValue9 = new ThemeAction(this.exportFlag, this.exportCallback, placement, this.applyStatusState);
                composer.m0(rememberedValue9);
            }
            c1.s5_2.k((kotlin.jvm.functions.Function0) rememberedValue9, applyTag, canApply, null, null, null, null, BatterySingletons.applyButtonContent, composer, 805306416, 504);
            // Shown only as a notice; the apply and save enabled flags ignore downloadAllowed.
            if (!this.downloadAllowed) {
                composer.b0(-1216821964);
                c1.y8_2.b(me.r9_2.a(R.string.pro_trial_download_blocked, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((c1.r9_2) composer.j(c1.s9_2.a)).l, composer, 0, 0, 131070);
            } else {
                composer.b0(933321843);
            }
            composer.p(false);
            // Same conditions as canApply, so save and apply are enabled together.
            boolean canSave = (((Bitmap) this.previewState.getValue()) == null || !this.fullScreen || ((CreationState) creation.getValue()).busy || ((Boolean) this.exportingState.getValue()).booleanValue() || ((long) ((int) (size >> 32)) * ((long) ((int) (size & 4294967295L)))) > 12000000) ? false : true;
            x1.q_2 saveTag = y2.i0_2.v(e0.c2_2.e(theme, 1.0f), "battery-save");
            boolean allowed = this.downloadAllowed;
            String name = this.saveName;
            int option = this.saveOption;
            CreationController creationController = this.controller;
            kotlin.jvm.functions.Function0 action = this.mainAction;
            e.j_2 launcherForSave = this.saveLauncher;
            String labelText = this.label;
            // Eleven inputs are checked: g for allowed and exportFlag, e for size, d for option, h
            // for the controller and launcher, and f for the rest. errorState and saveStatusState
            // are captured but not checked.
            boolean changed12 = composer.g(allowed) | composer.f(name) | composer.f(placement) | composer.g(this.exportFlag) | composer.f(this.exportCallback) | composer.e(size) | composer.d(option) | composer.h(creationController) | composer.f(action) | composer.h(launcherForSave) | composer.f(labelText);
            Object rememberedValue10 = composer.P();
            if (changed12 || rememberedValue10 == h1.k.a) {
                rememberedValue10 = new SaveWallpaperAction(allowed, name, this.exportFlag, this.exportCallback, size, option, creationController, action, launcherForSave, labelText, error, placement, this.saveStatusState);
                composer.m0(rememberedValue10);
            }
            // Save button content is SettingsScreenContent built from creation with mode 0.
            c1.s5_2.b((kotlin.jvm.functions.Function0) rememberedValue10, saveTag, canSave, null, null, null, null, null, r1.i_2.d(-482205153, new SettingsScreenContent(creation, 0), composer), composer, 805306416, 504);
            // Closes the outer node opened at the top.
            composer.p(true);
        } else {
            // Skip path: nothing is emitted and no handler is rebuilt.
            composer.V();
        }
        return xm.b0_2.a;
    }
}
