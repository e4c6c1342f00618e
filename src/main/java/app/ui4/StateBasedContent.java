package app.ui4;

import app.dispatch2.Composer;
import app.dispatch2.MutableState2;
import app.errors.UnknownKindException;
import app.layout.LayoutModifiers;
import app.wallpaper5.MatchingPair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable content that picks a screen from the current BrowseState page's ordinal, in two
 * variants chosen by which constructor is used. Variant 0 handles ordinals 1 and 3 and sends every
 * other page to the home screen. Variant 1 maps ordinals 0 to 3 to their own screens and throws
 * UnknownKindException for any other ordinal. Each branch opens a group with its own key and
 * closes it, so the composer can tell the branches apart when the page changes.
 */
public final class StateBasedContent implements Function2 {
    public final int variant;
    public final AppState settings;
    public final float padding;
    public final WallpaperCatalogViewModel screenModel;
    public final boolean isCompact;
    public final MutableState2 stateHolder;
    /**
     * This constructor always sets variant 0. The other constructor, with a different parameter
     * order, always sets variant 1.
     */
    public StateBasedContent(WallpaperCatalogViewModel screenModel, boolean isCompact, AppState settings, float padding, MutableState2 stateHolder) {
        this.variant = 0;
        this.screenModel = screenModel;
        this.isCompact = isCompact;
        this.settings = settings;
        this.padding = padding;
        this.stateHolder = stateHolder;
    }
    public StateBasedContent(AppState settings, float padding, WallpaperCatalogViewModel screenModel, boolean isCompact, MutableState2 stateHolder) {
        this.variant = 1;
        this.settings = settings;
        this.padding = padding;
        this.screenModel = screenModel;
        this.isCompact = isCompact;
        this.stateHolder = stateHolder;
    }
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer)obj;
        int changedFlags = (Integer)obj2;
        switch (variant) {
            case 0 :
                boolean hasChanges = (changedFlags & 3) != 2;
                if (composer.shouldSkip(changedFlags & 1, hasChanges)) {
                    // The holder is read again inside each branch, so each call sees the latest
                    // BrowseState.
                    switch (((BrowseState) this.stateHolder.getValue()).page.ordinal()) {
                        case 1 :
                            composer.startGroup(-854798979);
                            OnboardingPlanCards.browsePlan(((BrowseState) this.stateHolder.getValue()), screenModel, isCompact, composer, 0);
                            composer.endGroup(false);
                            break;
                        case 3 :
                            composer.startGroup(-728861837);
                            // An inner group is opened whether or not the pair is null, so both
                            // outcomes leave the same group nesting. The two endGroup calls below
                            // close the inner and the outer group.
                            MatchingPair pair = ((BrowseState) this.stateHolder.getValue()).pair;
                            if (pair == null) {
                                composer.startGroup(-728861838);
                            } else {
                                composer.startGroup(-728861837);
                                OnboardingPlanCards.selectionPlan(pair, this.settings, screenModel, isCompact, this.padding, composer, 0);
                            }
                            composer.endGroup(false);
                            composer.endGroup(false);
                            break;
                        default:
                            composer.startGroup(-854785817);
                            // The trailing Boolean passed to homeScreen is true for every page
                            // other than Home that reaches this default branch.
                            HomeScreenKt.homeScreen(this.settings, this.padding, screenModel, LayoutModifiers.fillElement, isCompact, ((BrowseState) this.stateHolder.getValue()).page != BrowsePage.Home, composer, 3072, 0);
                            composer.endGroup(false);
                            break;
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return (Object)Unit.INSTANCE;
            default:
                boolean hasChanges2 = (changedFlags & 3) != 2;
                if (composer.shouldSkip(changedFlags & 1, hasChanges2)) {
                    switch (((BrowseState) this.stateHolder.getValue()).page.ordinal()) {
                        case 1 :
                            composer.startGroup(-67018987);
                            OnboardingPlanCards.browsePlan(((BrowseState) this.stateHolder.getValue()), screenModel, isCompact, composer, 0);
                            composer.endGroup(false);
                            break;
                        case 2 :
                            composer.startGroup(-67022574);
                            // Unlike variant 0's default branch, this call passes false and a last
                            // argument of 32.
                            HomeScreenKt.homeScreen(this.settings, this.padding, screenModel, LayoutModifiers.fillElement, isCompact, false, composer, 3072, 32);
                            composer.endGroup(false);
                            break;
                        case 3 :
                            composer.startGroup(-2077493797);
                            MatchingPair pair2 = ((BrowseState) this.stateHolder.getValue()).pair;
                            if (pair2 == null) {
                                composer.startGroup(-2077493798);
                            } else {
                                composer.startGroup(-2077493797);
                                OnboardingPlanCards.selectionPlan(pair2, this.settings, screenModel, isCompact, this.padding, composer, 0);
                            }
                            composer.endGroup(false);
                            composer.endGroup(false);
                            break;
                        case 0 :
                            composer.startGroup(-67012858);
                            OnboardingPlanCards.homePlan(this.settings, this.padding, screenModel, isCompact, ((BrowseState) this.stateHolder.getValue()), composer, 0);
                            composer.endGroup(false);
                            break;
                        // The group is opened and closed before the throw, so the group nesting
                        // stays balanced when the exception escapes.
                        default:
                            composer.startGroup(-67024217);
                            composer.endGroup(false);
                            // Any page ordinal outside 0 to 3 ends here.
                            throw new UnknownKindException(22, (byte)0);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
