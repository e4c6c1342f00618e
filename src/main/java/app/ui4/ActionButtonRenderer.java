/*
 * Holds the arguments of one of three render calls and replays them when invoked with a composer
 * and an int. Variant 0 calls CategoryComposables.planCards, variant 1 calls
 * PaywallScreensKt.forYouWallpapersScreen, and any other variant calls c1.s5_2.m. The fields
 * subject, owner and extra hold different types per variant, so each constructor stores them to
 * match the casts in its branch. Every path passes changedFlags with bit 0 set through h1.q_2.N
 * and returns xm.b0_2.a.
 */
package app.ui4;

public final class ActionButtonRenderer implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final kotlin.jvm.functions.Function0 onClick;
    public final Object subject;
    public final boolean flag;
    public final Object owner;
    public final Object extra;
    public final int changedFlags;

    public ActionButtonRenderer(kotlin.jvm.functions.Function0 clickAction, x1.q_2 modifier, boolean z, e2.a1 colors, c1.a3 params, int i) {
        // Variant 2 falls to the default branch, where subject, owner and extra are cast back to
        // x1.q_2, e2.a1 and c1.a3.
        this.variant = 2;
        this.onClick = clickAction;
        this.subject = modifier;
        this.flag = z;
        this.owner = colors;
        this.extra = params;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                AppState appState = (AppState) this.subject;
                WallpaperCatalogViewModel wallpaperCatalogViewModel = (WallpaperCatalogViewModel) this.owner;
                String str = (String) this.extra;
                h1.h0_2 composer = (h1.h0_2) obj;
                ((Number) obj2).intValue();
                // OR-ing 1 sets the low bit, so for example changedFlags 6 is passed on as 7.
                CategoryComposables.planCards(appState, wallpaperCatalogViewModel, this.flag, this.onClick, str, composer, h1.q_2.N(this.changedFlags | 1));
                break;
            }
            case 1: {
                AppState appState = (AppState) this.subject;
                WallpaperCatalogViewModel wallpaperCatalogViewModel = (WallpaperCatalogViewModel) this.owner;
                String str = (String) this.extra;
                h1.h0_2 composer = (h1.h0_2) obj;
                ((Number) obj2).intValue();
                PaywallScreensKt.forYouWallpapersScreen(appState, wallpaperCatalogViewModel, this.flag, this.onClick, str, composer, h1.q_2.N(this.changedFlags | 1));
                break;
            }
            default: {
                x1.q_2 modifier = (x1.q_2) this.subject;
                e2.a1 colors = (e2.a1) this.owner;
                c1.a3 params = (c1.a3) this.extra;
                h1.h0_2 composer = (h1.h0_2) obj;
                ((Number) obj2).intValue();
                c1.s5_2.m(this.onClick, modifier, this.flag, colors, params, composer, h1.q_2.N(this.changedFlags | 1));
                break;
            }
        }
        return xm.b0_2.a;
    }

    /**
     * The variant argument must be 0 or 1; any other value sends these AppState fields to the
     * default branch, whose casts expect different types.
     */
    public ActionButtonRenderer(AppState appState, WallpaperCatalogViewModel wallpaperCatalogViewModel, boolean z, kotlin.jvm.functions.Function0 clickAction, String str, int i, int variant) {
        this.variant = variant;
        this.subject = appState;
        this.owner = wallpaperCatalogViewModel;
        this.flag = z;
        this.onClick = clickAction;
        this.extra = str;
        this.changedFlags = i;
    }
}
