/*
 * Draws the app's main screen: a centred spinner until the state is ready, then a row holding an
 * optional side rail and the current destination, with a sale pill, link progress bar, bottom
 * pill, detail pane and snackbar host layered above it in one full-size box. NavigationRailContent
 * keeps only the state holders it was built with and reads them while composing in invoke, so a
 * change to any of them recomposes the screen. Opening and closing the pane is animated through
 * one progress value. The rail, bottom pill, sale pill and top scrim are hidden only once the pane
 * fully covers the content. A graphics layer captured from the content box is handed to the bottom
 * pill as its backdrop where supported.
 */
package app.ui4

import access.LayoutInfo
import access.NavLayout
import androidx.compose.animation.core.animate
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.wallpaper5.AccountState
import app.wallpaper5.NewsItem
import app.wallpaper5.PendingPromotion
import app.wallpaper5.SaleOffer

internal class NavigationRailContent(
    private val uiState: MutableState<AppState>,
    private val layoutInfo: LayoutInfo,
    private val isEnabled: Boolean,
    private val destination: WallpaperCatalogViewModel,
    private val maxWidth: Float,
    private val downloader: SnackbarHostState,
    private val drawerState: MutableState<OnboardingState>,
    private val dialogState: MutableState<CreationState>,
    private val scrollBehavior: ScrollBehavior,
    private val keyboard: KeyboardState,
    private val errorState: MutableState<NewsItem?>,
    private val warningState: MutableState<PendingPromotion?>,
    private val policy: MutableState<AccountState>,
    private val banner: State<SaleOffer?>
) {
    @Composable
    operator fun invoke() {
        val layout = layoutInfo.layout
        val appState = uiState.value
        // Returning here skips the remember calls below, so the pane state is created fresh once
        // the state becomes ready; if an item is already selected then, isWide starts true and the
        // progress animates from 0 to 1.
        if (!appState.ready) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            return
        }
        val paneOpen = uiState.value.selected != null
        val isWide = remember { mutableStateOf(paneOpen) }
        val paneProgress = remember { mutableFloatStateOf(0f) }
        // On opening, isWide is set before animating so the pane is composed for the whole
        // transition; on closing, it is cleared only after animate returns, so the pane stays
        // composed until progress reaches 0. A change of paneOpen mid-animation cancels this block
        // and restarts it from the current progress.
        LaunchedEffect(paneOpen) {
            if (paneOpen) isWide.value = true
            animate(paneProgress.floatValue, if (paneOpen) 1f else 0f) { value, _ ->
                paneProgress.floatValue = value
            }
            if (!paneOpen) isWide.value = false
        }
        // derivedStateOf makes readers recompose only when progress crosses 1, not on every
        // animation frame.
        val panePresent = remember { derivedStateOf { paneProgress.floatValue >= 1f } }
        // The pane covers the main content once its transition has settled.
        val paneVisible = isWide.value && paneOpen && panePresent.value

        Box(Modifier.fillMaxSize()) {
            val graphicsLayer = rememberGraphicsLayer()
            val backdrop = remember(graphicsLayer) { BackdropSource(graphicsLayer) }
            val backdropSupported = isBackdropSupported()
            // Neither navigation is shown while onboarding is visible or the Create tab shows the
            // project set in dialogState (a draft reopened at the start, or another tab opened by a
            // notification, leaves the other tabs their navigation).
            val editing = dialogState.value.project != null && uiState.value.destination == Destination.Create
            // The rail and the bottom pill both need the matching layout, onboarding hidden and no
            // open Create project; the bottom pill is also left out over the paywall.
            val showRail = layout == NavLayout.SideRail && !drawerState.value.visible && !editing
            // The paywall is a sheet over the tabs: its last buttons would lie under the bottom pill.
            val showBottom = layout == NavLayout.BottomPill && !drawerState.value.visible && !editing && uiState.value.destination !is app.wallpaper5.Pro
            val currentState = uiState.value
            // Onboarding and an open Create project rule out the status-bar inset; otherwise a
            // non-empty prompt, Daily or Browse turns it on.
            val inWallpaperInsetScreen = !drawerState.value.visible && !editing &&
                (currentState.prompt.isNotEmpty() || currentState.destination == Destination.Daily || currentState.destination == Destination.Browse)
            // Holds the top system-bar inset in dp for those screens and 0.dp for all others; it
            // feeds both LocalTopInset and the scrim's height.
            val mainContainerWidth = if (inWallpaperInsetScreen) {
                val insets = WindowInsets.systemBars
                val density = LocalDensity.current
                with(density) { insets.getTop(density).toDp() }
            } else {
                0.dp
            }

            Row(Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
                if (showRail) {
                    // The rail keeps its place in the layout while the pane covers the screen;
                    // only its drawing is skipped, so the content box keeps its width.
                    Box(Modifier.drawWithContent { if (!paneVisible) drawContent() }) {
                        NavigationSideRail(uiState.value.destination, destination::tabPressed)
                    }
                }
                Box(Modifier.weight(1f).fillMaxHeight()) {
                    // Screens that draw behind the status bar only get horizontal insets.
                    val sides = if (inWallpaperInsetScreen) {
                        WindowInsetsSides.Horizontal
                    } else {
                        WindowInsetsSides.Horizontal + WindowInsetsSides.Top
                    }
                    // Example: on Browse the top inset is left out, so the content starts under
                    // the status bar and relies on LocalTopInset and the scrim.
                    val contentModifier = Modifier.fillMaxSize().windowInsetsPadding(WindowInsets.systemBars.only(sides))
                    // The backdrop is captured only when the bottom pill will use it and the
                    // device supports it; the same instance is handed to the pill below.
                    val source = if (showBottom && backdropSupported) backdrop else null
                    Box(contentModifier.captureBackdrop(source) { !paneVisible }) {
                        // Destinations read LocalTopInset to pad their own content below the
                        // status bar.
                        CompositionLocalProvider(LocalTopInset provides mainContainerWidth) {
                            DestinationHost(
                                destination,
                                maxWidth,
                                scrollBehavior,
                                dialogState,
                                uiState,
                                drawerState,
                                showBottom,
                                layoutInfo,
                                keyboard
                            )
                        }
                        // The scrim is drawn after the destination, so it lies over content
                        // scrolled under the status bar.
                        if (inWallpaperInsetScreen && !paneVisible) {
                            TopInsetScrim(mainContainerWidth)
                        }
                    }
                }
            }

            // The sale pill is hidden while the pane covers the screen, while a news item or
            // pending promotion is set, and over the paywall (whose last buttons it would cover).
            if (!paneVisible && isEnabled && errorState.value == null && warningState.value == null && uiState.value.destination !is app.wallpaper5.Pro) {
                // The pill also needs the account confirmed as free and an empty prompt; with no
                // current offer nothing is drawn.
                if (policy.value.access.isConfirmedFree && uiState.value.prompt.isEmpty()) {
                    val promotion = banner.value
                    if (promotion != null) {
                        val projectLabel = promotion.id
                        // Keyed on the offer id, so promotionShown runs once per id while the pill
                        // stays composed, and again if the pill leaves composition and returns.
                        LaunchedEffect(projectLabel) {
                            destination.promotionShown(promotion)
                        }
                        // The start padding of 80.dp applies only while the rail is shown. The
                        // pill sits above the bottom pill when that is shown and 12.dp above the
                        // navigation bar otherwise; navigationBarsPadding is added only in that
                        // second case.
                        SalePill(
                            promotion,
                            { destination.promotionClicked(promotion) },
                            { destination.promotionDismissed(promotion) },
                            Modifier.align(Alignment.BottomCenter)
                                .padding(
                                    start = if (showRail) 80.dp else 0.dp,
                                    bottom = if (showBottom) bottomPillPadding() else 12.dp
                                )
                                .then(if (showBottom) Modifier else Modifier.navigationBarsPadding())
                        )
                    }
                }
            }

            // The link progress bar sits just below the status bar, over all content.
            if (uiState.value.linkLoading) {
                LinearProgressIndicator(
                    Modifier.fillMaxWidth().align(Alignment.TopCenter).statusBarsPadding()
                )
            }
            // Composed after the content so it draws above it and over the captured backdrop.
            if (showBottom && !paneVisible) {
                NavigationBottomPill(
                    uiState.value.destination,
                    destination::tabPressed,
                    if (backdropSupported) backdrop else null,
                    Modifier.align(Alignment.BottomCenter)
                        .navigationBarsPadding()
                        .padding(horizontal = 14.dp, vertical = 12.dp)
                )
            }
            // The pane stays composed while isWide is true, which includes the whole opening and
            // closing animation; the progress wrapper is remembered per progress state, so the
            // same instance is passed on every recomposition.
            if (isWide.value) {
                // The pane as the lowered code calls it (HomeScreenKt.Button, restarted through ButtonLambda).
                app.ui4.Button(uiState.value, maxWidth, destination, x1.q_2.of(Modifier.fillMaxSize()), false, remember(paneProgress) { PaneProgress(paneProgress) }, h1.h0_2(currentComposer), 0, 0)
            }
            // Added last so snackbars draw over everything else, and they use the same bottom
            // spacing rule as the sale pill.
            SnackbarHost(
                downloader,
                Modifier.align(Alignment.BottomCenter)
                    .padding(bottom = if (showBottom && !paneVisible) bottomPillPadding() else 12.dp)
                    .navigationBarsPadding()
            )
        }
    }

}
