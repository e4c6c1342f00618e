/*
 * Forwards ten captured values, in constructor order, to BatteryStickerUi.StickerWindow together
 * with the composer given to invoke. The constructor's flags argument is not stored and the int
 * passed to invoke is dropped, so changedFlags is always h1.q_2.N(1). The callbacks onResult,
 * onConfirm and onCancel are passed on as given and are not invoked here.
 */
package app.ui4;

import android.view.Window;
import app.wallpaper5.CreationProject;

public final class WindowLambda implements kotlin.jvm.functions.Function2 {
    public final CreationController session;
    public final CreationProject settings;
    public final long timestamp;
    public final Window window;
    public final String title;
    public final kotlin.jvm.functions.Function1 onResult;
    public final boolean isDismissible;
    public final boolean isModal;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final kotlin.jvm.functions.Function0 onCancel;

    public WindowLambda(CreationController session, CreationProject settings, long timestamp, Window window, String title, kotlin.jvm.functions.Function1 onResult, boolean isDismissible, boolean isModal, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function0 onCancel, int flags) {
        this.session = session;
        this.settings = settings;
        this.timestamp = timestamp;
        this.window = window;
        this.title = title;
        this.onResult = onResult;
        this.isDismissible = isDismissible;
        this.isModal = isModal;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        h1.h0_2 composer = (h1.h0_2) obj;
        ((Number) obj2).intValue();
        int changedFlags = h1.q_2.N(1);
        // Argument order must match StickerWindow's parameters. isDismissible and isModal are
        // adjacent booleans, so swapping them would still compile; the same holds for onConfirm
        // and onCancel.
        BatteryStickerUi.StickerWindow(this.session, this.settings, this.timestamp, this.window, this.title, this.onResult, this.isDismissible, this.isModal, this.onConfirm, this.onCancel, composer, changedFlags);
        return xm.b0_2.a;
    }
}
