/*
 * Renders PaywallScreensKt.PersonalPaywall in one of two ways fixed by the constructor. Variant 0
 * replays it with an OnboardingState and click action captured at construction. Variant 1 reads
 * the OnboardingState from a MutableState2 on every run and supplies a remembered StateSetAction
 * over a second MutableState2 as the click handler, skipping the body when the composer allows it.
 */
package app.ui4;

import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;
import app.dispatch2.Composer2;
import app.dispatch2.MutableState2;
import base.Unit;
import functions.ClickAction;
import functions.Function2;

public final class ToggleLambda implements Function2 {
    public final boolean $available;
    public final boolean $busy;
    public final WallpaperCatalogViewModel $defaultVariant;
    public final boolean $enabled;
    public final boolean $listening;
    public final int $r8$classId;
    /**
     * $state and $variant hold different types per variant: an OnboardingState and a ClickAction
     * in 0, two MutableState2 in 1, where $variant holds the OnboardingState and $state is the one
     * handed to StateSetAction.
     */
    public final Object $state;
    public final Object $variant;

    /**
     * The changed argument is not kept; variant 0 always sends updateChangedFlags(1).
     */
    public ToggleLambda(WallpaperCatalogViewModel wallpaperCatalogViewModel, OnboardingState onboardingState, boolean available, boolean busy, boolean enabled, boolean listening, ClickAction clickAction, int changed) {
        this.$r8$classId = 0;
        this.$defaultVariant = wallpaperCatalogViewModel;
        this.$state = onboardingState;
        this.$available = available;
        this.$busy = busy;
        this.$enabled = enabled;
        this.$listening = listening;
        this.$variant = clickAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$r8$classId) {
            case 0: {
                OnboardingState onboardingState = (OnboardingState) this.$state;
                ClickAction clickAction = (ClickAction) this.$variant;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PaywallScreensKt.PersonalPaywall(this.$defaultVariant, onboardingState, this.$available, this.$busy, this.$enabled, this.$listening, clickAction, composer, ComposeStateFactory.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                MutableState2 mutableState2 = (MutableState2) this.$state;
                MutableState2 variantState = (MutableState2) this.$variant;
                Composer composer = (Composer) composerArg;
                Integer num = (Integer) changedArg;
                // Low bits equal to 2 allow skipping; for example flags 2 skips when the composer
                // permits, flags 3 always draws.
                if (!composer.shouldExecute(num.intValue() & 1, (num.intValue() & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {
                    // Read on each run, so the paywall always gets the latest OnboardingState held
                    // by variantState.
                    OnboardingState onboardingState = (OnboardingState) variantState.getValue();
                    // The StateSetAction is rebuilt only when mutableState2 itself changes; its
                    // second argument 27 is passed as given.
                    boolean changed = composer.changed(mutableState2);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == Composer2.Empty) {
                        rememberedValue = new StateSetAction(mutableState2, 27);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // Variant 1 passes 0 as the changed word instead of derived flags.
                    PaywallScreensKt.PersonalPaywall(this.$defaultVariant, onboardingState, this.$available, this.$busy, this.$enabled, this.$listening, (ClickAction) rememberedValue, composer, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }

    public ToggleLambda(MutableState2 mutableState2, MutableState2 variantState, WallpaperCatalogViewModel wallpaperCatalogViewModel, boolean available, boolean busy, boolean enabled, boolean listening) {
        this.$r8$classId = 1;
        this.$defaultVariant = wallpaperCatalogViewModel;
        this.$available = available;
        this.$busy = busy;
        this.$enabled = enabled;
        this.$listening = listening;
        this.$state = mutableState2;
        this.$variant = variantState;
    }
}
