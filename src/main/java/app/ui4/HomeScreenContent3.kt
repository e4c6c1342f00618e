/*
 * Builds the paywall home content. When composer.S returns true, it reads the current string from
 * valueState and derives a loading flag, a compact flag and a header from the account, UI state,
 * paywall, title and entry point. It then passes these, three callbacks and two nested content
 * blocks to ScreenComposables.paywallContent; otherwise only composer.V runs. Each callback comes
 * back from composer.P and is rebuilt and handed to m0 only when one of its inputs reports a
 * change or P returns the h1.k.a sentinel.
 */
package app.ui4

import android.content.Context
import callbacks.CatalogCallback
import callbacks.CatalogContent
import callbacks.StateCallback
import composables.PaywallItemsContent
import app.wallpaper5.AccountState
import app.wallpaper5.OfferType
import app.wallpaper5.SaleOffer
import app.wallpaper5.Wallpaper

class HomeScreenContent3(
    @JvmField val account: AccountState,
    @JvmField val uiState: UiState,
    @JvmField val offerLoad: PaywallOfferLoadState,
    @JvmField val compact: Boolean,
    @JvmField val entryPoint: OfferType,
    @JvmField val paywall: PaywallModel?,
    @JvmField val title: String?,
    @JvmField val items: List<Any?>,
    @JvmField val valueState: h1.y0_2,
    @JvmField val onBack: mn.a_2,
    @JvmField val context: Context,
    @JvmField val navigator: WallpaperCatalogViewModel,
    @JvmField val keys: Set<Any?>,
    @JvmField val purchaseState: SaleOffer,
    @JvmField val subtitle: String?,
    @JvmField val entries: List<Any?>,
    @JvmField val selectedItem: Wallpaper
) : mn.e_2 {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as h1.h0_2
        val changed = p2 as Int

        // The second argument is true unless the low two bits of changed equal 2: changed 2 gives
        // false, while 0, 1 or 3 give true.
        if (composer.S(changed and 1, (changed and 3) != 2)) {
            val string0 = valueState.getValue() as String?
            val account0 = this.account
            val premium0 = account0.premium
            // Loading is shown only for a non-premium account whose UI state is not loaded yet, so
            // a premium account always yields false.
            val launched0 = !premium0 && !this.uiState.loaded
            val statusText0 = account0.statusText
            val onRetry0 = this.offerLoad.onRetry
            // Compact layout is forced for five offer types even when compact is false: entryPoint
            // Sale50 with compact false gives true, while an entry point outside the list keeps
            // the compact flag as it is.
            val compact0 = this.compact || ym.l_2.J(arrayOf(OfferType.Onboarding, OfferType.Sale20, OfferType.Sale50, OfferType.Sale70, OfferType.Winback)).contains(this.entryPoint)
            // A paywall takes precedence over a title, and with neither of them header is null.
            val header = if (this.paywall != null) {
                SectionIcons.paywallHeader
            } else {
                if (this.title != null) SectionIcons.titleHeader else null
            }
            val changedState = composer.f(valueState)
            var onSelect: Any? = composer.P()
            val empty = h1.k.a
            // The object from P is reused unless valueState reports a change or P returns the
            // sentinel, in which case a fresh StateCallback is built and stored through m0.
            if (changedState || onSelect == empty) {
                onSelect = StateCallback(valueState, 26)
                composer.m0(onSelect)
            }
            val context0 = this.context
            // Kotlin's or on Booleans does not short-circuit, so all four checks run on every pass
            // even after one of them returns true.
            val changedCatalog = composer.h(context0) or composer.h(navigator) or composer.h(keys) or composer.f(purchaseState)
            var onRestore: Any? = composer.P()
            if (changedCatalog || onRestore == empty) {
                onRestore = CatalogCallback(context0, navigator, keys, purchaseState, 8)
                composer.m0(onRestore)
            }
            // entryPoint is checked through its ordinal, so a change of entry point, navigator or
            // subtitle rebuilds the action.
            val changedOffer = composer.h(navigator) or composer.d(entryPoint.ordinal) or composer.f(subtitle)
            var onOpenAppearance: Any? = composer.P()
            if (changedOffer || onOpenAppearance == empty) {
                onOpenAppearance = CatalogAction(0, navigator, entryPoint, subtitle)
                composer.m0(onOpenAppearance)
            }
            // Both nested blocks are wrapped by r1.i_2.d, each with its own fixed integer key.
            val tabletSplit = r1.i_2.d(2011181877, PaywallItemsContent(this.paywall, this.entries, this.selectedItem, account0, 2), composer)
            val errorState = r1.i_2.d(-995669707, CatalogContent(13, context0, navigator, account0), composer)
            ScreenComposables.paywallContent(this.items, string0, launched0, premium0, statusText0, onSelect as mn.c_2, this.onBack, onRestore as mn.c_2, onOpenAppearance as mn.a_2, tabletSplit, errorState, onRetry0, compact0, header, composer, 805306368)
        } else {
            composer.V()
        }

        return xm.b0_2.a
    }
}
