package app.ui4;

import app.wallpaper5.Wallpaper;

/**
 * Kind 0 requests Save and other kinds request Apply, in both cases only when action returns true.
 */
public final class SaveApplyAction implements mn.a_2 {
    public final int kind;
    public final mn.a_2 action;
    public final boolean confirm;
    public final MainViewModel host;
    public final Wallpaper item;
    public final mn.c_2 onResult;
    public final h1.y0_2 pendingAction;

    public SaveApplyAction(mn.a_2 action, boolean confirm, MainViewModel host, Wallpaper wallpaper, mn.c_2 onResult, h1.y0_2 pendingAction, int i) {
        this.kind = i;
        this.action = action;
        this.confirm = confirm;
        this.host = host;
        this.item = wallpaper;
        this.onResult = onResult;
        this.pendingAction = pendingAction;
    }

    @Override
    public final Object invoke() {
        Object unit = xm.b0_2.a;
        switch (this.kind) {
            case 0:
                if (((Boolean) this.action.invoke()).booleanValue()) {
                    Action action = Action.Save;
                    // Without confirm, the intent is logged and the action waits in pendingAction.
                    // With confirm, it goes straight to onResult and nothing is logged.
                    if (!this.confirm) {
                        this.host.analytics.log("wallpaper_download_intent", this.item, false);
                        this.pendingAction.setValue(action);
                    } else {
                        this.onResult.invoke(action);
                    }
                }
                break;
            default:
                if (((Boolean) this.action.invoke()).booleanValue()) {
                    Action action2 = Action.Apply;
                    if (!this.confirm) {
                        this.host.analytics.log("wallpaper_download_intent", this.item, false);
                        this.pendingAction.setValue(action2);
                    } else {
                        this.onResult.invoke(action2);
                    }
                }
                break;
        }
        return unit;
    }
}
