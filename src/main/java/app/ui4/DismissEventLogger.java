/*
 * Sends a paywall_dismiss analytics event when its a() callback runs, unless the billing state
 * reports access active at the current wall-clock time. The event carries the offer type's enum
 * name, the source, the offering id, a fixed layout label and the time spent since the paywall was
 * shown. It is passed to the tracker together with extraParams.
 */
package app.ui4;

import android.os.SystemClock;

import java.util.LinkedHashMap;

import app.wallpaper5.AccountState;
import app.wallpaper5.AnalyticsTracker;
import app.wallpaper5.OfferType;
import kotlin.Pair;

public final class DismissEventLogger implements h1.z_2 {
    public final WallpaperCatalogViewModel viewModel;
    public final OfferType offerType;
    public final String source;
    public final String offeringId;
    /**
     * Timestamp from SystemClock.elapsedRealtime, not wall-clock time, because time_spent_ms
     * subtracts it from that clock. For example, shown at 10000 and dismissed at 12500 gives 2500.
     */
    public final long shownAt;
    public final LinkedHashMap extraParams;

    public DismissEventLogger(WallpaperCatalogViewModel viewModel, OfferType offerType, String source, String offeringId, long shownAt, LinkedHashMap extraParams) {
        this.viewModel = viewModel;
        this.offerType = offerType;
        this.source = source;
        this.offeringId = offeringId;
        this.shownAt = shownAt;
        this.extraParams = extraParams;
    }

    @Override
    public final void a() {
        WallpaperCatalogViewModel viewModel = this.viewModel;
        // Dismissals are only reported while the account has no active access
        if (!((AccountState) viewModel.getBilling().getState().getValue()).getAccess().isAccessActiveAt(System.currentTimeMillis())) {
            AnalyticsTracker analytics = viewModel.getAnalytics();
            Pair[] params = new Pair[5];
            // name() yields the enum constant's declared name, so renaming a constant changes the
            // logged value.
            String paywallType = offerType.name();
            params[0] = new Pair("paywall_type", paywallType);
            params[1] = new Pair("source", source);
            params[2] = new Pair("offering_id", offeringId);
            params[3] = new Pair("paywall_layout", "pro_fullscreen_v4");
            // The access check uses wall-clock time, but the duration uses elapsedRealtime, so
            // clock changes do not skew it; the long is boxed for the Pair.
            Long timeSpent = SystemClock.elapsedRealtime() - shownAt;
            params[4] = new Pair("time_spent_ms", timeSpent);
            analytics.logEvent("paywall_dismiss", ym.y_2.l(ym.y_2.h(params), extraParams));
        }
    }
}
