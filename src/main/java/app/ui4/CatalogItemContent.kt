/*
 * Builds the header block of a catalog list item. It shows a title area, an optional daily-drop
 * card, a search field with filters while browsing, and a summary row of device and ordering with
 * a trailing control. Below those come favorites or collection chips and an offline notice.
 * CatalogItemContent holds every input as a constructor field and runs as the item body, reading
 * AppState, the BrowseState in searchState and view-model callbacks. All content sits in one
 * column node opened at the start of invoke and closed by its final endNode, with a nested row
 * node for the summary line. The browsing and favoritesOnly flags are checked again at several
 * points, so editing one mode's section means keeping every matching check consistent.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AllInclusive
import androidx.compose.material.icons.filled.DesktopWindows
import androidx.compose.material.icons.filled.Smartphone
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.effects.SearchLambda
import app.lists.SelectCollectionLambda
import app.ui4.ActionTask
import kotlin.reflect.KFunction0
import kotlin.reflect.KFunction1
import cyvinix.wallpaper.one4wall.R
import app.wallpaper5.CatalogSort
import app.wallpaper5.DailyDrop

/**
 * Implements the (LazyItemScope, Composer, Int) -> Unit function type, so an instance can be
 * passed directly as a lazy list item body. Every input arrives through the constructor and none
 * is reassigned. The MutableState fields selectedCollection and dailyDrop are read or handed to
 * children, not written here.
 */
