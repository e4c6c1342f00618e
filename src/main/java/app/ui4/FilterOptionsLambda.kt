/*
 * Builds one labelled option picker for the wallpaper catalog, choosing by variant between device
 * type, show filter and sort order. Each branch collects id and label pairs and takes the selected
 * id from UiState. It then reuses or rebuilds an onSelect callback tied to the view model. All of
 * this is passed to CategoryComposables.Options along with the enabled flag and the caller's
 * modifier.
 */
package app.ui4

import cyvinix.wallpaper.one4wall.R
import app.wallpaper5.FeatureFlags
import app.wallpaper5.ShowFilter
import app.wallpaper5.SortOrder

// variant 0: device picker, 1: show filter, otherwise: sort order
class FilterOptionsLambda(
    val state: UiState,
    val enabled: Boolean,
    val viewModel: WallpaperCatalogViewModel,
    val variant: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = p1 as x1.q_2
        val composer = p2 as h1.h0_2
        var changed = p3 as Int
        // This runs before any variant is chosen, so all three branches share its result. When
        // bits 1 and 2 are clear, f(modifier) adds 4 if it returns true and 2 otherwise.
        if (changed and 6 == 0) {
            changed = changed or if (composer.f(modifier)) 4 else 2
        }
        when (variant) {
            0 -> {
                // The second argument is false only when changed and 0x13 equals 18, in which case
                // only V runs and no options are built.
                if (composer.S(changed and 1, changed and 0x13 != 18)) {
                    composer.b0(-1574311655)
                    // The ids are fixed English strings and the labels come from ResourceStrings.
                    // Universal is added only while FeatureFlags.universalEnabled is true, and its
                    // label comes from a string resource instead.
                    val options = buildList {
                        add(Pair("Mobile", ResourceStrings.localized("mobile", arrayOf(), composer)))
                        add(Pair("Desktop", ResourceStrings.localized("desktop", arrayOf(), composer)))
                        if (FeatureFlags.universalEnabled) {
                            // Both sides of the flag check call b0 with their own integer and
                            // share the p(false) that follows.
                            composer.b0(-1902195820)
                            add(Pair("Universal", me.r9_2.a(R.string.catalog_device_universal, composer)))
                        } else {
                            composer.b0(1161538035)
                        }
                        composer.p(false)
                    }
                    composer.p(false)
                    // universalOnly is tested before desktop, so a state with both set selects
                    // "Universal". A state with neither set falls through to "Mobile".
                    val selected = when {
                        state.universalOnly -> "Universal"
                        state.desktop -> "Desktop"
                        else -> "Mobile"
                    }
                    val deviceLabel = ResourceStrings.localized("device", arrayOf(), composer)
                    // DeviceOptionSelected captures state as well as viewModel, so both are
                    // checked. If either check returns true, or P yields h1.k.a, a new handler is
                    // built and passed to m0.
                    val invalid = composer.h(viewModel) or composer.f(state)
                    var onSelect = composer.P()
                    if (invalid || onSelect == h1.k.a) {
                        onSelect = DeviceOptionSelected(0, state, viewModel)
                        composer.m0(onSelect)
                    }
                    // The last argument shifts the low three bits of changed up by 12 and adds 6.
                    // For example, changed 4 gives 0x4000 or 6, which is 0x4006.
                    CategoryComposables.Options(
                        "Device",
                        deviceLabel,
                        options,
                        selected,
                        modifier,
                        enabled,
                        onSelect as (String) -> Unit,
                        composer,
                        changed shl 12 and 0xe000 or 6,
                    )
                } else {
                    composer.V()
                }
            }
            1 -> {
                if (composer.S(changed and 1, changed and 0x13 != 18)) {
                    val showLabel = ResourceStrings.localized("show", arrayOf(), composer)
                    composer.b0(159659115)
                    // Creates one pair per ShowFilter entry, in declaration order. ForYou is
                    // labelled with the "for_you" key instead of its own labelKey.
                    val options = ShowFilter.entries.map { filter ->
                        Pair(
                            filter.id,
                            ResourceStrings.localized(
                                if (filter == ShowFilter.ForYou) "for_you" else filter.labelKey,
                                arrayOf(),
                                composer,
                            ),
                        )
                    }
                    composer.p(false)
                    // The selection is the filter's id, the same kind of value used as the first
                    // element of each pair.
                    val selected = state.show.id
                    val invalid = composer.h(viewModel)
                    var onSelect = composer.P()
                    if (invalid || onSelect == h1.k.a) {
                        // Only viewModel is checked, because this handler is built from viewModel
                        // and tag 0 alone. The sort branch uses tag 1 instead.
                        onSelect = CatalogOptionSelected(viewModel, 0)
                        composer.m0(onSelect)
                    }
                    CategoryComposables.Options(
                        "Show",
                        showLabel,
                        options,
                        selected,
                        modifier,
                        enabled,
                        onSelect as (String) -> Unit,
                        composer,
                        changed shl 12 and 0xe000 or 6,
                    )
                } else {
                    composer.V()
                }
            }
            else -> {
                if (composer.S(changed and 1, changed and 0x13 != 18)) {
                    val sortLabel = ResourceStrings.localized("sort_by", arrayOf(), composer)
                    composer.b0(313951052)
                    // Creates one pair per SortOrder entry, each labelled through that entry's
                    // labelKey.
                    val options = SortOrder.entries.map { order ->
                        Pair(order.id, ResourceStrings.localized(order.labelKey, arrayOf(), composer))
                    }
                    composer.p(false)
                    val selected = state.sortBy.id
                    val invalid = composer.h(viewModel)
                    var onSelect = composer.P()
                    if (invalid || onSelect == h1.k.a) {
                        onSelect = CatalogOptionSelected(viewModel, 1)
                        composer.m0(onSelect)
                    }
                    CategoryComposables.Options(
                        "Sort by",
                        sortLabel,
                        options,
                        selected,
                        modifier,
                        enabled,
                        onSelect as (String) -> Unit,
                        composer,
                        changed shl 12 and 0xe000 or 6,
                    )
                } else {
                    composer.V()
                }
            }
        }
        // Every branch returns Unit; output goes only through the composer calls.
        return Unit
    }
}
