/*
 * Adapts a one-boolean callback to OnboardingPlanCards.selectFeed, passing on feed settings, state
 * holders and services captured at construction. The constructor used fixes mode: the one taking
 * tab before refreshing sets 0, and the one taking refreshing first sets 1. In mode 0 the boolean
 * picks a target tab string passed late in the call. In mode 1 the boolean goes into an earlier
 * boolean slot instead. Both paths return Unit.
 */
package app.ui4;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import app.wallpaper4.WallpaperScheduler;

public final class FeedTabSelector implements Function1 {
    /**
     * Set only by the constructor chosen; the two constructors differ only in parameter order and
     * in this value.
     */
    public final int mode;
    public final String tab;
    public final boolean refreshing;
    public final int count;
    public final String category;
    public final String sortOrder;
    public final boolean isOffline;
    public final CoroutineScope scope;
    public final h1.y0_2 selectedTab;
    public final h1.y0_2 filter;
    public final WallpaperScheduler repository;
    public final AppState onEvent;
    public final SharedPreferences prefs;
    public final WallpaperCatalogViewModel viewModel;
    public final Context context;

    public FeedTabSelector(String tab, boolean refreshing, int count, String category, String sortOrder, boolean isOffline, CoroutineScope coroutineScope, h1.y0_2 selectedTab, h1.y0_2 filter, WallpaperScheduler wallpaperScheduler, AppState appState, SharedPreferences sharedPreferences, WallpaperCatalogViewModel wallpaperCatalogViewModel, Context context) {
        this.mode = 0;
        this.tab = tab;
        this.refreshing = refreshing;
        this.count = count;
        this.category = category;
        this.sortOrder = sortOrder;
        this.isOffline = isOffline;
        this.scope = coroutineScope;
        this.selectedTab = selectedTab;
        this.filter = filter;
        this.repository = wallpaperScheduler;
        this.onEvent = appState;
        this.prefs = sharedPreferences;
        this.viewModel = wallpaperCatalogViewModel;
        this.context = context;
    }

    public FeedTabSelector(boolean refreshing, String tab, int count, String category, String sortOrder, boolean isOffline, CoroutineScope coroutineScope, h1.y0_2 selectedTab, h1.y0_2 filter, WallpaperScheduler wallpaperScheduler, AppState appState, SharedPreferences sharedPreferences, WallpaperCatalogViewModel wallpaperCatalogViewModel, Context context) {
        this.mode = 1;
        this.refreshing = refreshing;
        this.tab = tab;
        this.count = count;
        this.category = category;
        this.sortOrder = sortOrder;
        this.isOffline = isOffline;
        this.scope = coroutineScope;
        this.selectedTab = selectedTab;
        this.filter = filter;
        this.repository = wallpaperScheduler;
        this.onEvent = appState;
        this.prefs = sharedPreferences;
        this.viewModel = wallpaperCatalogViewModel;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                String str = this.tab;
                // With a false argument, str2 stays null. With true it becomes "favorites", unless
                // the current tab already is "favorites", in which case it becomes "foryou". For
                // example, tab "foryou" with true gives "favorites", and tab "favorites" with true
                // gives "foryou".
                String str2 = null;
                if (booleanValue) {
                    str2 = "favorites";
                    if (str.equals("favorites")) {
                        str2 = "foryou";
                    }
                }
                // Mode 0 always passes false in the boolean slot and the chosen tab string in the
                // last string slot.
                OnboardingPlanCards.selectFeed(this.refreshing, str, this.count, this.category, this.sortOrder, this.isOffline, this.scope, this.selectedTab, this.filter, this.repository, this.onEvent, this.prefs, this.viewModel, this.context, false, null, 0, null, str2, 245760);
                break;
            default:
                // Mode 1 forwards the argument's boolean and passes null where mode 0 passes the
                // target tab. In either mode, a non-Boolean argument throws ClassCastException.
                OnboardingPlanCards.selectFeed(this.refreshing, this.tab, this.count, this.category, this.sortOrder, this.isOffline, this.scope, this.selectedTab, this.filter, this.repository, this.onEvent, this.prefs, this.viewModel, this.context, ((Boolean) obj).booleanValue(), null, 0, null, null, 1015808);
                break;
        }
        return Unit.INSTANCE;
    }
}
