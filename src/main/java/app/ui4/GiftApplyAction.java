package app.ui4;

import android.content.Context;
import android.os.Build;

/**
 * OnboardingPage's save of the onboarding's gift ("first-save", kind 0): from Android 10 on the
 * controller saves it, zoomed by scale, to Downloads; before, the launcher asks for the place.
 */
public final class GiftApplyAction implements kotlin.jvm.functions.Function0 {
    public final WallpaperCatalogViewModel viewModel;
    public final float scale;
    public final e.j_2 launcher;
    public final Context context;
    public final int kind;

    public GiftApplyAction(WallpaperCatalogViewModel viewModel, float scale, e.j_2 launcher, Context context, int kind) {
        this.viewModel = viewModel;
        this.scale = scale;
        this.launcher = launcher;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (Build.VERSION.SDK_INT >= 29 || launcher == null) {
            viewModel.onboardingController.start(scale, null);
        } else {
            launcher.a("One4Wall-welcome.jpg");
        }
        return kotlin.Unit.INSTANCE;
    }
}
