package app.ui4

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Button
import androidx.compose.material3.Switch
import androidx.compose.foundation.selection.toggleable
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import app.wallpaper4.LocaleUtils
import java.util.Locale
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import app.wallpaper4.WallpaperScheduler
import cyvinix.wallpaper.one4wall.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The catalog's state under the name the auto-change page's code gives it. */
typealias CatalogUiState = AppState

/** A text of the app's localized texts, looked up by [key] (composable form). */
@Composable
fun t(key: String): String = LocalizedStrings.localizedString(key)

@Composable
fun localizedString(key: String): String = LocalizedStrings.localizedString(key)

fun localizedString(context: Context, key: String): String = LocalizedStrings.getLocalizedString(context, key)

/** The text to show a user for a failure: the message of a failed check, which is written for them. */
fun Throwable.userMessage(): String? = message.takeIf { this is IllegalStateException || this is IllegalArgumentException }

/** Room at a screen's end for the bottom tab bar. */
@Composable
fun bottomBarPadding(): Dp = 104.dp

/** Room at a screen's end for the system's navigation bar and the bottom tab bar over it. */
@Composable
fun bottomInsetPadding(): Dp =
    androidx.compose.foundation.layout.WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + bottomBarPadding()

/** A tab's plain title. */
@Composable
fun ScreenHeader(title: String) {
    Text(title, Modifier.padding(top = 20.dp), style = MaterialTheme.typography.headlineMedium)
}

/**
 * The settings pages' own view model: the auto-change page's scheduler and whether its change is
 * running.
 */
class WidgetSettingsViewModel(application: Application) : AndroidViewModel(application) {
    val scheduler = WallpaperScheduler(application)
    val autoChanging = mutableStateOf(false)
}

/**
 * The Settings tab: the list of pages, and the page of the route (kept in the view model's saved state). On narrow
 * screens a page replaces the list and back returns to it; from 760dp they sit side by side.
 */
