/*
 * Click handler with two variants that share a view model, a float delay, a target and a Context.
 * In variant 0 the target is a ContentHolder: API 29 and later start the onboarding controller
 * with the delay, while older versions call saveImageLegacy with a fixed name and the message
 * method. In other variants the target is a MutableState2 that is set to false before the handler
 * tries to apply the selected wallpaper. That attempt either shows a lock message or marks the
 * catalog state busy and launches a SnapOffsetCoroutine.
 */
package app.ui4;

import android.content.Context;
import android.os.Build;
import app.core.Unit;
import app.dispatch2.MutableState2;
import app.functions.ClickAction;
import app.launcher.ContentHolder;
import app.refs.MethodReference;
import app.ui.SnapOffsetCoroutine;
import app.wallpaper.compose.DelayKt;
import app.wallpaper5.Wallpaper;
import cyvinix.wallpaper.one4wall.R;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class WelcomeAction implements ClickAction {
    public final int variant;
    public final WallpaperCatalogViewModel viewModel;
    public final float delay;
    public final Object target;
    public final Context context;

    public WelcomeAction(WallpaperCatalogViewModel viewModel, float delay, Object target,
                         Context context, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.delay = delay;
        this.target = target;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        WallpaperCatalogViewModel viewModel = this.viewModel;
        Context context = this.context;
        float j = this.delay;
        Object r5 = this.target;
        switch (this.variant) {
            case 0:
                ContentHolder pickLauncher = (ContentHolder) r5;
                if (Build.VERSION.SDK_INT >= 29) {
                    viewModel.onboardingController.start(j, null);
                } else {
                    // The MethodReference is bound to viewModel's message(String) and given to
                    // saveImageLegacy as its callback.
                    MethodReference callback = new MethodReference(1, viewModel, WallpaperCatalogViewModel.class, "message", "message(Ljava/lang/String;)V", 0, 25);
                    CategoryComposables.saveImageLegacy(pickLauncher, "One4Wall-welcome.jpg", context, callback);
                }
                break;
            default:
                MutableState2 mutableState2 = (MutableState2) r5;
                // The target is set to false before any checks, so it is reset even when the
                // selection is rejected.
                mutableState2.setValue(Boolean.FALSE);
                WallpaperCallbacks starter = new WallpaperCallbacks(12, context, viewModel);
                viewModel.getClass();
                MutableStateFlow stateFlow = viewModel.getCatalogState();
                AppState appState = (AppState) stateFlow.getValue();
                Wallpaper op = appState.getSelected();
                // Nothing further happens when no wallpaper is selected, the state is busy or the
                // selection is live.
                if (op != null && !appState.getBusy() && !op.getLive()) {
                    if (!appState.isUnlocked(op)) {
                        // A locked selection only shows a message: pro_trial_download_blocked when
                        // isAvailable is true, otherwise wallpaper_pro_required.
                        viewModel.showMessage(viewModel.getAppContext().getString(appState.isAvailable(op) ? R.string.pro_trial_download_blocked : R.string.wallpaper_pro_required));
                    } else {
                        Object body;
                        AppState updated;
                        // This compare-and-set loop re-reads the latest state on each pass and
                        // retries until busy is set without overwriting a concurrent update. The
                        // coroutine still receives appState, the snapshot read before the loop.
                        do {
                            body = stateFlow.getValue();
                            updated = ((AppState) body).withBusy(true);
                        } while (!stateFlow.compareAndSet(body, updated));
                        SnapOffsetCoroutine doableHook = new SnapOffsetCoroutine(appState, j, viewModel, op, starter);
                        // The value of o0_2.i(viewModel) goes to launch as its first argument,
                        // together with the coroutine that holds the snapshot, delay, view model,
                        // selection and starter callbacks.
                        DelayKt.launch(androidx.lifecycle.o0_2.i(viewModel), null, null, doableHook, 3);
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
