package app.ui4

import android.content.Context
import android.graphics.BitmapFactory
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.wallpaper5.AIModel
import app.wallpaper5.CreditState
import app.wallpaper5.GenerationEntry
import app.wallpaper5.GenerationRepository
import app.wallpaper5.JobPhase
import app.wallpaper5.aspectRatios
import cyvinix.wallpaper.one4wall.R

/** Strings by key, as the credit pack card names them. */
object ComposeStrings {
    @Composable
    fun stringByKey(key: String, vararg replacements: Pair<String, String>): String = LocalizedStrings.localizedString(key, *replacements)
}

/** The icons that the generator's model picker names. */
object AppIcons {
    val modelPickerIcon: ImageVector get() = Icons.Filled.AutoAwesome
}

/**
 * The Generate tab: the signed-in user's balance and the credit store, the model (ModelPickerContent),
 * the aspect ratio, the prompt and its suggestions (SuggestionsSection), the send button, the running
 * job (GenerationContent), and the history of generated images (GridContent's row), the one tapped saved or applied; the
 * credit store (CreditStoreSheet) opens over it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun GenerateTab(viewModel: WallpaperCatalogViewModel) {
    val generation = viewModel.generation
    val credits by generation.userState.collectAsState()
    val draft by generation.formState.collectAsState()
    val jobState by generation.store.state.collectAsState()
    val history by generation.generationClient.flow.collectAsState()
    val context = LocalContext.current
    val showStore = remember { mutableStateOf(false) }
    val showModels = remember { mutableStateOf(false) }
    val running = jobState.job?.isInFlight == true
    // The first commit's send button and its notices (GenerateActionsLambda), over the same states
    val creditState = generation.userState.collectAsState()
    val accountState = viewModel.billing.state.collectAsState()
    val storeState = generation.store.state.collectAsState()
    val formState = generation.formState.collectAsState()
    val actions = GenerateActionsLambda(
        credits.owner != null, context, viewModel, generation, generation.selectedModel, creditState.held(), h1.y0_2.of(showStore),
        running, accountState.held(), storeState.held(), formState.held(),
    )
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp).testTag("generate-scroll"),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(localizedString("generate_title"), style = MaterialTheme.typography.headlineMedium)
        if (credits.owner == null) {
            actions(this, h1.h0_2(currentComposer), 0)
            return@Column
        }
        // The balance is read again each time the tab opens for an owner.
        LaunchedEffect(credits.owner) { generation.startSync() }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                (credits.balance?.toString() ?: "\u2014") + " \u2726 " + localizedString("generate_credits_remaining"),
                Modifier.weight(1f).testTag("generation-balance"),
            )
            TextButton({ showStore.value = true; generation.loadProducts() }, Modifier.testTag("credit-store-open")) {
                Text(localizedString("generate_credit_store_title"))
            }
        }
        BoxWithConstraints {
            ModelPickerContent(maxWidth.value, generation, 3, !running, generation.selectedModel, showModels)()
        }
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (ratio in aspectRatios) {
                FilterChip(draft.aspect == ratio, { generation.selectAspect(ratio) }, { Text(ratio) }, Modifier.testTag("aspect-$ratio"), !running)
            }
        }
        OutlinedTextField(
            draft.prompt.orEmpty(), generation::updatePrompt, Modifier.fillMaxWidth().testTag("generation-prompt"),
            enabled = !running, label = { Text(localizedString("generate_prompt")) },
        )
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            SuggestionsSection({}, {}, {}, {}, {
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    for (suggestion in GenerationRepository.suggestions) {
                        AssistChip({ generation.updatePrompt(suggestion.prompt) }, { Text(suggestion.emoji + " " + localizedString(suggestion.key)) },
                            Modifier.testTag("suggestion-" + suggestion.id), !running)
                    }
                }
            }, {})
        }
        actions(this, h1.h0_2(currentComposer), 0)
        // The first commit's job card (GenerationContent): the running job's card, its result with Save and Preview,
        // and the paused, uncertain or failed job's message; its "check again" raises the retry flag
        val job = jobState.job
        val result = job?.takeIf { it.phase == JobPhase.Completed }?.let { done -> history.firstOrNull { it.id == done.localId } }
            ?.let(generation.generationClient::toWallpaper)
        val retry = remember { mutableStateOf<Any?>(false) }
        LaunchedEffect(retry.value) { if (retry.value == true) { retry.value = false; generation.store.resumePendingJob() } }
        val appState by viewModel.state.collectAsState()
        val saveLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("image/*")) { uri ->
            if (uri != null && result != null) viewModel.saveWallpaper(result, uri)
        }
        GenerationContent(job, job?.phase == JobPhase.Submitting || job?.phase == JobPhase.Pending, result, viewModel, generation,
            e.j_2(saveLauncher), appState, h1.y0_2.of(retry))(this, h1.h0_2(currentComposer), 0)
        if (history.isNotEmpty()) {
            Text(localizedString("generate_history"), style = MaterialTheme.typography.titleMedium)
            // The first commit's history row (GridContent, its row kind): a tapped entry is selected and its wallpaper,
            // handed on, is the one shown below to save or apply (at first the newest)
            val items = remember { mutableStateOf<Any?>(history) }.apply { value = history }
            val selected = remember { mutableStateOf<Any?>(null) }
            val chosen = remember { mutableStateOf<app.wallpaper5.Wallpaper?>(null) }
            val row = remember(generation) {
                GridContent(h1.y0_2.of(items) as app.dispatch2.MutableState, { wallpaper: Any? -> chosen.value = wallpaper as app.wallpaper5.Wallpaper },
                    generation.generationClient, h1.y0_2.of(selected) as app.dispatch2.MutableState, 1)
            }
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) { row(app.ui.lazy.LazyListScope(this)) }
            val entry = history.firstOrNull { it.id == selected.value } ?: history.first()
            HistoryItem(entry, chosen.value ?: generation.generationClient.toWallpaper(entry), viewModel, context)
        }
    }
    if (showModels.value) {
        ModalBottomSheet({ showModels.value = false }) {
            Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                for (model in generation.sortedModels) {
                    CategoryComposables.modelCard(model, model.id == draft.model, running, { generation.selectModel(model.id); showModels.value = false }, Modifier.fillMaxWidth())
                }
            }
        }
    }
    if (showStore.value) {
        val sheet = CreditStoreSheet(
            credits.owner != null, h1.y0_2.of(showStore), context, viewModel, generation,
            remember(creditState) { creditState.held() }, remember(accountState) { accountState.held() },
            remember(creditState) { creditState.held() }, jobState.job,
        )
        // Dismissed by the first commit's StateResetAction (kind 3): not while a purchase is in flight
        val dismiss = remember(creditState) { StateResetAction(creditState.held(), h1.y0_2.of(showStore), 3) }
        ModalBottomSheet({ dismiss() }, Modifier.testTag("credit-store")) { sheet(this, h1.h0_2(currentComposer), 0) }
    }
}

/** One generated image of the history, with its save and apply of its [wallpaper]. */
@Composable
private fun HistoryItem(entry: GenerationEntry, wallpaper: app.wallpaper5.Wallpaper, viewModel: WallpaperCatalogViewModel, context: Context) {
    Card(Modifier.fillMaxWidth().testTag("history-" + entry.id)) {
        val bitmap = remember(entry.path) { BitmapFactory.decodeFile(entry.path)?.asImageBitmap() }
        if (bitmap != null) {
            Image(bitmap, entry.prompt, Modifier.fillMaxWidth().aspectRatio(bitmap.width / bitmap.height.toFloat()).clip(RoundedCornerShape(12.dp)), contentScale = ContentScale.Crop)
        }
        Text(entry.prompt, Modifier.padding(12.dp), style = MaterialTheme.typography.bodyMedium)
        Row(Modifier.padding(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton({ viewModel.saveWallpaper(wallpaper, null) }, Modifier.testTag("history-save-" + entry.id)) { Text(localizedString("generate_save")) }
            TextButton({ viewModel.applyWallpaper(context, wallpaper) }, Modifier.testTag("history-apply-" + entry.id)) { Text(localizedString("apply")) }
        }
    }
}

/** A collected flow as the holder of state that the lowered credit store sheet reads. */
internal fun <T> State<T>.held(): h1.y0_2<T> = h1.y0_2.of(object : MutableState<T> {
    override var value: T
        get() = this@held.value
        set(_) {}
    override fun component1(): T = value
    override fun component2(): (T) -> Unit = {}
})

/** The pack's buy button label: busy while a purchase runs. */
@Composable
internal fun CreditPackButtonLabel(state: State<CreditState>) {
    if (state.value.purchasing) CircularProgressIndicator(Modifier.size(18.dp)) else Text(localizedString("generate_buy"))
}