@Composable
internal fun SettingsScreen(state: AppState, viewModel: WallpaperCatalogViewModel, enabled: Boolean) {
    val route = viewModel.settingsPage
    // A route asked for from outside the tab opens once; the request is then dropped (RouteUpdateCoroutine kind 1).
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(state.settingsRoute, block = RouteUpdateCoroutine(state, viewModel, h1.y0_2.of(route) as app.dispatch2.MutableState2, null, 1)
        as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    val pages: WidgetSettingsViewModel = viewModel()
    val themeOpened = rememberSaveable { mutableStateOf(false) }
    val back = remember(route) { { route.value = "settings" } }
    // The first commit's list/detail panes (ScreenContentLambda2 kind 2): side by side from 760dp.
    val list: @Composable (String) -> Unit = { shown -> SettingsList(viewModel, shown, route, enabled) }
    val detail: @Composable (String) -> Unit = { shown -> WidgetTabContent(pages, viewModel, enabled, themeOpened, shown, back, "settings-scroll") }
    BoxWithConstraints(Modifier.fillMaxSize()) {
        ScreenContentLambda2(route, list, detail, viewModel, enabled)(this)
    }
}

/**
 * The settings list: each row opens its page by route; [selected] is the page shown beside it.
 * The language, theme and notification rows are the first commit's [SettingsContent].
 */
@Composable
private fun SettingsList(viewModel: WallpaperCatalogViewModel, selected: String, route: MutableState<String>, aboveBottomBar: Boolean) {
    val context = LocalContext.current
    val permissionLauncher = e.j_2(rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { viewModel.trialReminder.refresh() })
    // Back from the system's notification settings (the trial reminder's other way to allow them), the shell's
    // TrialReminders reads the permission again.
    // The theme row asks for the theme page; it opens as the other pages do, by route.
    val showThemeDialog = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(showThemeDialog.value) {
        if (showThemeDialog.value) {
            route.value = "theme"
            showThemeDialog.value = false
        }
    }
    val showLanguageDialog = rememberSaveable { mutableStateOf(false) }
    val hiddenCount = viewModel.hiddenWallpapers.collectAsState().value.entries.size
    val trialState = remember { mutableStateOf(viewModel.trialReminder.state.value) }
    LaunchedEffect(viewModel) { viewModel.trialReminder.state.collect { trialState.value = it } }
    @Suppress("UNCHECKED_CAST") val section = route as MutableState<String?>
    SettingsListColumn(viewModel, aboveBottomBar) {
        drawDivider {
            SettingsContent(context, selected, showThemeDialog, permissionLauncher, viewModel, showLanguageDialog)
        }
        drawDivider(librarySettingsGroupContent(viewModel, hiddenCount, selected, section))
        drawDivider {
            // Today's streak, as the streak page rolls it: a streak of an earlier day no longer stands.
            val streak = viewModel.streakRepository.stateFlow.collectAsState().value.progress
                .rollToDay(System.currentTimeMillis(), java.time.ZoneId.systemDefault()).currentStreak
            // The first commit's streak row (ActionContentLambda kind 1).
            ActionContentLambda(selected == "streak", { viewModel.clearAdFailure(); route.value = "streak" }, "$streak/7", 0, 1).invoke(h1.h0_2(currentComposer), 0)
        }
        drawDivider { AccountRows(viewModel) }
        drawDivider {
            IconActionRow(t("see_plans"), Icons.Filled.Star, subtitle = t("unlock_pro")) { viewModel.openPro("settings", null) }
        }
        // The studio's other apps, each card opening its store page (the first commit's StudioApps).
        drawDivider { appsList(viewModel) }
        // The trial's reminder and the store's subscriptions page: the first commit's trial group (SettingsPageContent).
        // Turning the reminder on asks for notifications where they are off, as the trial dialog does (TrialStartCallback kind 1).
        @Suppress("UNCHECKED_CAST") val askNotifications = TrialStartCallback(1, viewModel.trialReminder, context = context,
            requester = permissionLauncher as androidx.activity.result.ActivityResultLauncher<String>)
        val onReminderChange: (Boolean) -> Unit = { on -> viewModel.trialReminder.state.value.trial?.let { if (on) askNotifications(it) } }
        drawDivider(trialSettingsGroupContent(onReminderChange, viewModel.billing, viewModel.trialReminder, context, trialState))
        // The links: the social rows, share and rate (the first commit's SettingsGroupLambda); terms,
        // privacy, the ads' privacy choices when they are required, and restore (app.onboarding.SettingsContent kind 4).
        drawDivider { SettingsGroupLambda(context, viewModel, 0)(this, h1.h0_2(currentComposer), 0) }
        drawDivider {
            SettingsGroupLambda(context, viewModel, 1)(this, h1.h0_2(currentComposer), 0)
            val ads = h1.o2_2.of(viewModel.adManager.stateFlow.collectAsState())
            val account = h1.o2_2.of(viewModel.billing.state.collectAsState())
            app.onboarding.SettingsContent(context, viewModel, ads, account, 4).invoke(null, h1.h0_2(currentComposer), 0)
        }
        drawDivider {
            IconActionRow(t("about"), Icons.Outlined.Info, selected = selected == "about") { route.value = "about" }
        }
    }
    if (showLanguageDialog.value) LanguageSheet(viewModel, showLanguageDialog)
}

/** The settings list's scrolling column under its pane's title; reselecting the tab scrolls it to the top. */
@Composable
private fun SettingsListColumn(viewModel: WallpaperCatalogViewModel, aboveBottomBar: Boolean, content: @Composable ColumnScope.() -> Unit) {
    val scroll = rememberScrollState()
    scrollToTopOnDestination(viewModel, Destination.Settings) { scroll.animateScrollTo(0) }
    Column(
        Modifier.fillMaxSize().testTag("settings-list").verticalScroll(scroll)
            .padding(top = 18.dp, bottom = if (aboveBottomBar) bottomBarPadding() else 32.dp),
        verticalArrangement = Arrangement.spacedBy(18.dp),
        content = content,
    )
}

/** A settings row with a drawable icon, as the library group names it. */
@Composable
fun SettingsItem(title: String, iconRes: Int, selected: Boolean = false, onClick: () -> Unit) {
    ActionRow(title, iconRes, selected = selected, onClick = onClick)
}

/** A settings row with a vector icon, a count [badge] below the title, and [external] for a row that leaves the app. */
@Composable
fun ListItem(title: String, leading: ImageVector, badge: String? = null, selected: Boolean = false, external: Boolean = false, action: () -> Unit) {
    IconActionRow(title, leading, subtitle = badge, selected = selected, opensExternally = external, onClick = action)
}

/** The view model that opens a for-you wallpaper, under the feed's name. */
val WallpaperCatalogViewModel.wallpaperEditor: WallpaperCatalogViewModel get() = this

/** The catalog's access filter, whose key a for-you feed item's key holds. */
val AppState.catalog: app.wallpaper5.CatalogAccess get() = filter

/** A for-you feed item keyed "filter:catalog:index": the for-you wallpaper at that index, opening its detail. */
@Composable
fun androidx.compose.foundation.lazy.grid.LazyGridItemScope.forYouWallpapersScreen(viewModel: WallpaperCatalogViewModel, key: String) {
    val index = key.substringAfterLast(':').toInt()
    WallpaperThumb(viewModel, index, false, false) { viewModel.forYouWallpapers.value.getOrNull(index)?.let(viewModel::selectWallpaper) }
}

/** Opens the store's page of the subscriptions, at the active one where there is one. */
fun openSubscriptionManagement(context: Context, billing: app.billing.SubscriptionManager) {
    val productId = billing.state.value.customerInfo?.activeSubscriptions?.firstOrNull()?.substringBefore(':')
    context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, app.wallpaper3.SubscriptionUtils.buildManageSubscriptionUri(context, productId)))
}

