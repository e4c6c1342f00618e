/*
 * Bundles four small tap handlers into one ClickAction, and kind picks which one runs when invoke
 * is called. Kind 0 sets a flag and may start a repository refresh. Kind 1 sets the status and
 * navigation bar appearance for the running SDK level. Kind 2 hands a plan to a callback, and any
 * other kind sets a flag and then runs a wrapped action. owner and state are cast for each kind,
 * so the objects passed in must match the kind or invoke throws ClassCastException. PaywallSection
 * builds kind 2 with a plan and its purchase callback.
 */
package app.ui4;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import app.activity.HostActivity;
import app.bars.Api26SystemBars;
import app.bars.Api30SystemBars;
import app.bars.Api35SystemBars;
import app.bars.LegacySystemBars;
import app.dispatch2.MutableState2;
import app.dispatch5.Dispatcher2;
import app.function.ClickAction;
import app.function.ValueCallback;
import app.kv.Unit;
import app.pager.SystemBarsController;
import app.wallpaper5.GenerationRepository;
import app.wallpaper5.ProPlan;

public final class PaywallAction implements ClickAction {
    public final int kind;
    public final Object owner;
    public final boolean enabled;
    public final Object state;

    /**
     * General constructor: the caller picks kind, and owner and state must have the types that the
     * matching branch in invoke casts them to.
     */
    public PaywallAction(boolean enabled, Object obj, Object obj2, int i) {
        this.kind = i;
        this.enabled = enabled;
        this.owner = obj;
        this.state = obj2;
    }

    /**
     * Fixes kind 1, the system bar branch, so owner must supply a Window through getWindow.
     */
    public PaywallAction(HostActivity owner, boolean enabled, MutableState2 state) {
        this.kind = 1;
        this.owner = owner;
        this.enabled = enabled;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Any kind other than 0, 1 or 2 falls through to the last branch.
        return switch (kind) {
            case 0 -> invoke$lambda$0((GenerationRepository) owner, enabled, (MutableState2) state);
            case 1 -> invoke$lambda$1((HostActivity) owner, enabled, (MutableState2) state);
            case 2 -> invoke$lambda$2((ProPlan) owner, enabled, (ValueCallback) state);
            default -> invoke$lambda$3((ClickAction) owner, enabled, (MutableState2) state);
        };
    }

    private static final Unit invoke$lambda$0(GenerationRepository generationRepository, boolean refresh, MutableState2 mutableState2) {
        // The state is set before the refresh check, so it reads true even when refresh is false
        // and nothing is started.
        mutableState2.setValue(true);
        if (refresh) {
            generationRepository.startRefresh();
        }
        return Unit.INSTANCE;
    }

    private static final Unit invoke$lambda$1(Activity context, boolean enabled, MutableState2 state) {
        Window window = context.getWindow();
        Window window2 = window;
        Dispatcher2 dispatcher2 = new Dispatcher2(context.getWindow().getDecorView());
        // Picks the controller by SDK level, testing the highest first. SDK 35 or above gets
        // Api35SystemBars, 33 gets Api30SystemBars, 28 gets Api26SystemBars and 24 gets
        // LegacySystemBars.
        SystemBarsController create = Build.VERSION.SDK_INT >= 35 ? new Api35SystemBars(window2, dispatcher2) : Build.VERSION.SDK_INT >= 30 ? new Api30SystemBars(window2, dispatcher2) : Build.VERSION.SDK_INT >= 26 ? new Api26SystemBars(window2, dispatcher2) : new LegacySystemBars(window2, dispatcher2);
        SystemBarsController systemBars = create;
        // Bars are light only when enabled is false and nothing is selected. enabled true or a
        // non-null selection makes both false, because the same test drives both calls.
        systemBars.setLightStatusBars(!enabled && ((AppState) state.getValue()).selected == null);
        systemBars.setLightNavigationBars(!enabled && ((AppState) state.getValue()).selected == null);
        return Unit.INSTANCE;
    }

    private static final Unit invoke$lambda$2(ProPlan proPlan, boolean enabled, ValueCallback valueCallback) {
        // A disabled action or an unavailable plan does nothing, so the callback only ever
        // receives available plans.
        if (enabled && proPlan.available) {
            valueCallback.invoke(proPlan);
        }
        return Unit.INSTANCE;
    }

    private static final Unit invoke$lambda$3(ClickAction clickAction, boolean enabled, MutableState2 mutableState2) {
        if (enabled) {
            // The flag is set before the wrapped action runs, so that action already sees it as
            // true.
            mutableState2.setValue(true);
            clickAction.invoke();
        }
        return Unit.INSTANCE;
    }
}
