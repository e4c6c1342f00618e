package app.ui4

import android.content.Context
import android.graphics.BitmapFactory
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.wallpaper5.CreditState
import app.wallpaper5.GenerationEntry
import app.wallpaper5.JobPhase
import kotlinx.coroutines.launch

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
 * The Generate tab: the first commit's Generate screen (GenerateScrollContent) over the generator, whose prompt is the
 * form's; the balance is read again each time the tab opens for an owner, and the credit store (CreditStoreSheet)
 * opens over it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun GenerateTab(viewModel: WallpaperCatalogViewModel) {
    val generation = viewModel.generation
    val draft by generation.formState.collectAsState()
    val jobState by generation.store.state.collectAsState()
    val history by generation.generationClient.flow.collectAsState()
    val context = LocalContext.current
    val showStore = remember { mutableStateOf(false) }
    val running = jobState.job?.isInFlight == true
    val creditState = generation.userState.collectAsState()
    val credits by creditState
    val accountState = viewModel.billing.state.collectAsState()
    LaunchedEffect(credits.owner) { generation.startSync() }
    val prompt = object : MutableState<String> {
        override var value: String
            get() = draft.prompt.orEmpty()
            set(text) = generation.updatePrompt(text)
        override fun component1(): String = value
        override fun component2(): (String) -> Unit = { value = it }
    }
    // The finished job's image as a wallpaper (its FileProvider address is worked out once per job and history)
    val result = remember(jobState.job, history) {
        jobState.job?.takeIf { it.phase == JobPhase.Completed }?.let { done -> history.firstOrNull { it.id == done.localId } }
            ?.let(generation.generationClient::toWallpaper)
    }
    val saveLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("image/*")) { uri ->
        if (uri != null && result != null) viewModel.saveWallpaper(result, uri)
    }
    GenerateScrollContent(
        rememberScrollState(), true, jobState.job, showStore, credits.owner != null, generation, showStore, running, generation, prompt,
        context, viewModel, remember { mutableStateOf(false) }, remember { mutableStateOf(false) }, remember { mutableStateOf(false) },
        false, result, saveLauncher, null, remember { mutableStateOf(false) },
    )
    if (showStore.value) {
        val sheet = CreditStoreSheet(
            credits.owner != null, h1.y0_2.of(showStore), context, viewModel, generation,
            remember(creditState) { creditState.held() }, remember(accountState) { accountState.held() },
            remember(creditState) { creditState.held() }, jobState.job,
        )
        // Dismissed by the first commit's StateResetAction (kind 3): not while a purchase is in flight, when the sheet
        // (already hidden by back, a tap outside or a drag) is shown again
        val dismiss = remember(creditState) { StateResetAction(creditState.held(), h1.y0_2.of(showStore), 3) }
        val sheetState = rememberModalBottomSheetState()
        val scope = rememberCoroutineScope()
        ModalBottomSheet({ dismiss(); if (showStore.value) scope.launch { sheetState.show() } }, Modifier.testTag("credit-store"), sheetState) { sheet(this, h1.h0_2(currentComposer), 0) }
    }
}

/** One generated image of the history, with its save (below Q through Save as, as the job card's) and apply of its [wallpaper]. */
@Composable
internal fun HistoryItem(entry: GenerationEntry, wallpaper: app.wallpaper5.Wallpaper, viewModel: WallpaperCatalogViewModel, context: Context) {
    val saveAs = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("image/*")) { uri ->
        if (uri != null) viewModel.saveWallpaper(wallpaper, uri)
    }
    Card(Modifier.fillMaxWidth().testTag("history-" + entry.id)) {
        val bitmap = remember(entry.path) { BitmapFactory.decodeFile(entry.path)?.asImageBitmap() }
        if (bitmap != null) {
            Image(bitmap, entry.prompt, Modifier.fillMaxWidth().aspectRatio(bitmap.width / bitmap.height.toFloat()).clip(RoundedCornerShape(12.dp)), contentScale = ContentScale.Crop)
        }
        Text(entry.prompt, Modifier.padding(12.dp), style = MaterialTheme.typography.bodyMedium)
        Row(Modifier.padding(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton({ c1.e4_2(viewModel, wallpaper, e.j_2(saveAs), null, 10)() }, Modifier.testTag("history-save-" + entry.id)) { Text(localizedString("generate_save")) }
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