/** The "for you" wallpapers in the page's flow row, as thumbnails; a tap opens one's detail. */
@Composable
internal fun ForYouWallpapers(wallpapers: MutableState<List<app.wallpaper5.Wallpaper>?>, state: UiState, viewModel: WallpaperCatalogViewModel) {
    for (wallpaper in wallpapers.value.orEmpty()) {
        RemoteImage(
            wallpaper.thumbnail,
            Modifier.fillMaxWidth(0.3f).aspectRatio(0.5625f).clip(RoundedCornerShape(16.dp)).testTag("for-you-" + wallpaper.id)
                .clickable { viewModel.selectWallpaper(wallpaper) },
        )
    }
}

/** A settings row with a vector icon and its current [value] below the title. */
@Composable
fun SettingRow(title: String, icon: ImageVector, value: String, onClick: () -> Unit) {
    IconActionRow(title, icon, subtitle = value, onClick = onClick)
}

/** A settings row with a drawable icon; [highlighted] is the page shown beside the list. */
@Composable
fun SettingResourceRow(title: String, iconRes: Int, highlighted: Boolean = false, opensExternally: Boolean = false, onClick: () -> Unit) {
    ActionRow(title, iconRes, selected = highlighted, opensExternally = opensExternally, onClick = onClick)
}

/**
 * The in-app language list: the first commit's rows (WallpaperListContent kind 1, a CountryListItem per entry
 * of [LocaleUtils.supportedLanguages], named in its own language). A choice sets the app's language and
 * closes the sheet (PaywallAction2 kind 2); a sheet that closes on another language reloads what is named in it.
 */
@Composable
private fun LanguageSheet(viewModel: WallpaperCatalogViewModel, visible: MutableState<Boolean>) {
    val context = LocalContext.current
    DisposableEffect(Unit) {
        val opened = LocaleUtils.getAppLanguage(context)
        onDispose {
            val chosen = LocaleUtils.getAppLanguage(context)
            if (chosen != opened) viewModel.reloadForLanguage(chosen.ifEmpty { null })
        }
    }
    AlertDialog(
        onDismissRequest = { visible.value = false },
        confirmButton = {},
        modifier = Modifier.testTag("language-sheet"),
        title = { Text(stringResource(R.string.app_language)) },
        text = {
            LazyColumn {
                WallpaperListContent(context, h1.y0_2.of(visible) as app.dispatch2.MutableState2).invoke(app.ui.lazy.LazyListScope(this))
            }
        },
    )
}

