package app.ui4

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import app.wallpaper5.Wallpaper
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cyvinix.wallpaper.one4wall.R

/** Runs [action]'s load (LoadPagesCoroutine's); a failed one gives null, so the page keeps what it has. */
suspend fun fetchScreen(action: app.ui2.ScreenAction): List<app.wallpaper5.BrowseEntity>? =
    try { action() } catch (e: kotlinx.coroutines.CancellationException) { throw e } catch (e: Exception) { null }

/** The onboarding's page as OnboardingController.stepName names it (a personal arm's pages are PersonalContent's). */
internal fun onboardingStep(onboarding: OnboardingState): String = OnboardingController.stepName(onboarding)

/**
 * The body of the onboarding's page, in the weighted, scrolling slot that OnboardingScreen gives it:
 * its title and text, the categories to pick, the collection or gift, and the personal preview
 * with its apply button. [weight] is the zoom that the personal wallpaper is applied with.
 */
class OnboardingContent(
    private val isLoading: Boolean,
    private val showHint: Boolean,
    private val scrollState: ScrollState,
    private val uiState: h1.y0_2<*>,
    private val errorState: h1.y0_2<*>,
    private val viewModel: WallpaperCatalogViewModel,
    private val weight: Float,
    private val color: Long,
    private val content: AppState,
    private val isSecondary: Boolean,
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        val onboarding = uiState.value as OnboardingState
        val controller = viewModel.onboardingController
        val step = onboardingStep(onboarding)
        // The first-result flow's wallpaper page: its title over the grid to choose from (a tap keeps the choice in [choice] too).
        if (step == "wallpaper") {
            val choice = remember { mutableStateOf<Wallpaper?>(null) }
            BoxWithConstraintsContent(10f, uiState, h1.y0_2.of(remember { mutableStateOf(false) }), h1.y0_2.of(choice), viewModel, onboarding.busy)(this)
        } else Column(Modifier.fillMaxSize().verticalScroll(scrollState).padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            OnboardingTitle(onboarding)
            when (step) {
                "categories", "style" -> FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The page shown with no categories (none loaded yet, or none could load without the catalog) asks for them, at each showing
                    if (onboarding.categories.isEmpty()) LaunchedEffect(Unit) { viewModel.loadOnboardingCategories() }
                    for (category in onboarding.categories) {
                        FilterChip(category.originalName in onboarding.selected, { controller.toggleStyle(category.originalName) }, { Text(category.name) },
                            Modifier.testTag("onboarding-category-${category.originalName}"), enabled = !onboarding.busy)
                    }
                }
                "collection", "gift" -> {
                    if (onboarding.loading) Text(stringResource(R.string.onboarding_loading))
                    val gift = onboarding.gift
                    if (step == "gift" && gift != null) Text(gift.title)
                    else if (step == "collection") for (wallpaper in onboarding.walls.take(6)) Text("• " + wallpaper.title)
                    if (step == "gift") onboarding.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                }
                "preview" -> {
                    val gift = onboarding.gift
                    if (gift != null) {
                        Text(gift.title)
                        @Suppress("UNCHECKED_CAST")
                        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) { with(FlowRowContent(uiState as MutableState<OnboardingState>, viewModel, onboarding.busy)) { Looks() } }
                        onboarding.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                        if (!onboarding.giftApplied) Button({ viewModel.applyPersonal(weight) }, Modifier.fillMaxWidth().testTag("onboarding-apply"), enabled = !onboarding.busy) {
                            Text(stringResource(R.string.onboarding_apply, onboarding.personalSurface.name.lowercase()))
                        }
                    }
                }
            }
        }
    }
}

/** The title and text of the onboarding's page, tagged with the page's name. */
@Composable
fun OnboardingTitle(onboarding: OnboardingState) {
    val step = onboardingStep(onboarding)
    val (title, body) = when (step) {
        "welcome" -> R.string.onboarding_welcome_title to R.string.onboarding_welcome_body
        "categories", "style" -> R.string.onboarding_categories_title to R.string.onboarding_categories_body
        "wallpaper" -> R.string.onboarding_wallpaper_title to R.string.onboarding_wallpaper_body
        "ai" -> R.string.onboarding_ai_title to R.string.onboarding_ai_body
        "collection" -> R.string.onboarding_collection_title to R.string.onboarding_collection_body
        "preview" -> (if (onboarding.giftApplied) R.string.onboarding_applied else R.string.onboarding_collection_title) to R.string.onboarding_collection_body
        "gift" -> R.string.onboarding_gift_title to R.string.onboarding_gift_body
        "offer" -> R.string.onboarding_offer_title to R.string.onboarding_offer_body
        "notifications" -> R.string.onboarding_notifications_title to R.string.onboarding_notifications_body
        else -> R.string.onboarding_finish_title to R.string.onboarding_finish_body
    }
    Text(stringResource(title), style = MaterialTheme.typography.headlineMedium, modifier = Modifier.testTag("onboarding-step-$step"))
    Text(stringResource(body), color = MaterialTheme.colorScheme.onSurfaceVariant)
}

