/*
 * Draws one of several small Compose UI pieces, chosen by the integer kind, from three untyped
 * slots (payload, extra, state) plus an enabled flag: scheduler status, a credits pill, generation
 * results, a model chooser, catalog status, paywall footer links or an accent colour picker. Each
 * branch casts the slots to the types it expects, so the caller must fill them in the matching
 * order or composition fails with a ClassCastException. The secondary constructors fix that order
 * for kinds 1 and 3. Branches read shared objects such as SharedPreferences, a
 * GenerationRepository, AppState or MutableState flags. They write back only through those flags
 * or through callbacks, for example closing a sheet by setting its flag to false.
 */
package app.ui4

import android.content.SharedPreferences
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.assets.WallpaperSchedulerIcons
import app.icons.ShareIconHolder
import app.wallpaper.WallpaperScheduler
import app.wallpaper3.CheckIcon
import app.wallpaper3.IconCatalog
import app.wallpaper3.SpecialOfferKeys
import app.wallpaper3.WallSearchUtils
import app.wallpaper5.AIModel
import app.wallpaper5.CreditState
import app.wallpaper5.GenerationRepository
import java.text.DateFormat
import java.util.Date
import cyvinix.wallpaper.one4wall.R

/**
 * Holds one set of arguments and is itself a composable function value, so an instance can be
 * passed wherever a composable lambda taking one argument is expected; the primary constructor
 * takes the slots in the order payload, extra, state, enabled, kind.
 */
