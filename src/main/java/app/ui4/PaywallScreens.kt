/*
 * Builds the Compose screens around paid and reward-gated content: the rewarded-ad unlock sheet, a
 * sale pill, the full paywall sheet with its plan and billing texts and benefit list, the
 * wallpaper destination picker, and the depth-effect dialog and note. It also holds small shared
 * pieces such as PaywallButton, cardBorder, ToggleRow and SegmentedSelector. Most functions are
 * stateless: they take state and callbacks from the caller, so unlocking, buying and applying
 * happen elsewhere. Several entry points take an h1.h0_2 composer and a changed int instead of
 * being @Composable. Those either hand a block to composer.call, or call the composer's members in
 * a fixed sequence and finish by storing an object rebuilt from the same arguments, so their
 * statement order must stay as written.
 */
@file:JvmName("PaywallScreensKt")
@file:JvmMultifileClass

package app.ui4

import app.device.DepthSupport
import android.os.Build
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.LocalFireDepartment
import androidx.compose.runtime.collectAsState
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Switch
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.wallpaper5.WallpaperDestination
import app.wallpaper5.RewardUnlockState
import app.wallpaper5.SaleOffer
import java.util.Locale
import kotlinx.coroutines.delay
import cyvinix.wallpaper.one4wall.R
import app.ui4.LocalizedStrings.localizedString
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.filled.Autorenew
import androidx.compose.material.icons.filled.BatteryFull
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Surface
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.sp
import app.wallpaper5.PlanPeriod
import app.wallpaper5.PlanType
import app.wallpaper5.ProPlan
import app.wallpaper5.hasTrialPhase
import billing.isIntroOffer
import c1.F
import c1.h
import c1.q
import android.content.Context
import android.content.res.Configuration
import android.view.Display
import android.view.View
import app.wallpaper.DepthLayerLoader
import app.wallpaper.DepthLayerState
import app.wallpaper.WallpaperStartupTask
import app.ui3.ImageWidget
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperEdit
import cyvinix.wallpaper.one4wall.One4WallApplication

/**
 * Picks exactly one message and action from the unlock state, checking in this order: sign-in, a
 * pending unlock, a server rejection, any other error, then the remaining count. The Pro button
 * below appears in every case. All actions are passed in, so the caller owns the ad, sign-in and
 * purchase flows, and this composable only reads state.
 */
