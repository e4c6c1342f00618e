package app.ui4

import app.wallpaper5.CatalogSort

/**
 * The filters of a Browse listing and its title: category (primary), album (secondary) and colour
 * (tertiary), as applyBrowseFilters takes them, and the listing's order.
 */
data class BrowseSelection(
    val title: String,
    @JvmField val primary: String? = null,
    @JvmField val secondary: String? = null,
    @JvmField val tertiary: String? = null,
    val sort: CatalogSort = CatalogSort.Latest,
) {
    /** The lowered call's form: [defaults] marks the arguments left at their defaults (they come as null). */
    constructor(defaults: Int, title: String, primary: String?, secondary: String?, tertiary: String?) : this(title, primary, secondary, tertiary)

    val category: String? get() = primary
    val collection: String? get() = secondary
    val color: String? get() = tertiary
}

/** The applied filters, under the name the catalog header reads. */
val BrowseState.filter: BrowseSelection get() = selection

/** The home's categories and colours, as BrowseItemContent reads them (first, second). */
val BrowseState.catalog: Pair<List<app.wallpaper5.BrowseEntity>, List<app.wallpaper5.BrowseEntity>> get() = data.categories to data.colors

/** The category that the filter applies (a category's original name, as its card applies it). */
val BrowseSelection.categoryId: String? get() = primary
