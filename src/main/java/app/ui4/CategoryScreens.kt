package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AssistChip
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.TextButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.wallpaper5.CatalogAccess
import app.wallpaper5.CatalogSort
import app.wallpaper5.CreationPhoto
import app.wallpaper5.CreationProject
import app.wallpaper5.CreationTemplate
import app.wallpaper5.DailyDrop
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperRepository
import cyvinix.wallpaper.one4wall.R
import kotlin.reflect.KFunction0
import x1.real

/**
 * The Browse, Create and Generate tabs' screens, as the shell calls them (lowered signatures), and
 * the parts that the listings' header (CatalogItemContent) draws.
 */
object CategoryComposables {
    /** The onboarding's footer as its restart block (SectionContent) calls it: [ListItemHost.OnboardingFooter]. */
    @JvmStatic
    fun OnboardingSection(section: OnboardingState, viewModel: WallpaperCatalogViewModel, enabled: Boolean, appState: AppState, bottomInset: Float, isExpanded: Boolean, isSelected: Boolean, onClick: Function0<*>, modifier: x1.q_2?, composer: h1.h0_2, changed: Int) =
        ListItemHost.OnboardingFooter(section, viewModel, enabled, appState, bottomInset, isExpanded, isSelected, onClick, modifier, composer, changed)

    /**
     * Below Android 10: asks [launcher] for the place to save [name] in (its result saves there);
     * [onMessage] shows why it could not be asked.
     */
    @JvmStatic
    fun saveImageLegacy(launcher: app.launcher.ContentHolder, name: String, context: android.content.Context, onMessage: (Any?) -> Any?) {
        try {
            launcher.a(name)
        } catch (error: android.content.ActivityNotFoundException) {
            onMessage(context.getString(R.string.open_no_app))
        }
    }

    /**
     * Asks [launcher] for an image of [mimeTypes] (the system's document picker; its result is the picked image);
     * [onMessage] shows why it could not be asked.
     */
    @JvmStatic
    fun pickImage(launcher: e.j_2, mimeTypes: Array<String>, context: android.content.Context, onMessage: (Any?) -> Any?) {
        try {
            launcher.a(mimeTypes)
        } catch (error: android.content.ActivityNotFoundException) {
            onMessage(context.getString(R.string.open_no_app))
        }
    }

    /** A wallpaper's placeholder while nothing is shown yet, as SlotRenderer (kind 0) draws it: a plain surface. */
    @JvmStatic
    fun Placeholder(modifier: x1.q_2?, composer: h1.h0_2, changed: Int) {
        composer.call { Box(modifier.real.background(MaterialTheme.colorScheme.surfaceVariant)) }
    }

    @JvmStatic
    fun BrowseScreen(state: AppState, bottomInset: Float, viewModel: WallpaperCatalogViewModel, enabled: Boolean, composer: h1.h0_2, changed: Int) {
        composer.d0(-1370216337)
        composer.call {
            // The home lists the sections (BrowseListContent); a search, a filter or the trending order opens the listing.
            val browse = viewModel.browseState.collectAsState()
            // without the Daily tab's favourites filter, which catalogQuery leaves out of Browse's listing
            val shown = state.copy(favoritesOnly = false)
            if (isBrowseHome(shown, browse.value)) BrowseHome(shown, browse, viewModel, bottomInset)
            else CatalogListing(shown, viewModel, browsing = true, bottomInset = bottomInset, enabled = enabled)
        }
        // The restart block (PriceHeader kind 0) draws the Browse tab again with the same arguments.
        composer.t()?.d = PriceHeader(state, bottomInset, viewModel, enabled, changed, 0)
    }

    @JvmStatic
    fun CreateScreen(state: AppState, bottomInset: Float, viewModel: WallpaperCatalogViewModel, enabled: Boolean, composer: h1.h0_2, changed: Int) {
        composer.d0(1127478573)
        composer.call { CreateTab(bottomInset, viewModel, enabled) }
        // The restart block (PriceHeader kind 1) draws the Create tab again with the same arguments.
        composer.t()?.d = PriceHeader(state, bottomInset, viewModel, enabled, changed, 1)
    }

    /**
     * Starts a project on [template], its slots still empty, unless it is a Pro template and the
     * user is not Pro ([isPro] false): then [showConfirm] is set and nothing opens.
     */
    @JvmStatic
    fun applyTemplate(isPro: Boolean, controller: CreationController, showConfirm: h1.y0_2<Boolean>, template: CreationTemplate) {
        if (template.pro && !isPro) {
            showConfirm.value = true
            return
        }
        controller.openProject(
            CreationProject(template = template.id, title = template.name, width = template.width, height = template.height, photos = List(template.slots.size) { CreationPhoto() }),
        )
    }

