/*
 * Immutable snapshot that the browse screen reads: catalog data plus flags for readiness, loading
 * and errors, the page, the selection, the chosen pair and album loading.
 */
package app.ui4

import app.wallpaper5.BrowseData
import app.wallpaper5.MatchingPair

data class BrowseState(
    @JvmField val data: BrowseData,
    /** The home's sections have arrived at least once (CatalogLoadJob). */
    @JvmField val ready: Boolean,
    @JvmField val loading: Boolean,
    @JvmField val error: String?,
    val page: BrowsePage,
    val selection: BrowseSelection,
    val pair: MatchingPair?,
    val albumRows: Map<Any, Any?>,
    val albumErrors: Set<Any>,
    @JvmField val loadingAlbums: Boolean,
    val focusSearch: Boolean,
)
