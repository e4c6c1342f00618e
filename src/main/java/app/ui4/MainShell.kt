package app.ui4

import access.LayoutInfo
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Keeps each tab's screen state while another tab is shown (SaveableStateHolder, u1.c_2). */
typealias ScrollBehavior = u1.c_2

/** The display's fold (r9.c_2), or null on a display without one. */
typealias KeyboardState = r9.c_2?

/** The status bar's height that a screen drawn behind it keeps clear; 0 dp where the shell pads it. */
val LocalTopInset = compositionLocalOf { 0.dp }

/** Darkens the top [height] of a screen drawn behind the status bar, so the bar's icons stay readable. */
@Composable
internal fun TopInsetScrim(height: Dp) {
    Box(Modifier.fillMaxWidth().height(height).background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.45f), Color.Transparent))))
}

/** Space from the bottom edge to above the bottom tab pill: the navigation bar, the pill (50 dp) and its margins. */
@Composable
internal fun bottomPillPadding(): Dp = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 74.dp

/**
 * The screen of the current destination (PaywallContent3 picks it), in the tab's saved state, so a tab
 * shown again comes back as it was left. Its bottom inset keeps content clear of the bottom pill.
 */
@Composable
internal fun DestinationHost(
    viewModel: WallpaperCatalogViewModel,
    maxWidth: Float,
    tabStates: ScrollBehavior,
    creation: MutableState<CreationState>,
    uiState: MutableState<AppState>,
    onboarding: MutableState<OnboardingState>,
    showBottom: Boolean,
    layoutInfo: LayoutInfo,
    fold: KeyboardState,
) {
    // The onboarding takes the destination's place while it is visible (OnboardingScreen): its
    // actions advance as the user's access allows, and the notifications page asks through the launcher. Its header's
    // skip shows on the picks page only while fewer than three categories loaded, the only case in which advance lets it past.
    if (onboarding.value.visible && onboarding.value.hasPersonalArm()) {
        // A personal arm's pages are the first commit's PersonalContent (its own header, pages and footer).
        Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) { PersonalContent(uiState.value, viewModel, 1f) }
        return
    }
    if (onboarding.value.visible) {
        val unlocked = viewModel.billing.state.value.access.isAccessActiveAt(System.currentTimeMillis())
        val launcher = e.j_2(rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
            // the answer moves on from the page that asked (a second tap may have moved on already)
            if (onboardingStep(onboarding.value) == "notifications") viewModel.onboardingController.advance(unlocked, false)
        })
        val color = MaterialTheme.colorScheme.primary.value.toLong()
        val screen = OnboardingScreen(viewModel, unlocked, uiState.value, 1f, false, onboarding.value.run { page != 1 || hasCustomTheme() || (!loading && categories.size < 3) }, launcher, h1.y0_2.of(onboarding), color, h1.y0_2.of(uiState))
        // System back goes back a page as the header's arrow does, which shows from the second page on.
        BackHandler(onboarding.value.step > 0) { if (!onboarding.value.busy) viewModel.onboardingController.goBack() }
        Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) { screen.invoke(h1.h0_2(currentComposer), 0) }
        return
    }
    val bottomInset = if (showBottom) bottomPillPadding().value else 0f
    // The screens take input on both layouts; the Create tab's home is out of use while a project is open.
    val enabled = creation.value.project == null || uiState.value.destination != Destination.Create
    val content = remember(viewModel, bottomInset, enabled, uiState) {
        PaywallContent3(bottomInset, viewModel, enabled, null, null, h1.y0_2.of(uiState))
    }
    // System back closes what the screen's own back arrow closes: the detail, the paywall, a Browse listing.
    val state = uiState.value
    val browse = viewModel.browseState.collectAsState().value
    BackHandler(state.selected != null) { viewModel.clearSelection() }
    BackHandler(state.selected == null && state.destination is app.wallpaper5.Pro) { viewModel.closePro() }
    BackHandler(state.selected == null && state.destination == Destination.Browse && !isBrowseHome(state, browse)) { viewModel.browseBack() }
    tabStates.SaveableStateProvider(uiState.value.destination.name) { content.invoke(h1.h0_2(currentComposer), 0) }
    // The paywall is no tab: it opens afresh each time, its kept state dropped once it closes.
    if (state.destination !is app.wallpaper5.Pro) SideEffect { tabStates.removeState("Pro") }
}
