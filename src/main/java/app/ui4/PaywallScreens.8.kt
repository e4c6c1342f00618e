/*
 * Builds the personal onboarding paywall, a framed wallpaper preview, and remembered helpers for
 * purchases and billing. PersonalPaywall reads OnboardingState to pick one primary button's label
 * and enabled flag. Clicks go to the view model's onPersonalNext, and the secondary buttons go to
 * its onboarding finish or offer actions. rememberPurchaseHandler routes permission results to a
 * TrialReminder. rememberStoreState keeps a WallpaperRequestManager fed with lifecycle events for
 * as long as it stays composed.
 */
@file:JvmName("PaywallScreensKt")
@file:JvmMultifileClass

package app.ui4

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.wallpaper5.PlanPeriod
import app.wallpaper5.TrialReminder
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperDestination
import app.wallpaper5.WallpaperEdit
import app.ui3.ImageWidget
import cyvinix.wallpaper.one4wall.R

@Composable
fun PersonalPaywall(
    viewModel: WallpaperCatalogViewModel,
    state: OnboardingState,
    busy: Boolean,
    locked: Boolean,
    freeSelected: Boolean,
    working: Boolean,
    onSubscribe: () -> Unit,
) = with(viewModel) {
    Column(
        Modifier.widthIn(max = 600.dp).fillMaxWidth().padding(horizontal = 24.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val page = state.page
        val offerDismissed = state.offerDismissed
        val subscribed = state.subscribed
        state.error?.let {
            Text(
                it,
                color = MaterialTheme.colorScheme.error,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Pro is treated as active only when the user subscribed, the screen is not locked and the
        // offer was not dismissed.
        val subscriptionActive = subscribed && !locked && !offerDismissed
        // The first matching branch wins, so pages 1 and 2 ignore subscription entirely. For
        // example, on page 3 with subscribed true and locked true, subscriptionActive is false, so
        // the label falls to personal_explore_app.
        val actionLabel = if (page == 1) stringResource(R.string.personal_find_walls)
        else if (page == 2) stringResource(R.string.personal_preview_cta)
        else if (subscriptionActive) stringResource(R.string.personal_explore_pro)
        else if (subscribed) stringResource(R.string.personal_explore_app)
        else if (freeSelected) stringResource(R.string.personal_apply_cta)
        else if (offerDismissed) stringResource(R.string.personal_choose_free)
        else stringResource(R.string.personal_see_pro)
        // The first page needs a valid selection; later pages follow the caller's flag
        val paging = if (page == 1) !busy && state.hasMinimumSelection() else working
        // The click lambda captures the current state, locked and freeSelected, which are read
        // again on each recomposition. The button's enabled flag is paging.
        paywallButton(
            actionLabel,
            { onPersonalNext(state, locked, freeSelected, onSubscribe) },
            Modifier.fillMaxWidth().testTag("personal-next"),
            paging,
            ButtonStyle.Accent,
        )
        // From page 3 on, skip is always shown and is disabled while busy. The reopen-offer button
        // appears only after the offer was dismissed without choosing free, and it is enabled by
        // working, not busy.
        if (page >= 3) {
            if (offerDismissed && !freeSelected) {
                TextButton(
                    onboarding::personalOffer,
                    Modifier.testTag("personal-reopen-offer"),
                    working,
                ) { Text(stringResource(R.string.personal_reopen_offer)) }
            }
            TextButton(
                onboarding::finish,
                Modifier.testTag("personal-skip"),
                !busy,
            ) { Text(stringResource(R.string.personal_skip)) }
        } else {
            // Once loading ends, page 1 counts as empty when no categories exist. Page 2 counts as
            // empty when every wall is free under freeOnly. Because all() is true for an empty
            // list, page 2 with no walls also qualifies even when freeOnly is false.
            val hasNoSelection = !state.loading && (page == 1 && state.categories.isEmpty() || page == 2 && state.walls.all { state.freeOnly && it.free })
            if (hasNoSelection && (page == 1 || page == 2)) {
                TextButton(onboarding::finish, enabled = !busy) { Text(stringResource(R.string.personal_finish)) }
            }
        }
    }
}

/**
 * The same 24dp rounded shape is used to clip and to border, so the faint white outline follows
 * the clipped corners. The edit's ratio sizes the destination frame around the image.
 */
@Composable
fun WallItem(
    wall: Wallpaper,
    edit: WallpaperEdit,
    surface: WallpaperDestination,
    modifier: Modifier,
) = showDestination(
    surface,
    edit.ratio,
    modifier.clip(RoundedCornerShape(24.dp)).border(1.dp, Color.White.copy(alpha = 0.14f), RoundedCornerShape(24.dp)),
) { ImageWidget(wall, edit) }

@Composable
fun rememberPurchaseHandler(reminder: TrialReminder): (Boolean) -> Unit {
    val context = LocalContext.current
    // The permission result Boolean is forwarded unchanged to the reminder.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        reminder.onPermissionResult(it)
    }
    // A new PurchaseHandler is built only when the reminder, context or launcher changes, so
    // callers keep a stable lambda across recompositions.
    val purchaseHandler = remember(reminder, context, launcher) {
        PurchaseHandler(reminder, context, launcher)
    }
    return purchaseHandler
}

@Composable
fun rememberStoreState(): WallpaperRequestManager {
    val context = LocalContext.current
    // create runs on every recomposition. The manager below survives only while create returns an
    // equal object and the lifecycle is unchanged.
    val state = WallpaperStoreFactory.create(context)
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val billingState = remember(state, lifecycle) {
        WallpaperRequestManager(state)
    }
    // The observer is added for the current manager and removed on dispose or when either key
    // changes, so a replaced manager stops getting events. On adding, the lifecycle replays events
    // up to its current state.
    DisposableEffect(billingState, lifecycle) {
        val observer = LifecycleEventObserver { _, event -> billingState.onLifecycleEvent(event) }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
    return billingState
}
