/*
 * Holds every argument of OnboardingPlanCards.showFooter and repeats the call when invoked with a
 * composer, so the footer can be drawn again with the same inputs. The two flag words go through
 * updateChangedFlags, the first with bit 0 set. scroll is passed unchanged as the last argument.
 */
package app.ui4;

import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;
import app.function.ClickAction;
import app.function.Function2;
import app.kv.Unit;
import app.wallpaper5.AccountState;
import app.wallpaper5.OfferType;
import app.wallpaper5.SaleOffer;

public final class PaywallFooter implements Function2 {
    public final AppState content;
    public final AccountState products;
    public final WallpaperCatalogViewModel state;
    public final OfferType chrome;
    public final SaleOffer theme;
    public final String title;
    public final boolean isPro;
    public final PersonalPaywall onBuy;
    public final ClickAction onRestore;
    public final String legal;
    public final ClickAction onClose;
    public final int flags;
    public final int padding;
    public final int scroll;

    public PaywallFooter(AppState appState, AccountState accountState, WallpaperCatalogViewModel wallpaperCatalogViewModel, OfferType offerType, SaleOffer saleOffer, String title, boolean isPro, PersonalPaywall onBuy, ClickAction onRestore, String legalUrl, ClickAction clickAction, int i, int i2, int i3) {
        this.content = appState;
        this.products = accountState;
        this.state = wallpaperCatalogViewModel;
        this.chrome = offerType;
        this.theme = saleOffer;
        this.title = title;
        this.isPro = isPro;
        this.onBuy = onBuy;
        this.onRestore = onRestore;
        this.legal = legalUrl;
        this.onClose = clickAction;
        this.flags = i;
        this.padding = i2;
        this.scroll = i3;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on the first word only: flags 0 becomes 1 before conversion, while padding
        // is converted as stored.
        int changedFlags = ComposeStateFactory.updateChangedFlags(this.flags | 1);
        int changedFlags2 = ComposeStateFactory.updateChangedFlags(this.padding);
        OnboardingPlanCards.showFooter(this.content, this.products, this.state, this.chrome, this.theme, this.title, this.isPro, this.onBuy, this.onRestore, this.legal, this.onClose, composer, changedFlags, changedFlags2, this.scroll);
        return Unit.INSTANCE;
    }
}
