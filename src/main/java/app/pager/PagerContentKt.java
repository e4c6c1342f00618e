/*
 * Lays out a horizontally scrolling pager from one call. It first packs change bits for each
 * argument from changedFlags and changedFlags1 into dirty and dirty1. When the S check asks for
 * work, it builds or reuses cached objects keyed on those bits: state providers, a derived value
 * provider, a coroutine scope, a measure policy, and semantics, snap and direction objects. It
 * then passes the combined modifier, providerRef and measure policy to i0.p_2.a; otherwise it
 * calls V. Either way it ends by storing a j0.e_2 holding every argument on the scope returned by
 * t.
 */
package app.pager;

public abstract class PagerContentKt {
    public static final void PagerContent(float spacing, int beyondViewportPageCount, int changedFlags,
            int changedFlags1, b0.g pageSize, b0.l_2 pagerPadding, e0.r1_2 paddingValues, h1.h0_2 composer,
            j0.c_2 pageItems, j0.j_2 pages, kotlin.jvm.functions.Function1 valueCallback, q2.a_2 actions, r1.d_2 composableLambda,
            x1.h_2 verticalAlignment, x1.q_2 modifier2, y.j_2 flingBehavior, boolean userScrollEnabled) {
        // The orientation is fixed rather than taken from an argument; it feeds the bounds
        // modifier, the i0.p_2.o modifier and the y.o_2.w call below.
        a0.k2_2 orientation = a0.k2_2.Horizontal;
        x1.g horizontalAlignment = x1.b_2.N;
        composer.d0(-572816025);
        // Collect which arguments changed; bits already set by the caller are kept.
        int dirty;
        // Each argument owns a slot of bits in steps of three: bits 1-2 for modifier2, 4-5 for
        // pageItems, 7-8 for paddingValues and so on. A value of 4 means changed and 2 means
        // unchanged, and a slot is only computed when the caller left it zero. Bit 0 passes
        // through untouched. Example: changedFlags 0 with f(modifier2) true gives dirty 4.
        if ((changedFlags & 6) == 0) {
            dirty = changedFlags | (composer.f(modifier2) ? 4 : 2);
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            dirty |= composer.f(pageItems) ? 32 : 16;
        }
        if ((changedFlags & 0x180) == 0) {
            dirty |= composer.f(paddingValues) ? 256 : 128;
        }
        if ((changedFlags & 0xc00) == 0) {
            // These two slots are fed the constants false and 1 instead of parameters.
            dirty |= composer.g(false) ? 2048 : 1024;
        }
        if ((changedFlags & 0x6000) == 0) {
            dirty |= composer.d(1) ? 16384 : 8192;
        }
        if ((changedFlags & 0x30000) == 0) {
            dirty |= composer.f(pageSize) ? 131072 : 65536;
        }
        if ((changedFlags & 0x180000) == 0) {
            dirty |= composer.g(userScrollEnabled) ? 1048576 : 524288;
        }
        if ((changedFlags & 0xc00000) == 0) {
            dirty |= composer.f(flingBehavior) ? 8388608 : 4194304;
        }
        if ((changedFlags & 0x6000000) == 0) {
            dirty |= composer.d(beyondViewportPageCount) ? 67108864 : 33554432;
        }
        if ((changedFlags & 0x30000000) == 0) {
            dirty |= composer.c(spacing) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changedFlags1 & 6) == 0) {
            dirty1 = changedFlags1 | (composer.f(pages) ? 4 : 2);
        } else {
            dirty1 = changedFlags1;
        }
        if ((changedFlags1 & 0x30) == 0) {
            dirty1 |= composer.h(actions) ? 32 : 16;
        }
        if ((changedFlags1 & 0x180) == 0) {
            dirty1 |= composer.h(valueCallback) ? 256 : 128;
        }
        if ((changedFlags1 & 0xc00) == 0) {
            dirty1 |= composer.f(horizontalAlignment) ? 2048 : 1024;
        }
        if ((changedFlags1 & 0x6000) == 0) {
            dirty1 |= composer.f(verticalAlignment) ? 16384 : 8192;
        }
        if ((changedFlags1 & 0x30000) == 0) {
            dirty1 |= composer.f(pagerPadding) ? 131072 : 65536;
        }
        if ((changedFlags1 & 0x180000) == 0) {
            dirty1 |= composer.h(composableLambda) ? 1048576 : 524288;
        }
        // The second argument is true when bit 0 is set or some slot lacks its lower bit.
        // 0x12492493 selects bit 0 plus the lower bit of all ten dirty slots, and 306783378
        // (0x12492492) is the result when every slot reads 2; 0x92493 and 599186 do the same for
        // the seven dirty1 slots. Example: one slot reading 4 drops its lower bit, so the compare
        // differs and the argument is true.
        if (composer.S(dirty & 1, (dirty & 0x12492493) != 306783378 || (0x92493 & dirty1) != 599186)) {
            // A negative count is reported through d0.a_2.a, with the bad value in the message,
            // before any cached object is built.
            if (beyondViewportPageCount < 0) {
                d0.a_2.a("beyondViewportPageCount should be greater than or equal to 0, you selected " + beyondViewportPageCount);
            }
            // Each remembered value is rebuilt only when its inputs changed.
            int stateBits = dirty & 0x70;
            // stateBits isolates the pageItems slot, where 32 is the changed value.
            int stateChanged = stateBits == 32 ? 1 : 0;
            Object remembered = composer.P();
            h1.d_2 empty = h1.k.a;
            // The stored value from P is replaced and handed to m0 when pageItems changed or when
            // it equals the h1.k.a marker; the same test guards every cached object below.
            if (stateChanged != 0 || remembered == empty) {
                remembered = new j0.d_2(pageItems, 0);
                composer.m0(remembered);
            }
            kotlin.jvm.functions.Function0 firstStateProvider = (kotlin.jvm.functions.Function0) remembered;
            int dirtyShr3 = dirty >> 3;
            int stateArg = dirtyShr3 & 0xe;
            int dirty1Shr15 = dirty1 >> 15;
            // Repacks three slots: pageItems moves from bits 4-6 to 1-3, composableLambda moves
            // from dirty1 bits 19-21 to 4-6, and valueCallback stays at 7-9.
            int providerDirty = stateArg | dirty1Shr15 & 0x70 | dirty1 & 0x380;
            h1.y0_2 contentState = h1.q_2.J(composableLambda, composer);
            h1.y0_2 callbackState = h1.q_2.J(valueCallback, composer);
            // For a slot value s under mask 0xe, f is called only when s is 0 or at least 8, since
            // (s ^ 6) > 4 holds just for those; s 4 counts as changed without calling f. The |
            // operators do not short-circuit, so f runs on both states and the provider every
            // time.
            boolean providerChanged = ((providerDirty & 0xe ^ 6) > 4 && composer.f(pageItems) || (providerDirty & 6) == 4)
                    | composer.f(contentState) | composer.f(callbackState) | composer.f(firstStateProvider);
            Object rememberedProvider = composer.P();
            if (providerChanged || rememberedProvider == empty) {
                Class<h1.o2_2> stateClass = h1.o2_2.class;
                h1.d_2 policy = h1.d_2.e;
                // Both derived values use policy h1.d_2.e: the first combines contentState,
                // callbackState and firstStateProvider, and the second combines the first with
                // pageItems. providerRef wraps the second through the accessor named value.
                h1.x_2 firstDerived = h1.q_2.q(policy, new a0.k(7, contentState, callbackState, firstStateProvider));
                h1.x_2 secondDerived = h1.q_2.q(policy, new ba.i_2(11, firstDerived, pageItems));
                rememberedProvider = new c1.y4_2(0, 5, stateClass, secondDerived, "value", "getValue()Ljava/lang/Object;");
                composer.m0(rememberedProvider);
            }
            sn.h_2 providerRef = (sn.h_2) rememberedProvider;
            Object rememberedScope = composer.P();
            // The scope has no inputs, so it is only created when the stored value equals the
            // marker.
            if (rememberedScope == empty) {
                rememberedScope = h1.q_2.o(composer);
                composer.m0(rememberedScope);
            }
            kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) rememberedScope;
            int stateChanged2 = stateBits == 32 ? 1 : 0;
            Object rememberedSecond = composer.P();
            if (stateChanged2 != 0 || rememberedSecond == empty) {
                rememberedSecond = new j0.d_2(pageItems, 1);
                composer.m0(rememberedSecond);
            }
            kotlin.jvm.functions.Function0 secondStateProvider = (kotlin.jvm.functions.Function0) rememberedSecond;
            int dirtyShr9 = dirty >> 9;
            int dirty1Shl15 = dirty1 << 15;
            // Keeps dirty bits 4-15 in place and moves the other slots beside them:
            // beyondViewportPageCount from 25-27 to 16-18, and spacing from 28-30 to 19-21. From
            // dirty1, pages moves from 1-3 to 22-24, horizontalAlignment from 10-12 to 25-27, and
            // verticalAlignment from 13-15 to 28-30.
            int measureDirty = dirty & 0xfff0 | dirtyShr9 & 0x70000 | dirtyShr9 & 0x380000 | dirty1 << 21 & 0x1c00000 | dirty1Shl15 & 0xe000000
                    | dirty1Shl15 & 0x70000000;
            boolean stateArgChanged = (measureDirty & 0x70 ^ 0x30) > 32 && composer.f(pageItems) || (measureDirty & 0x30) == 32;
            // The measure policy is rebuilt if any of its slotted inputs or the two constant slots
            // changed, or if f reports a change for pagerPadding, secondStateProvider or the
            // coroutine scope.
            boolean measureChanged = ((measureDirty & 0x380 ^ 0x180) > 256 && composer.f(paddingValues) || (measureDirty & 0x180) == 256) | stateArgChanged
                    | ((measureDirty & 0x1c00 ^ 0xc00) > 2048 && composer.g(false) || (measureDirty & 0xc00) == 2048)
                    | ((0xe000 & measureDirty ^ 0x6000) > 16384 && composer.d(1) || (measureDirty & 0x6000) == 16384)
                    | ((measureDirty & 0xe000000 ^ 0x6000000) > 67108864 && composer.f(horizontalAlignment) || (measureDirty & 0x6000000) == 67108864)
                    | ((measureDirty & 0x70000000 ^ 0x30000000) > 536870912 && composer.f(verticalAlignment) || (measureDirty & 0x30000000) == 536870912)
                    | ((measureDirty & 0x380000 ^ 0x180000) > 1048576 && composer.c(spacing) || (measureDirty & 0x180000) == 1048576)
                    | ((measureDirty & 0x1c00000 ^ 0xc00000) > 8388608 && composer.f(pages) || (measureDirty & 0xc00000) == 8388608)
                    | ((dirty1Shr15 & 0xe ^ 6) > 4 && composer.f(pagerPadding) || (dirty1Shr15 & 6) == 4) | composer.f(secondStateProvider)
                    | ((measureDirty & 0x70000 ^ 0x30000) > 131072 && composer.d(beyondViewportPageCount) || (measureDirty & 0x30000) == 131072) | composer.f(coroutineScope);
            Object rememberedMeasure = composer.P();
            if (measureChanged || rememberedMeasure == empty) {
                j0.u_2 measurePolicy = new j0.u_2(pageItems, paddingValues, spacing, pages, providerRef, secondStateProvider, verticalAlignment, beyondViewportPageCount, pagerPadding, coroutineScope);
                composer.m0(measurePolicy);
                rememberedMeasure = measurePolicy;
            }
            i0.g0_2 measure = (i0.g0_2) rememberedMeasure;
            a0.k2_2 verticalOrientation = a0.k2_2.Vertical;
            boolean stateChanged3 = (stateArg ^ 6) > 4 && composer.f(pageItems) || (dirtyShr3 & 6) == 4;
            // Semantics depend only on pageItems and the constant false, so they stay cached while
            // other arguments change.
            boolean semanticsChanged = composer.g(false) | stateChanged3;
            Object rememberedSemantics = composer.P();
            if (semanticsChanged || rememberedSemantics == empty) {
                rememberedSemantics = new j0.f_2(pageItems, false);
                composer.m0(rememberedSemantics);
            }
            i0.u0_2 semanticState = (i0.u0_2) rememberedSemantics;
            // The snap target is rebuilt when the pageSize slot (bits 16-17) reads 131072 or when
            // pageItems changed.
            int snapChanged = ((dirty & 0x70000) == 131072 ? 1 : 0) | (stateBits == 32 ? 1 : 0);
            Object rememberedSnap = composer.P();
            if (snapChanged != 0 || rememberedSnap == empty) {
                rememberedSnap = new j0.j0_2(pageSize, pageItems);
                composer.m0(rememberedSnap);
            }
            j0.j0_2 snapTarget = (j0.j0_2) rememberedSnap;
            a0.d_2 localSpec = (a0.d_2) composer.j(a0.g.a);
            u3.m_2 layoutDirection = (u3.m_2) composer.j(y2.l1_2.n);
            composer.b0(-853904960);
            // The layout direction is compared through its ordinal, so switching direction
            // rebuilds the handler.
            boolean directionChanged = stateBits == 32 | composer.f(localSpec) | composer.d(layoutDirection.ordinal());
            Object rememberedDirection = composer.P();
            if (directionChanged || rememberedDirection == empty) {
                rememberedDirection = new j0.l_2(pageItems, localSpec, layoutDirection);
                composer.m0(rememberedDirection);
            }
            j0.l_2 directionHandler = (j0.l_2) rememberedDirection;
            composer.p(false);
            x1.n_2 emptyModifier = x1.n_2.a;
            x1.q_2 boundsModifier;
            // Only an enabled pager gets a bounds modifier from j0.k; a disabled one adds the
            // empty modifier x1.n_2.a at that point in the chain.
            if (userScrollEnabled) {
                composer.b0(-853484445);
                // Puts pageItems at bits 1-3 and moves beyondViewportPageCount from dirty bits
                // 25-27 down to 4-6.
                int boundsArgs = stateArg | dirty >> 21 & 0x70;
                int boundsChanged = ((boundsArgs & 0xe ^ 6) > 4 && composer.f(pageItems) || (boundsArgs & 6) == 4 ? 1 : 0)
                        | ((boundsArgs & 0x70 ^ 0x30) > 32 && composer.d(beyondViewportPageCount) || (boundsArgs & 0x30) == 32 ? 1 : 0);
                Object rememberedBounds = composer.P();
                if (boundsChanged != 0 || rememberedBounds == empty) {
                    rememberedBounds = new j0.k(pageItems, beyondViewportPageCount);
                    composer.m0(rememberedBounds);
                }
                boundsModifier = i0.p_2.n((j0.k) rememberedBounds, pageItems.v, orientation);
                composer.p(false);
            } else {
                composer.b0(-853054661);
                composer.p(false);
                boundsModifier = emptyModifier;
            }
            // The caller's modifier comes first, then pageItems.y_3 and pageItems.w_3; i0.p_2.o
            // adds providerRef, semanticState and the orientation.
            x1.q_2 baseModifier = i0.p_2.o(modifier2.d(pageItems.y_3).d(pageItems.w_3), providerRef, semanticState, orientation, userScrollEnabled);
            // Appends, in order: an f3.q_2.a modifier with pageItems and the scope when scrolling
            // is enabled; the bounds modifier; y.o_2.w with the fling behavior, snap target and
            // direction handler; and r2.i0_2.a. q2.f_2.a then wraps the chain with actions.
            i0.p_2.a(providerRef,
                    q2.f_2.a(y.o_2.w((userScrollEnabled ? baseModifier.d(f3.q_2.a(emptyModifier, false, new c1.t7_2(false, pageItems, coroutineScope, 1))) : baseModifier.d(emptyModifier)).d(boundsModifier),
                    pageItems, orientation, flingBehavior, userScrollEnabled, snapTarget, pageItems.p, directionHandler).d(r2.i0_2.a(emptyModifier, pageItems, new c1.o4_2(pageItems, 2))), actions, null), pageItems.t, measure,
                    composer, 0);
        } else {
            composer.V();
        }
        h1.r1_2 restartScope = composer.t();
        if (restartScope != null) {
            // The restart object gets the caller's changedFlags and changedFlags1 rather than
            // dirty and dirty1, so a rerun recomputes every slot.
            restartScope.d = new j0.e_2(modifier2, pageItems, paddingValues, pageSize, userScrollEnabled, flingBehavior, beyondViewportPageCount, spacing, pages, actions, valueCallback, verticalAlignment, pagerPadding, composableLambda, changedFlags, changedFlags1);
        }
    }
}
