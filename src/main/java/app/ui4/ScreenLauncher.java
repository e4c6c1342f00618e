/*
 * Stores everything CategoryComposables.performAction needs and calls it when invoked. Around the
 * stored id it adds fixed trailing arguments false, null, null, null and 966656.
 */
package app.ui4;

import android.content.Context;
import android.content.SharedPreferences;

import app.wallpaper4.WallpaperScheduler;

public final class ScreenLauncher implements kotlin.jvm.functions.Function0 {
    public final int id;
    public final boolean enabled;
    public final String title;
    public final int iconRes;
    public final String subtitle;
    public final String route;
    public final boolean highlighted;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final h1.y0_2 pendingState;
    public final h1.y0_2 resultState;
    public final WallpaperScheduler scheduler;
    public final AppState appState;
    public final SharedPreferences prefs;
    public final WallpaperCatalogViewModel viewModel;
    public final Context context;

    /**
     * Parameter order differs from field order. str, str2 and str3 become title, subtitle and
     * route; z and z2 become enabled and highlighted; mutableState and mutableState2 become
     * pendingState and resultState.
     */
    public ScreenLauncher(int id, int iconRes, Context context, SharedPreferences sharedPreferences,
            h1.y0_2 mutableState, h1.y0_2 mutableState2, String str, String str2, String str3,
            WallpaperScheduler wallpaperScheduler, kotlinx.coroutines.CoroutineScope coroutineScope, AppState appState,
            WallpaperCatalogViewModel wallpaperCatalogViewModel, boolean z, boolean z2) {
        this.id = id;
        this.enabled = z;
        this.title = str;
        this.iconRes = iconRes;
        this.subtitle = str2;
        this.route = str3;
        this.highlighted = z2;
        this.scope = coroutineScope;
        this.pendingState = mutableState;
        this.resultState = mutableState2;
        this.scheduler = wallpaperScheduler;
        this.appState = appState;
        this.prefs = sharedPreferences;
        this.viewModel = wallpaperCatalogViewModel;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // The arguments follow performAction's order, not the constructor's. id sits in the
        // seventeenth position, after false and null and before the two trailing nulls. Every
        // invoke passes the same stored values.
        CategoryComposables.performAction(this.enabled, this.title, this.iconRes, this.subtitle, this.route, this.highlighted,
                this.scope, this.pendingState, this.resultState, this.scheduler, this.appState, this.prefs, this.viewModel,
                this.context, false, null, this.id, null, null, 966656);
        return xm.b0_2.a;
    }
}