/** Opens the system's document picker for [types]; a picker that can't start is told through [message]. */
fun openDocumentPicker(launcher: e.j_2, types: Array<String>, context: Context, message: (String?) -> Unit) {
    try {
        launcher.a(types)
    } catch (e: ActivityNotFoundException) {
        message(context.getString(R.string.open_no_app))
    }
}

/**
 * The theme page: light, dark or the system's, and Material You colours where the system has them
 * (SettingsContent2), then the accent colour (ScreenContent2's accent picker, Pro only through ThemeAction).
 */
@Composable
internal fun ThemeTab(
    viewModel: WidgetSettingsViewModel,
    parent: WallpaperCatalogViewModel,
    aboveBottomBar: Boolean,
    onBack: () -> Unit,
    onOpen: () -> Unit,
    tag: String,
) {
    LaunchedEffect(Unit) { onOpen() }
    val state = parent.state.collectAsState().value
    SettingsSection(t("select_theme"), aboveBottomBar, onBack = onBack, scrollTag = tag) {
        // The first commit's theme picker (light, dark, the system's) and Material You switch.
        SettingsContent2(3, state, parent).invoke(this, h1.h0_2(currentComposer), 0)
        ScreenContent2(state, parent, {}, false, -1).invoke(null)
    }
}

/**
 * The auto-change page: the source (favourites or "for you"), how often, which screens, and an
 * optional night source. Saving schedules or cancels the change; the status block shows the last and next change and "test now" runs it once.
 */
@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
@Composable
internal fun AutoTab(
    viewModel: WidgetSettingsViewModel,
    parent: WallpaperCatalogViewModel,
    aboveBottomBar: Boolean,
    onBack: () -> Unit,
    tag: String,
) {
    val context = LocalContext.current
    val prefs = viewModel.scheduler.prefs
    val enabled = rememberSaveable { mutableStateOf(prefs.getBoolean("enabled", false)) }
    val source = rememberSaveable { mutableStateOf(prefs.getString("source", null) ?: "favorites") }
    val interval = rememberSaveable { mutableStateOf(prefs.getInt("interval_hours", 24)) }
    val target = rememberSaveable { mutableStateOf(prefs.getString("apply_target", null) ?: "both") }
    val night = rememberSaveable { mutableStateOf(prefs.getString("night_source", null)) }
    // The save goes on when the page is left: the page's view model holds it, as it holds the loading flag.
    val scope = viewModel.viewModelScope
    val loading = viewModel.autoChanging
    fun save() {
        val saved = Triple(prefs.getString("source", null) ?: "", prefs.getInt("interval_hours", 0), prefs.getString("apply_target", null) ?: "")
        scope.launch {
            AutoWallpaperChangeCoroutine(enabled.value, false, source.value, saved.first, interval.value, saved.second, target.value, saved.third, true,
                viewModel.scheduler, parent.state.value, prefs, night.value, parent, context, loading).run()
        }
    }
    SettingsSection(t("auto_wallpaper"), aboveBottomBar, onBack = onBack, scrollTag = tag) {
        // The switches save at once (FeedTabSelector: 1 the on switch, 0 the night switch, which takes the other source at night);
        // like the save button, they wait while a save runs.
        fun selector(mode: Int) = if (mode == 0) {
            FeedTabSelector(source.value, enabled.value, interval.value, target.value, night.value, loading.value, scope, h1.y0_2.of(night), h1.y0_2.of(loading), viewModel.scheduler, parent.state.value, prefs, parent, context)
        } else {
            FeedTabSelector(enabled.value, source.value, interval.value, target.value, night.value, loading.value, scope, h1.y0_2.of(night), h1.y0_2.of(loading), viewModel.scheduler, parent.state.value, prefs, parent, context)
        }
        SwitchRow(t("auto_wallpaper_enabled"), enabled.value, { enabled.value = it; selector(1).invoke(it) }, "auto-enabled", !loading.value)
        OptionChips(t("auto_wallpaper_source"), listOf("favorites", "foryou"), source.value, "auto-source", { t(it) }) { source.value = it }
        OptionChips(t("auto_wallpaper_interval"), listOf(1, 2, 4, 6, 8, 12, 24, 36, 48), interval.value, "auto-interval", { "$it h" }) { interval.value = it }
        OptionChips(t("auto_wallpaper_target"), listOf("home", "lock", "both"), target.value, "auto-target", { t(it) }) { target.value = it }
        SwitchRow(t("auto_wallpaper_night"), night.value != null, { selector(0).invoke(it) }, "auto-night", !loading.value)
        Button({ save() }, Modifier.fillMaxWidth().testTag("auto-save"), !loading.value) { Text(t("save")) }
        // The first commit's status block: the last and next change, the last error, and "test now".
        // It reads the settings as it draws, so a change that a run stores draws it again.
        val revision = remember { mutableStateOf(0) }
        val listener = remember { SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> revision.value++ } }
        DisposableEffect(prefs) {
            prefs.registerOnSharedPreferenceChangeListener(listener)
            onDispose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
        }
        key(revision.value) {
            ScreenContent2(prefs, viewModel.scheduler, loading, prefs.getBoolean("enabled", false), 0).invoke(null)
        }
    }
}

