/*
 * Packs one of three CategoryComposables calls into a single Function2. The constructor chosen
 * fixes mode, and invoke uses mode to pick BrowseSection, ControlsRow or ProPlanCard. The Object
 * fields arg1 and arg2 hold different types in each mode, so each branch casts them back to what
 * its constructor stored. Because mode is final and set only by the constructors, the casts always
 * match. The Integer passed to invoke is unboxed and discarded; each call sends its own fixed
 * value through q_2.N instead.
 */
package app.ui4;

import app.dispatch2.h0_2;
import app.dispatch2.q_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.wallpaper5.ProPlan;
import kotlin.Unit;

public final class PaywallSectionContent implements Function2 {

    /**
     * Plan constructor: mode 2 reaches the default branch, with the plan in arg1 and the action in
     * arg2.
     */
    public PaywallSectionContent(ProPlan plan, boolean flag, Function0 action, int changedFlags) {
        this.mode = 2;
        this.arg1 = plan;
        this.flag = flag;
        this.arg2 = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                BrowseState browseState = (BrowseState) this.arg1;
                WallpaperViewModel viewModel = (WallpaperViewModel) this.arg2;
                h0_2 composer = (h0_2) obj;
                ((Integer) obj2).intValue();
                CategoryComposables.BrowseSection(browseState, viewModel, this.flag, composer, q_2.N(1));
                return Unit.INSTANCE;
            case 1:
                boolean enabled = this.flag;
                Function0 firstAction = (Function0) this.arg1;
                Function0 secondAction = (Function0) this.arg2;
                h0_2 composer2 = (h0_2) obj;
                ((Integer) obj2).intValue();
                // ControlsRow gets 49 through q_2.N, where the other two branches pass 1.
                CategoryComposables.ControlsRow(enabled, firstAction, secondAction, composer2, q_2.N(49));
                return Unit.INSTANCE;
            default:
                ProPlan plan = (ProPlan) this.arg1;
                Function0 action = (Function0) this.arg2;
                h0_2 composer3 = (h0_2) obj;
                ((Integer) obj2).intValue();
                CategoryComposables.ProPlanCard(plan, this.flag, action, composer3, q_2.N(1));
                return Unit.INSTANCE;
        }
    }

    public PaywallSectionContent(BrowseState browseState, WallpaperViewModel viewModel, boolean flag, int changedFlags) {
        this.mode = 0;
        this.arg1 = browseState;
        this.arg2 = viewModel;
        this.flag = flag;
    }

    public PaywallSectionContent(boolean flag, Function0 firstAction, Function0 secondAction, int changedFlags) {
        this.mode = 1;
        this.flag = flag;
        this.arg1 = firstAction;
        this.arg2 = secondAction;
    }

    public final int mode;
    public final Object arg1;
    public final boolean flag;
    public final Object arg2;
}
