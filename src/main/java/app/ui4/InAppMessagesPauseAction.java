/*
 * Works out whether in-app messages are paused and stores that flag on PushInitializer. Once
 * initialized, it also passes the flag to setPaused on the getInAppMessages() object from
 * zi.c_2.a's value.
 */
package app.ui4;

import app.wallpaper5.AccountState;
import app.wallpaper5.AppUpdateNotice;
import app.wallpaper5.NewsItem;
import app.wallpaper5.PendingPromotion;
import app.wallpaper5.PushInitializer;

public final class InAppMessagesPauseAction implements kotlin.jvm.functions.Function0 {
    public final boolean enabled;
    public final h1.y0_2 messageState;
    public final h1.y0_2 pendingState;
    public final PushInitializer session;
    public final h1.y0_2 settingsState;
    public final h1.y0_2 tagState;
    public final h1.y0_2 userState;

    public InAppMessagesPauseAction(PushInitializer pushInitializer, boolean enabled, h1.y0_2 messageState, h1.y0_2 pendingState, h1.y0_2 userState, h1.y0_2 tagState, h1.y0_2 settingsState) {
        this.session = pushInitializer;
        this.enabled = enabled;
        this.messageState = messageState;
        this.pendingState = pendingState;
        this.userState = userState;
        this.tagState = tagState;
        this.settingsState = settingsState;
    }

    @Override
    public final Object invoke() {
        boolean z;
        // The flag is true when disabled, when a NewsItem or PendingPromotion is present, when
        // access is not granted, or when an AppUpdateNotice is present. It is false only when none
        // of these hold.
        if (!this.enabled || ((NewsItem) this.messageState.getValue()) != null || ((PendingPromotion) this.pendingState.getValue()) != null || !((AccountState) this.userState.getValue()).getAccess().isGranted()) {
            z = true;
        } else {
            ((AppState) this.tagState.getValue()).getClass();
            if (((AppUpdateNotice) this.settingsState.getValue()) == null) {
                z = false;
            } else {
                z = true;
            }
        }
        PushInitializer pushInitializer = this.session;
        // The flag is stored on the session whether or not it is initialized. The messaging call
        // below runs only when initialized is true.
        pushInitializer.inAppMessagesPaused = z;
        if (pushInitializer.initialized) {
            try {
                ((zi.a_2) zi.c_2.a.getValue()).getInAppMessages().setPaused(z);
            } catch (Throwable th) {
                // Any Throwable from the messaging call is handed to me.w7_2.a, so invoke still
                // returns normally.
                me.w7_2.a(th);
            }
        }
        return xm.b0_2.a;
    }
}
