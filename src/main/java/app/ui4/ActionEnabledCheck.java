/*
 * Computes whether an action should be enabled, returning a Boolean built from the view model and
 * four observable states. Variant 0 gives the general check. Any other variant also requires the
 * catalog to be on the Daily destination with nothing selected.
 */
package app.ui4;

import app.coroutines.StateHolder;
import app.dispatch2.MutableState2;
import app.wallpaper5.AppUpdateNotice;
import app.wallpaper5.PendingPromotion;
import app.wallpaper5.PushInitializer;
import kotlin.jvm.functions.Function0;

/**
 * Each invocation rereads every state, so the result follows the current values rather than the
 * values at construction time.
 */
public final class ActionEnabledCheck implements Function0 {
    public final int variant;
    public final WallpaperCatalogViewModel viewModel;
    public final PushInitializer pushInitializer;
    public final MutableState2 updateNotice;
    public final MutableState2 loadingState;
    public final MutableState2 pendingPromotion;
    public ActionEnabledCheck(WallpaperCatalogViewModel viewModel, PushInitializer pushInitializer, MutableState2 updateNotice, MutableState2 loadingState, MutableState2 pendingPromotion, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.pushInitializer = pushInitializer;
        this.updateNotice = updateNotice;
        this.loadingState = loadingState;
        this.pendingPromotion = pendingPromotion;
    }
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // All five conditions must hold: the editor can open, the push status is false,
                // there is no update notice, loading is false and there is no pending promotion.
                // Because && stops at the first false operand, the later getValue reads are
                // skipped once a condition fails.
                boolean enabled = this.viewModel.canOpenEditor() && !((Boolean)this.pushInitializer.status.state.getValue()).booleanValue() && ((AppUpdateNotice)this.updateNotice.getValue()) == null && !((Boolean)this.loadingState.getValue()).booleanValue() && ((PendingPromotion)this.pendingPromotion.getValue()) == null;
                return enabled;
            default:
                WallpaperCatalogViewModel viewModel = this.viewModel;
                boolean canOpen = viewModel.canOpenEditor();
                StateHolder catalogState = viewModel.catalogStateView;
                // Applies the same five checks as variant 0. It then reads the catalog state
                // twice, for destination and for selection. For example, a Daily destination with
                // a non-null selection gives false even when every other check passes.
                boolean dailyEnabled = canOpen && !((Boolean)this.pushInitializer.status.state.getValue()).booleanValue() && ((AppUpdateNotice)this.updateNotice.getValue()) == null && !((Boolean)this.loadingState.getValue()).booleanValue() && ((PendingPromotion)this.pendingPromotion.getValue()) == null && ((AppState)catalogState.state.getValue()).destination == Destination.Daily && ((AppState)catalogState.state.getValue()).selected == null;
                return dailyEnabled;
        }
    }
}
