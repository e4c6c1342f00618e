/*
 * Builds the personal onboarding flow and a few shared Compose pieces that paywall screens use.
 * PersonalContent collects the personal onboarding state and the catalog state, then uses
 * onboarding.index to choose a step: a category grid at 1, a wallpaper picker at 2, or a preview
 * for every other value. A footer of actions and an optional editor dialog surround those steps.
 * isItemVisible reports whether a still wallpaper's preview settings differ from neutral, and the
 * remaining helpers draw headers, empty states, a hero box and a moving highlight band.
 */
@file:JvmName("PaywallScreensKt")
@file:JvmMultifileClass

package app.ui4

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.wallpaper5.GlassSettings
import app.wallpaper5.Wallpaper
import cyvinix.wallpaper.one4wall.R

/**
 * Recomposes whenever either flow emits. All user actions go through vm or vm.personal, so this
 * screen keeps only two pieces of local UI state: whether the editor is open and whether the
 * picker has been touched.
 */
@Composable
fun PersonalContent(state: UiState, vm: WallpaperCatalogViewModel, minHeight: Float) {
    val personal = vm.personal
    val onboarding by personal.state.collectAsState()
    val catalog by vm.state.collectAsState()
    // Either flow being busy disables the back arrow, category and picker input, and the footer
    // actions, because the same flag is passed down to all of them.
    val busy = onboarding.applying || catalog.busy
    // Read from the wall clock during composition, so an expiry is noticed only when something
    // else causes a recomposition.
    val premiumActive = catalog.subscription.isActive(System.currentTimeMillis())
    // rememberSaveable keeps the dialog open across configuration changes, while interacted uses
    // plain remember and resets, so the hint can return after a rotation.
    var showAdjust by rememberSaveable { mutableStateOf(false) }
    var interacted by remember { mutableStateOf(false) }
    val destination = onboarding.destination
    val selected = onboarding.selected
    // A pro wallpaper is only usable once it is unlocked or gifted
    val unlocked = if (selected != null) {
        val pro = selected.isPro
        val owned = personal.isUnlocked(selected)
        val gift = personal.isGift(selected)
        // Free wallpapers always pass. A pro one passes if it is owned or gifted, so pro=true,
        // owned=false, gift=true gives true.
        !pro || owned || gift
    } else {
        // No selection counts as locked.
        false
    }
    // In limited mode pro candidates are dropped, so a list of 3 free and 2 pro shows 3. Outside
    // limited mode all 5 remain.
    val choices = onboarding.candidates.filter { !onboarding.limited || !it.isPro }
    // The hint shows only while nothing is loading or applying, something is selected, there is
    // something to pick, and the user has not yet touched the picker.
    val showHint = !busy && !onboarding.loading && selected != null && choices.isNotEmpty() && !interacted
    val configuration = LocalConfiguration.current
    // Side-by-side preview needs step 3 or later, a width of at least 600dp, and a landscape
    // shape. For example, 900x400 qualifies, but 600x900 does not.
    val wide = onboarding.index >= 3 && configuration.screenWidthDp >= 600 && configuration.screenWidthDp > configuration.screenHeightDp
    // Kept as a lambda so one footer can be placed inside PersonalPreview in wide mode or below
    // the content otherwise.
    val footer: @Composable () -> Unit = {
        PersonalActions(
            showAdjust = { showAdjust = true },
            onboarding = onboarding,
            vm = vm,
            busy = busy,
            premiumActive = premiumActive,
            unlocked = unlocked,
            showHint = showHint
        )
    }
    // The handler is always enabled, so a back press while busy is consumed and ignored instead of
    // leaving the screen.
    BackHandler {
        if (!busy) vm.personal.back()
    }
    // Keyed on applied, so it runs only when that value changes. It closes the editor once an
    // apply succeeds.
    LaunchedEffect(onboarding.applied) {
        if (onboarding.applied) showAdjust = false
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.safeDrawing)
            .testTag("personal-onboarding")
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The back arrow appears only after step 1. The 48dp spacer fills the same width as
            // the trailing spacer, keeping the progress bar centered.
            if (onboarding.index > 1) {
                IconButton(onClick = vm.personal::back, enabled = !busy) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            } else {
                Spacer(Modifier.size(48.dp))
            }
            // Step progress: one segment per onboarding step
            Row(
                modifier = Modifier.weight(1f).padding(horizontal = 26.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Segments below the index are filled, and minOf caps the count at four. Index 2
                // fills segments 0 and 1, while index 5 fills all four.
                repeat(4) { segment ->
                    val color = if (segment < minOf(onboarding.index, 4)) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.surfaceContainerHighest
                    }
                    Box(Modifier.weight(1f).height(3.dp).clip(CircleShape).background(color))
                }
            }
            Spacer(Modifier.size(48.dp))
        }
        // Any index other than 1 or 2, including 0, falls through to the preview branch.
        when (onboarding.index) {
            1 -> Column(Modifier.weight(1f).fillMaxWidth()) {
                SectionHeader(stringResource(R.string.personal_taste_title), stringResource(R.string.personal_taste_body))
                // With no categories, this shows a spinner while loading, or else a message with a
                // refresh action that calls reload.
                if (onboarding.categories.isEmpty()) {
                    EmptyResults(
                        loading = onboarding.loading,
                        onRefresh = vm.personal::reload,
                        modifier = Modifier.weight(1f)
                    )
                } else {
                    // Adaptive columns fit as many 144dp-minimum cells as the width allows. At
                    // 360dp with 20dp padding on each side and 12dp gaps, that gives 2 columns.
                    LazyVerticalGrid(
                        columns = GridCells.Adaptive(144.dp),
                        modifier = Modifier.weight(1f).fillMaxWidth().testTag("personal-categories"),
                        contentPadding = PaddingValues(20.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        personalCategoryItems(onboarding, busy, vm)
                    }
                }
            }
            2 -> Column(Modifier.weight(1f).fillMaxWidth()) {
                SectionHeader(stringResource(R.string.personal_picker_title), stringResource(R.string.personal_picker_body))
                BoxWithConstraints(Modifier.weight(1f).fillMaxWidth()) {
                    PersonalPicker(
                        choices, vm, selected, minHeight, busy, premiumActive, onboarding,
                        onInteract = { interacted = true }
                    )
                }
                // Limited mode offers a button that lifts the pro filter applied to choices.
                if (onboarding.limited) {
                    TextButton(
                        onClick = vm.personal::personalAllChoices,
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    ) {
                        Text(stringResource(R.string.personal_all_choices))
                    }
                }
            }
            else -> {
                val title = stringResource(if (onboarding.applied) R.string.personal_applied_title else R.string.personal_preview_title)
                // The order matters. Applied wins first, then a missing selection, then a gift,
                // and only then the pro or free text. After the null check, selected is known to
                // be non-null.
                val body = when {
                    onboarding.applied -> stringResource(R.string.personal_applied_body)
                    selected == null -> stringResource(R.string.first_no_matches)
                    personal.isGift(selected) -> stringResource(R.string.personal_gift_label)
                    else -> stringResource(if (selected.isPro) R.string.personal_pro_preview_body else R.string.personal_free_preview_body)
                }
                BoxWithConstraints(Modifier.weight(1f).fillMaxWidth().padding(horizontal = 20.dp)) {
                    PersonalPreview(wide, destination, busy, vm, onboarding, selected, minHeight, footer, title, body)
                }
            }
        }
        // In narrow layouts the footer sits under the step content. In wide layouts
        // PersonalPreview receives it instead.
        if (!wide) {
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                footer()
            }
        }
    }
    // Opens only when a selection exists. Stored adjustments are converted with minHeight, and an
    // edit is applied through vm.applyPersonal with the same minHeight.
    if (showAdjust && selected != null) {
        WallpaperEditorDialog(
            selected,
            onboarding.adjustments.toEdit(minHeight),
            busy,
            { edit -> vm.applyPersonal(edit, minHeight) },
            {},
            { showAdjust = false },
            false
        )
    }
}