@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
@Composable
private fun <T> OptionChips(title: String, options: List<T>, selected: T, tag: String, label: @Composable (T) -> String, onSelect: (T) -> Unit) {
    Text(title, style = MaterialTheme.typography.titleSmall)
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (option in options) {
            FilterChip(option == selected, { onSelect(option) }, { Text(label(option)) }, Modifier.testTag("$tag-$option"))
        }
    }
}

/** The "for you" page. */
@Composable
internal fun ForYouTab(
    viewModel: WidgetSettingsViewModel,
    parent: WallpaperCatalogViewModel,
    aboveBottomBar: Boolean,
    onBack: () -> Unit,
    tag: String,
) {
    ForYouWallpapersScreen(parent.state.collectAsState().value, parent, aboveBottomBar, onBack, tag)
}

/** One "for you" wallpaper: its thumbnail, dimmed while another is being opened. */
@Composable
internal fun WallpaperThumb(catalogVM: WallpaperCatalogViewModel, index: Int, selected: Boolean, pending: Boolean, onClick: () -> Unit) {
    val wallpaper = catalogVM.forYouWallpapers.collectAsState().value.getOrNull(index) ?: return
    RemoteImage(
        wallpaper.thumbnail,
        Modifier.fillMaxWidth().aspectRatio(0.5625f).clip(RoundedCornerShape(16.dp))
            .alpha(if (pending && !selected) 0.5f else 1f)
            .testTag("for-you-" + wallpaper.id)
            .clickable(enabled = !pending, onClick = onClick),
    )
}

/** The hidden wallpapers' page. */
@Composable
internal fun HiddenTab(parent: WallpaperCatalogViewModel, aboveBottomBar: Boolean, onBack: () -> Unit, tag: String) {
    val unhideAll = rememberSaveable { mutableStateOf(false) }
    val hidden = remember { mutableStateOf(parent.hiddenWallpapers.value) }
    LaunchedEffect(parent) { parent.hiddenWallpapers.collect { hidden.value = it } }
    // Three columns of thumbnails at the phone screen's 9:16.
    val content = remember(parent) { HiddenWallpapersContent(unhideAll, hidden, 3, 0.5625f, parent) }
    SettingsSection(t("hidden_wallpapers"), aboveBottomBar, onBack = onBack, scrollTag = tag) { content(this) }
    // "Unhide all" asks first: UnhideConfirmContent's confirm (kind 0) and cancel buttons.
    if (unhideAll.value) {
        val visible = h1.y0_2.of(unhideAll)
        AlertDialog(
            { unhideAll.value = false },
            confirmButton = { UnhideConfirmContent(0, visible, parent).invoke(h1.h0_2(currentComposer), 0) },
            dismissButton = { UnhideConfirmContent(1, visible, parent).invoke(h1.h0_2(currentComposer), 0) },
            // The first commit's title and message pieces (ScreenContentLambda4 kinds 15 and 16).
            title = { ScreenContentLambda4(15).invoke(h1.h0_2(currentComposer), 0) },
            text = { ScreenContentLambda4(16).invoke(h1.h0_2(currentComposer), 0) },
        )
    }
}

