/*
 * Function3 that holds fifteen values captured at construction. When invoked with a modifier, a
 * composer and an int, it forwards them all to CategoryComposables.CreationTemplateContent in one
 * call.
 */
package app.ui4;

import app.wallpaper5.CreationProject;
import app.wallpaper5.CreationTemplate;

public final class ScreenContentLambda3 implements kotlin.jvm.functions.Function3 {
    public final boolean enabled;
    public final h1.y0_2 errorState;
    public final h1.y0_2 focusState;
    public final h1.y0_2 loadingState;
    public final CreationTemplate item;
    /**
     * Holds the WallpaperNavigator given to the constructor.
     */
    public final WallpaperNavigator themeState;
    public final h1.y0_2 querystate;
    public final h1.y0_2 scrollState;
    public final h1.y0_2 dismissedState;
    public final h1.y0_2 expandedState;
    public final h1.y0_2 categoryState;
    public final h1.y0_2 visibleState;
    public final CreationProject layoutConfig;
    public final WallpaperViewModel viewModel;
    public final h1.e1_2 pageTracker;

    /**
     * The parameter order matches the argument order of the forwarding call in invoke, not the
     * order of the field declarations. Keeping the two aligned matters because the many h1.y0_2
     * states share one type, so a swap would still type-check.
     */
    public ScreenContentLambda3(CreationTemplate creationTemplate, h1.y0_2 categoryState, boolean enabled, h1.y0_2 scrollState, h1.y0_2 expandedState, h1.y0_2 visibleState, WallpaperNavigator wallpaperNavigator, CreationProject creationProject, WallpaperViewModel wallpaperViewModel, h1.y0_2 querystate, h1.y0_2 loadingState, h1.e1_2 pageTracker, h1.y0_2 focusState, h1.y0_2 errorState, h1.y0_2 dismissedState) {
        this.item = creationTemplate;
        this.categoryState = categoryState;
        this.enabled = enabled;
        this.scrollState = scrollState;
        this.expandedState = expandedState;
        this.visibleState = visibleState;
        this.themeState = wallpaperNavigator;
        this.layoutConfig = creationProject;
        this.viewModel = wallpaperViewModel;
        this.querystate = querystate;
        this.loadingState = loadingState;
        this.pageTracker = pageTracker;
        this.focusState = focusState;
        this.errorState = errorState;
        this.dismissedState = dismissedState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        x1.q_2 modifier = (x1.q_2) obj;
        h1.h0_2 composer = (h1.h0_2) obj2;
        // The third argument is cast to Integer, so any other boxed type throws
        // ClassCastException. The int is passed last, after the modifier and the composer.
        int intValue = ((Integer) obj3).intValue();
        CategoryComposables.CreationTemplateContent(this.item, this.categoryState, this.enabled, this.scrollState, this.expandedState, this.visibleState, this.themeState, this.layoutConfig, this.viewModel, this.querystate, this.loadingState, this.pageTracker, this.focusState, this.errorState, this.dismissedState, modifier, composer, intValue);
        return xm.b0_2.a;
    }
}
