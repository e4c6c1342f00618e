/*
 * Click action for saving or applying a Wallpaper: kind 0 requests Action.Save and any other kind
 * requests Action.Apply. It first calls action and does nothing further unless that returns true.
 * If confirm is false, it logs "wallpaper_download_intent" for the item through host.analytics and
 * stores the Action in pendingAction. If confirm is true, it passes the Action straight to
 * onResult without logging.
 */
package app.ui4;

import app.wallpaper5.Wallpaper;

public final class SaveApplyAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 action;
    public final boolean confirm;
    public final MainViewModel host;
    public final Wallpaper item;
    public final kotlin.jvm.functions.Function1 onResult;
    public final h1.y0_2 pendingAction;

    public SaveApplyAction(kotlin.jvm.functions.Function0 action, boolean confirm, MainViewModel host, Wallpaper wallpaper, kotlin.jvm.functions.Function1 onResult, h1.y0_2 pendingAction, int i) {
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
                // action must return a Boolean; any other type fails the cast with
                // ClassCastException, and a null return fails with NullPointerException.
                if (((Boolean) this.action.invoke()).booleanValue()) {
                    Action action = Action.Save;
                    if (!this.confirm) {
                        this.host.analytics.log("wallpaper_download_intent", this.item, false);
                        // On this path onResult is not called, so the stored pendingAction and the
                        // log entry are the only outcomes.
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
