package app.wallpaper5;

import okhttp3.HttpUrl;

/**
 * Helper functions for adding desktop/universal filters to URL builders.
 *
 * When DESKTOP_ENABLED is true, filter uses logical OR:
 *   or=(desktop.eq.{value},universal.eq.true)
 * When false, uses simple eq:
 *   desktop=eq.{value}
 */
public abstract class HttpUrlFilters {

    /**
     * With includeDesktop true, the OR form reads or=(desktop.eq.true,universal.eq.true).
     * Universal rows then match either way.
     */
    public static final void addDesktopFilter(HttpUrl.Builder b, boolean includeDesktop) {
        if (UrlFilter.universalEnabled) {
            b.addQueryParameter("or", "(desktop.eq." + includeDesktop + ",universal.eq.true)");
        } else {
            b.addQueryParameter("desktop", "eq." + includeDesktop);
        }
    }

    /** Universal-only filter with optional desktop fallback. */
    public static final void addUniversalFilter(HttpUrl.Builder b, boolean includeDesktop,
            boolean withUniversalCols) {
        // When withUniversalCols is set, includeDesktop is ignored and only universal rows are
        // requested.
        if (withUniversalCols) {
            b.addQueryParameter("universal", "eq.true");
        } else {
            addDesktopFilter(b, includeDesktop);
        }
    }
}
