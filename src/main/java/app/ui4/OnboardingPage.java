/*
 * Renders the onboarding action controls in one of two layouts, chosen by which constructor is
 * used. Variant 0 reads OnboardingState from a mutable state. On the notify step it builds a row
 * holding a button tagged "first-save" and a button tagged "first-skip"; otherwise it shows an add
 * button while fewer than three categories are loaded. Variant 1 picks a localized label key from
 * the page, the step flags and the theme, then draws one primary paywall button. Each click
 * callback is kept in the composer and rebuilt only when a captured input reports a change.
 */
package app.ui4;

import android.content.Context;

import org.json.JSONObject;

public final class OnboardingPage implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final Object source;
    public final boolean notifyStep;
    public final boolean giftStep;
    public final boolean selectionStep;
    public final Object handler;
    public final WallpaperCatalogViewModel viewModel;
    public final float scale;
    public final Object state;
    public final boolean saveAllowed;

    /**
     * Sets variant 1. clickAction is kept in handler and appState in state, which the default
     * branch casts back.
     */
    public OnboardingPage(OnboardingState onboardingState, boolean z, boolean z2, boolean z3, kotlin.jvm.functions.Function0 clickAction, WallpaperCatalogViewModel wallpaperCatalogViewModel, float f, AppState appState, boolean z4) {
        this.variant = 1;
        this.source = onboardingState;
        this.notifyStep = z;
        this.giftStep = z2;
        this.selectionStep = z3;
        this.handler = clickAction;
        this.viewModel = wallpaperCatalogViewModel;
        this.scale = f;
        this.state = appState;
        this.saveAllowed = z4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                e.j_2 launcher = (e.j_2) this.source;
                Context context = (Context) this.handler;
                h1.y0_2 mutableState = (h1.y0_2) this.state;
                h1.h0_2 composer = (h1.h0_2) obj;
                int intValue = ((Number) obj2).intValue();
                // The body runs only when composer.S returns true for the low bit and for whether
                // the low two bits differ from 2; for example, an int of 2 passes 0 and false.
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    boolean notifyStep = this.notifyStep;
                    WallpaperCatalogViewModel wallpaperCatalogViewModel = this.viewModel;
                    boolean giftStep = this.giftStep;
                    boolean selectionStep = this.selectionStep;
                    // A remembered value equal to h1.k.a means nothing was stored yet, so a new
                    // callback is built and stored.
                    h1.d_2 empty = h1.k.a;
                    if (notifyStep) {
                        composer.b0(-1538306777);
                        e0.y1_2 rowPolicy = e0.x1_2.a(e0.i_2.g(24), x1.b_2.K, composer, 54);
                        int compositeKeyHash = Long.hashCode(composer.T);
                        h1.l1_2 localMap = composer.l();
                        x1.n_2 modifierCompanion = x1.n_2.a;
                        x1.q_2 materialized = x1.a_2.c(composer, modifierCompanion);
                        x2.h_2.D.getClass();
                        x2.f_2 nodeFactory = x2.g.b;
                        // The row node is set up in a fixed order: it is created with nodeFactory
                        // when the composer.S field is true, otherwise p0 is called, then the
                        // policy, local map, key hash and modifier are applied.
                        composer.f0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.p0();
                        }
                        h1.q_2.L(composer, rowPolicy, x2.g.f);
                        h1.q_2.L(composer, localMap, x2.g.e);
                        h1.q_2.L(composer, compositeKeyHash, x2.g.g);
                        h1.q_2.H(composer, x2.g.h);
                        h1.q_2.L(composer, materialized, x2.g.d);
                        // The save button appears only while a gift exists and has not been
                        // applied, and it is enabled only when saveAllowed is true and the gift is
                        // not yet saved.
                        if (!((OnboardingState) mutableState.getValue()).giftApplied && ((OnboardingState) mutableState.getValue()).gift != null) {
                            composer.b0(1480047287);
                            boolean z2 = this.saveAllowed && !((OnboardingState) mutableState.getValue()).giftSaved;
                            x1.q_2 modifier = y2.i0_2.v(modifierCompanion, "first-save");
                            boolean changedViewModel = composer.h(wallpaperCatalogViewModel);
                            float float1 = this.scale;
                            // The checks are joined with | rather than ||, so every change check
                            // runs even after one returns true.
                            boolean last = changedViewModel | composer.c(float1) | composer.h(launcher) | composer.h(context);
                            Object rememberedValue = composer.P();
                            if (last || rememberedValue == empty) {
                                WelcomeAction welcomeAction = new WelcomeAction(wallpaperCatalogViewModel, float1, launcher, context, 0);
                                composer.m0(welcomeAction);
                                rememberedValue = welcomeAction;
                            }
                            c1.s5_2.n((kotlin.jvm.functions.Function0) rememberedValue, modifier, z2, null, null, null, r1.i_2.d(373548160, new SettingsScreenContent(mutableState, 8), composer), composer, 805306416, 504);
                            composer.p(false);
                        } else {
                            // Each b0 call in this method is matched by a p(false) on the same
                            // path, so both outcomes of the if leave the same nesting.
                            composer.b0(1480480698);
                            composer.p(false);
                        }
                        // The skip button stays visible until the gift is applied and is disabled
                        // during the selection step.
                        if (!((OnboardingState) mutableState.getValue()).giftApplied) {
                            composer.b0(1480536250);
                            boolean z3 = !selectionStep;
                            x1.q_2 modifier2 = y2.i0_2.v(modifierCompanion, "first-skip");
                            boolean last4 = composer.h(wallpaperCatalogViewModel) | composer.g(giftStep);
                            Object rememberedValue2 = composer.P();
                            if (last4 || rememberedValue2 == empty) {
                                // ViewModelFlagAction variant 0 backs the skip button; the add
                                // button below uses variant 1 with the same inputs.
                                rememberedValue2 = new ViewModelFlagAction(wallpaperCatalogViewModel, giftStep, 0);
                                composer.m0(rememberedValue2);
                            }
                            c1.s5_2.n((kotlin.jvm.functions.Function0) rememberedValue2, modifier2, z3, null, null, null, OnboardingSingletons.skipContent, composer, 805306416, 504);
                            composer.p(false);
                        } else {
                            composer.b0(1480720762);
                            composer.p(false);
                        }
                        // p(true) closes the row node and p(false) closes the notify-step group,
                        // in that order.
                        composer.p(true);
                        composer.p(false);
                    } else {
                        // For example, two loaded categories show the add button and three hide
                        // it; nothing is shown while loading.
                        if (!((OnboardingState) mutableState.getValue()).loading && ((OnboardingState) mutableState.getValue()).categories.size() < 3) {
                            composer.b0(-1538276346);
                            boolean last2 = composer.h(wallpaperCatalogViewModel) | composer.g(giftStep);
                            Object rememberedValue3 = composer.P();
                            if (last2 || rememberedValue3 == empty) {
                                rememberedValue3 = new ViewModelFlagAction(wallpaperCatalogViewModel, giftStep, 1);
                                composer.m0(rememberedValue3);
                            }
                            c1.s5_2.n((kotlin.jvm.functions.Function0) rememberedValue3, null, !selectionStep, null, null, null, OnboardingSingletons.addContent, composer, 805306368, 506);
                        } else {
                            composer.b0(-441806343);
                        }
                        composer.p(false);
                    }
                } else {
                    composer.V();
                }
                return xm.b0_2.a;
            }
            default: {
                OnboardingState onboardingState = (OnboardingState) this.source;
                kotlin.jvm.functions.Function0 clickAction = (kotlin.jvm.functions.Function0) this.handler;
                AppState appState = (AppState) this.state;
                h1.h0_2 composer2 = (h1.h0_2) obj;
                int intValue2 = ((Number) obj2).intValue();
                if (composer2.S(intValue2 & 1, (intValue2 & 3) != 2)) {
                    boolean customTheme = onboardingState.hasCustomTheme();
                    boolean applying = onboardingState.applying;
                    int page = onboardingState.page;
                    boolean z7 = this.notifyStep;
                    boolean z8 = this.giftStep;
                    boolean selectionStep = this.selectionStep;
                    // This key is used unless a branch below replaces it.
                    String key = "ob2_start_exploring";
                    // On page 4 with a custom theme the key comes from style.keys.completionCta,
                    // and stays ob2_start_exploring when style, keys or that value is missing.
                    if (customTheme && page == 4) {
                        JSONObject jSONObject = onboardingState.style;
                        if (jSONObject != null) {
                            JSONObject optJSONObject = jSONObject.optJSONObject("keys");
                            if (optJSONObject != null) {
                                String cta = optJSONObject.optString("completionCta", null);
                                if (cta != null) {
                                    key = cta;
                                }
                            }
                        }
                    } else if (page != onboardingState.columnCount()) {
                        if (z7) {
                            key = "ob2_yes_notify";
                        } else {
                            key = "ob2_continue";
                            // On the gift step the key stays ob2_continue unless applying is true
                            // or an unapplied gift is present.
                            if (z8) {
                                if (applying) {
                                    key = "ob2_gift_applying";
                                } else if (!onboardingState.giftApplied && onboardingState.gift != null) {
                                    key = "ob2_gift_apply_both";
                                }
                            } else if (selectionStep) {
                                key = onboardingState.hasMinimumSelection() ? "ob2_continue_selected" : "ob2_pick_at_least_3";
                            } else if (page == 0) {
                                key = onboardingState.hasCustomTheme() ? "onboarding_hook_button" : "ob2_lets_go";
                            }
                        }
                    }
                    kotlin.Pair[] arguments = new kotlin.Pair[1];
                    // Every key receives a count argument; with two selected items it is the
                    // string "2".
                    String count = String.valueOf(onboardingState.selected.size());
                    arguments[0] = new kotlin.Pair("count", count);
                    String localizedString = LocalizedStrings.localizedString(key, arguments, composer2);
                    // The callback is rebuilt when any of these eight inputs reports a change or
                    // nothing is stored yet; | keeps every check running.
                    boolean changed = composer2.g(z7) | composer2.f(clickAction) | composer2.g(z8) | composer2.h(onboardingState);
                    WallpaperCatalogViewModel wallpaperCatalogViewModel = this.viewModel;
                    boolean changed1 = changed | composer2.h(wallpaperCatalogViewModel);
                    float f = this.scale;
                    boolean changed2 = changed1 | composer2.c(f) | composer2.f(appState);
                    boolean z9 = this.saveAllowed;
                    boolean changed3 = changed2 | composer2.g(z9);
                    Object rememberedValue5 = composer2.P();
                    if (changed3 || rememberedValue5 == h1.k.a) {
                        PaywallStateCallback screenContent = new PaywallStateCallback(z7, clickAction, z8, onboardingState, wallpaperCatalogViewModel, f, appState, z9);
                        composer2.m0(screenContent);
                        rememberedValue5 = screenContent;
                    }
                    // The button is enabled only when not applying and, on the selection step, the
                    // minimum selection is met; too few picks there disable it.
                    PaywallScreensKt.paywallButton(localizedString, (kotlin.jvm.functions.Function0) rememberedValue5, PaywallScreensKt.glowModifier(y2.i0_2.v(e0.c2_2.e(x1.n_2.a, 1.0f), "onboarding-primary"), e2.z_2.c(0.6f, e2.z_2.b), 14, 4), !applying && (!selectionStep || onboardingState.hasMinimumSelection()), null, 0.0f, null, composer2, 0, 112);
                } else {
                    composer2.V();
                }
                return xm.b0_2.a;
            }
        }
    }

    /**
     * Sets variant 0. The launcher goes in source, the context in handler and the mutable state in
     * state, matching the casts in case 0.
     */
    public OnboardingPage(boolean z, WallpaperCatalogViewModel wallpaperCatalogViewModel, boolean z2, boolean z3, boolean z4, float f, e.j_2 launcher, Context context, h1.y0_2 mutableState) {
        this.variant = 0;
        this.notifyStep = z;
        this.viewModel = wallpaperCatalogViewModel;
        this.giftStep = z2;
        this.selectionStep = z3;
        this.saveAllowed = z4;
        this.scale = f;
        this.source = launcher;
        this.handler = context;
        this.state = mutableState;
    }
}
