package app.ui4

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AssistChip
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import app.ui3.GenerateViewModel
import app.wallpaper5.GenerationJob
import app.wallpaper5.GenerationRepository
import app.wallpaper5.JobPhase
import app.wallpaper5.Wallpaper
import app.wallpaper5.aspectRatios
import androidx.compose.ui.unit.dp

// The parts of the first commit's Generate screen (GenerateScrollContent), written from its calls over this version's
// generator (GenerationRepository, which is also its GenerateViewModel).

/** The picker of a photo to start from, under the name that GenerateScrollContent gives it. */
typealias ImagePickerService = PickImageAction

/** A screen's title with its [actions] at the end of the row. */
@Composable
fun ScreenHeader(title: String, actions: @Composable RowScope.() -> Unit) {
    Row(Modifier.fillMaxWidth().padding(top = 20.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f), style = MaterialTheme.typography.headlineMedium)
        actions()
    }
}

/** The signed-in user's balance and the credit store's button. */
@Composable
fun HeaderActions(showCreditStore: MutableState<Boolean>, hasPurchased: Boolean, viewModel: GenerateViewModel, showTopUp: MutableState<Boolean>) {
    if (!hasPurchased) return
    val credits by viewModel.userState.collectAsState()
    Column(horizontalAlignment = Alignment.End) {
        Text((credits.balance?.toString() ?: "\u2014") + " \u2726 " + localizedString("generate_credits_remaining"),
            Modifier.testTag("generation-balance"), style = MaterialTheme.typography.bodySmall)
        TextButton({ showCreditStore.value = true; viewModel.loadProducts() }, Modifier.testTag("credit-store-open")) {
            Text(localizedString("generate_credit_store_title"))
        }
    }
}

/** The prompt suggestions, each filling the prompt. */
@Composable
fun SuggestionChips(viewModel: GenerateViewModel, isGenerating: Boolean) {
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (suggestion in GenerationRepository.suggestions) {
            AssistChip({ viewModel.updatePrompt(suggestion.prompt) }, { Text(suggestion.emoji + " " + localizedString(suggestion.key)) },
                Modifier.testTag("suggestion-" + suggestion.id), !isGenerating)
        }
    }
}

/** The models' grid (ModelPickerContent), [columns] wide in [width]. */
@Composable
fun StyleGrid(width: Dp, viewModel: GenerateViewModel, columns: Int, isGenerating: Boolean, repository: GenerationRepository, showStylePicker: MutableState<Boolean>) {
    // The picked model is read again when the form's collected model changes, so that a new pick draws the grid again.
    val model = repository.formState.collectAsState().value.model
    val selected = remember(model) { repository.selectedModel }
    ModelPickerContent(width.value, repository, columns, !isGenerating, selected, showStylePicker)()
}

/** The sheet of all models; picking one closes it. */
@Composable
fun StylePickerSheet(viewModel: GenerateViewModel, repository: GenerationRepository, isGenerating: Boolean, showStylePicker: MutableState<Boolean>) {
    val draft by repository.formState.collectAsState()
    // It scrolls, as the other sheets do: on a short window its last models lie below the edge.
    Column(Modifier.verticalScroll(rememberScrollState()).padding(20.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        for (model in repository.sortedModels) {
            CategoryComposables.modelCard(model, model.id == draft.model, isGenerating, { repository.selectModel(model.id); showStylePicker.value = false }, Modifier.fillMaxWidth())
        }
    }
}

/** The prompt's field; it keeps at most the 500 characters that a generation takes. */
@Composable
fun PromptInput(viewModel: GenerateViewModel, isGenerating: Boolean, pendingPrompt: MutableState<String>, modifier: Modifier) {
    OutlinedTextField(pendingPrompt.value, { pendingPrompt.value = it.take(500) }, modifier.fillMaxWidth().testTag("generation-prompt"),
        enabled = !isGenerating, label = { Text(localizedString("generate_prompt")) })
}

/** A hint under an empty prompt. */
@Composable
fun PromptHints(pendingPrompt: MutableState<String>) {
    if (pendingPrompt.value.isBlank()) Text(localizedString("generate_prompt_placeholder"), style = MaterialTheme.typography.bodySmall)
}

/** The image's aspect ratio. */
@Composable
fun ModelOptions(repository: GenerationRepository, isGenerating: Boolean, showAdvancedOptions: MutableState<Boolean>, pendingPrompt: MutableState<String>, viewModel: GenerateViewModel) {
    val draft by repository.formState.collectAsState()
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (ratio in aspectRatios) {
            FilterChip(draft.aspect == ratio, { repository.selectAspect(ratio) }, { Text(ratio) }, Modifier.testTag("aspect-$ratio"), !isGenerating)
        }
    }
}