/**
 * Live wallpapers and any target other than Screen always count as visible. For a still wallpaper
 * on Screen, the result is true only if an adjustment differs from neutral. For example, a null
 * focal point defaults to 0.5, so a state with focal 0.5,0.5, zoom 1.2 and brightness 0 returns
 * true because of the zoom. The comparisons use exact float equality.
 */
fun UiState.isItemVisible(wallpaper: Wallpaper): Boolean {
    if (wallpaper.isLive || target != PreviewTarget.Screen) return true
    val focalX = wallpaper.focalX ?: 0.5f
    val focalY = wallpaper.focalY ?: 0.5f
    return this.focalX != focalX ||
            this.focalY != focalY ||
            zoom != 1f ||
            saturation != 1f ||
            brightness != 0f ||
            GlassSettings.filter(glassMode).isNotEmpty()
}

@Composable
fun PaywallHero(personal: PersonalPaywall) {
    // Fixed at 220dp tall and full width, with the content centered.
    BoxWithConstraints(
        modifier = Modifier.fillMaxWidth().height(220.dp).testTag("personal-paywall-hero"),
        contentAlignment = Alignment.Center
    ) {
        PaywallHeroContent(personal)
    }
}

/**
 * Paints the base color, then a horizontal band one card-width wide that ends at width*progress.
 * With width 300 and progress 0.5, the band runs from -150 to 150 and peaks at 0. Progress 0 puts
 * it just off the left edge, and progress 2 puts it past the right edge. Because progress.value is
 * read inside drawBehind, animating it triggers a redraw but not a recomposition.
 */
