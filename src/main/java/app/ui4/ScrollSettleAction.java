/*
 * Runs one of two onboarding advance actions, picked by `kind`. Kind 0 opens a dialog when a gift
 * was requested but not yet applied, and otherwise advances the onboarding controller. Kind 1
 * examines the onboarding page and gift status. It either runs a pending callback, shows the
 * offer, or, when the offer was dismissed and no purchase is under way, swaps the onboarding state
 * flow for a gift-selection state in a compare-and-set loop and then saves and logs it. The fields
 * `state` and `pending` hold different types per kind.
 */
package app.ui4;

import base.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;
import functions.ClickAction;
import app.wallpaper5.AccountState;
import app.wallpaper5.LookType;
import app.wallpaper5.Wallpaper;
import app.dispatch2.MutableState2;
import androidx.compose.runtime.State;

public final class ScrollSettleAction implements ClickAction {

    // Fields
    public final int kind;
    public final Object state;
    public final WallpaperCatalogViewModel viewModel;
    public final boolean requested;
    public final boolean expanded;
    public final Object pending;

    // Constructors

    public ScrollSettleAction(OnboardingState onboardingState, WallpaperCatalogViewModel wallpaperCatalogViewModel,
                             boolean requested, boolean expanded, ClickAction clickAction) {
        // For kind 1, `state` holds an `OnboardingState` snapshot and `pending` holds the callback
        // to run.
        this.kind = 1;
        this.state = onboardingState;
        this.viewModel = wallpaperCatalogViewModel;
        this.requested = requested;
        this.expanded = expanded;
        this.pending = clickAction;
    }

    /**
     * For kind 0, `state` and `pending` hold `MutableState2` holders: the onboarding state and the
     * dialog flag.
     */
    public ScrollSettleAction(boolean requested, WallpaperCatalogViewModel wallpaperCatalogViewModel,
                             boolean expanded, MutableState2 stateHolder, MutableState2 dialogState) {
        this.kind = 0;
        this.requested = requested;
        this.viewModel = wallpaperCatalogViewModel;
        this.expanded = expanded;
        this.state = stateHolder;
        this.pending = dialogState;
    }

    // invoke
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                State stateHolder = (MutableState2) this.state;
                MutableState2 dialogState = (MutableState2) this.pending;
                // When a gift was requested but not applied, the dialog flag is set and the
                // controller is not advanced; otherwise the controller advances using `expanded`.
                if (requested && !((OnboardingState) stateHolder.getValue()).giftApplied) {
                    dialogState.setValue(Boolean.TRUE);
                } else {
                    this.viewModel.onboardingController.advance(expanded, false);
                }
                return Unit.INSTANCE;
            }
            default: {
                OnboardingState onboardingState = (OnboardingState) this.state;
                ClickAction clickAction = (ClickAction) this.pending;
                int page = onboardingState.page;
                WallpaperCatalogViewModel model = this.viewModel;
                // The gift handling applies only past page 2 and before a gift is applied; earlier
                // pages, or a gift already applied, simply advance using `requested`.
                if (page > 2 && !onboardingState.giftApplied) {
                    if (expanded) {
                        clickAction.invoke();
                    } else if (onboardingState.offerDismissed) {
                        OnboardingController ctrl = model.onboardingController;
                        MutableStateFlow flow = ctrl.getStateFlow();
                        OnboardingState snap = (OnboardingState) flow.getValue();
                        // The swap is attempted only when a personal arm exists, nothing is being
                        // applied and the billing state has no transaction in flight; otherwise
                        // nothing happens.
                        if (snap.hasPersonalArm() && !snap.applying
                            && !((AccountState) ctrl.getApp().getBillingManager().getState().getValue()).getTransactionInFlight()) {

                            // Atomic CAS: replace state and select first free wall
                            while (true) {
                                // The state is re-read on each pass, so a value written
                                // concurrently between the read and `compareAndSet` causes a retry
                                // built from the newer state.
                                Object oldState = flow.getValue();
                                OnboardingState current = (OnboardingState) oldState;

                                // Find first non-pro wallpaper
                                Wallpaper firstFree = null;
                                for (Object item : (Iterable) current.walls) {
                                    // If every wallpaper is pro, or the list is empty, `firstFree`
                                    // stays null and the new state holds no gift wallpaper.
                                    if (!((Wallpaper) item).getPro()) { firstFree = (Wallpaper) item; break; }
                                }

                                // The look, free-only, page 2, the first free wallpaper as the gift, not applied, no error.
                                OnboardingState newState = current.copy(
                                    current.getPersonalArm(), LookType.Original, current.getPersonalSurface(), current.offerDismissed,
                                    true, current.getFirstResult(), current.getVisible(), current.getPreview(), current.getTheme(),
                                    current.style, 2, current.selected, current.categories, current.walls, current.getLive(),
                                    current.getCount(), current.giftSaved, firstFree, false, current.loading, current.applying,
                                    null, current.getLanding(), current.getLandingTab(), current.getTrialShownOwner(), current.getTrialDeclinedOwner()
                                );

                                // Saving and logging happen only after the swap succeeds, so they
                                // run once and see the stored state.
                                if (flow.compareAndSet(oldState, newState)) {
                                    ctrl.saveState();
                                    ctrl.logStep();
                                    break;
                                }
                            }
                        }
                    } else {
                        model.onboardingController.showOffer();
                    }
                } else {
                    model.onboardingController.advance(requested, false);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
