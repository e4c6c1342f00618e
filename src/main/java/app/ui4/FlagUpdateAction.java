/*
 * Forwards its two stored flags to the onboarding controller's advance method when invoked.
 */
package app.ui4;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class FlagUpdateAction implements Function0 {
    public FlagUpdateAction(WallpaperViewModel store, boolean flag, boolean flag2) {
        this.store = store;
        this.flag = flag;
        this.flag2 = flag2;
    }

    /**
     * store must be a WallpaperCatalogViewModel at run time; any other WallpaperViewModel makes
     * the cast throw ClassCastException.
     */
    @Override
    public final Object invoke() {
        ((WallpaperCatalogViewModel) this.store).onboardingController.advance(this.flag, this.flag2);
        return Unit.INSTANCE;
    }

    public final WallpaperViewModel store;
    public final boolean flag;
    public final boolean flag2;
}