@Composable
fun Modifier.cardBackground(progress: State<Float> = rememberCardShimmer()): Modifier {
    val base = MaterialTheme.colorScheme.surfaceContainerHigh
    // The highlight is fainter on dark themes, at 0.06 alpha versus 0.30 on light themes.
    val highlight = Color.White.copy(alpha = if (isDarkTheme()) 0.06f else 0.30f)
    return background(base).drawBehind {
        val offset = size.width * progress.value
        drawRect(
            brush = Brush.horizontalGradient(
                listOf(Color.Transparent, highlight, Color.Transparent),
                startX = offset - size.width,
                endX = offset
            )
        )
    }
}

@Composable
fun EmptyResults(
    loading: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier,
) = Column(
    modifier,
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    // While loading, only a spinner shows. Otherwise a no-matches message appears with a refresh
    // button wired to onRefresh.
    if (loading) CircularProgressIndicator() else {
        Text(stringResource(R.string.first_no_matches), textAlign = TextAlign.Center)
        TextButton(onRefresh) { Text(stringResource(R.string.first_refresh)) }
    }
}

/**
 * Animates from -1 to 2 over 1400ms at a linear rate, then jumps back to -1. If used as
 * cardBackground's progress, the band starts fully left of the card (-2w to -w) and ends fully
 * right of it (w to 2w).
 */
@Composable
fun shimmerTransition() = rememberInfiniteTransition(label = "shimmer")
    .animateFloat(
        initialValue = -1f,
        targetValue = 2f,
        animationSpec = infiniteRepeatable(tween(1400, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmer-shift",
    )

@Composable
fun SectionHeader(title: String, subtitle: String, compact: Boolean = false) {
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = if (!compact) 12.dp else 4.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            title,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = if (compact) MaterialTheme.typography.headlineSmall else MaterialTheme.typography.headlineMedium,
        )
        if (!compact) Text(
            subtitle,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/** [SectionHeader] as the lowered code calls it (HeaderLambda is its restart): bit 2 of [defaults] leaves [isCompact] at its default. */
fun Header(title: String, subtitle: String, isCompact: Boolean, c: h1.h0_2, changed: Int, defaults: Int) =
    c.call { SectionHeader(title, subtitle, if (defaults and 4 != 0) false else isCompact) }
