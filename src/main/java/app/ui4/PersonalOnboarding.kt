package app.ui4

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.wallpaper5.BrowseEntity
import app.wallpaper5.LookType
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperDestination
import app.wallpaper5.WallpaperEdit
import coil.compose.AsyncImage
import cyvinix.wallpaper.one4wall.R
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * The personal arm of the onboarding as PersonalContent (PaywallScreens.9) reads it, the view
 * model's `personal`: the controller's state under that screen's names, and its actions.
 */
class PersonalOnboarding(private val viewModel: WallpaperCatalogViewModel) {
    private val controller get() = viewModel.onboardingController

    val state: StateFlow<PersonalState> = controller.state.map(::PersonalState)
        .stateIn(viewModel.viewModelScope, SharingStarted.Eagerly, PersonalState(controller.state.value))

    /** Owned through the user's access (or the onboarding's gift, as the catalog counts it). */
    fun isUnlocked(wallpaper: Wallpaper): Boolean = viewModel.state.value.isUnlocked(wallpaper) || controller.isAccessible(wallpaper)

    fun isGift(wallpaper: Wallpaper): Boolean = controller.isGiftWallpaper(wallpaper)

    fun back() = controller.goBack()

    /** The taste page's retry: loads the categories again. */
    fun reload() = viewModel.loadOnboardingCategories()

    /** Shows the pro candidates too, which a limited picker leaves out. */
    fun personalAllChoices() {
        controller.stateFlow.update { it.copy(freeOnly = false) }
        controller.saveState()
        // A picker restored as limited loaded its walls free only: they are loaded again with the pro ones.
        if (controller.state.value.walls.none { it.pro }) controller.refreshWallpapers()
    }
}

/** One snapshot of the personal arm: its page ([index], 1 to 5), the chosen wallpaper and its candidates. */
class PersonalState(val onboarding: OnboardingState) {
    val index: Int get() = onboarding.page
    val selected: Wallpaper? get() = onboarding.gift
    val candidates: List<Wallpaper> get() = onboarding.walls
    val categories: List<BrowseEntity> get() = onboarding.categories
    val limited: Boolean get() = onboarding.freeOnly
    val loading: Boolean get() = onboarding.loading
    val applying: Boolean get() = onboarding.applying
    val applied: Boolean get() = onboarding.giftApplied
    val destination: WallpaperDestination get() = onboarding.personalSurface
    val adjustments: LookType get() = onboarding.personalLook
}

/** The look's edit at the zoom that the onboarding applies with. */
fun LookType.toEdit(zoom: Float): WallpaperEdit = edit(zoom)

@Composable
fun rememberCardShimmer(): State<Float> = shimmerTransition()

/** The taste page's categories: any one picked lets the user on. */
fun LazyGridScope.personalCategoryItems(onboarding: PersonalState, busy: Boolean, vm: WallpaperCatalogViewModel) {
    items(onboarding.categories, key = { it.originalName }) { category ->
        FilterChip(
            category.originalName in onboarding.onboarding.selected,
            { vm.onboardingController.toggleStyle(category.originalName) },
            { Text(category.name) },
            Modifier.testTag("onboarding-category-${category.originalName}"),
            enabled = !busy,
        )
    }
}

