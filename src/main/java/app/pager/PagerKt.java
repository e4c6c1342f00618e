/*
 * Offers horizontal and vertical entry points that fill in defaulted arguments and compute change
 * bits in three-bit slots. Both forward to ScrollContainer.layoutScrollContainer, passing true for
 * the horizontal call and false for the vertical one. Bits in defaultFlags mark which arguments
 * take defaults. Both calls cache an a0.t_2 built from a decay spec, and both end by storing a
 * c1.i0_2 restart object that carries the caller's original flags, tagged 2 for horizontal and 3
 * for vertical.
 */
package app.pager;

public abstract class PagerKt {
    /**
     * defaultFlags bit 1 marks modifier2, bit 2 progressReporter, bit 4 paddingValues and bit 0x10
     * arrangement as defaulted.
     */
    public static final void HorizontalPager(x1.q_2 modifier2, g0.x_2 progressReporter, e0.r1_2 paddingValues,
            e0.h_2 arrangement, x1.c_2 contentAlignment, a0.i1_2 pagerState, boolean userScrollEnabled,
            y.j_2 flingBehavior, kotlin.jvm.functions.Function1 valueCallback, h1.h0_2 composer, int changedFlags, int defaultFlags) {
        composer.d0(53695811);
        // Collect which arguments changed; bits already set by the caller are kept.
        int modifierDefault = defaultFlags & 1;
        int dirty;
        x1.q_2 modifier;
        // A defaulted modifier gets slot value 6, so f is not called on the value passed in.
        if (modifierDefault != 0) {
            dirty = changedFlags | 6;
            modifier = modifier2;
        } else if ((changedFlags & 6) == 0) {
            modifier = modifier2;
            dirty = (composer.f(modifier2) ? 4 : 2) | changedFlags;
        } else {
            modifier = modifier2;
            dirty = changedFlags;
        }
        int stateBits;
        g0.x_2 state;
        // Unlike the modifier slot, this slot ignores bits the caller set; it reads 16 for a
        // defaulted argument.
        if ((defaultFlags & 2) == 0) {
            state = progressReporter;
            if (composer.f(progressReporter)) {
                stateBits = 32;
            } else {
                stateBits = 16;
            }
        } else {
            state = progressReporter;
            stateBits = 16;
        }
        int dirtyWithState = dirty | stateBits;
        int paddingDefault = defaultFlags & 4;
        int dirtyWithPadding;
        e0.r1_2 padding;
        if (paddingDefault != 0) {
            dirtyWithPadding = dirtyWithState | 0x180;
            padding = paddingValues;
        } else {
            padding = paddingValues;
            dirtyWithPadding = dirtyWithState | (composer.f(paddingValues) ? 256 : 128);
        }
        // 0xc00 fills slot bits 10-11 with a fixed value, with no check.
        int dirtyWithArrangement = dirtyWithPadding | 0xc00;
        e0.h_2 verticalArrangement;
        if ((changedFlags & 0x6000) == 0) {
            int arrangementBits;
            if ((defaultFlags & 0x10) == 0) {
                verticalArrangement = arrangement;
                if (composer.f(arrangement)) {
                    arrangementBits = 16384;
                } else {
                    arrangementBits = 8192;
                }
            } else {
                verticalArrangement = arrangement;
                arrangementBits = 8192;
            }
            dirtyWithArrangement |= arrangementBits;
        } else {
            verticalArrangement = arrangement;
        }
        // Slots with no check get fixed bits: 0x2cb0000 sets bits 16, 17, 19, 22, 23 and 25. The
        // valueCallback slot at bits 28-29 comes from h.
        int fullDirty = dirtyWithArrangement | 0x2cb0000 | (composer.h(valueCallback) ? 536870912 : 268435456);
        a0.i1_2 fling;
        y.j_2 overscroll;
        x1.c_2 alignment;
        // Same test as in PagerContent: true unless bit 0 is clear and all ten slots read 2.
        if (composer.S(fullDirty & 1, (0x12492493 & fullDirty) != 306783378)) {
            composer.X();
            int forwardedDirty;
            // When bit 0 of changedFlags is set and B returns false, the passed values are used as
            // they are and no defaults are computed; only the state and arrangement slots are
            // cleared if those were defaulted.
            if ((changedFlags & 1) != 0 && !composer.B()) {
                composer.V();
                if ((defaultFlags & 2) != 0) {
                    fullDirty &= ~0x70;
                }
                overscroll = flingBehavior;
                // 0xf1c7ffff clears bits 19-21 and 25-27, two slots that held fixed values, before
                // forwarding.
                forwardedDirty = ((defaultFlags & 0x10) != 0 ? fullDirty & ~0xe000 : fullDirty) & 0xf1c7ffff;
                alignment = contentAlignment;
                fling = pagerState;
            } else {
                // Defaults are filled here: x1.n_2.a as modifier, g0.z_2.a as state, zero padding
                // on all four sides, and e0.i_2.c as arrangement. The state and arrangement slots
                // are cleared when filled.
                modifier = modifierDefault != 0 ? x1.n_2.a : modifier;
                if ((defaultFlags & 2) != 0) {
                    state = g0.z_2.a(composer);
                    fullDirty &= ~0x70;
                }
                if (paddingDefault != 0) {
                    float zero = 0;
                    padding = new e0.t1_2(zero, zero, zero, zero);
                }
                if ((defaultFlags & 0x10) != 0) {
                    e0.d_2 defaultArrangement = e0.i_2.c;
                    fullDirty &= ~0xe000;
                    verticalArrangement = defaultArrangement;
                }
                x1.g defaultAlignment = x1.b_2.M;
                w.t_2 decaySpec = v.j0_2.a(composer);
                boolean decayChanged = composer.f(decaySpec);
                Object remembered = composer.P();
                // The a0.t_2 is rebuilt only when f reports a change in the decay spec from
                // v.j0_2.a, or when the stored value equals the h1.k.a marker.
                if (decayChanged || remembered == h1.k.a) {
                    remembered = new a0.t_2(decaySpec);
                    composer.m0(remembered);
                }
                fling = (a0.t_2) remembered;
                overscroll = y.m1_2.a(composer);
                forwardedDirty = fullDirty & 0xf1c7ffff;
                alignment = defaultAlignment;
                userScrollEnabled = true;
            }
            composer.q();
            // The first flag word adds fixed bits 0x30180c00 and 0x6000 to the modifier, state and
            // padding slots at bits 1-9. The second moves the arrangement slot from bits 13-15 to
            // 1-3 and the valueCallback slot from 28-30 to 10-12. The two vertical-only positions
            // receive null.
            ScrollContainer.layoutScrollContainer(modifier, state, padding, true, fling, userScrollEnabled, overscroll, alignment, verticalArrangement, null, null, valueCallback, composer,
                    0x30180c00 | (forwardedDirty & 0xe | 0x6000 | forwardedDirty & 0x70 | forwardedDirty & 0x380), forwardedDirty >> 12 & 0xe | forwardedDirty >> 18 & 0x1c00,
                    6400);
        } else {
            // The incoming values are kept so that the restart object receives them as given.
            composer.V();
            alignment = contentAlignment;
            overscroll = flingBehavior;
            fling = pagerState;
        }
        h1.r1_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new c1.i0_2(modifier, state, padding, verticalArrangement, alignment, fling, userScrollEnabled, overscroll, valueCallback, changedFlags, defaultFlags, 2);
        }
    }

    /**
     * Only bits 1, 2 and 4 of defaultFlags apply here; spacing and verticalAlignment have no
     * default bit.
     */
    public static final void VerticalPager(x1.q_2 modifier2, g0.x_2 progressReporter, e0.r1_2 paddingValues,
            e0.f_2 spacing, x1.h_2 verticalAlignment, a0.i1_2 pagerState, boolean userScrollEnabled,
            y.j_2 flingBehavior, kotlin.jvm.functions.Function1 valueCallback, h1.h0_2 composer, int changedFlags, int defaultFlags) {
        composer.d0(-1884325601);
        int modifierDefault = defaultFlags & 1;
        int dirty;
        x1.q_2 modifier;
        if (modifierDefault != 0) {
            dirty = changedFlags | 6;
            modifier = modifier2;
        } else if ((changedFlags & 6) == 0) {
            modifier = modifier2;
            dirty = (composer.f(modifier2) ? 4 : 2) | changedFlags;
        } else {
            modifier = modifier2;
            dirty = changedFlags;
        }
        int stateBits;
        g0.x_2 state;
        if ((defaultFlags & 2) == 0) {
            state = progressReporter;
            if (composer.f(progressReporter)) {
                stateBits = 32;
            } else {
                stateBits = 16;
            }
        } else {
            state = progressReporter;
            stateBits = 16;
        }
        int dirtyWithState = dirty | stateBits;
        int paddingDefault = defaultFlags & 4;
        e0.r1_2 padding;
        if (paddingDefault != 0) {
            dirtyWithState |= 0x180;
            padding = paddingValues;
        } else if ((changedFlags & 0x180) == 0) {
            padding = paddingValues;
            dirtyWithState |= composer.f(paddingValues) ? 256 : 128;
        } else {
            padding = paddingValues;
        }
        int fullDirty = dirtyWithState | 0x2cb0c00 | (composer.h(valueCallback) ? 536870912 : 268435456);
        y.j_2 overscroll;
        x1.h_2 alignment;
        a0.i1_2 fling;
        if (composer.S(fullDirty & 1, (0x12492493 & fullDirty) != 306783378)) {
            composer.X();
            int forwardedDirty;
            if ((changedFlags & 1) != 0 && !composer.B()) {
                composer.V();
                alignment = verticalAlignment;
                overscroll = flingBehavior;
                // On reuse, a defaulted progressReporter's slot is cleared and bits 19-21 and
                // 25-27 are dropped, as in the horizontal call.
                forwardedDirty = ((defaultFlags & 2) != 0 ? fullDirty & ~0x70 : fullDirty) & 0xf1c7ffff;
                fling = pagerState;
            } else {
                modifier = modifierDefault != 0 ? x1.n_2.a : modifier;
                if ((defaultFlags & 2) != 0) {
                    state = g0.z_2.a(composer);
                    fullDirty &= ~0x70;
                }
                if (paddingDefault != 0) {
                    float zero = 0;
                    padding = new e0.t1_2(zero, zero, zero, zero);
                }
                // The vertical call fills alignment with x1.b_2.J and has no arrangement default.
                alignment = x1.b_2.J;
                w.t_2 decaySpec = v.j0_2.a(composer);
                boolean decayChanged = composer.f(decaySpec);
                Object remembered = composer.P();
                if (decayChanged || remembered == h1.k.a) {
                    remembered = new a0.t_2(decaySpec);
                    composer.m0(remembered);
                }
                fling = (a0.t_2) remembered;
                overscroll = y.m1_2.a(composer);
                forwardedDirty = fullDirty & 0xf1c7ffff;
                userScrollEnabled = true;
            }
            composer.q();
            // The false flag selects the vertical form: the two horizontal-only positions get
            // null, and alignment and spacing take the vertical ones. The second word is 0x1b0
            // plus the valueCallback slot, and the third is 1792.
            ScrollContainer.layoutScrollContainer(modifier, state, padding, false, fling, userScrollEnabled, overscroll, null, null, alignment, spacing, valueCallback, composer,
                    forwardedDirty & 0xe | 0x6000 | forwardedDirty & 0x70 | forwardedDirty & 0x380 | 0x180c00, 0x1b0 | forwardedDirty >> 18 & 0x1c00, 1792);
        } else {
            composer.V();
            alignment = verticalAlignment;
            overscroll = flingBehavior;
            fling = pagerState;
        }
        h1.r1_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new c1.i0_2(modifier, state, padding, spacing, alignment, fling, userScrollEnabled, overscroll, valueCallback, changedFlags, defaultFlags, 3);
        }
    }
}
