/*
 * Wraps a call to OnboardingPlanCards.showContent as a Function2 of composer and flags, so the
 * content can be run again with the values captured at construction. All four kinds do the same
 * thing. Each passes the stored AppState and view model, plus the stored flags with bit 0 set and
 * run through updateChangedFlags. The Integer given to invoke is unboxed, but no branch uses its
 * value.
 */
package app.ui4;

import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;
import app.function.Function2;
import app.kv.Unit;

public final class PaywallContentWrapper implements Function2 {
    public final int kind;
    public final AppState content;
    public final WallpaperCatalogViewModel state;
    public final int flags;

    /**
     * The third argument holds the stored change flags and the fourth the kind; kind picks a
     * branch, but every branch behaves the same.
     */
    public PaywallContentWrapper(AppState appState, WallpaperCatalogViewModel wallpaperCatalogViewModel, int i, int kind) {
        this.kind = kind;
        this.content = appState;
        this.state = wallpaperCatalogViewModel;
        this.flags = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxing throws NullPointerException when the second argument is null, even though its
        // value is ignored afterwards.
        int intValue = ((Integer) obj2).intValue();
        return switch (kind) {
            case 0 -> invoke$lambda$0(content, state, flags, composer, intValue);
            case 1 -> invoke$lambda$1(content, state, flags, composer, intValue);
            case 2 -> invoke$lambda$2(content, state, flags, composer, intValue);
            default -> invoke$lambda$3(content, state, flags, composer, intValue);
        };
    }

    private static final Unit invoke$lambda$0(AppState appState, WallpaperCatalogViewModel wallpaperCatalogViewModel, int i, Composer composer, int i2) {
        // Setting bit 0 makes (flags & 1) nonzero, which is what the shown shouldExecute calls
        // read as their first argument. For example, flags 4 becomes 5 before updateChangedFlags.
        int changedFlags = ComposeStateFactory.updateChangedFlags(i | 1);
        OnboardingPlanCards.showContent(appState, wallpaperCatalogViewModel, composer, changedFlags);
        return Unit.INSTANCE;
    }

    private static final Unit invoke$lambda$1(AppState appState, WallpaperCatalogViewModel wallpaperCatalogViewModel, int i, Composer composer, int i2) {
        int changedFlags = ComposeStateFactory.updateChangedFlags(i | 1);
        OnboardingPlanCards.showContent(appState, wallpaperCatalogViewModel, composer, changedFlags);
        return Unit.INSTANCE;
    }

    private static final Unit invoke$lambda$2(AppState appState, WallpaperCatalogViewModel wallpaperCatalogViewModel, int i, Composer composer, int i2) {
        int changedFlags = ComposeStateFactory.updateChangedFlags(i | 1);
        OnboardingPlanCards.showContent(appState, wallpaperCatalogViewModel, composer, changedFlags);
        return Unit.INSTANCE;
    }

    private static final Unit invoke$lambda$3(AppState appState, WallpaperCatalogViewModel wallpaperCatalogViewModel, int i, Composer composer, int i2) {
        int changedFlags = ComposeStateFactory.updateChangedFlags(i | 1);
        OnboardingPlanCards.showContent(appState, wallpaperCatalogViewModel, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