@Composable
internal fun RewardUnlockBody(
    state: RewardUnlockState,
    signedIn: Boolean,
    adBusy: Boolean,
    purchaseBusy: Boolean,
    adFailed: Boolean,
    signIn: () -> Unit,
    watch: () -> Unit,
    retry: () -> Unit,
    pro: () -> Unit
) {
    // remaining is only compared against 0 below, so any non-zero value, negative included, takes
    // the eligibility branch.
    val remaining = state.remaining
    val adLoading = state.loading
    val error = state.error
    // While set, a progress bar is shown and every action is disabled.
    val busy =
        adLoading || adBusy || purchaseBusy
    Column(
        Modifier.fillMaxWidth().testTag("reward-unlock")
            .verticalScroll(rememberScrollState())
            .padding(start = 24.dp, end = 24.dp, bottom = 28.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        Text(
            localizedString("pro_wallpaper"),
            style = MaterialTheme.typography.headlineSmall
        )
        Text(
            localizedString("pro_wallpaper_description"),
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        // The bar shows for any of the three busy sources, so it also covers a running Pro
        // purchase and not only ad loading.
        if (busy) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
        when {
            // Sign-in is checked before any unlock state, so a signed-out user sees only the
            // sign-in prompt even when state is pending or carries an error.
            !signedIn -> {
                Text(stringResource(R.string.reward_unlock_sign_in))
                Button(
                    onClick = signIn,
                    modifier = Modifier.fillMaxWidth().testTag("reward-sign-in"),
                    enabled = !busy
                ) {
                    Text(localizedString("sign_in"))
                }
            }

            // A pending unlock offers only a retry and no watch button, so no second ad can be
            // started from this body while the first is unresolved.
            state.pending -> {
                Text(
                    stringResource(R.string.reward_unlock_pending),
                    modifier = Modifier.testTag("reward-pending")
                )
                TextButton(
                    onClick = retry,
                    enabled = !busy
                ) {
                    Text(localizedString("retry"))
                }
            }

            // Rejections reported by the server: only the daily limit has its own message.
            error in listOf("unlock_limit", "event_conflict", "wallpaper_unavailable") -> Text(
                stringResource(
                    if (error == "unlock_limit") R.string.reward_unlock_limit else R.string.reward_unlock_rejected
                )
            )

            // Any error string outside the three rejection codes, including codes this body does
            // not know, ends up here and offers a retry.
            error != null -> {
                Text(stringResource(R.string.reward_unlock_unavailable))
                TextButton(
                    onClick = retry,
                    enabled = !busy
                ) {
                    Text(localizedString("retry"))
                }
            }

            // With remaining 3 and eligible, the line reads "3 / 10 " followed by the localized
            // left string; the 10 is fixed text and is not read from state. A remaining of exactly
            // 0 skips this branch and falls to the else branch with the limit message.
            remaining != 0 -> if (state.eligible) {
                Text(
                    "$remaining / 10 ${localizedString("left")}",
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                // adFailed only adds a warning above the watch button; the button itself stays,
                // enabled or not only by busy, so the user can try another ad.
                if (adFailed) {
                    Text(
                        stringResource(R.string.reward_unlock_ad_failed),
                        color = MaterialTheme.colorScheme.error
                    )
                }
                Button(
                    onClick = watch,
                    modifier = Modifier.fillMaxWidth().testTag("reward-watch"),
                    enabled = !busy
                ) {
                    Text(localizedString("watch_ad"))
                }
            } else if (!adLoading) {
                Text(stringResource(R.string.reward_unlock_unavailable))
                TextButton(
                    onClick = retry,
                    enabled = !busy
                ) {
                    Text(localizedString("retry"))
                }
            }

            else -> Text(stringResource(R.string.reward_unlock_limit))
        }
        // The Pro option is offered under every branch and is disabled like the other actions
        // while busy.
        OutlinedButton(
            onClick = pro,
            modifier = Modifier.fillMaxWidth().testTag("reward-pro"),
            enabled = !busy
        ) {
            Text(localizedString("go_pro"))
        }
    }
}

/**
 * Shows the unlock content in a modal bottom sheet; skipPartiallyExpanded makes the sheet open
 * fully instead of stopping at a partial height. dismiss is called on the sheet's dismissal
 * requests, such as a swipe down or a tap outside.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RewardUnlockSheet(
    state: RewardUnlockState,
    signedIn: Boolean,
    adBusy: Boolean,
    purchaseBusy: Boolean,
    adFailed: Boolean,
    signIn: () -> Unit,
    watch: () -> Unit,
    retry: () -> Unit,
    pro: () -> Unit,
    dismiss: () -> Unit
) {
    ModalBottomSheet(
        onDismissRequest = dismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ) {
        // The sheet body comes from SettingsContent3, given the same arguments plus 0; the
        // function it returns is invoked with an h1.h0_2 built around currentComposer and a
        // changed value of 0.
        SettingsContent3(state, signedIn, adBusy, purchaseBusy, adFailed, signIn, watch, retry, pro, 0)(h1.h0_2(currentComposer), 0)
    }
}

/** SalePill as its lowered restart block (ContentSection) calls it, with the shrunk composer. */
internal fun SalePill(offer: SaleOffer, open: () -> Unit, dismiss: () -> Unit, modifier: Modifier, composer: h1.h0_2, changed: Int) =
    composer.call { SalePill(offer, open, dismiss, modifier) }

/**
 * Gradient pill advertising a sale. Renders nothing once the offer is no longer
 * active; tapping the body opens the offer, the trailing button dismisses it.
 */
@Composable
internal fun SalePill(
    offer: SaleOffer,
    open: () -> Unit,
    dismiss: () -> Unit,
    modifier: Modifier
) {
    // The clock is kept per offer id, so a new offer starts from the current time rather than from
    // the previous offer's last tick.
    val nowHolder = remember(offer.id) {
        mutableLongStateOf(System.currentTimeMillis())
    }
    // Keyed on the whole offer, so any change to it cancels the loop and starts a fresh one. The
    // effect is set up before the early return below, so the time keeps updating once a second,
    // and the activity check re-runs, even while nothing is drawn.
    LaunchedEffect(offer) {
        while (true) {
            nowHolder.longValue = System.currentTimeMillis()
            delay(1_000)
        }
    }
    val nowMillis = nowHolder.longValue
    // An inactive offer emits no node at all, so the caller gets no space reserved for the pill.
    if (!offer.isActiveAt(nowMillis)) return
    // Clipping to a circle sits in the shared modifier before the background, so the gradient and
    // every child, including the click ripple, stay inside the pill's rounded ends.
    val common = modifier
        .padding(horizontal = 16.dp)
        .widthIn(max = 420.dp)
        .testTag("sale-pill")
        .clip(CircleShape)
    val brush = Brush.linearGradient(
        colors = listOf(
            Color(0xFF7537C6),
            Color(0xFF401689)
        )
    )
    Row(
        modifier = common
            .background(brush),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only this inner row opens the offer. It takes all the width left after the close button,
        // so a tap on the close icon never reaches open. The 48 dp minimum height keeps the tap
        // area usable when the label fits on one line.
        Row(
            modifier = Modifier
                .weight(1f)
                .clickable(onClick = open)
                .heightIn(min = 48.dp)
                .padding(start = 20.dp, top = 12.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                offer.button,
                modifier = Modifier.weight(1f),
                color = Color.White,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // Countdown only within the last day, rounded up to whole minutes (hh:mm).
            val remaining = offer.endsAt - nowMillis
            // Worked example: 3,661,000 ms left becomes (3,661,000 + 59,999) / 60,000 = 62 minutes
            // and shows 01:02. 1 ms left still shows 00:01, and 86,399,999 ms shows 24:00. At 0 or
            // below, or at a full day or more, no timer is drawn.
            val timer = if (remaining in 1..(86_400_000 - 1)) {
                val totalSeconds = ((remaining + 59_999) / 60_000)
                "%02d:%02d".format(Locale.ROOT, totalSeconds / 60, totalSeconds % 60)
            } else null
            if (timer != null) {
                Text(
                    timer,
                    color = Color.White,
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }
        // Sits outside the clickable inner row, so dismiss and open never fire from the same tap.
        // The icon has no content description of its own.
        IconButton(onClick = dismiss) {
            Icon(
                Icons.Filled.Close,
                contentDescription = null,
                tint = Color.White
            )
        }
    }
}

/**
 * Segmented control: pill-shaped segments on a shared outlined track, the
 * selected one filled. Stateless: [onSelect] gets the newly picked value.
 */
@Composable
internal fun <T> SegmentedSelector(
    options: ArrayList<Pair<T, String>>,
    selected: T,
    onSelect: (T) -> Unit,
    modifier: Modifier = Modifier
) {
    // The track is a slightly translucent low surface colour under a cardBorder outline; the 3 dp
    // padding keeps the filled segment clear of that outline.
    val trackColor = MaterialTheme.colorScheme.surfaceContainerLow.copy(alpha = 0.8f)
    val border = cardBorder()
    Row(
        modifier
            .clip(CircleShape)
            .background(trackColor)
            .border(border.width, border.brush, CircleShape)
            .padding(3.dp)
            .selectableGroup(),
        horizontalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // Selection is decided by equality with selected. If options holds the same value twice,
        // both segments are filled, and if selected matches none of them, no segment is filled.
        for ((value, label) in options) {
            val isSelected = value == selected
            // The fill animates between onBackground and transparent, while the label colour
            // switches at once to background on the selected segment, so the text stays readable
            // against the fill.
            val segColor by animateColorAsState(
                if (isSelected) MaterialTheme.colorScheme.onBackground else Color.Transparent,
                label = "segment"
            )
            Box(
                Modifier
                    .clip(CircleShape)
                    .background(segColor)
                    .selectable(
                        selected = isSelected,
                        role = Role.RadioButton,
                        onClick = { onSelect(value) }
                    )
                    .heightIn(min = 34.dp)
                    .padding(horizontal = 14.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    label,
                    color = if (isSelected) MaterialTheme.colorScheme.background else MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
    }
}

/** The daily streak's card: the days in a row, a star from the sixth day on, and what the streak is. */
@Composable
fun StreakCard(
    vm: WallpaperCatalogViewModel,
    about: () -> Unit
) {
    // collectAsState recomposes the card on every new value of the repository's state flow; only
    // progress.currentStreak is read from it.
    val profile = vm.streakRepository.stateFlow.collectAsState()
    val streak = profile.value.progress
    // Example: a streak of 5 shows only the number, and a streak of 6 adds the star.
    val flame = streak.currentStreak >= 6
    val screenColor = MaterialTheme.colorScheme.primary

    ContentCard(
        Modifier.fillMaxWidth().testTag("streak-card"),
        screenColor,
        Alignment.TopStart
    ) {
        Column {
            // contentColorFor picks the matching on-colour for the primary fill, so the number and
            // star stay legible on the card.
            Text(
                text = streak.currentStreak.toString(),
                color = androidx.compose.material3.contentColorFor(screenColor),
                style = MaterialTheme.typography.displaySmall
            )
            if (flame) {
                Icon(Icons.Filled.Star, contentDescription = null, tint = androidx.compose.material3.contentColorFor(screenColor))
            }
            // The info icon uses the ambient content colour rather than contentColorFor, and it
            // has no content description.
            IconButton(onClick = about) {
                Icon(Icons.Outlined.Info, contentDescription = null)
            }
        }
    }
}

/** A card filled with [color], its content placed by [alignment]. */
@Composable
fun ContentCard(modifier: Modifier, color: Color, alignment: Alignment, content: @Composable androidx.compose.foundation.layout.BoxScope.() -> Unit) {
    // Wraps the colour in a SolidColor brush and fixes the inner padding at 20 dp before handing
    // everything to SurfaceCard.
    SurfaceCard(modifier, androidx.compose.ui.graphics.SolidColor(color), alignment, androidx.compose.foundation.layout.PaddingValues(20.dp), content)
}

/** The settings row to the streak page, with the streak so far below its title. */
@Composable
fun StreakToPro(requestPurchase: Boolean, requestRestore: () -> Unit, subtitle: String) {
    // requestPurchase is passed as the row's selected flag and requestRestore as its click action,
    // next to the outlined fire icon.
    IconActionRow(
        LocalizedStrings.localizedString("streak_to_pro"), Icons.Outlined.LocalFireDepartment,
        subtitle = subtitle, selected = requestPurchase, onClick = requestRestore
    )
}

/**
 * A full-width row that toggles as one unit. The whole row is the toggleable target with the
 * Switch role, and the Switch gets no handler of its own, so changed is called once per tap
 * wherever the row is hit. tag defaults to title, so two rows with the same title share a test tag
 * unless a tag is passed.
 */
@Composable
fun ToggleRow(
    title: String,
    checked: Boolean,
    changed: (Boolean) -> Unit,
    tag: String = title
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .testTag(tag)
            .toggleable(value = checked, role = Role.Switch, onValueChange = changed)
            .heightIn(min = 56.dp)
            .padding(horizontal = 18.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = null)
    }
}

/**
 * A 1 dp hairline whose colour depends on the theme: white at alpha 0.09 in dark theme and black
 * at 0.07 otherwise, each scaled by alphaScale. Example: PaywallButton passes 1.6, giving alpha
 * 0.144 in dark theme and 0.112 in light.
 */
@Composable
fun cardBorder(alphaScale: Float = 1f): BorderStroke {
    val baseColor: Color
    val baseAlpha: Float
    if (isDarkTheme()) {
        baseColor = Color.White
        baseAlpha = 0.09f
    } else {
        baseColor = Color.Black
        baseAlpha = 0.07f
    }
    return BorderStroke(1.dp, baseColor.copy(alpha = alphaScale * baseAlpha))
}

/**
 * A 22 dp translucent black disc with a faint white ring and the 13 dp depth icon, so it shows on
 * light and dark previews alike. Its only accessible text is the wallpaper_depth string.
 */
@Composable
fun showDepthSetting(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .size(22.dp)
            .clip(CircleShape)
            .background(Color.Black.copy(alpha = 0.55f))
            .border(1.dp, Color.White.copy(alpha = 0.22f), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_depth),
            contentDescription = stringResource(R.string.wallpaper_depth),
            modifier = Modifier.size(13.dp),
            tint = Color.White,
        )
    }
}

/**
 * A picker for where to apply a wallpaper. It shows one selectable tile per WallpaperDestination,
 * each drawn by the caller's preview slot, plus an expand-preview dialog and apply, apply-via and
 * cancel buttons. The chosen destination and the dialog state survive recreation through
 * rememberSaveable, but applying does not. onSelect reports every tile tap, and onApply receives
 * whichever destination is chosen when the confirm button is pressed.
 */
@Composable
fun showDestinationPicker(
    title: String,
    aspectRatio: Float,
    isApplying: Boolean,
    onApply: (WallpaperDestination) -> Unit,
    onApplyVia: () -> Unit,
    onDismiss: () -> Unit,
    preview: @Composable (WallpaperDestination, Modifier) -> Unit,
    usesHomeSnapshot: Boolean,
    canApplyVia: Boolean,
    onSelect: (WallpaperDestination) -> Unit,
    extraContent: @Composable ColumnScope.() -> Unit,
) {
    // Starts on Home each time a fresh picker is shown; no parameter presets it.
    val selected = rememberSaveable { mutableStateOf(WallpaperDestination.Home) }
    val showPreview = rememberSaveable { mutableStateOf(false) }
    val previewDestination = rememberSaveable { mutableStateOf(WallpaperDestination.Home) }
    // Only ever set to true, by either apply button. Once set, every control stays disabled for as
    // long as this picker remains composed, whatever isApplying says. Because it is not saved,
    // recreation clears it.
    val applying = remember { mutableStateOf(false) }
    // Controls stay disabled while an apply is running, whether started here or by the caller.
    val enabled = !isApplying && !applying.value
    Column(
        modifier = Modifier
            .widthIn(max = 560.dp)
            .fillMaxWidth()
            .testTag("wallpaper-destination-content")
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp)
            .padding(bottom = 20.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            text = localizedString("apply_to"),
            style = MaterialTheme.typography.headlineMedium,
        )
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        Row(
            modifier = Modifier.fillMaxWidth().selectableGroup(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The tiles share the row width equally through weight(1f), one per enum entry, in
            // declaration order.
            WallpaperDestination.entries.forEach { destination ->
                val isSelected = selected.value == destination
                val shape = RoundedCornerShape(18.dp)
                // The selected tile gets a primaryContainer fill and a 2 dp primary border, the
                // others a 1 dp outlineVariant border, so the selection shows even without the
                // check mark.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clip(shape)
                        .background(
                            if (isSelected) MaterialTheme.colorScheme.primaryContainer
                            else MaterialTheme.colorScheme.surfaceContainerHigh,
                        )
                        .border(
                            if (isSelected) 2.dp else 1.dp,
                            if (isSelected) MaterialTheme.colorScheme.primary
                            else MaterialTheme.colorScheme.outlineVariant,
                            shape,
                        )
                        .selectable(
                            selected = isSelected,
                            enabled = enabled,
                            role = Role.RadioButton,
                        ) {
                            // The first commit's tile click (PaywallSelector kind 0) stores the destination.
                            PaywallSelector(destination, h1.y0_2.of(selected) as app.dispatch2.MutableState2).invoke()
                            onSelect(destination)
                        }
                        .testTag("apply-" + destination.name)
                        .padding(5.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // clearAndSetSemantics removes the preview's own semantics, so accessibility
                    // reads each tile as one radio button with its name rather than the preview's
                    // content.
                    preview(
                        destination,
                        Modifier
                            .fillMaxWidth()
                            .aspectRatio(aspectRatio)
                            .clip(RoundedCornerShape(13.dp))
                            .clearAndSetSemantics {},
                    )
                    // The tile's name: the first commit's HomeScreenLambda (kind 1) in the tile's colour and style.
                    Box(Modifier.padding(horizontal = 2.dp)) {
                        CompositionLocalProvider(
                            LocalContentColor provides if (isSelected) MaterialTheme.colorScheme.onPrimaryContainer
                            else MaterialTheme.colorScheme.onSurface,
                            LocalTextStyle provides MaterialTheme.typography.labelLarge.copy(textAlign = TextAlign.Center),
                        ) { HomeScreenLambda(destination, 1).invoke(h1.h0_2(currentComposer), 0) }
                    }
                    // Fixed-height slot so tiles keep the same size with or without the check mark.
                    Box(Modifier.height(20.dp), contentAlignment = Alignment.Center) {
                        if (isSelected) {
                            Icon(
                                imageVector = Icons.Default.Check,
                                contentDescription = null,
                                modifier = Modifier.size(18.dp),
                                tint = MaterialTheme.colorScheme.primary,
                            )
                        }
                    }
                }
            }
        }
        // The dialog shows a copy of the choice taken at the moment of the tap, so tapping other
        // tiles afterwards does not change an open preview.
        TextButton(
            onClick = {
                previewDestination.value = selected.value
                showPreview.value = true
            },
            modifier = Modifier.align(Alignment.CenterHorizontally).testTag("expand-destination-preview"),
            enabled = enabled,
        ) {
            Text(localizedString("expand_preview"))
        }
        // usesHomeSnapshot only swaps this hint text; the tiles and the preview slot are drawn the
        // same either way.
        Text(
            text = stringResource(
                if (usesHomeSnapshot) R.string.destination_home_snapshot_hint else R.string.destination_preview_hint,
            ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        // Caller content sits between the hint and the apply buttons, inside the same scrolling
        // column.
        extraContent()
        // The label embeds wallpaperDestinationLabel for the current choice, so it updates as
        // tiles are tapped.
        PaywallButton(
            text = stringResource(R.string.destination_apply, wallpaperDestinationLabel(selected.value)),
            onClick = {
                if (enabled) {
                    // applying is set before onApply runs, so the next composition disables every
                    // control even if the caller never sets isApplying.
                    applying.value = true
                    onApply(selected.value)
                }
            },
            modifier = Modifier.fillMaxWidth().testTag("confirm-wallpaper-destination"),
            enabled = enabled,
            style = ButtonStyle.Accent,
        )
        // The share-styled apply-via button exists only when canApplyVia is true, and it uses the
        // same applying guard as the main button.
        if (canApplyVia) {
            val applyVia = localizedString("apply_via")
            PaywallButton(
                text = applyVia,
                onClick = {
                    if (enabled) {
                        applying.value = true
                        onApplyVia()
                    }
                },
                modifier = Modifier.fillMaxWidth().testTag("apply-via"),
                enabled = enabled,
                style = ButtonStyle.Glass,
                leading = { Icon(Icons.Default.Share, contentDescription = null) },
            )
        }
        // Cancel is disabled during an apply as well, so onDismiss cannot be reached from this
        // button once applying is set.
        TextButton(
            onClick = onDismiss,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            enabled = enabled,
        ) {
            Text(stringResource(android.R.string.cancel))
        }
    }
    // The dialog is declared outside the column, so the column's scroll and padding do not affect
    // it. Tapping the enlarged preview selects the previewed destination and closes the dialog;
    // dismissing it any other way closes it without changing the choice.
    if (showPreview.value) {
        Dialog(
            onDismissRequest = { showPreview.value = false },
            properties = DialogProperties(usePlatformDefaultWidth = false),
        ) {
            preview(
                previewDestination.value,
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(aspectRatio)
                    .clickable {
                        selected.value = previewDestination.value
                        showPreview.value = false
                    },
            )
        }
    }
}

/**
 * A pill-shaped button built from a Row, with three looks. Glass, and any disabled button, use a
 * translucent fill from schemeColorWithAlpha plus a cardBorder at 1.6 scale. Accent fills with
 * primary and draws content in onPrimary. Any other style inverts the page colours: an
 * onBackground fill with background-coloured text. progress is the minimum height, 54 dp by
 * default. Disabling also dims the content to 0.55 alpha and turns off the click.
 */
@Composable
fun PaywallButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    style: ButtonStyle = ButtonStyle.Primary,
    progress: Dp = 54.dp,
    leading: (@Composable () -> Unit)? = null
) {
    val colors = MaterialTheme.colorScheme
    // Glass and disabled buttons share the translucent, bordered look
    val muted = style == ButtonStyle.Glass || !enabled
    val (background, contentColor) = when {
        muted -> schemeColorWithAlpha(0.7f) to colors.onSurface
        style == ButtonStyle.Accent -> colors.primary to colors.onPrimary
        else -> colors.onBackground to colors.background
    }
    val alpha = if (enabled) 1f else 0.55f
    val border = if (muted) {
        val stroke = cardBorder(1.6f)
        Modifier.border(stroke.width, stroke.brush, CircleShape)
    } else {
        Modifier
    }
    Row(
        modifier.heightIn(min = progress)
            .clip(CircleShape)
            .background(background)
            .then(border)
            .clickable(enabled = enabled, role = Role.Button, onClick = onClick)
            .padding(horizontal = 22.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The leading slot gets the same dimmed content colour through LocalContentColor, so an
        // Icon passed there is tinted like the text.
        CompositionLocalProvider(LocalContentColor provides contentColor.copy(alpha = alpha)) {
            leading?.invoke()
            Text(text, color = contentColor.copy(alpha = alpha), style = MaterialTheme.typography.labelLarge)
        }
    }
}

/**
 * Emits two sibling Columns, a centred title block and a list of three check-marked benefits,
 * straight into the caller's layout, so the spacing and placement between them come from the
 * caller's container.
 */
@Composable
fun PersonalPaywall() {
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(R.string.personal_paywall_title),
            Modifier.testTag("personal-paywall-title"),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineLarge
        )
        Text(
            stringResource(R.string.personal_paywall_body),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center
        )
    }
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The benefits are fixed string resources in this order, and all of them use the same
        // check icon, so an entry added to the list needs no matching icon.
        listOf(
            R.string.personal_benefit_walls,
            R.string.personal_benefit_style,
            R.string.personal_benefit_fresh
        ).forEach { benefit ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(Icons.Rounded.Check, null, Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
                Text(
                    stringResource(benefit),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

/**
 * Lists one line per pricing phase, or a single legal line for a lifetime plan, and adds an
 * unavailable note whenever the plan is not available. The column is tagged billing- followed by
 * the PlanType's string form.
 */
@Composable
fun PlanDetails(plan: ProPlan) {
    val type = plan.source.type
    Column(Modifier.testTag("billing-$type"), verticalArrangement = Arrangement.spacedBy(5.dp)) {
        when (type) {
            PlanType.Lifetime -> Text(localizedString("ob2_legal"), style = MaterialTheme.typography.bodySmall)
            else -> plan.phases.forEach { phase ->
                val period = phase.period
                val money = phase.price
                val count = phase.cycles
                val formatted = formatPlanPeriod(period)
                Text(
                    when {
                        // A free phase shows its whole length. Example: a 1 WEEK period with 2
                        // cycles gives PlanPeriod(2, WEEK), formatted as 2 weeks. Cycle counts of
                        // 0 or less count as 1.
                        phase.free -> stringResource(
                            R.string.plan_trial_period,
                            formatPlanPeriod(PlanPeriod(period.count * count.coerceAtLeast(1), period.unit))
                        )

                        // The checks run in this order, so a phase that is both free and recurring
                        // is shown as a trial, and a recurring phase is never shown with a cycle
                        // count.
                        phase.recurring -> stringResource(
                            R.string.plan_recurring,
                            money, formatted
                        )

                        // Example: a paid, non-recurring phase of 3 cycles of 1 MONTH reads with
                        // its price, 1 month and 3. With 1 cycle or fewer it falls to the single
                        // initial-period text.
                        count > 1 -> stringResource(
                            R.string.plan_intro_cycles, money, formatted, count
                        )

                        else -> stringResource(R.string.plan_initial_period, money, formatted)
                    },
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        if (!plan.available) {
            Text(stringResource(R.string.plan_unavailable), style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * Lists the Pro benefits, each paired with an icon from a parallel list of seven. limit keeps only
 * the first limit entries when it is between 1 and 6; 0, a negative value, or 7 and up shows all
 * of them. skip then drops entries from the front, so limit 4 with skip 1 shows entries 1 to 3
 * with icons 1 to 3. compact only changes sizes, spacing and icon tint.
 */
@Composable
fun showBenefits(
    limit: Int = 0,
    compact: Boolean,
    skip: Int = 0,
) {
    Column(verticalArrangement = Arrangement.spacedBy(if (compact) 9.dp else 10.dp)) {
        val benefitResIds = listOf(
            R.string.pro_benefit_wallpapers,
            R.string.pro_benefit_live,
            R.string.pro_benefit_battery,
            R.string.pro_benefit_editor,
            R.string.pro_benefit_templates,
            R.string.pro_benefit_auto,
            R.string.pro_benefit_ads,
        )
        val icons = listOf(
            me.x6_2.b(),
            me.j6_2.a(),
            Icons.Filled.BatteryFull,
            me.u6_2.b(),
            Icons.Filled.Dashboard,
            Icons.Filled.Autorenew,
            me.q_2.a(),
        )
        val shown = if (limit in 1 until benefitResIds.size) benefitResIds.take(limit) else benefitResIds
        // skip must not be negative, because drop throws for a negative count. A skip at least as
        // large as the shown list leaves nothing to draw.
        shown.drop(skip).forEachIndexed { index, resId ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Icons line up with the full benefit list, so offset by the skipped count.
                val icon = icons[index + skip]
                Icon(
                    icon,
                    contentDescription = null,
                    modifier = Modifier.size(if (compact) 20.dp else 22.dp),
                    tint = if (compact) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.primary,
                )
                Text(
                    stringResource(resId),
                    modifier = Modifier.weight(1f),
                    style = if (compact) MaterialTheme.typography.bodyMedium else MaterialTheme.typography.bodyLarge,
                )
            }
        }
    }
}

/**
 * Overlays a lock marker on a preview: a dark translucent disc holding the icon from me.l0_2.a(),
 * with an upper-case badge below it. The whole box carries pro_preview_locked as its content
 * description.
 */
@Composable
fun showLockedPreview(
    modifier: Modifier,
) {
    val label = stringResource(R.string.pro_preview_locked)
    Box(
        modifier = b2.h_2.c(modifier)
            .testTag("pro-lock")
            .semantics { contentDescription = label },
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .size(84.dp)
                    .background(Color.Black.copy(alpha = 0.46f), CircleShape)
                    .border(1.5.dp, Color.White.copy(alpha = 0.3f), CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Icon(me.l0_2.a(), null, Modifier.size(38.dp), tint = Color.White.copy(alpha = 0.95f))
            }
            // Upper-cased with Locale.ROOT, so the badge's casing does not change with the device
            // language; in a Turkish locale, for example, the letter i would otherwise become a
            // dotted capital.
            val badge = stringResource(R.string.pro_preview_badge).uppercase(Locale.ROOT)
            Text(
                badge,
                color = Color.White.copy(alpha = 0.9f),
                style = MaterialTheme.typography.labelMedium.copy(fontWeight = m3.u_2.I, letterSpacing = 2.sp),
            )
        }
    }
}

// Full-screen paywall sheet.
@Composable
fun showPaywallSheet(
    plans: List<ProPlan>,
    activeProductId: String?,
    loaded: Boolean,
    inTrial: Boolean,
    pendingSlug: String?,
    select: (String) -> Unit,
    close: () -> Unit,
    purchase: (ProPlan) -> Unit,
    onRestore: () -> Unit,
    headerContent: @Composable () -> Unit,
    footerContent: @Composable () -> Unit,
    onManage: () -> Unit,
    restoring: Boolean,
    introOffer: @Composable () -> Unit,
) {
    // Falls back to the first available plan when no plan matches the active id.
    val sheetSelectedPlan = plans.firstOrNull { it.source.id == activeProductId }
        ?: plans.firstOrNull { it.available }
    // The intro banner follows the plan chosen above, so it is hidden when no plan matches and
    // none is available. The header, the optional banner, the plan selector, the footer and the
    // purchase button all scroll together in one column, with a close button laid over the top.
    val showIntroOfferBanner = sheetSelectedPlan != null && isIntroOffer(sheetSelectedPlan.discount)
    val scrollState = rememberScrollState()
    var headerHeight by remember { mutableIntStateOf(0) }
    // collapsed becomes true once the scroll passes the header's measured height, which gives the
    // close button's bar the page background. Before the first measure headerHeight is 0, so any
    // scroll at all counts. Example: a 600 px header and a 601 px scroll give true. derivedStateOf
    // recomposes readers only when the Boolean flips, not on every scroll step.
    val collapsed by remember { derivedStateOf { scrollState.value > headerHeight } }
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
    ) {
        Box(Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState),
            ) {
                // Only this box is measured, so the banner and the plan list do not move the
                // collapse point.
                Box(Modifier.onSizeChanged { headerHeight = it.height }) {
                    headerContent()
                }
                if (showIntroOfferBanner) {
                    introOffer()
                }
                showPlanSelector(plans, sheetSelectedPlan, loaded, inTrial, pendingSlug, select)
                footerContent()
                // paywallButton receives the same selected plan, which is null when no plan is
                // available.
                paywallButton(sheetSelectedPlan, restoring, purchase, onRestore, onManage)
            }
            // Drawn after the column inside the same Box, so it sits on top of the scrolled
            // content at the top edge; it stays transparent while the header is still in view.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = if (collapsed) MaterialTheme.colorScheme.background else Color.Transparent,
            ) {
                Box(contentAlignment = Alignment.CenterEnd) {
                    IconButton(onClick = close) {
                        Icon(Icons.Rounded.Close, contentDescription = null)
                    }
                }
            }
        }
    }
}

/**
 * One small, centred line of terms. A lifetime plan shows its price joined to the legal text by a
 * middle dot, and a plan with no recurring phase shows only plan.price. Otherwise the recurring
 * phase's price and period go into either the trial or the plain terms string, chosen by
 * hasTrialPhase over all phases.
 */
@Composable
fun showBillingSummary(plan: ProPlan) {
    val phases = plan.phases
    // The last recurring phase describes the price the user keeps paying.
    val recurring = phases.lastOrNull { it.recurring }
    val compact = when {
        plan.source.type == PlanType.Lifetime -> "${plan.price} · ${localizedString("ob2_legal")}"
        recurring == null -> plan.price
        else -> stringResource(
            if (hasTrialPhase(phases)) R.string.pro_trial_compact_terms else R.string.pro_plan_compact_terms,
            recurring.price,
            formatPlanPeriod(recurring.period),
        )
    }
    Text(
        text = compact,
        modifier = Modifier.fillMaxWidth().testTag("paywall-billing-summary"),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall.copy(fontSize = 11.sp, lineHeight = 15.sp),
        textAlign = TextAlign.Center,
    )
}

/**
 * Turns a store period into a plural string. A count of 0 or less is treated as 1, so
 * PlanPeriod(0, "MONTH") reads as one month. The unit must be exactly DAY, WEEK, MONTH or YEAR in
 * upper case; any other unit gets the generic store-period text with no count.
 */
@Composable
fun formatPlanPeriod(period: PlanPeriod): String {
    val count = period.count.takeIf { it > 0 } ?: 1
    val resources = LocalResources.current
    return when (period.unit) {
        "DAY" -> resources.getQuantityString(R.plurals.plan_days, count, count)
        "WEEK" -> resources.getQuantityString(R.plurals.plan_weeks, count, count)
        "MONTH" -> resources.getQuantityString(R.plurals.plan_months, count, count)
        "YEAR" -> resources.getQuantityString(R.plurals.plan_years, count, count)
        else -> stringResource(R.string.plan_store_period)
    }
}

/**
 * A heading above a rounded, bordered surface whose content is TimelineContent built from the
 * plan. The surface colours and the heading style are taken from the theme members F, q and h.
 */
@Composable
fun TrialTimeline(billing: ProPlan) {
    val modifier = Modifier.fillMaxWidth().testTag("trial-timeline")
    val spacing = Arrangement.spacedBy(12.dp)
    Column(modifier = modifier, verticalArrangement = spacing) {
        Text(stringResource(R.string.pro_trial_timeline_heading), style = MaterialTheme.typography.h)
        Surface(
            shape = RoundedCornerShape(20.dp), color = MaterialTheme.colorScheme.F, contentColor = MaterialTheme.colorScheme.q,
            border = cardBorder(), content = TimelineContent(billing)
        )
    }
}

/** showPaywallSheet as its lowered restart (SettingsList) calls it: the slots as lowered lambdas, with the wrapping composer. */
fun showPaywallSheet(
    plans: List<ProPlan>, activeProductId: String?, loaded: Boolean, inTrial: Boolean, pendingSlug: String?,
    select: (String) -> Unit, close: () -> Unit, purchase: (ProPlan) -> Unit, onRestore: () -> Unit,
    headerContent: r1.d_2, footerContent: r1.d_2, onManage: () -> Unit, restoring: Boolean,
    introOffer: Function2<Any?, Any?, Any?>, composer: h1.h0_2, changed: Int,
) = composer.call {
    // Forwards to the composable sheet inside composer.call. It passes the c0 of each r1.d_2 slot
    // and wraps introOffer so that it is invoked with an h1.h0_2 built around currentComposer and
    // 0.
    showPaywallSheet(plans, activeProductId, loaded, inTrial, pendingSlug, select, close, purchase, onRestore,
        headerContent.c0, footerContent.c0, onManage, restoring) { introOffer.invoke(h1.h0_2(currentComposer), 0) }
}

/**
 * Shows the apply dialog for a wallpaper with a depth edit, written against the composer's members
 * directly. It opens with composer.d0(-353357287) and folds each parameter into a dirty word. When
 * composer.S allows it, the function reads the context, configuration and view, caches a run of
 * values in slots, and passes them to ApplyDialogContent inside c1.p4_2.a. Each slot value is cast
 * to a fixed type right after it is read, so the slot blocks must keep their order.
 */
@Suppress("UNCHECKED_CAST")
fun showDepthApplyDialog(
    wallpaper: Wallpaper,
    edit: WallpaperEdit,
    enabled: Boolean,
    onApply: (Any?) -> Unit,
    onApplyVia: () -> Unit,
    onDismiss: () -> Unit,
    closeOnApply: Boolean,
    composer: h1.h0_2,
    changed: Int
) {
    val scale = edit.scale
    composer.d0(-353357287)
    // For each parameter, one of two bit values is OR-ed in, chosen by the Boolean that
    // composer.f, h or g returns for that value; changed is OR-ed in as given.
    var dirty = (if (composer.f(wallpaper)) 4 else 2) or changed or (if (composer.h(edit)) 32 else 16) or
        (if (composer.g(enabled)) 256 else 128) or (if (composer.h(onApply)) 2048 else 1024)
    // When changed already has bits in 0x6000, onApplyVia is not checked; when it has bits in
    // 0x180000, closeOnApply below is skipped as well.
    dirty = (if ((changed and 0x6000) == 0) dirty or (if (composer.h(onApplyVia)) 16384 else 8192) else dirty) or
        (if (composer.h(onDismiss)) 131072 else 65536)
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.g(closeOnApply)) 1048576 else 524288)
    }
    if (composer.S(dirty and 1, (0x92493 and dirty) != 599186)) {
        // context, configuration and the view come from three composer.j lookups. The view's
        // display is null when it is not attached to one, and displayId then falls back to 0.
        val context = composer.j(y2.k0_2.b) as Context
        val configuration = composer.j(y2.k0_2.a) as Configuration
        val display: Display? = (composer.j(y2.k0_2.f) as View).display
        val displayId = display?.displayId ?: 0
        // The cast has no check, so the application context must be a One4WallApplication;
        // repository.value is read again on every pass through this branch.
        val application = context.applicationContext as One4WallApplication
        val repository = application.repository.value
        val applicationChanged = composer.h(application)
        var startupSlot = composer.P()
        val empty = h1.k.a
        // WallpaperStartupTask is rebuilt only when composer.h(application) returns true or the
        // slot still equals h1.k.a, and it is then handed to h1.q_2.g with the key Unit.
        if (applicationChanged || startupSlot === empty) {
            startupSlot = WallpaperStartupTask(application, null, 1)
            composer.m0(startupSlot)
        }
        h1.q_2.g(composer, Unit, startupSlot as Function2<Any?, Any?, Any?>)
        // The image and preparing values are both keyed on the wallpaper's master or source and on
        // edit, so choosing another image or edit replaces them with fresh h1.q_2.A values of null
        // and false.
        val imageKeyChanged = composer.f(wallpaper.getMasterOrSource()) or composer.f(edit)
        var imageSlot = composer.P()
        if (imageKeyChanged || imageSlot === empty) {
            imageSlot = h1.q_2.A(null)
            composer.m0(imageSlot)
        }
        val imageState = imageSlot as h1.y0_2<Any?>
        val preparingKeyChanged = composer.f(wallpaper.getMasterOrSource()) or composer.f(edit)
        var preparingSlot = composer.P()
        if (preparingKeyChanged || preparingSlot === empty) {
            preparingSlot = h1.q_2.A(false)
            composer.m0(preparingSlot)
        }
        val preparingState = preparingSlot as h1.y0_2<Boolean>
        // The two retry counters start at 0 and are created only once here. Their h() values are
        // part of the key lists passed to h1.q_2.j and h1.q_2.h below.
        var decomposeRetrySlot = composer.P()
        if (decomposeRetrySlot === empty) {
            decomposeRetrySlot = h1.e1_2(0)
            composer.m0(decomposeRetrySlot)
        }
        val decomposeRetry = decomposeRetrySlot as h1.e1_2
        var layerRetrySlot = composer.P()
        if (layerRetrySlot === empty) {
            layerRetrySlot = h1.e1_2(0)
            composer.m0(layerRetrySlot)
        }
        val layerRetry = layerRetrySlot as h1.e1_2
        var savedInitSlot = composer.P()
        if (savedInitSlot === empty) {
            // savedState comes from u1.l_2.c with an empty input array and the
            // InitialStateFactory(26) cached here, and is cast to a Boolean holder.
            savedInitSlot = InitialStateFactory(26)
            composer.m0(savedInitSlot)
        }
        val savedState = u1.l_2.c(arrayOf<Any?>(), savedInitSlot as () -> Any?, composer, 48) as h1.y0_2<Boolean>
        val densityDpi = configuration.densityDpi
        // A new DepthLayerState(3) is made whenever scale, densityDpi or displayId changes, for
        // example after a density change or a move to another display.
        val scaleChanged = composer.c(scale)
        val layerKeyChanged = composer.d(densityDpi) or scaleChanged or composer.d(displayId)
        var layerSlot = composer.P()
        if (layerKeyChanged || layerSlot === empty) {
            layerSlot = h1.q_2.A(DepthLayerState(3))
            composer.m0(layerSlot)
        }
        val layerState = layerSlot as h1.y0_2<DepthLayerState>
        var loadingSlot = composer.P()
        if (loadingSlot === empty) {
            loadingSlot = h1.q_2.A(false)
            composer.m0(loadingSlot)
        }
        val loadingState = loadingSlot as h1.y0_2<Boolean>
        // The key list for the layer loader: scale, density, display id and the layer retry count.
        val layerKeys = arrayOf<Any?>(scale, configuration.densityDpi, displayId, layerRetry.h())
        // DepthLayerLoader captures the current layerState, so the check includes
        // composer.f(layerState); a layerState replaced above therefore also yields a new loader.
        val loaderChanged = composer.h(application) or composer.f(layerState) or composer.h(context) or
            composer.h(edit) or composer.h(configuration) or composer.d(displayId)
        var loaderSlot = composer.P()
        if (loaderChanged || loaderSlot === empty) {
            loaderSlot = DepthLayerLoader(
                application, context, edit, configuration, displayId, loadingState, layerState, null
            )
            composer.m0(loaderSlot)
        }
        h1.q_2.j(layerKeys, loaderSlot as Function2<Any?, Any?, Any?>, composer)
        val source = wallpaper.getMasterOrSource()
        val decomposeKey = decomposeRetry.h()
        val decomposeChanged = composer.f(preparingState) or composer.h(edit) or composer.f(imageState) or
            // The last term is true when the wallpaper's bits in dirty equal 4, the value set when
            // composer.f(wallpaper) returned true, so the wallpaper also decides whether this
            // block is rebuilt.
            composer.h(repository) or ((dirty and 0xe) == 4)
        var decomposeSlot = composer.P()
        if (decomposeChanged || decomposeSlot === empty) {
            decomposeSlot = a0.y3_2(edit, repository, wallpaper, preparingState, imageState, null, 12)
            composer.m0(decomposeSlot)
        }
        // The decompose keys are the source, edit and the decompose retry count.
        h1.q_2.h(source, edit, decomposeKey, decomposeSlot as Function2<Any?, Any?, Any?>, composer)
        // DismissAction captures enabled and onDismiss, so it is rebuilt when the bits recorded
        // for either of them equal the value set for a true check: 256 for enabled, 131072 for
        // onDismiss.
        val dismissChanged = (dirty and 0x380) == 256 || (dirty and 0x70000) == 131072
        var dismissSlot = composer.P()
        if (dismissChanged || dismissSlot === empty) {
            dismissSlot = DismissAction(enabled, onDismiss, 0)
            composer.m0(dismissSlot)
        }
        // The dialog gets the cached dismiss action, 560f and a content lambda keyed 1759519223.
        // ApplyDialogContent receives the parameters plus the application and every cached holder,
        // so the content shares the same state objects as the loaders above.
        c1.p4_2.a(
            dismissSlot as () -> Unit, null, c1.p4_2.f(composer, 6, 2), 560f, false, null, 0L, 0L, 0.0f, 0L,
            null, null, null,
            r1.i_2.d(
                1759519223,
                ApplyDialogContent(
                    wallpaper, edit, enabled, onApply, onApplyVia, onDismiss, closeOnApply, application,
                    savedState, layerState, imageState, layerRetry, loadingState, preparingState, decomposeRetry
                ),
                composer
            ),
            composer, 3072, 8178
        )
    } else {
        composer.V()
    }
    // After either branch, a ButtonRow built from the same parameters and changed is stored in d
    // of the object composer.t() returns, when that object is not null.
    composer.t()?.d = ButtonRow(
        wallpaper, edit, enabled, onApply, onApplyVia, onDismiss, closeOnApply, changed
    )
}

/**
 * Builds a card about the depth effect: a header with the depth icon and title, body text, a
 * device line that depends on DepthSupport, and a footer with a home-app label and a launch
 * control. Like showDepthApplyDialog, it calls composer members in a fixed sequence. Each of the
 * three blocks that starts with composer.f0() is matched by a later composer.p(true), and those
 * pairs must stay balanced and nested as written.
 */
fun showDepthNote(
    viewModel: WallpaperCatalogViewModel,
    composer: h1.h0_2,
    changed: Int
) {
    composer.d0(-2080673692)
    // Only viewModel is checked, adding 4 or 2; composer.S receives the low bit and the result of
    // (dirty and 3) != 2.
    val dirty = changed or (if (composer.h(viewModel)) 4 else 2)
    if (composer.S(dirty and 1, (dirty and 3) != 2)) {
        val context = composer.j(y2.k0_2.b) as Context
        var homeAppSlot = composer.P()
        val empty = h1.k.a
        if (homeAppSlot === empty) {
            // first throws NoSuchElementException if no entry in apps has the id
            // "one4home". The found app is kept in the slot and not looked up again.
            homeAppSlot = apps.first { it.id == "one4home" }
            composer.m0(homeAppSlot)
        }
        val homeApp = homeAppSlot as StudioApp
        var supportedSlot = composer.P()
        if (supportedSlot === empty) {
            // Depth is supported when the manufacturer is listed and this device meets its minimum SDK level.
            val manufacturer = Build.MANUFACTURER ?: ""
            val sdk = Build.VERSION.SDK_INT
            // The name is trimmed and lower-cased with Locale.ROOT, so case and stray spaces do
            // not affect the lookup, and a missing map entry gives false. Example: an entry of 31
            // gives true on SDK 31 or 34 and false on 30. The result is computed once and kept in
            // the slot.
            val key = manufacturer.trim().lowercase(Locale.ROOT)
            val minSdk = DepthSupport.minSdkByManufacturer[key]
            supportedSlot = minSdk != null && sdk >= minSdk
            composer.m0(supportedSlot)
        }
        val isSupported = supportedSlot as Boolean
        val baseModifier = x1.n_2.a
        val cardModifier = y2.i0_2.v(
            e0.c_2.z(
                y.o_2.g(
                    b2.h_2.b(e0.c2_2.e(baseModifier, 1.0f), m0.e_2.a(20)),
                    c1.s5_2.q(composer).G,
                    e2.k0_2.b
                ),
                16
            ),
            "depth-note"
        )
        // The outer column node: its policy, key hash, locals and modifier are read first. Then
        // composer.k(constructor) runs when composer.S is true, and composer.p0() otherwise. The
        // five setters follow in a fixed order.
        val columnPolicy = e0.x_2.a(e0.i_2.g(6), x1.b_2.M, composer, 6)
        val columnKeyHash = composer.T.hashCode()
        val columnLocals = composer.l()
        val columnModifier = x1.a_2.c(composer, cardModifier)
        val constructor = x2.g.b
        composer.f0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.p0()
        }
        // The setters fetched from x2.g here, like constructor, are reused by the header and
        // footer blocks below.
        val setMeasurePolicy = x2.g.f
        h1.q_2.L(composer, columnPolicy, setMeasurePolicy)
        val setLocals = x2.g.e
        h1.q_2.L(composer, columnLocals, setLocals)
        val setKeyHash = x2.g.g
        h1.q_2.L(composer, columnKeyHash, setKeyHash)
        val initNode = x2.g.h
        h1.q_2.H(composer, initNode)
        val setModifier = x2.g.d
        h1.q_2.L(composer, columnModifier, setModifier)

        val centerVertically = x1.b_2.K
        // The header row repeats the same steps with headerPolicy, but the key hash, setKeyHash
        // and initNode go through one NodeUpdates call where the column used h1.q_2.L and
        // h1.q_2.H.
        val headerPolicy = e0.x1_2.a(e0.i_2.g(8), centerVertically, composer, 54)
        val headerKeyHash = composer.T.hashCode()
        val headerLocals = composer.l()
        val headerModifier = x1.a_2.c(composer, baseModifier)
        composer.f0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.p0()
        }
        h1.q_2.L(composer, headerPolicy, setMeasurePolicy)
        h1.q_2.L(composer, headerLocals, setLocals)
        NodeUpdates.setCompositeKeyHash(headerKeyHash, composer, setKeyHash, composer, initNode)
        h1.q_2.L(composer, headerModifier, setModifier)
        // The icon and the title sit inside the header; the composer.p(true) after them closes the
        // header block.
        c1.e3_2.a(
            me.q9_2.a(R.drawable.ic_depth, composer), null, e0.c2_2.l(baseModifier, 18),
            c1.s5_2.q(composer).a, composer, 440, 0
        )
        c1.y8_2.b(
            me.r9_2.a(R.string.wallpaper_depth, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
            c1.s5_2.r(composer).i, composer, 0, 0, 131070
        )
        composer.p(true)

        val body = me.r9_2.a(R.string.depth_note_body, composer)
        val bodyStyle = c1.s5_2.r(composer).l
        c1.y8_2.b(
            body, null, c1.s5_2.q(composer).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
            bodyStyle, composer, 0, 0, 131066
        )
        // The device line is the only text in the card that depends on isSupported.
        val deviceNote = me.r9_2.a(
            if (isSupported) R.string.depth_note_device_supported else R.string.depth_note_device_other,
            composer
        )
        val deviceStyle = c1.s5_2.r(composer).l
        c1.y8_2.b(
            deviceNote, null, c1.s5_2.q(composer).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
            deviceStyle, composer, 0, 0, 131066
        )

        // Footer row: the home label takes weight 1, so the launch control sits at the end.
        val footerPolicy = e0.x1_2.a(e0.i_2.a, centerVertically, composer, 48)
        val footerKeyHash = composer.T.hashCode()
        val footerLocals = composer.l()
        val footerModifier = x1.a_2.c(composer, baseModifier)
        composer.f0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.p0()
        }
        h1.q_2.L(composer, footerPolicy, setMeasurePolicy)
        h1.q_2.L(composer, footerLocals, setLocals)
        NodeUpdates.setCompositeKeyHash(footerKeyHash, composer, setKeyHash, composer, initNode)
        h1.q_2.L(composer, footerModifier, setModifier)
        val homeLabel = me.r9_2.a(R.string.depth_note_home, composer)
        if (!(1.0f > 0.0)) {
            f0.a_2.a("invalid weight; must be greater than zero")
        }
        val weight = e0.k1_2(1.0f, true)
        val homeStyle = c1.s5_2.r(composer).l
        c1.y8_2.b(
            homeLabel, weight, c1.s5_2.q(composer).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
            homeStyle, composer, 0, 0, 131064
        )
        // StudioAppAction captures context, the found home app and viewModel, so it is rebuilt
        // whenever any of them changes.
        val launchChanged = composer.h(context) or composer.h(homeApp) or composer.h(viewModel)
        var launchSlot = composer.P()
        if (launchChanged || launchSlot === empty) {
            launchSlot = StudioAppAction(context, homeApp, viewModel, 6)
            composer.m0(launchSlot)
        }
        c1.s5_2.n(
            launchSlot as () -> Unit, y2.i0_2.v(baseModifier, "depth-note-launcher"), false, null, null, null,
            PaywallComposables.launcherContent, composer, 805306416, 508
        )
        // Two closes: first the footer block, then the outer column.
        composer.p(true)
        composer.p(true)
    } else {
        composer.V()
    }
    // CatalogScreenRestart gets viewModel, the original changed value and 4.
    composer.t()?.d = CatalogScreenRestart(viewModel, changed, 4)
}

/**
 * Draws one wallpaper preview on a destination screen: ImageWidget with the wallpaper and edit, at
 * edit.ratio, inside a 24 dp rounded frame with a faint white border.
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

/** [showDestination] as real Compose calls it: [content] (the wallpaper) on [destination]'s screen. */
@Composable
fun showDestination(destination: WallpaperDestination, fraction: Float, modifier: Modifier, content: @Composable () -> Unit) =
    showDestination(destination, fraction, x1.q_2.of(modifier), null, r1.d_2(0, { c: Any?, _: Any? -> (c as h1.h0_2).call(content) }, true), h1.h0_2(currentComposer), 0, 8)

/**
 * Draws content on a mock of the destination's screen. Both goes through e0.c_2.a with
 * DestinationContent, which gets fraction, content and the home slot. Any other destination gets a
 * single box: content first, then either the caller's home content or a ClockPanel. The function
 * records dirty bits per parameter, opens with composer.d0(298791138), and stores a
 * DestinationRestart at the end.
 */
fun showDestination(
    destination: WallpaperDestination,
    fraction: Float,
    modifier: x1.q_2,
    homeContent: ((Any?, Int) -> Unit)?,
    content: r1.d_2,
    composer: h1.h0_2,
    changed: Int,
    defaults: Int
) {
    composer.d0(298791138)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.d(destination.ordinal)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.c(fraction)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 256 else 128)
    }
    // Bit 8 of defaults marks homeContent as not passed. It then counts as unchanged, and home is
    // set to null below. The @Composable wrapper above always passes 8, so through it Home always
    // ends in a ClockPanel.
    val homeContentDefault = defaults and 8
    var home = homeContent
    if (homeContentDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(homeContent)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(content)) 16384 else 8192)
    }
    if (composer.S(dirty and 1, (dirty and 0x2493) != 9362)) {
        if (homeContentDefault != 0) {
            home = null
        }
        // The two branches call composer.b0 with different keys and each ends with
        // composer.p(false), so the Both path and the single-box path never share a group.
        if (destination == WallpaperDestination.Both) {
            composer.b0(2114844667)
            e0.c_2.a(
                y.o_2.g(modifier, (composer.j(c1.q1_2.a) as c1.p1_2).H, e2.k0_2.b),
                null,
                r1.i_2.d(1891286737, DestinationContent(fraction, content, home, 4), composer),
                composer, 3072, 6
            )
            composer.p(false)
        } else {
            composer.b0(-624483557)
            val boxPolicy = e0.p_2.d(x1.b_2.a, false)
            val keyHash = composer.T.hashCode()
            val locals = composer.l()
            val boxModifier = x1.a_2.c(composer, modifier)
            val constructor = x2.g.b
            composer.f0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.p0()
            }
            h1.q_2.L(composer, boxPolicy, x2.g.f)
            h1.q_2.L(composer, locals, x2.g.e)
            h1.q_2.L(composer, keyHash, x2.g.g)
            h1.q_2.H(composer, x2.g.h)
            h1.q_2.L(composer, boxModifier, x2.g.d)
            // content is emitted first, so whatever follows it in the box is drawn above the
            // wallpaper.
            content.invoke(composer, (dirty shr 12) and 0xe)
            // Home with a caller slot uses that slot. Every other case, including Home with a null
            // slot, calls ClockPanel, passing true only for Home.
            if (destination == WallpaperDestination.Home && home != null) {
                composer.b0(1750397925)
                home.invoke(composer, (dirty shr 9) and 0xe)
                composer.p(false)
            } else {
                composer.b0(1750398847)
                ClockPanel(destination == WallpaperDestination.Home, composer, 0)
                composer.p(false)
            }
            composer.p(true)
            composer.p(false)
        }
    } else {
        composer.V()
    }
    // DestinationRestart receives home, which is null when the default bit was set and the body
    // ran.
    composer.t()?.d = DestinationRestart(destination, fraction, modifier, home, content, changed, defaults)
}

/** A small round button of [size] dp over [content] (a draft's delete, ProjectListItems), a spinner while [loading]; a [color] of 0 takes the surface's. */
fun actionButton(
    onClick: Function0<*>, modifier: Modifier?, size: Float, loading: Boolean, color: Long, content: Function3<Any?, Any?, Any?, Any?>,
    composer: app.dispatch2.Composer, changed: Int, defaults: Int,
) = (composer as h1.h0_2).call {
        // Any colour other than 0 is taken as a packed Color through toULong.
        val background = if (color == 0L) MaterialTheme.colorScheme.surface.copy(alpha = 0.85f) else Color(color.toULong())
        // The click is disabled while loading, and the circle clip comes before background and
        // clickable, so both follow the round shape.
        Box(x1.q_2.real(modifier).size(size.dp).clip(CircleShape).background(background).clickable(!loading) { onClick() }, contentAlignment = Alignment.Center) {
            // The spinner is half the button size, for example 16 dp inside a 32 dp button.
            // content receives the Box scope, an h1.h0_2 built around currentComposer, and 0.
            if (loading) androidx.compose.material3.CircularProgressIndicator(Modifier.size((size / 2).dp), strokeWidth = 2.dp) else content(this, h1.h0_2(currentComposer), 0)
        }
    }
