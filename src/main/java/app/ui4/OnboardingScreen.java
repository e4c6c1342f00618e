/*
 * Lays out the onboarding screen as nested layout nodes under a root tagged "onboarding": a header
 * row, a weighted scrolling content area, and a footer placed with alignment x1.b_2.H. The header
 * row holds a back button or a placeholder, a row of progress bars, and an optional secondary
 * button. Each node follows one fixed sequence: get a measure policy, read the compound hash from
 * composer.T and the local map from composer.l, materialize the modifier, start the node with
 * composer.f0, then write policy, local map, hash and modifier through h1.q_2.L. Click actions are
 * cached in composer slots, and OnboardingState is read from uiState at each use.
 */
package app.ui4;

public final class OnboardingScreen implements kotlin.jvm.functions.Function2 {
    public final WallpaperCatalogViewModel viewModel;
    public final boolean isSecondary;
    public final AppState content;
    public final float weight;
    public final boolean isLoading;
    public final boolean showHint;
    public final e.j_2 listState;
    public final h1.y0_2 uiState;
    public final long color;
    public final h1.y0_2 errorState;

    public OnboardingScreen(WallpaperCatalogViewModel viewModel, boolean isSecondary, AppState content, float weight, boolean isLoading, boolean showHint, e.j_2 listState, h1.y0_2 uiState, long color, h1.y0_2 errorState) {
        this.viewModel = viewModel;
        this.isSecondary = isSecondary;
        this.content = content;
        this.weight = weight;
        this.isLoading = isLoading;
        this.showHint = showHint;
        this.listState = listState;
        this.uiState = uiState;
        this.color = color;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        h1.h0_2 composer = (h1.h0_2) obj;
        int intValue = ((Number) obj2).intValue();
        // changed is false only when the low two bits equal 2, and forceFlag is bit 0. Flags 3
        // give S(1, true) and flags 2 give S(0, false); a false result runs only composer.V.
        boolean changed = (intValue & 3) != 2;
        int forceFlag = intValue & 1;
        x2.d2_2 applier = composer.a;
        if (composer.S(forceFlag, changed)) {
            e0.i0_2 fillMaxSize = e0.c2_2.c;
            // Only the root's modifier carries the "onboarding" tag from y2.i0_2.v; the node
            // inside it materializes plain fillMaxSize.
            x1.q_2 rootModifier = y2.i0_2.v(e0.c_2.J(fillMaxSize, e0.c_2.i), "onboarding");
            v2.r0_2 rootPolicy = e0.p_2.d(x1.b_2.a, false);
            // The hash is read from composer.T before composer.f0 starts the node, and is later
            // written into it through setCompoundHash.
            int rootHash = Long.hashCode(composer.T);
            h1.l1_2 rootLocalMap = composer.l();
            x1.q_2 rootMaterialized = x1.a_2.c(composer, rootModifier);
            x2.f_2 constructor = x2.g.b;
            composer.f0();
            // When composer.S is true, the node is created with constructor; otherwise composer.p0
            // is called. The setters below run in both cases.
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.p0();
            }
            x2.e_2 setMeasurePolicy = x2.g.f;
            h1.q_2.L(composer, rootPolicy, setMeasurePolicy);
            x2.e_2 setLocalMap = x2.g.e;
            h1.q_2.L(composer, rootLocalMap, setLocalMap);
            Integer rootHashValue = rootHash;
            x2.e_2 setCompoundHash = x2.g.g;
            h1.q_2.L(composer, rootHashValue, setCompoundHash);
            x2.d_2 setCompoundHashAction = x2.g.h;
            // setCompoundHashAction runs after the hash and before the modifier. Later nodes pass
            // the hash, its setter and this action to AudioProcessor.updateCompoundKeyHash at the
            // same point in their sequence.
            h1.q_2.H(composer, setCompoundHashAction);
            x2.e_2 setModifier = x2.g.d;
            h1.q_2.L(composer, rootMaterialized, setModifier);

            e0.z_2 columnPolicy = e0.x_2.a(e0.i_2.c, x1.b_2.M, composer, 0);
            int columnHash = Long.hashCode(composer.T);
            h1.l1_2 columnLocalMap = composer.l();
            x1.q_2 columnMaterialized = x1.a_2.c(composer, fillMaxSize);
            composer.f0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.p0();
            }
            h1.q_2.L(composer, columnPolicy, setMeasurePolicy);
            h1.q_2.L(composer, columnLocalMap, setLocalMap);
            AudioProcessor.updateCompoundKeyHash(columnHash, composer, setCompoundHash, composer, setCompoundHashAction);
            h1.q_2.L(composer, columnMaterialized, setModifier);