    @JvmStatic
    fun GenerateScreen(state: AppState, viewModel: WallpaperCatalogViewModel, enabled: Boolean, composer: h1.h0_2, changed: Int) {
        composer.d0(-1780412273)
        composer.call { GenerateTab(viewModel) }
        // The restart block (DialogAction kind 0) draws the tab again with the same arguments.
        composer.t()?.d = DialogAction(state, viewModel, enabled, changed, 0)
    }

    /** A listing's title row: back out of it where [onBack] is given, the title, then [trailing]. */
    @JvmStatic
    fun CategoryHeader(title: String, onBack: (() -> Unit)?, modifier: Modifier, trailing: Any, composer: Composer, changed: Int, defaults: Int) =
        composer.draw {
            Row(modifier, verticalAlignment = Alignment.CenterVertically) {
                if (onBack != null) {
                    IconButton(onBack, Modifier.testTag("browse-back")) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.detail_close)) }
                }
                Text(title, Modifier.weight(1f).testTag("browse-title"), style = MaterialTheme.typography.headlineMedium)
                h1.RealContent(trailing)
            }
        }

    /**
     * Today's drop; a tap opens it. Its content is the first commit's card (ComposeLambda kind 6: the
     * image at its own ratio, the title and the countdown to the next drop, which then runs [onRefresh]).
     */
    @JvmStatic
    fun DailyDropCard(drop: DailyDrop, height: Float, onOpen: () -> Unit, modifier: Modifier, onRefresh: () -> Unit, composer: Composer, changed: Int) {
        val c = h1.h0_2(composer).d0(-1219545034)
        c.call {
            androidx.compose.foundation.layout.BoxWithConstraints(modifier.clip(RoundedCornerShape(22.dp)).clickable(onClick = onOpen)) {
                app.ui.screens.ComposeLambda(6, drop, onRefresh).invoke(e0.w_2(this), h1.h0_2(currentComposer), 0)
            }
        }
        // The restart block (BitmapContent kind 0) draws the card again with the same arguments.
        c.t()?.d = BitmapContent(drop, height, onOpen, x1.q_2.of(modifier), onRefresh, changed)
    }

    /** [DailyDropCard] as its restart block (BitmapContent kind 0) calls it. */
    @JvmStatic
    fun dailyDropCard(drop: DailyDrop, height: Float, onOpen: Function0<*>, modifier: x1.q_2?, onRefresh: Function0<*>, composer: h1.h0_2, changed: Int) =
        DailyDropCard(drop, height, { onOpen() }, x1.q_2.real(modifier), { onRefresh() }, composer.composer, changed)

    /**
     * The glass styles over [preview] (the crop sheet's picker, GlassStylePicker), [glass] the ones in use, as lowered
     * code calls it; [onSelect] gets the picked filter.
     */
    @JvmStatic
    fun bitmapPreview(preview: android.graphics.Bitmap?, glass: app.wallpaper5.GlassSettings, onSelect: Function1<*, *>, modifier: x1.q_2?, padding: Float, composer: h1.h0_2, changed: Int) {
        val c = composer.d0(-1432250473)
        @Suppress("UNCHECKED_CAST")
        c.call { GlassStylePicker(preview, glass, onSelect as (app.wallpaper5.FilterType) -> Unit, x1.q_2.real(modifier), padding) }
        // The restart block (BitmapContent kind 1) draws the picker again with the same arguments.
        c.t()?.d = BitmapContent(preview, glass, onSelect, modifier, padding, changed)
    }

    /** The drop's place while it is being picked. */
    @JvmStatic
    fun DailyDropSkeleton(modifier: Modifier, composer: Composer, changed: Int) = composer.draw {
        Box(modifier.height(180.dp).clip(RoundedCornerShape(22.dp)).background(MaterialTheme.colorScheme.surfaceVariant))
    }

    /** The favourites listing's count of favourites. */
    @JvmStatic
    fun FavoritesRow(state: AppState, viewModel: WallpaperCatalogViewModel, composer: Composer, changed: Int) = composer.draw {
        Text(LocalizedStrings.localizedString("favorites") + " \u00b7 " + state.favorites.size, style = MaterialTheme.typography.bodySmall)
    }

    /** An editor tool's tab (EditorToolTabContent): its [label], marked while [selected]. */
    @JvmStatic
    fun ToolTab(label: String, selected: Boolean, modifier: x1.q_2, onClick: () -> Unit, composer: h1.h0_2, changed: Int) =
        composer.call { FilterChip(selected, onClick, { Text(label) }, modifier.real) }

    /** A labelled group of options ([options]: id and label), one of them [selected]; [tag] names its chips. */
    @JvmStatic
    fun Options(tag: String, label: String, options: List<Pair<String, String>>, selected: String, modifier: x1.q_2, enabled: Boolean, onSelect: (String) -> Unit, composer: h1.h0_2, changed: Int) =
        composer.call {
            Column(modifier.real, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(label, style = MaterialTheme.typography.titleSmall)
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    for ((id, text) in options) {
                        FilterChip(selected == id, { onSelect(id) }, { Text(text) }, Modifier.testTag("option-$tag-$id"), enabled)
                    }
                }
            }
        }

    /** A card of a category or an album on the Browse home: its name over its colour; a tap opens its listing. */
    @JvmStatic
    fun BrowseEntityCard(entity: app.wallpaper5.BrowseEntity, modifier: x1.q_2?, selected: Boolean, onClick: () -> Unit, composer: h1.h0_2, changed: Int, defaults: Int) =
        composer.call {
            Box(
                x1.q_2.real(modifier).width(150.dp).height(84.dp).clip(RoundedCornerShape(16.dp))
                    .background(if (selected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.secondaryContainer)
                    .clickable(onClick = onClick).testTag("browse-entity-" + entity.originalName),
                contentAlignment = Alignment.BottomStart,
            ) {
                Text(entity.name, Modifier.padding(12.dp), color = MaterialTheme.colorScheme.onSecondaryContainer, style = MaterialTheme.typography.titleSmall)
            }
        }

    /** A section's title; [onOpen], where given, opens the whole section. */
    @Composable
    fun header(title: String, onOpen: (() -> Unit)? = null) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            if (onOpen != null) TextButton(onOpen) { Text(LocalizedStrings.localizedString("see_all")) }
        }
    }

    /** [header] as lowered code calls it: a set bit 1 of [defaults] leaves [onOpen] out. */
    @JvmStatic
    fun sectionHeader(title: String, onOpen: (() -> Unit)?, composer: app.dispatch2.Composer, changed: Int, defaults: Int) =
        (composer as h1.h0_2).call { header(title, if (defaults and 2 != 0) null else onOpen) }

    /** A colour of the catalog as a round swatch; a tap ([onClick]) opens the colour's listing. */
    @JvmStatic
    fun colorSwatch(entity: app.wallpaper5.BrowseEntity, onClick: () -> Unit, composer: app.dispatch2.Composer, changed: Int) =
        (composer as h1.h0_2).call {
            Box(
                Modifier.size(40.dp).background(swatches[entity.originalName] ?: MaterialTheme.colorScheme.outline, CircleShape)
                    .clickable(onClick = onClick).testTag("color-" + entity.originalName),
            )
        }

    /** A category as a chip, lit while its filter is applied ([selected]); a tap ([onClick]) applies it. */
    @JvmStatic
    fun categoryChip(entity: app.wallpaper5.BrowseEntity, modifier: Modifier?, selected: Boolean, onClick: () -> Unit, composer: app.dispatch2.Composer, changed: Int, defaults: Int) =
        (composer as h1.h0_2).call {
            FilterChip(selected, onClick, { Text(entity.name) }, x1.q_2.real(modifier).testTag("category-chip-" + entity.originalName))
        }

    /** A section's title with a back arrow before it; [onBack] leaves the section. */
    @Composable
    fun sectionHeader(title: String, onBack: () -> Unit, modifier: Modifier) {
        Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onBack, Modifier.testTag("section-back")) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
            Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
        }
    }

    /**
     * A section's row: tags (a tap searches the tag) or wallpapers (a tap opens one; the open one is
     * outlined), [spacing] dp apart; a progress while the first ones load.
     */
    @Composable
    fun rows(items: List<*>, selection: Wallpaper?, viewModel: WallpaperCatalogViewModel, spacing: Float, loading: Boolean) {
        if (items.isEmpty() && loading) CircularProgressIndicator(Modifier.size(28.dp))
        LazyRow(horizontalArrangement = Arrangement.spacedBy(spacing.dp)) {
            items(items) { item ->
                when (item) {
                    is String -> AssistChip({ viewModel.selectTag(item) }, { Text("#$item") })
                    is Wallpaper -> RemoteImage(
                        item.thumbnail,
                        Modifier.size(120.dp, 213.dp).clip(RoundedCornerShape(16.dp))
                            .then(if (item == selection) Modifier.border(2.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(16.dp)) else Modifier)
                            .clickable { viewModel.selectWallpaper(item) },
                    )
                }
            }
        }
    }

    /** The Browse filters under the search: sort, free/pro, colour and category. */
    @JvmStatic
    fun BrowseFilters(browse: BrowseState, viewModel: WallpaperCatalogViewModel, composer: Composer, changed: Int) = composer.draw {
        val state by viewModel.state.collectAsState()
        val filter = browse.filter
        // The applied filters, each removable on its own (the others stay applied).
        val applied = listOfNotNull(
            filter.category?.let { Triple("category", state.collectionLabels[it] ?: it, ItemClickAction(viewModel, filter, 1)) },
            filter.collection?.let { Triple("album", browse.data.albumName(it), ItemClickAction(viewModel, filter, 2)) },
            filter.color?.let { Triple("color", it.replaceFirstChar(Char::titlecase), ItemClickAction(viewModel, filter, 0)) },
        )
        if (applied.isNotEmpty()) {
            FlowRow(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FilterChipsContent(0, applied).invoke(this, h1.h0_2(currentComposer), 0)
            }
        }
        Spacer(Modifier.height(12.dp))
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.testTag("browse-sort")) {
            items(CatalogSort.entries) { sort ->
                FilterChip(filter.sort == sort, { viewModel.sort(sort) }, { Text(LocalizedStrings.localizedString(sort.label)) }, Modifier.testTag("sort-${sort.key}"))
            }
        }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.testTag("browse-access")) {
            items(listOf(CatalogAccess.All, CatalogAccess.Free, CatalogAccess.Pro)) { access ->
                FilterChip(state.filter == access, { viewModel.setFilterCategory(access) }, { Text(LocalizedStrings.localizedString(access.key)) }, Modifier.testTag("access-${access.key}"))
            }
        }
        // On the home its sections offer the colours and categories.
        if (isBrowseHome(state, browse)) return@draw
        // The listing's colours as a flow row (BrowseItemContent kind 3) and its categories two by two (kind 4), from the home's sections.
        LaunchedEffect(Unit) { viewModel.loadBrowseHome(false) }
        Box(Modifier.testTag("browse-colors")) { BrowseItemContent(browse, viewModel, 3).invoke(null, h1.h0_2(currentComposer), 0) }
        Box(Modifier.padding(top = 12.dp).testTag("browse-category-chips")) { BrowseItemContent(browse, viewModel, 4).invoke(null, h1.h0_2(currentComposer), 0) }
    }

    /**
     * One model of the generator's picker, the first commit's card (ModelInfoContent: its icon, name,
     * description and cost, lit by the accent when picked); off while a job runs.
     */
    @Composable
    fun modelCard(model: app.wallpaper5.AIModel, selected: Boolean, disabled: Boolean, onClick: () -> Unit, modifier: Modifier) {
        val accent = MaterialTheme.colorScheme.primary.value.toLong()
        val card = remember(selected, accent, model) { ModelInfoContent(selected, accent, model) }
        // The card lights itself when picked: the chip's own accent fill would hide its accent icon and cost.
        val colors = androidx.compose.material3.FilterChipDefaults.filterChipColors(selectedContainerColor = Color.Transparent, selectedLabelColor = MaterialTheme.colorScheme.onSurface)
        FilterChip(selected, onClick, { card.invoke(h1.h0_2(currentComposer), 0) }, modifier.testTag("model-${model.id}"), !disabled, colors = colors)
    }

    /** The picked model as one button, which opens the list of models ([onClick]) on narrow screens. */
    @Composable
    fun modelGrid(selected: app.wallpaper5.AIModel, expandable: Boolean, disabled: Boolean, modifier: Modifier, icon: androidx.compose.ui.graphics.vector.ImageVector, onClick: () -> Unit) {
        androidx.compose.material3.OutlinedButton(onClick, modifier.fillMaxWidth(), enabled = !disabled) {
            Icon(icon, null)
            Text("${selected.name} \u00b7 ${selected.cost} \u2726", Modifier.weight(1f).padding(start = 8.dp))
        }
    }

    /** A notice of the Generate panel, as lowered code draws it: [text] on a tinted surface; a tap runs [onClick]. */
    @JvmStatic
    fun Banner(text: String, onClick: () -> Unit, composer: h1.h0_2, changed: Int) = composer.call {
        androidx.compose.material3.Surface(onClick, Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp), color = MaterialTheme.colorScheme.errorContainer) {
            Text(text, Modifier.padding(12.dp), color = MaterialTheme.colorScheme.onErrorContainer)
        }
    }

    /** A message by its key (an error code such as insufficient_credits), as lowered code reads it. */
    @JvmStatic
    fun localizedText(key: String, composer: h1.h0_2): String = LocalizedStrings.text(key, emptyArray(), composer)
}

/** Colours of the colour search: the catalog's colour names, each with its swatch. */
internal val swatches = mapOf(
    "yellow" to Color(0xFFF2D13A), "orange" to Color(0xFFF08C2E), "red" to Color(0xFFD93A3A), "pink" to Color(0xFFE86FA8),
    "purple" to Color(0xFF8A4FD6), "blue" to Color(0xFF2F6FDE), "cyan" to Color(0xFF35C2D4), "green" to Color(0xFF3AA55D),
)