class ScreenContent2(
    @JvmField val payload: Any?,
    @JvmField val extra: Any?,
    @JvmField val state: Any?,
    @JvmField val enabled: Boolean,
    @JvmField val kind: Int,
) : @Composable (Any?) -> Unit {

    /**
     * Same as the primary constructor with enabled moved to second place; kind must still be given
     * explicitly and decides how the slots are read.
     */
    constructor(payload: Any?, enabled: Boolean, extra: Any?, state: Any?, kind: Int) :
        this(payload, extra, state, enabled, kind)

    /**
     * Builds the credits pill (kind 1): the repository goes to payload, credits to extra and the
     * sheet flag to state, matching the casts in that branch.
     */
    constructor(
        sheetVisible: MutableState<Boolean>,
        enabled: Boolean,
        repository: GenerationRepository,
        credits: MutableState<CreditState>,
    ) : this(repository, credits, sheetVisible, enabled, 1)

    /**
     * Builds the model chooser (kind 3): the repository goes to payload, the currently selected
     * AIModel to extra and the sheet flag to state.
     */
    constructor(
        repository: GenerationRepository,
        selected: AIModel,
        enabled: Boolean,
        sheetVisible: MutableState<Boolean>,
    ) : this(repository, selected, sheetVisible, enabled, 3)

    @Composable
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?) {
        // Every branch must cast the slots the way its constructor filled them, and any kind
        // outside 0 to 5 falls through to the accent picker in the else branch.
        when (kind) {
            0 -> {
                // Scheduler status: up to two timestamp lines, the stored error if there is one,
                // and a button that runs the scheduler at once.
                val running = state as MutableState<Boolean>
                val store = payload as SharedPreferences
                val scheduler = extra as WallpaperScheduler
                listOf(
                    "last_success_at" to "auto_wallpaper_last_changed",
                    "next_run_at" to "auto_wallpaper_next_change",
                ).forEach { (key, label) ->
                    val millis = store.getLong(key, 0L)
                    // A missing key reads as 0, so only timestamps actually stored produce a line;
                    // for example, with next_run_at stored and no last_success_at, only the
                    // next-change line shows. The millis are formatted in the default locale's
                    // date-time style.
                    if (millis > 0L) {
                        Text(
                            stringResource(
                                label,
                                "time" to DateFormat.getDateTimeInstance().format(Date(millis)),
                            ),
                            modifier = Modifier.padding(18.dp),
                        )
                    }
                }
                // Shown in the error colour only while a last_error string is stored; a null value
                // draws nothing.
                store.getString("last_error", null)?.let { lastError ->
                    Text(
                        text = lastError,
                        modifier = Modifier.padding(18.dp),
                        color = MaterialTheme.colorScheme.error,
                    )
                }
                // The button is disabled whenever enabled is false or running is true, so a run in
                // progress cannot be started a second time from here.
                ButtonScreens.ActionButton(
                    text = stringResource("auto_wallpaper_test_now"),
                    icon = SpecialOfferKeys.icon(),
                    enabled = enabled && !running.value,
                    onClick = scheduler::triggerNow,
                )
            }
            1 -> {
                val sheetVisible = state as MutableState<Boolean>
                val repository = payload as GenerationRepository
                val credits = extra as MutableState<CreditState>
                // A null balance shows a dash instead of a number. The same text also feeds the
                // row's content description, so a screen reader hears the count and the label
                // together.
                val total = credits.value.balance?.toString() ?: "—"
                val subtitle = "$total ${stringResource("generate_credits_remaining")}"
                Row(
                    modifier = Modifier
                        .heightIn(min = 46.dp)
                        .clip(CircleShape)
                        .background(ButtonScreens.glassFill(0.85f))
                        .border(ButtonScreens.glassBorder(1.4f), CircleShape)
                        .clickable {
                            // The click acts only when enabled is false: it first asks the
                            // repository to refresh credits and then opens the sheet by setting
                            // its flag to true.
                            if (!enabled) {
                                repository.refreshCredits()
                                sheetVisible.value = true
                            }
                        }
                        .padding(start = 16.dp, end = 6.dp)
                        .semantics { contentDescription = subtitle },
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Decorative leading icon, with no content description because the row already
                    // describes itself.
                    Icon(
                        imageVector = ShareIconHolder.icon(),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = MaterialTheme.colorScheme.tertiary,
                    )
                    Text(total, style = MaterialTheme.typography.titleMedium)
                    Box(
                        modifier = Modifier
                            .size(34.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.onBackground),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The buy icon carries its own content description, inverted colours
                        // against the dark circular badge behind it.
                        Icon(
                            imageVector = WallpaperSchedulerIcons.icon(),
                            contentDescription = stringResource("generate_buy_credits"),
                            modifier = Modifier.size(18.dp),
                            tint = MaterialTheme.colorScheme.background,
                        )
                    }
                }
            }
            2 -> {
                val sheetVisible = state as MutableState<Boolean>
                val repository = payload as GenerationRepository
                val catalog = extra as WallpaperCatalogViewModel
                // Passes 0.dp when enabled is true and 20.dp otherwise. Opening an item is handed
                // to the catalog, and the last lambda hides the sheet.
                CategoryComposables.GenerationResults(
                    repository.results,
                    if (enabled) 0.dp else 20.dp,
                    catalog::open,
                    { sheetVisible.value = false },
                )
            }
            3 -> {
                val sheetVisible = state as MutableState<Boolean>
                val repository = payload as GenerationRepository
                val selected = extra as AIModel
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 20.dp)
                        .padding(bottom = 24.dp)
                        .navigationBarsPadding(),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Scrollable column, with bottom padding plus navigation bar insets so the
                    // last option stays clear of the system bar.
                    Text(stringResource("generate_choose_model"), style = MaterialTheme.typography.headlineSmall)
                    // One option per repository model, marked selected by id equality rather than
                    // object identity. Options are enabled only when enabled is false, and
                    // choosing one stores it in the repository before hiding the sheet.
                    repository.models.forEach {
                        CategoryComposables.ModelOption(
                            model = it,
                            selected = it.id == selected.id,
                            enabled = !enabled,
                            onSelect = {
                                repository.selectModel(it)
                                sheetVisible.value = false
                            },
                        )
                    }
                }
            }
            4 -> {
                val items = state as List<*>
                val uiState = payload as AppState
                val catalog = extra as WallpaperCatalogViewModel
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    val showingSaved = uiState.showingSaved
                    // Order matters here: a first-load spinner wins over an error, and an error
                    // wins over the empty state. With items present, none of the branches draws
                    // anything. When isLoading and isRefreshing are both true, the spinner is
                    // skipped and the later checks still run.
                    when {
                        uiState.isLoading && !uiState.isRefreshing -> {
                            CircularProgressIndicator(
                                modifier = Modifier.size(30.dp),
                                strokeWidth = 2.dp,
                            )
                        }
                        uiState.catalogError != null -> {
                            Text(text = uiState.catalogError, color = MaterialTheme.colorScheme.onSurfaceVariant)
                            // Retry is delegated to the catalog; this composable holds no loading
                            // state of its own.
                            TextButton(onClick = catalog::retryCatalog) {
                                Text(stringResource("retry"))
                            }
                        }
                        items.isEmpty() -> {
                            // The icon switches between the saved-list and search variants, and
                            // the follow-up actions get the same showingSaved flag.
                            Icon(
                                imageVector = if (showingSaved) IconCatalog.icon() else WallSearchUtils.icon(),
                                contentDescription = null,
                                modifier = Modifier.size(38.dp),
                            )
                            Spacer(Modifier.height(12.dp))
                            CategoryComposables.EmptyCatalogActions(showingSaved, enabled, catalog)
                        }
                    }
                }
            }
            5 -> {
                // Footer links: three text buttons that share one enabled flag and one muted
                // colour. Each has a fixed test tag so tests can find it.
                val onRestore = payload as () -> Unit
                val onTerms = extra as () -> Unit
                val onPrivacy = state as () -> Unit
                listOf(
                    Triple("restore_purchase", "paywall-restore", onRestore),
                    Triple("terms", "paywall-terms", onTerms),
                    Triple("privacy", "paywall-privacy", onPrivacy),
                ).forEach { (label, tag, click) ->
                    TextButton(
                        onClick = click,
                        modifier = Modifier
                            .height(IntrinsicSize.Min)
                            .testTag(tag),
                        enabled = enabled,
                        colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.onSurfaceVariant),
                        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
                    ) {
                        Text(stringResource(label))
                    }
                }
            }
            else -> {
                val uiState = payload as AppState
                val onAccentChanged = state as () -> Unit
                val catalog = extra as WallpaperCatalogViewModel
                val accentDefault = androidx.compose.ui.res.stringResource(R.string.accent_default)
                // Nine swatches in all. The default comes first, and its label is read from
                // Android resources; the other eight get their labels by looking up their own key.
                val accentKeys = listOf(Triple("default", "#4DFFA4", accentDefault)) + listOf(
                    "yellow" to "#FFC922",
                    "orange" to "#FF9C51",
                    "red" to "#F37476",
                    "pink" to "#F374ED",
                    "purple" to "#B05CFF",
                    "blue" to "#5CCEFF",
                    "cyan" to "#22FFD3",
                    "green" to "#5EDF57",
                ).map { (key, value) ->
                    Triple(key, value, stringResource(key))
                }
                Column(modifier = Modifier.selectableGroup()) {
                    // Four swatches per row, so nine entries give rows of 4, 4 and 1.
                    accentKeys.chunked(4).forEach { row ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(12.dp),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                        ) {
                            row.forEach { (key, hex, label) ->
                                val colorSelected = uiState.accentColor?.equals(hex, ignoreCase = true) ?: (hex == "#4DFFA4")
                                // The selectable inside a selectableGroup with the radio button
                                // role lets accessibility services treat the swatches as one
                                // single-choice set. A tap stores the hex through the catalog
                                // first and then calls the callback.
                                Column(
                                    modifier = Modifier
                                        .weight(1f)
                                        .testTag("accent-$key")
                                        .selectable(
                                            selected = colorSelected,
                                            role = Role.RadioButton,
                                            onClick = {
                                                catalog.setAccentColor(hex)
                                                onAccentChanged()
                                            },
                                        ),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    // aspectRatio(1f) after fillMaxWidth keeps each tile square at
                                    // whatever width its weight gives. parseColor reads the
                                    // seven-character hex strings listed above.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .aspectRatio(1f)
                                            .clip(RoundedCornerShape(14.dp))
                                            .background(Color(android.graphics.Color.parseColor(hex))),
                                        contentAlignment = Alignment.Center,
                                    ) {
                                        // Only the selected tile draws the black check mark on its
                                        // colour.
                                        if (colorSelected) {
                                            Icon(
                                                imageVector = CheckIcon.icon(),
                                                contentDescription = null,
                                                tint = Color.Black,
                                            )
                                        }
                                    }
                                    Text(
                                        label,
                                        modifier = Modifier.padding(top = 8.dp),
                                        maxLines = 1,
                                        style = MaterialTheme.typography.labelMedium,
                                    )
                                }
                            }
                            // Pads a short last row so every swatch keeps the same width.
                            repeat(4 - row.size) {
                                // For the one-swatch last row this adds three spacers, each taking
                                // weight 1 like a swatch column.
                                Spacer(Modifier.weight(1f))
                            }
                        }
                    }
                }
            }
        }
    }
}