/** The send button and its notices: the first commit's GenerateActionsLambda over the generator's states. */
@Composable
fun ColumnScope.GenerateActions(
    hasPurchased: Boolean, context: android.content.Context, catalogViewModel: WallpaperCatalogViewModel, viewModel: GenerateViewModel,
    repository: GenerationRepository, showTopUp: MutableState<Boolean>, showCreditStore: MutableState<Boolean>, isGenerating: Boolean,
    showPlayBilling: MutableState<Boolean>, showRemoveAdsDialog: MutableState<Boolean>, pendingPrompt: MutableState<String>,
) {
    val creditState = repository.userState.collectAsState()
    val accountState = catalogViewModel.billing.state.collectAsState()
    val storeState = repository.store.state.collectAsState()
    val formState = repository.formState.collectAsState()
    GenerateActionsLambda(
        hasPurchased, context, catalogViewModel, repository, repository.selectedModel, creditState.held(), h1.y0_2.of(showCreditStore),
        isGenerating, accountState.held(), storeState.held(), formState.held(),
    )(this, h1.h0_2(currentComposer), 0)
}

/**
 * The history of generated images: the first commit's GridContent, a grid on a tablet and a row otherwise; a tapped
 * entry is selected and its wallpaper, handed on, is the one shown below to save or apply (at first the newest).
 */
@Composable
fun ColumnScope.RecentResults(viewModel: GenerateViewModel, isTablet: Boolean, catalogViewModel: WallpaperCatalogViewModel, showCameraOptions: MutableState<Boolean>) {
    val history by viewModel.generationClient.flow.collectAsState()
    if (history.isEmpty()) return
    Text(localizedString("generate_history"), style = MaterialTheme.typography.titleMedium)
    val items = remember { mutableStateOf<Any?>(history) }.apply { value = history }
    // the picked entry's id, kept over a rebuilt screen (a turn, or the rebuild after a wallpaper set); its own key,
    // as a turned phone may cross the tablet width, whose layout calls this from another place
    val selected = androidx.compose.runtime.saveable.rememberSaveable(key = "generate-history-pick") { mutableStateOf<Any?>(null) }
    val chosen = remember { mutableStateOf<Wallpaper?>(null) }
    // GridContent's grid kind (0) on a tablet, its row kind (1) otherwise
    val content = remember(viewModel, isTablet) {
        GridContent(h1.y0_2.of(items) as app.dispatch2.MutableState, { wallpaper: Any? -> chosen.value = wallpaper as Wallpaper },
            viewModel.generationClient, h1.y0_2.of(selected) as app.dispatch2.MutableState, if (isTablet) 0 else 1)
    }
    if (isTablet) {
        LazyVerticalGrid(GridCells.Adaptive(96.dp), Modifier.heightIn(max = 416.dp), horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)) { content(app.ui.lazy.LazyGridScope(this)) }
    } else {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) { content(app.ui.lazy.LazyListScope(this)) }
    }
    val entry = history.firstOrNull { it.id == selected.value } ?: history.first()
    val entryWallpaper = remember(entry) { viewModel.generationClient.toWallpaper(entry) }
    HistoryItem(entry, chosen.value?.takeIf { it.id == "generated:" + entry.id } ?: entryWallpaper, catalogViewModel, LocalContext.current)
}

/**
 * The job's card (the first commit's GenerationContent): the running job, its result [selectedWallpaper] saved
 * through [photoPickerLauncher] below Q, and a paused, uncertain or failed job's message; a paused or uncertain
 * job's button raises the retry flag.
 */
@Composable
fun ColumnScope.JobPreview(
    currentJob: GenerationJob?, useCustomPhoto: Boolean, selectedWallpaper: Wallpaper?, catalogViewModel: WallpaperCatalogViewModel,
    viewModel: GenerateViewModel, photoPickerLauncher: ManagedActivityResultLauncher<String, Uri?>, imagePicker: ImagePickerService?,
    showCreditHistory: MutableState<Boolean>,
) {
    val retry = remember { mutableStateOf<Any?>(false) }
    LaunchedEffect(retry.value) {
        if (retry.value != true) return@LaunchedEffect
        retry.value = false
        // An uncertain submission has no server id to ask about: it is let go, and the balance is read again (a job
        // that reached the server took its credit); a paused job is asked about again.
        if (currentJob?.phase == JobPhase.Uncertain) { viewModel.store.clear(); viewModel.startSync() } else viewModel.store.resumePendingJob()
    }
    val appState by catalogViewModel.state.collectAsState()
    val running = currentJob?.phase == JobPhase.Submitting || currentJob?.phase == JobPhase.Pending
    GenerationContent(currentJob, running, selectedWallpaper, catalogViewModel, viewModel, e.j_2(photoPickerLauncher), appState,
        h1.y0_2.of(retry))(this, h1.h0_2(currentComposer), 0)
}

/** A rounded pane filled with [brush], its content placed by [alignment]. */
@Composable
fun SurfaceCard(modifier: Modifier, brush: Brush, alignment: Alignment, contentPadding: PaddingValues, content: @Composable BoxScope.() -> Unit) {
    Box(modifier.clip(RoundedCornerShape(24.dp)).background(brush).padding(contentPadding), alignment, content = content)
}