            x1.n_2 baseModifier = x1.n_2.a;
            x1.q_2 headerModifier = e0.c2_2.h(e0.c_2.A(e0.c2_2.e(baseModifier, 1.0F), 16, 8), 46, 0.0F, 2);
            x1.h_2 centerVertically = x1.b_2.K;
            e0.y1_2 headerPolicy = e0.x1_2.a(e0.i_2.g(12), centerVertically, composer, 54);
            int headerHash = Long.hashCode(composer.T);
            h1.l1_2 headerLocalMap = composer.l();
            x1.q_2 headerMaterialized = x1.a_2.c(composer, headerModifier);
            composer.f0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.p0();
            }
            h1.q_2.L(composer, headerPolicy, setMeasurePolicy);
            h1.q_2.L(composer, headerLocalMap, setLocalMap);
            AudioProcessor.updateCompoundKeyHash(headerHash, composer, setCompoundHash, composer, setCompoundHashAction);
            h1.q_2.L(composer, headerMaterialized, setModifier);

            h1.y0_2 uiState = this.uiState;
            int step = ((OnboardingState) uiState.getValue()).step;
            WallpaperCatalogViewModel nc = this.viewModel;
            h1.d_2 empty = h1.k.a;
            // From step 1 onward a back button is shown. At step 0 a placeholder built from
            // e0.c2_2.p with 42 fills the slot, the same 42 passed to BackIconButton in the other
            // branch.
            if (step > 0) {
                composer.b0(-2079985400);
                OnboardingController browseTabs = nc.onboardingController;
                boolean changedTabs = composer.h(browseTabs);
                Object backAction = composer.P();
                // The action from composer.P is reused unless composer.h reports a different
                // controller or the slot holds h1.k.a. Back is ViewModelFlagAction's kind 2 (goBack). The same pattern guards the other actions
                // below.
                if (changedTabs || backAction == empty) {
                    backAction = new ViewModelFlagAction(nc, false, 2);
                    composer.m0(backAction);
                }
                // The back button is enabled only while OnboardingState.busy is false, and this is
                // checked each time this body runs.
                PaywallScreensKt.BackIconButton((kotlin.jvm.functions.Function0) backAction, null, 42, !((OnboardingState) uiState.getValue()).busy, 0L, StringIds.backIcon, composer, 196992, 18);
                composer.p(false);
            } else {
                composer.b0(-2079978483);
                e0.c_2.h(composer, e0.c2_2.p(baseModifier, 42));
                composer.p(false);
            }

            x1.q_2 progressModifier = e0.z1_2.a(1.0F);
            v2.r0_2 progressPolicy = e0.p_2.d(x1.b_2.e, false);
            int progressHash = Long.hashCode(composer.T);
            h1.l1_2 progressLocalMap = composer.l();
            x1.q_2 progressMaterialized = x1.a_2.c(composer, progressModifier);
            composer.f0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.p0();
            }
            h1.q_2.L(composer, progressPolicy, setMeasurePolicy);
            h1.q_2.L(composer, progressLocalMap, setLocalMap);
            AudioProcessor.updateCompoundKeyHash(progressHash, composer, setCompoundHash, composer, setCompoundHashAction);
            h1.q_2.L(composer, progressMaterialized, setModifier);

            x1.q_2 barsModifier = e0.c2_2.e(e0.c2_2.q(baseModifier, Float.NaN, 320), 1.0F);
            e0.y1_2 barsPolicy = e0.x1_2.a(e0.i_2.g(6), x1.b_2.J, composer, 6);
            int barsHash = Long.hashCode(composer.T);
            h1.l1_2 barsLocalMap = composer.l();
            x1.q_2 barsMaterialized = x1.a_2.c(composer, barsModifier);
            composer.f0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.p0();
            }
            h1.q_2.L(composer, barsPolicy, setMeasurePolicy);
            h1.q_2.L(composer, barsLocalMap, setLocalMap);
            AudioProcessor.updateCompoundKeyHash(barsHash, composer, setCompoundHash, composer, setCompoundHashAction);
            h1.q_2.L(composer, barsMaterialized, setModifier);

            composer.b0(606752103);
            // barCount is lastStepIndex() + 1, so a last index of 3 draws 4 bars and a last index
            // of -1 or lower draws none.
            int barCount = ((OnboardingState) uiState.getValue()).lastStepIndex() + 1;
            int index = 0;
            long barColor;
            // One progress bar per step; bars past the current step use the theme's inactive color.
            while (true) {
                // barColor is reset to this.color at the top of every pass, including the final
                // pass that breaks. After the loop it therefore always equals this.color, which is
                // the value OnboardingContent receives.
                barColor = this.color;
                if (index >= barCount) {
                    break;
                }
                x1.q_2 barModifier = b2.h_2.b(e0.c2_2.g(e0.z1_2.a(1.0F), 4), m0.e_2.a);
                // With step 1 and 4 bars, indices 0 and 1 keep this.color, while 2 and 3 take
                // field H of the value from composer.j(c1.q1_2.a).
                if (index <= ((OnboardingState) uiState.getValue()).step) {
                    composer.b0(-1487520784);
                } else {
                    composer.b0(-1487519551);
                    barColor = ((c1.p1_2) composer.j(c1.q1_2.a)).H;
                }
                composer.p(false);
                e0.p_2.a(y.o_2.g(barModifier, barColor, e2.k0_2.b), composer, 0);
                index++;
            }
            a0.h_2.o(composer, false, true, true);

            boolean showHint = this.showHint;
            // The secondary button needs showHint, a flow that is not completed, and fewer than 3
            // selections. Two selections show it and three hide it.
            boolean showSecondary = showHint && !((OnboardingState) uiState.getValue()).completed && ((OnboardingState) uiState.getValue()).selections.size() < 3;
            boolean isSecondary = this.isSecondary;
            if (showSecondary) {
                composer.b0(-54010928);
                boolean enabled = !((OnboardingState) uiState.getValue()).busy;
                x1.q_2 secondaryModifier = y2.i0_2.v(baseModifier, "onboarding-secondary");
                e0.t1_2 buttonPadding = c1.d0_2.a;
                c1.c0_2 buttonColors = c1.d0_2.b(((c1.p1_2) composer.j(c1.q1_2.a)).s, composer);
                // The non-short-circuit | makes both composer.h and composer.g run every time. The
                // action, ViewModelFlagAction kind 3 capturing nc and isSecondary, is rebuilt if
                // either returns true or the slot equals h1.k.a.
                boolean changedAction = composer.h(nc) | composer.g(isSecondary);
                Object secondaryAction = composer.P();
                if (changedAction || secondaryAction == empty) {
                    secondaryAction = new ViewModelFlagAction(nc, isSecondary, 3);
                    composer.m0(secondaryAction);
                }
                // Like the back button, this button is disabled while OnboardingState.busy is set.
                // Its colors come from field s of the composer.j(c1.q1_2.a) value.
                c1.s5_2.n((kotlin.jvm.functions.Function0) secondaryAction, secondaryModifier, enabled, null, buttonColors, null, StringIds.secondaryLabel, composer, 805306416, 488);
                composer.p(false);
            } else {
                composer.b0(-53639982);
                composer.p(false);
            }
            uiState.getValue();
            // When the secondary button is hidden, a 42 placeholder takes its place, matching the
            // back-button side; composer.p(false) after the if follows either b0.
            if (!showSecondary) {
                composer.b0(-2079930067);
                e0.c_2.h(composer, e0.c2_2.p(baseModifier, 42));
            } else {
                composer.b0(-53294766);
            }
            composer.p(false);
            composer.p(true);

            String flowKey = ((OnboardingState) uiState.getValue()).flowKey;
            Integer stepKey = ((OnboardingState) uiState.getValue()).step;
            k1.g slots = composer.G;
            int slotIndex = slots.g;
            // The scroll state is keyed by flowKey and step. h1.q_2.v receives the slot at index
            // slots.g (or null once slots.g reaches slots.h) plus both keys, and a new h1.o0_2 of
            // the two is made only when it returns null. That key goes to composer.Z around
            // y.o_2.u, so a new step or flow passes a different key.
            Object keyed = h1.q_2.v(slotIndex < slots.h ? slots.p(slots.b, slotIndex) : null, flowKey, stepKey);
            composer.Z(-20870804, keyed == null ? new h1.o0_2(flowKey, stepKey) : keyed);
            androidx.compose.foundation.ScrollState scrollState = y.o_2.u(composer);
            composer.p(false);
            if (!(1.0F > 0.0)) {
                f0.a_2.a("invalid weight; must be greater than zero");
            }
            AppState content;
            float weight;
            boolean isLoading;
            // The content area gets e0.k1_2(1.0F, true). content, weight and isLoading are
            // assigned inside the argument list so the footer call can reuse the same values
            // without reading the fields again.
            e0.c_2.a(new e0.k1_2(1.0F, true), null,
                    r1.i_2.d(-1423247038, new OnboardingContent(isLoading = this.isLoading, showHint, scrollState, uiState, this.errorState, nc, weight = this.weight, barColor, content = this.content, isSecondary), composer), composer,
                    3072, 6);
            composer.p(true);

            // OnboardingState is read once here, and that same value goes to the footer.
            OnboardingState value = (OnboardingState) uiState.getValue();
            e.j_2 listState = this.listState;
            // As with the secondary action, | runs all three checks. This ViewModelFlagAction
            // constructor captures listState, nc and isSecondary instead of a kind number.
            boolean changedFinish = composer.h(listState) | composer.h(nc) | composer.g(isSecondary);
            Object finishAction = composer.P();
            if (changedFinish || finishAction == empty) {
                finishAction = new ViewModelFlagAction(listState, nc, isSecondary);
                composer.m0(finishAction);
            }
            kotlin.jvm.functions.Function0 onFinish = (kotlin.jvm.functions.Function0) finishAction;
            x1.i_2 bottomCenter = x1.b_2.H;
            // The footer is placed with x1.b_2.H through e0.u_2.a.a and also receives the cached
            // onFinish action.
            ListItemHost.OnboardingFooter(value, nc, isSecondary, content, weight, isLoading, showHint, onFinish, e0.u_2.a.a(baseModifier, bottomCenter), composer, 0);
            composer.p(true);
        } else {
            composer.V();
        }
        return xm.b0_2.a;
    }
}