class CatalogItemContent(
    val browsing: Boolean,
    val state: AppState,
    val showBack: Boolean,
    val viewModel: WallpaperCatalogViewModel,
    val showDailyDrop: Boolean,
    val dailyDropSize: Float,
    val searchState: State<BrowseState>,
    val chipListState: LazyListState,
    val selectedCollection: MutableState<*>,
    val collections: List<*>,
    val dailyDrop: MutableState<DailyDrop?>,
    val dailyDropLoading: State<Boolean>,
    val shuffleEnabled: Boolean
) : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * The changed bits come from the caller. When the composer reports there is nothing to redo,
     * the else branch skips straight to the group end and keeps the previously emitted content.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val columnHash = composer.compositeKeyHashCode.hashCode()
            val columnLocals = composer.currentCompositionLocalMap
            val columnModifier = composer.materializeModifier(Modifier)
            // Creates the column's layout node on first composition and reuses the existing one
            // afterwards. The policy, locals, key hash and materialized modifier are then applied
            // to that node, and the node stays open until the endNode at the very bottom.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(x2.g.b)
            } else {
                composer.useNode()
            }
            h1.q_2.L(composer, columnPolicy, x2.g.f)
            h1.q_2.L(composer, columnLocals, x2.g.e)
            h1.q_2.L(composer, columnHash, x2.g.g)
            h1.q_2.H(composer, x2.g.h)
            h1.q_2.L(composer, columnModifier, x2.g.d)
            // Browsing mode, except in favorites, gets a header whose title follows the search
            // filter. Every other case gets a fixed section header with an optional subtitle.
            if (browsing && !state.favoritesOnly) {
                composer.startReplaceGroup(1065259882)
                val title: String
                // With no category, color or collection filter, the trending listing gives the "trending"
                // title and any other listing gives gallery_search. Once any one of those filters is
                // set, the filter's own title wins.
                if (searchState.value.filter.category == null &&
                    searchState.value.filter.color == null &&
                    searchState.value.filter.collection == null
                ) {
                    // Trending sort alone is not enough: on BrowsePage.Home with no filters and
                    // sort Trending, the title still falls through to gallery_search. Only other
                    // pages with Trending sort show the "trending" title.
                    if (searchState.value.filter.sort == CatalogSort.Trending && searchState.value.page != BrowsePage.Home) {
                        composer.startReplaceGroup(-2043838333)
                        title = ResourceStrings.localized("trending", arrayOf<Pair<*, *>>(), composer)
                        composer.endReplaceGroup()
                    } else {
                        title = AppHelpers.localizedString(composer, -2043836804, R.string.gallery_search, composer, false)
                    }
                } else {
                    composer.startReplaceGroup(-2043841030)
                    composer.endReplaceGroup()
                    title = searchState.value.filter.title
                }
                // onBack stays null unless showBack is set, so CategoryHeader receives null rather
                // than a no-op. The two branches open differently keyed groups so each keeps its
                // own remembered slot.
                var onBack: (() -> Unit)? = null
                if (showBack) {
                    composer.startReplaceGroup(1065646111)
                    // The bound browseBack reference is cached and rebuilt only when the viewModel
                    // instance changes, so the header gets the same callback object across
                    // recompositions.
                    val invalid = composer.changedInstance(viewModel)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = viewModel::browseBack
                        composer.updateRememberedValue(remembered)
                    }
                    onBack = remembered as KFunction0<Unit>
                } else {
                    composer.startReplaceGroup(1065665640)
                }
                composer.endReplaceGroup()
                CategoryComposables.CategoryHeader(
                    title,
                    onBack,
                    Modifier.padding(horizontal = 2.dp),
                    r1.i_2.d(1658772991, TabSelector(selectedCollection, 13), composer),
                    composer,
                    3456,
                    0
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1066191122)
                val favoritesOnly = state.favoritesOnly
                val title: String
                // favoritesOnly is checked first. Because this branch is reached only when not
                // browsing or in favorites, the final else here covers browsing together with
                // favoritesOnly being false, which the outer condition already excludes, so in
                // practice only the first two cases apply.
                if (favoritesOnly) {
                    title = AppHelpers.localizedString(composer, -2043803099, R.string.gallery_favorites_title, composer, false)
                } else if (!browsing) {
                    composer.startReplaceGroup(-1201743271)
                    composer.endReplaceGroup()
                    title = "One4Wall"
                } else {
                    title = AppHelpers.localizedString(composer, -2043800350, R.string.gallery_browse_title, composer, false)
                }
                // End padding depends on favorites mode, for example 56.dp with favoritesOnly true
                // and 110.dp otherwise, while start padding is always 2.dp.
                val titleModifier = Modifier.padding(start = 2.dp, end = (if (favoritesOnly) 56 else 110).dp)
                var subtitle: String? = null
                if (favoritesOnly) {
                    subtitle = AppHelpers.localizedString(composer, -2043792888, R.string.gallery_favorites_subtitle, composer, false)
                } else if (!browsing) {
                    composer.startReplaceGroup(1067070312)
                    composer.endReplaceGroup()
                } else {
                    subtitle = AppHelpers.localizedString(composer, -2043790043, R.string.gallery_browse_subtitle, composer, false)
                }
                SectionHeaders.header(title, titleModifier, subtitle, 0f, null, composer, 3072, 16)
                e0.c_2.h(composer, Modifier.height(18.dp))
                composer.endReplaceGroup()
            }
            // Three outcomes when the daily drop is enabled: a loaded drop shows the card with an
            // 18.dp height modifier after it, a missing drop that is still loading shows the
            // skeleton, and a missing drop that is not loading emits nothing.
            if (showDailyDrop) {
                composer.startReplaceGroup(1067193631)
                val drop = dailyDrop.value
                if (drop != null) {
                    composer.startReplaceGroup(1067264590)
                    // The open callback captures the current drop, so it is rebuilt when either
                    // the viewModel instance or the drop value changes. Otherwise a newer drop
                    // would still open the old one.
                    val openInvalid = composer.changedInstance(viewModel) or composer.changed(drop)
                    var openAction = composer.rememberedValue()
                    if (openInvalid || openAction === Composer.Empty) {
                        openAction = ActionTask(16, viewModel, drop)
                        composer.updateRememberedValue(openAction)
                    }
                    val onOpen = openAction as () -> Unit
                    val dropModifier = Modifier.fillMaxWidth(1.0f).testTag("daily-drop")
                    // Remembered slots are read in call order within this group, so the open and
                    // refresh callbacks must keep this sequence. Inserting a new remembered value
                    // between them would shift which cached object each read returns.
                    val refreshInvalid = composer.changedInstance(viewModel)
                    var refreshAction = composer.rememberedValue()
                    if (refreshInvalid || refreshAction === Composer.Empty) {
                        refreshAction = viewModel::refreshDailyDrop
                        composer.updateRememberedValue(refreshAction)
                    }
                    val onRefresh = refreshAction as KFunction0<Unit>
                    CategoryComposables.DailyDropCard(drop, dailyDropSize, onOpen, dropModifier, onRefresh, composer, 3072)
                    e0.c_2.h(composer, Modifier.height(18.dp))
                    composer.endReplaceGroup()
                } else if (dailyDropLoading.value) {
                    composer.startReplaceGroup(1067573629)
                    CategoryComposables.DailyDropSkeleton(Modifier.fillMaxWidth(1.0f).testTag("daily-drop-skeleton"), composer, 6)
                    e0.c_2.h(composer, Modifier.height(18.dp))
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1067742765)
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1067760621)
                composer.endReplaceGroup()
            }
            // This search section uses the same condition as the title branch above. It appears
            // only while browsing and not in favorites.
            if (browsing && !state.favoritesOnly) {
                composer.startReplaceGroup(1067861867)
                // The FocusRequester is remembered with no keys, so one instance lives as long as
                // this group. The same instance is attached to the search field's modifier and
                // handed to SearchLambda, linking the two.
                var rememberedRequester = composer.rememberedValue()
                if (rememberedRequester === Composer.Empty) {
                    rememberedRequester = FocusRequester()
                    composer.updateRememberedValue(rememberedRequester)
                }
                val focusRequester = rememberedRequester as FocusRequester
                val inputController = composer.consume(y2.l1_2.q) as y2.j2_2
                val focusKey = searchState.value.focusSearch
                // The effect object is rebuilt when searchState or the consumed value differ by
                // equality, or when the viewModel instance changes. focusSearch is passed
                // alongside it as the key.
                val effectInvalid = composer.changed(searchState) or composer.changed(inputController) or
                    composer.changedInstance(viewModel)
                var effect = composer.rememberedValue()
                if (effectInvalid || effect === Composer.Empty) {
                    effect = SearchLambda(inputController, viewModel, searchState, focusRequester, null, 1)
                    composer.updateRememberedValue(effect)
                }
                h1.q_2.g(composer, focusKey, effect as Function2<*, *, *>)
                // The query text comes from AppState.searchQuery, while each change is routed to
                // viewModel::search. The field shows what the state holds, not what was typed,
                // until the state reflects the search.
                val searchQuery = state.searchQuery
                val searchInvalid = composer.changedInstance(viewModel)
                var searchAction = composer.rememberedValue()
                if (searchInvalid || searchAction === Composer.Empty) {
                    searchAction = viewModel::search
                    composer.updateRememberedValue(searchAction)
                }
                val onQueryChange = searchAction as KFunction1<String, Unit>
                val searchModifier = Modifier.fillMaxWidth(1.0f).focusRequester(focusRequester).testTag("browse-search")
                val shape = RoundedCornerShape(22.dp)
                val keyboardOptions = n0.n0_2(119)
                // The submit callback depends only on the consumed input value, so it is rebuilt
                // just when that value changes, independent of the view model.
                val submitInvalid = composer.changed(inputController)
                var submitAction = composer.rememberedValue()
                if (submitInvalid || submitAction === Composer.Empty) {
                    submitAction = FocusCallback(inputController, 5)
                    composer.updateRememberedValue(submitAction)
                }
                val onSubmit = submitAction as Function1<*, *>
                val keyboardActions = n0.m0_2(47, onSubmit)
                c1.f5_2.a(
                    searchQuery, onQueryChange, searchModifier, false, null, null,
                    CatalogSingletons.searchPlaceholder, CatalogSingletons.searchLeadingIcon,
                    r1.i_2.d(-1672077313, SearchContent(4, state, viewModel), composer), null,
                    keyboardOptions, keyboardActions, true, 0, 0, shape, null, composer,
                    918552576, 12779520, 6061176
                )
                e0.c_2.h(composer, Modifier.height(12.dp))
                // Filters read the current BrowseState snapshot through searchState.value, so a
                // change to it recomposes this call with the new filter.
                CategoryComposables.BrowseFilters(searchState.value, viewModel, composer, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1069370637)
                composer.endReplaceGroup()
            }
            // Opens a nested row node inside the column for the summary line. It follows the same
            // create-or-reuse pattern, and its endNode comes before the favorites and chips
            // sections.
            val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
            val rowHash = composer.compositeKeyHashCode.hashCode()
            val rowLocals = composer.currentCompositionLocalMap
            val rowModifier = composer.materializeModifier(Modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(x2.g.b)
            } else {
                composer.useNode()
            }
            h1.q_2.L(composer, rowPolicy, x2.g.f)
            h1.q_2.L(composer, rowLocals, x2.g.e)
            AppHelpers.setKeyHashAndApply(rowHash, composer, x2.g.g, composer, x2.g.h)
            h1.q_2.L(composer, rowModifier, x2.g.d)
            val universalOnly = state.universalOnly
            val desktop = state.desktop
            val favoritesOnly = state.favoritesOnly
            // universalOnly takes precedence over desktop. For example, universalOnly and desktop
            // both true pick AllInclusive, and only universalOnly false with desktop true picks
            // DesktopWindows.
            val deviceIcon: ImageVector = if (universalOnly) {
                Icons.Filled.AllInclusive
            } else if (desktop) {
                Icons.Filled.DesktopWindows
            } else {
                Icons.Filled.Smartphone
            }
            Icon(deviceIcon, null, Modifier.size(16.dp), (composer.consume(LocalColorScheme) as ColorScheme).primary, composer, 432, 0)
            e0.c_2.h(composer, Modifier.width(7.dp))
            val deviceLabel: String
            if (state.universalOnly) {
                deviceLabel = AppHelpers.localizedString(composer, -301755414, R.string.catalog_device_universal, composer, false)
            } else {
                composer.startReplaceGroup(-301753657)
                // Device labels are looked up by the keys "desktop" or "mobile" when the universal
                // filter is off.
                deviceLabel = ResourceStrings.localized(if (desktop) "desktop" else "mobile", arrayOf<Pair<*, *>>(), composer)
                composer.endReplaceGroup()
            }
            val shuffle = shuffleEnabled
            val orderLabel: String
            // With shuffle enabled, the order label always reads catalog_shuffle, whatever sort is
            // set.
            if (shuffle) {
                orderLabel = AppHelpers.localizedString(composer, -301750335, R.string.catalog_shuffle, composer, false)
            } else {
                composer.startReplaceGroup(-301746295)
                // The sort shown follows the active mode. Browsing outside favorites uses the
                // search filter's sort, and every other case uses state.sort. For example,
                // favorites mode while browsing still reads state.sort.
                val sort = if (browsing && !favoritesOnly) {
                    searchState.value.filter.sort
                } else {
                    state.sort
                }
                orderLabel = ResourceStrings.localized(sort.label, arrayOf<Pair<*, *>>(), composer)
                composer.endReplaceGroup()
            }
            val summary = AppHelpers.concatThree(deviceLabel, " \u00b7 ", orderLabel)
            val typography = (composer.consume(LocalTypography) as Typography).bodySmall
            val summaryColor = (composer.consume(LocalColorScheme) as ColorScheme).onSurfaceVariant
            if (!(1.0f > 0.0)) {
                f0.a_2.a("invalid weight; must be greater than zero")
            }
            // The summary takes weight 1 with fill, so it spans all row width left over after the
            // icon and the trailing control, pushing that control to the row's end.
            Text(
                summary, LayoutWeightElement(1.0f, true).testTag("catalog-summary"), summaryColor, 0L, null, 0L, null,
                null, 0L, 0, false, 0, 0, typography, composer, 0, 0, 131064
            )
            // The trailing control depends on mode. Favorites mode passes a remembered
            // FavoriteAction, the default catalog with shuffle off gets the sort menu, and
            // browsing or shuffle get nothing.
            if (favoritesOnly) {
                composer.startReplaceGroup(-301738406)
                val favoriteInvalid = composer.changedInstance(viewModel)
                var favoriteAction = composer.rememberedValue()
                if (favoriteInvalid || favoriteAction === Composer.Empty) {
                    favoriteAction = FavoriteAction(viewModel, 18)
                    composer.updateRememberedValue(favoriteAction)
                }
                c1.s5_2.n(
                    favoriteAction as () -> Unit, null, false, null, null, null,
                    CatalogSingletons.favoritesButtonContent, composer, 805306368, 510
                )
                composer.endReplaceGroup()
            } else {
                if (!browsing && !shuffle) {
                    composer.startReplaceGroup(-301733615)
                    composer.startReplaceGroup(-301732742)
                    // Options follow CatalogSort.entries declaration order, each paired with its
                    // localized label. The list is rebuilt on every composition inside its own
                    // group.
                    val sortOptions = CatalogSort.entries.map { sort ->
                        Pair(sort, ResourceStrings.localized(sort.label, arrayOf<Pair<*, *>>(), composer))
                    }
                    composer.endReplaceGroup()
                    val currentSort = state.sort
                    val sortInvalid = composer.changedInstance(viewModel)
                    var sortAction = composer.rememberedValue()
                    if (sortInvalid || sortAction === Composer.Empty) {
                        // Selecting an option calls viewModel::sort with the chosen CatalogSort.
                        // The current selection comes from state.sort, not from the search filter.
                        sortAction = viewModel::sort
                        composer.updateRememberedValue(sortAction)
                    }
                    SectionHeaders.sortMenu(
                        sortOptions, currentSort, sortAction as KFunction1<CatalogSort, Unit>,
                        Modifier.testTag("catalog-sort"), composer, 3072, 0
                    )
                } else {
                    composer.startReplaceGroup(-763692151)
                }
                composer.endReplaceGroup()
            }
            // Closes the summary row. Everything after this is laid out directly in the column
            // again.
            composer.endNode()
            // The favorites row appears below the summary line, preceded by a 12.dp height
            // modifier, only in favorites mode.
            if (favoritesOnly) {
                composer.startReplaceGroup(1070637142)
                e0.c_2.h(composer, Modifier.height(12.dp))
                CategoryComposables.FavoritesRow(state, viewModel, composer, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1070751501)
                composer.endReplaceGroup()
            }
            // This block and the chips block after it share the same condition but are separate
            // groups. Together they give the default catalog view a 10.dp gap followed by the
            // collection chips.
            if (!browsing && !favoritesOnly) {
                composer.startReplaceGroup(-2043667853)
                e0.c_2.h(composer, Modifier.height(10.dp))
            } else {
                composer.startReplaceGroup(1070834829)
            }
            composer.endReplaceGroup()
            if (!browsing && !favoritesOnly) {
                composer.startReplaceGroup(1070944600)
                // The chips layout object is remembered with no keys, so it is created once and
                // reused for this group's lifetime.
                var chipsLayout = composer.rememberedValue()
                if (chipsLayout === Composer.Empty) {
                    chipsLayout = ChipsLambda(23)
                    composer.updateRememberedValue(chipsLayout)
                }
                val chipsModifier = v2.z_2.k(Modifier, chipsLayout as Function3<*, *, *, *>)
                    .fillMaxWidth(1.0f)
                    .testTag("collection-chips")
                val chipsPadding = PaddingValues(horizontal = 2.dp, vertical = 18.dp)
                val chipsSpacing = Arrangement.spacedBy(8.dp)
                // Note the comparison rules: state and selectedCollection are compared by
                // equality, while viewModel and collections are compared by identity. Mutating the
                // same collections list in place therefore does not rebuild the chip content.
                val chipsInvalid = composer.changed(state) or composer.changed(selectedCollection) or
                    composer.changedInstance(viewModel)
                val contentInvalid = chipsInvalid or composer.changedInstance(collections)
                var chipsContent = composer.rememberedValue()
                if (contentInvalid || chipsContent === Composer.Empty) {
                    chipsContent = SelectCollectionLambda(collections, state, selectedCollection, viewModel, 7)
                    composer.updateRememberedValue(chipsContent)
                }
                // The chip row scrolls with the caller's chipListState, so its scroll position
                // survives this item leaving and re-entering composition.
                LazyRow(
                    chipsModifier, chipListState, chipsPadding, chipsSpacing, null, null, false, null,
                    chipsContent as (LazyListScope) -> Unit, composer, 24960, 488
                )
                // The button wired to viewModel::loadCollections is added only while
                // state.loadingCollections is true. Its callback is cached against the viewModel
                // instance like the others.
                if (state.loadingCollections) {
                    composer.startReplaceGroup(-2043610917)
                    val loadInvalid = composer.changedInstance(viewModel)
                    var loadAction = composer.rememberedValue()
                    if (loadInvalid || loadAction === Composer.Empty) {
                        loadAction = viewModel::loadCollections
                        composer.updateRememberedValue(loadAction)
                    }
                    c1.s5_2.n(
                        loadAction as KFunction0<Unit>, null, false, null, null, null,
                        CatalogSingletons.loadCollectionsButtonContent, composer, 805306368, 510
                    )
                } else {
                    composer.startReplaceGroup(1072669037)
                }
                composer.endReplaceGroup()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1072686893)
                composer.endReplaceGroup()
            }
            // The offline notice is the column's last child and shows in every mode whenever
            // state.offline is set.
            if (state.offline) {
                composer.startReplaceGroup(-2043605918)
                Text(
                    stringResource(R.string.gallery_offline, composer), null,
                    (composer.consume(LocalColorScheme) as ColorScheme).secondary, pi.a_2.b(12), null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122
                )
            } else {
                composer.startReplaceGroup(1072830733)
            }
            composer.endReplaceGroup()
            // Closes the outer column node opened at the top. It must stay paired with that
            // startReusableNode, or the composer's node structure goes out of balance.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