/** The picker's grid of candidates; a tap chooses one. */
@Composable
fun PersonalPicker(
    choices: List<Wallpaper>, vm: WallpaperCatalogViewModel, selected: Wallpaper?, minHeight: Float, busy: Boolean,
    premiumActive: Boolean, onboarding: PersonalState, onInteract: () -> Unit,
) {
    if (choices.isEmpty()) {
        EmptyResults(loading = onboarding.loading, onRefresh = vm.onboardingController::refreshWallpapers, modifier = Modifier.fillMaxSize())
        return
    }
    LazyVerticalGrid(GridCells.Adaptive(104.dp), Modifier.fillMaxSize().testTag("personal-picker"),
        contentPadding = androidx.compose.foundation.layout.PaddingValues(20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        // the first commit's tile label (gift, else Pro or free by the wallpaper), as the preview below names it
        val labels = CategorySectionItem(1, vm)
        items(choices, key = { it.id }) { wallpaper ->
            OnboardingWallpaperTile(wallpaper, wallpaper.id == selected?.id, !busy, { onInteract(); vm.onboardingController.selectWallpaper(wallpaper) }) {
                Text(labels.label(wallpaper), Modifier.align(Alignment.BottomStart).padding(8.dp), style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}

/** An onboarding wallpaper's tile: its image in a screen's shape, outlined when [selected]; a tap, when [enabled], runs [onClick]. */
@Composable
fun OnboardingWallpaperTile(wallpaper: Wallpaper, selected: Boolean, enabled: Boolean, onClick: () -> Unit, label: @Composable BoxScope.() -> Unit = {}) {
    val shape = RoundedCornerShape(16.dp)
    Box(Modifier.aspectRatio(9f / 16f).clip(shape).cardBackground()
        .border(BorderStroke(if (selected) 3.dp else 0.dp, MaterialTheme.colorScheme.primary), shape)
        .clickable(enabled = enabled, onClick = onClick)
        .testTag("onboarding-wallpaper-${wallpaper.id}")) {
        AsyncImage(wallpaper.imageUrl(), wallpaper.title, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        label()
    }
}

/**
 * The preview, offer and result pages: the chosen wallpaper in its look on the picked screen,
 * with the footer beside it when [wide]. The offer page shows the personal paywall's hero.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BoxWithConstraintsScope.PersonalPreview(
    wide: Boolean, destination: WallpaperDestination, busy: Boolean, vm: WallpaperCatalogViewModel, onboarding: PersonalState,
    selected: Wallpaper?, minHeight: Float, footer: @Composable () -> Unit, title: String, body: String,
) {
    val controller = vm.onboardingController
    val texts: @Composable () -> Unit = {
        SectionHeader(title, body, compact = wide)
        if (!onboarding.applied && onboarding.index == 3) FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (surface in listOf(WallpaperDestination.Lock, WallpaperDestination.Home)) {
                FilterChip(surface == destination, { controller.stateFlow.update { it.copy(personalSurface = surface) }; controller.saveState() }, { Text(surface.name) },
                    Modifier.testTag("personal-surface-${surface.name}"), enabled = !busy)
            }
            with(FlowRowContent(mutableStateOf(onboarding.onboarding), vm, busy)) { Looks() }
        }
        onboarding.onboarding.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    }
    val image: @Composable (Modifier) -> Unit = { modifier ->
        if (selected != null) {
            // the hero fills the width it is given: beside the texts, the half that the modifier leaves it
            if (onboarding.index == 4) Box(modifier) { PaywallHero(PersonalPaywall(selected, onboarding.adjustments.toEdit(minHeight), onboarding.onboarding.personalArm?.key, destination)) }
            else DevicePreviewContent(selected, onboarding.adjustments.toEdit(minHeight).ratio, destination, vm, mutableStateOf(onboarding.onboarding)).Content(modifier)
        }
    }
    if (wide) Row(Modifier.fillMaxSize(), horizontalArrangement = Arrangement.spacedBy(20.dp)) {
        image(Modifier.weight(1f).fillMaxHeight())
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(12.dp)) { texts(); footer() }
    } else Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        texts()
        image(Modifier.weight(1f))
    }
}

/** The paywall hero's picture: the wallpaper as its look shows it, one screen's shape. */
@Composable
fun PaywallHeroContent(personal: PersonalPaywall, modifier: Modifier = Modifier) {
    val ratio = personal.edit?.ratio ?: (9f / 16f)
    Box(modifier.aspectRatio(ratio, matchHeightConstraintsFirst = true).clip(RoundedCornerShape(24.dp)).cardBackground()
        .testTag("personal-preview-${personal.surface.name}")) {
        AsyncImage(personal.wallpaper.imageUrl(), personal.wallpaper.title, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
    }
}

/**
 * The personal pages' footer: continue (with at least one category, with a chosen wallpaper),
 * on the preview the apply to the picked screen and the adjust, then on through the offer to the end (a locked
 * pick back from the offer goes to the free picker).
 */
@Composable
fun PersonalActions(
    showAdjust: () -> Unit, onboarding: PersonalState, vm: WallpaperCatalogViewModel, busy: Boolean,
    premiumActive: Boolean, unlocked: Boolean, showHint: Boolean,
) = Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 12.dp), horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.spacedBy(6.dp)) {
    val state = onboarding.onboarding
    val controller = vm.onboardingController
    // the picker's hint, on the picker
    if (showHint && onboarding.index == 2) Text(stringResource(R.string.personal_picker_hint), style = MaterialTheme.typography.bodySmall)
    if (onboarding.index == 3 && !onboarding.applied && onboarding.selected != null) {
        Button({ vm.applyPersonal(1f) }, Modifier.fillMaxWidth().testTag("onboarding-apply"), enabled = !busy && unlocked) {
            Text(stringResource(R.string.onboarding_apply, onboarding.destination.name.lowercase()))
        }
        TextButton(showAdjust, Modifier.testTag("personal-adjust"), enabled = !busy && unlocked) { Text(stringResource(R.string.personal_adjust)) }
    }
    val key = when {
        onboarding.index == state.columnCount() -> "ob2_start_exploring"
        onboarding.index == 1 -> if (state.hasMinimumSelection()) "ob2_continue_selected" else "ob2_continue"
        onboarding.index == state.rowCount() -> "ob2_continue_free"
        else -> "ob2_continue"
    }
    val enabled = !busy && when (onboarding.index) {
        1 -> state.hasMinimumSelection()
        2 -> onboarding.selected != null
        else -> true
    }
    // On the preview of a locked pick, the first commit's ScrollSettleAction (kind 1) goes to the offer, or once the
    // offer was dismissed to the free picker (the offer's continue for free brings a locked pick back here).
    Button({ if (onboarding.index == 3 && !unlocked) ScrollSettleAction(state, vm, premiumActive, false, null).invoke() else controller.advance(premiumActive, false) },
        Modifier.fillMaxWidth().testTag("onboarding-primary"), enabled = enabled) {
        Text(LocalizedStrings.localizedString(key, "count" to state.selected.size.toString()))
    }
}

/** The personal wallpaper's editor: zoom and brightness over the look's edit, applied on confirm. */
@Composable
fun WallpaperEditorDialog(
    wallpaper: Wallpaper, edit: WallpaperEdit, busy: Boolean, onApply: (WallpaperEdit) -> Unit, onSave: () -> Unit,
    onDismiss: () -> Unit, saving: Boolean,
) {
    // zoom and brightness kept over a turn, as the dialog's open flag (showAdjust) is
    var zoom by androidx.compose.runtime.saveable.rememberSaveable(wallpaper.id) { androidx.compose.runtime.mutableFloatStateOf(edit.zoom) }
    var brightness by androidx.compose.runtime.saveable.rememberSaveable(wallpaper.id) { androidx.compose.runtime.mutableFloatStateOf(edit.brightness) }
    val current = edit.copy(zoom = zoom, brightness = brightness)
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { Button({ onApply(current) }, Modifier.testTag("personal-editor-apply"), enabled = !busy && !saving) { Text(stringResource(R.string.personal_adjust_apply)) } },
        dismissButton = { TextButton(onDismiss) { Text(stringResource(android.R.string.cancel)) } },
        title = { Text(wallpaper.title) },
        text = {
            Column {
                Text(stringResource(R.string.personal_adjust_zoom))
                Slider(zoom, { zoom = it }, valueRange = 1f..4f)
                Text(stringResource(R.string.personal_adjust_brightness))
                Slider(brightness, { brightness = it }, valueRange = -0.3f..0.3f)
            }
        },
    )
}