/**
 * The daily streak's page: the streak's card (StreakWidget) over the streak, the streak's Pro bank
 * at this moment, the ads and the account; its close leaves the page.
 */
@Composable
internal fun StreakTab(parent: WallpaperCatalogViewModel, aboveBottomBar: Boolean, onBack: () -> Unit, tag: String) {
    val streak = parent.streakRepository.stateFlow.collectAsState().value
    val ads = parent.adManager.stateFlow.collectAsState().value
    val session = parent.billing.state.collectAsState().value
    val context = LocalContext.current
    val controller = remember(parent) { StreakController(parent) }
    // Each state is new when its source changes; the bank is read at that moment.
    val bank = remember(streak) { mutableStateOf(model.ProBankState(streak.progress, System.currentTimeMillis(), streak.failed)) }
    // and read again each minute while the page is open, so the Pro time left counts down
    LaunchedEffect(bank) { while (true) { kotlinx.coroutines.delay(60_000L); bank.value = bank.value.copy(proKey = System.currentTimeMillis()) } }
    val adState = remember(ads) { mutableStateOf(ads) }
    val sessionState = remember(session) { mutableStateOf(session) }
    // The card shows today's count: a count of an earlier day no longer stands.
    val today = streak.progress.rollToDay(bank.value.proKey, java.time.ZoneId.systemDefault())
    val accent = MaterialTheme.colorScheme.primary.value.toLong()
    SettingsSection(t("streak"), aboveBottomBar, onBack = onBack, scrollTag = tag) {
        Column(Modifier.testTag("streak-card")) {
            StreakWidget(
                accent, context, controller, today, today.dailyDownloads >= 6, onBack,
                h1.y0_2.of(bank), h1.y0_2.of(adState), h1.y0_2.of(sessionState),
            ).invoke(this, h1.h0_2(currentComposer), 0)
        }
    }
}

/** A state of a page kept across its visits, under [key]. */
@Composable
internal fun rememberKeyedState(key: String): MutableState<Boolean> = rememberSaveable(key = key) { mutableStateOf(false) }

/** The about page. */
@Composable
internal fun AboutTab(
    state: MutableState<Boolean>,
    aboveBottomBar: Boolean,
    onBack: () -> Unit,
    tag: String,
    content: @Composable ColumnScope.(MutableState<Boolean>) -> Unit,
) {
    SettingsSection(t("about"), aboveBottomBar, onBack = onBack, scrollTag = tag) { content(state) }
}

/** The about page's body: the app's name and version. */
internal val aboutTabContent: @Composable ColumnScope.(MutableState<Boolean>) -> Unit = {
    val context = LocalContext.current
    val version = remember(context) { context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty() }
    Text(context.getString(R.string.app_name), style = MaterialTheme.typography.titleLarge)
    Text(t("version") + " " + version, Modifier.testTag("about-version"), color = MaterialTheme.colorScheme.onSurfaceVariant)
}

/** A row with a switch; the whole row toggles it. */
@Composable
internal fun SwitchRow(title: String, checked: Boolean, onToggle: (Boolean) -> Unit, tag: String, enabled: Boolean = true) {
    Row(
        Modifier.fillMaxWidth().testTag(tag).toggleable(checked, enabled = enabled, role = Role.Switch, onValueChange = onToggle).heightIn(min = 56.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, Modifier.weight(1f))
        Switch(checked, null, enabled = enabled)
    }
}

/** The social links' rows hand on to PaywallAction2 kind 1 (openUrl) under this name. */
typealias CatalogAction = PaywallAction2

/** The share and rate rows hand on to SettingsAction (kinds 5 and 6) under this name. */
typealias ContextAction = SettingsAction

/** kotlin.Pair's components under their shrunk field names, as the lowered link rows read them. */
internal val Pair<*, *>.a: Any? get() = first
internal val Pair<*, *>.b: Any? get() = second