/**
 * The first-result flow's wallpapers (WallpaperGridContent's grid), [contentHeight] high with
 * [spacing] dp between them: [selectedId]'s is outlined, and a tap, when [enabled], hands the
 * wallpaper to [onSelect] and [onChoose].
 */
@Composable
fun WallpaperGrid(
    walls: List<Wallpaper>, selectedId: String?, spacing: Float, contentHeight: Dp, enabled: Boolean,
    onChoose: (Wallpaper) -> Unit, onSelect: (Wallpaper) -> Unit, modifier: Modifier,
) = LazyVerticalGrid(GridCells.Adaptive(104.dp), modifier.height(contentHeight),
    verticalArrangement = Arrangement.spacedBy(spacing.dp), horizontalArrangement = Arrangement.spacedBy(spacing.dp)) {
    items(walls, key = { it.id }) { wall ->
        OnboardingWallpaperTile(wall, wall.id == selectedId, enabled, { onSelect(wall); onChoose(wall) })
    }
}

/** The onboarding's footer, which OnboardingScreen places at the bottom of its page. */
object ListItemHost {
    /**
     * The page's primary button ([onFinish]: continue, or ask for the notifications on their page):
     * the first commit's OnboardingPage (its primary, which on the gift page applies the gift to
     * both screens first, and the row under it: the gift's save and skip, or on the categories page
     * the way on with fewer than three categories loaded). On the notifications page the not-now button (OnboardingButtonContent) goes on
     * without asking.
     */
    @JvmStatic
    fun OnboardingFooter(
        value: OnboardingState, viewModel: WallpaperCatalogViewModel, isSecondary: Boolean, content: AppState, weight: Float,
        isLoading: Boolean, showHint: Boolean, onFinish: Function0<*>, modifier: Modifier?, c: h1.h0_2, changed: Int,
    ) {
        c.d0(-630472170)
        footer(value, viewModel, isSecondary, content, weight, onFinish, modifier, c)
        // The restart block (SectionContent, over CategoryComposables.OnboardingSection) draws the footer again with the same arguments.
        c.t()?.d = SectionContent(value, viewModel, isSecondary, content, weight, isLoading, showHint, onFinish, modifier?.let { x1.q_2.of(it) }, changed)
    }

    private fun footer(value: OnboardingState, viewModel: WallpaperCatalogViewModel, isSecondary: Boolean, content: AppState, weight: Float, onFinish: Function0<*>, modifier: Modifier?, c: h1.h0_2) = c.call {
        val step = onboardingStep(value)
        Column(x1.q_2.real(modifier).fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp), horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The first-result flow's "style" page picks categories as "categories" does.
            val picks = step == "categories" || step == "style"
            OnboardingPage(value, step == "notifications", step == "gift", picks, onFinish, viewModel, weight, content, isSecondary)
                .invoke(h1.h0_2(currentComposer), 0)
            if (step == "gift" || picks) {
                // Below Android 10 the gift is saved where the user picks (WelcomeAction's "One4Wall-welcome.jpg").
                val saveAs = e.j_2(rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("image/jpeg")) { uri ->
                    if (uri != null) viewModel.onboardingController.start(weight, uri)
                })
                OnboardingPage(step == "gift", viewModel, isSecondary, value.busy, true, weight, saveAs, LocalContext.current, h1.y0_2.of(mutableStateOf(value)))
                    .invoke(h1.h0_2(currentComposer), 0)
            }
            if (step == "notifications") {
                OnboardingButtonContent(false, value, true, viewModel, isSecondary, false).invoke(h1.h0_2(currentComposer), 0)
            }
        }
    }
}

/** Content that lowered screens hand to their buttons: the back icon, the onboarding's skip label, and the wallpaper page's reload and back labels. */
object StringIds {
    @JvmField val backIcon = Icons.AutoMirrored.Filled.ArrowBack
    private val skip: @Composable () -> Unit = { Text(LocalizedStrings.localizedString("ob2_skip")) }
    @JvmField val secondaryLabel = r1.d_2(0, skip, true)
    @JvmField val reloadLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.first_refresh)) }
    @JvmField val backLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.onboarding_back)) }
}
