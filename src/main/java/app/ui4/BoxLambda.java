/*
 * Re-runs one of two OnboardingPlanCards composables with the five values captured at
 * construction, choosing box when $r8$classId is 0 and boxAlt for any other value.
 */
package app.ui4;

import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;
import base.Unit;
import functions.Function2;

public final class BoxLambda implements Function2 {
    public final boolean $active;
    public final float $cellHeight;
    public final BrowseState $content;
    public final AppState $feedState;
    public final WallpaperCatalogViewModel $onOpen;
    public final int $r8$classId;

    /**
     * Only classId and the five values are kept; invoke passes updateChangedFlags(1) rather than
     * anything derived from changedFlags.
     */
    public BoxLambda(AppState appState, float cellHeight, WallpaperCatalogViewModel wallpaperCatalogViewModel, boolean active, BrowseState browseState, int changedFlags, int classId) {
        this.$r8$classId = classId;
        this.$feedState = appState;
        this.$cellHeight = cellHeight;
        this.$onOpen = wallpaperCatalogViewModel;
        this.$active = active;
        this.$content = browseState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$r8$classId) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The incoming changed value is unboxed but not used; the flags sent on come from
                // the constant 1.
                int updateChangedFlags = ComposeStateFactory.updateChangedFlags(1);
                OnboardingPlanCards.box(this.$feedState, this.$cellHeight, this.$onOpen, this.$active, this.$content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags2 = ComposeStateFactory.updateChangedFlags(1);
                OnboardingPlanCards.boxAlt(this.$feedState, this.$cellHeight, this.$onOpen, this.$active, this.$content, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
}
