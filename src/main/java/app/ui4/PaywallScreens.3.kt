@file:JvmName("PaywallScreensKt")
@file:JvmMultifileClass

package app.ui4

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import cyvinix.wallpaper.one4wall.R

@Composable
fun ThemeSection(owner: WallpaperViewModel, stats: UiState, trial: Boolean, isLoading: () -> Unit, userId: () -> Unit, subtitle: String) {
    SettingsSection(
        LocalizedStrings.localizedString("theme"), trial, onClick = isLoading, subtitle = subtitle,
        content = ScreenLambda(6, owner, userId, stats)
    )
}

@Composable
fun StreakToPro(requestPurchase: Boolean, requestRestore: () -> Unit, subtitle: String) {
    SettingsSection(
        LocalizedStrings.localizedString("streak_to_pro"), requestPurchase, onClick = requestRestore, subtitle = subtitle,
        content = CategoryComposables.streakContent
    )
}

@Composable
fun PaywallHero(wallpapers: List<Wallpaper>, selectedWallpaper: Wallpaper?, service: Boolean) {
    Box(
        modifier = Modifier.fillMaxWidth().height(208.dp).testTag("paywall-hero"),
        contentAlignment = Alignment.Center,
        content = HeroContent(wallpapers, selectedWallpaper, service, 5)
    )
}

@Composable
fun WallpaperHeroCard(wallpaper: Wallpaper?, index: Int, modifier: Modifier, service: Boolean = true) {
    val shape = RoundedCornerShape(18.dp)
    // An aspect ratio of 0.5625 is 9/16, a portrait phone shape. Clipping comes before background
    // and children, so both are cut to the rounded corners.
    val cardModifier = modifier.aspectRatio(0.5625F).testTag("paywall-hero-card").clip(shape)
    // Only 0 and 1 have their own gradient. Every other index, negative ones included, gets the
    // third.
    val gradient: List<Color> = when (index) {
        0 -> listOf(
            Color(4281614941L),
            Color(4287525266L),
            Color(4293308313L)
        )
        1 -> listOf(
            Color(4279646789L),
            Color(4283596683L),
            Color(4289513668L)
        )
        else -> listOf(
            Color(4282266972L),
            Color(4285294223L),
            Color(4289897160L)
        )
    }
    // The border uses the same shape as the clip, so its outline follows the rounded corners.
    val gradientFill = cardModifier
        .background(Brush.linearGradient(gradient))
        .border(1.dp, MaterialTheme.colorScheme.o.copy(alpha = 0.13F), shape)
    Box(modifier = gradientFill) {
        // Only the first card plays the video preview of a live pro wallpaper
        if (wallpaper != null && wallpaper.video != null && index == 0 && wallpaper.live && wallpaper.pro) {
            CategoryComposables.VideoThumbnail(wallpaper.video, wallpaper.masterThumbOrThumbnail(), 0.5625F, Modifier.fillMaxSize(), service, false, 0.0F, true)
        } else if (wallpaper != null) {
            val thumbnail = wallpaper.masterThumbOrThumbnail()
            val fill = Modifier.fillMaxSize()
            // A missing focal point falls back to 0.5 on each axis, which centres the crop.
            val focalX = wallpaper.focalX ?: 0.5F
            CategoryComposables.FocalImage(
                thumbnail, 0.5625F, fill, focalX, wallpaper.focalY ?: 0.5F, 0.0F, 0.0F, 0.0F, null, 480, false, null, null
            )
        }
        // The clock text appears only on the first card, and the sticker only on the third.
        if (index == 0) {
            Text(
                "9:41", Modifier.align(Alignment.TopCenter).padding(top = 22.dp),
                color = Color.c, fontSize = 26.sp, fontWeight = FontWeight.G
            )
        }
        if (index == 2) {
            // The same inset serves as the end padding here and as the horizontal offset of the
            // sticker below, so the two stay in step.
            val endInset = 5f
            val stickerBox = Modifier.align(Alignment.TopEnd).padding(top = 10.dp, end = endInset.dp).size(54.dp, 64.dp)
            Box(modifier = stickerBox) {
                // Remembered without keys, so the same draw lambda is kept across recompositions.
                Canvas(Modifier.fillMaxSize(), onDraw = remember { BatteryDrawing(7) })
                val stickerSize = 44f
                AsyncImage(
                    model = "file:///android_asset/battery/cat.png",
                    contentDescription = null,
                    modifier = Modifier
                        .offset(endInset.dp, (14 - BatteryPlacement("cat").getScale() * stickerSize).dp)
                        .size(stickerSize.dp)
                        .testTag("paywall-battery-sticker")
                )
            }
        }
    }
}

@Composable
fun TrialReminders(reminders: TrialReminder, enabled: Boolean) {
    val state = reminders.uiState.collectAsState()
    val handler = rememberPurchaseHandler(reminders)
    val reminder = state.value.reminder
    val eligible = state.value.eligible
    // Keyed on reminder, eligibility and the enabled flag, so any change to these recreates the
    // state as false. The dialog then stays hidden until the effect below runs and turns it back
    // on.
    val enable = remember(reminder, eligible, enabled) { mutableStateOf(false) }
    LaunchedEffect(state.value.reminder, state.value.eligible, enabled) {
        enable.value = enabled && state.value.eligible
    }
    val pending = state.value.reminder
    // Rechecks enabled and eligibility directly, so a stale true in the state cannot show the
    // dialog in the same composition where either turned false.
    val shownReminder = if (pending != null && enable.value && enabled && state.value.eligible) pending else null
    if (shownReminder != null) {
        val onEnable = ReminderAction(27, handler, shownReminder)
        val onDismiss = ReminderAction(29, reminders, shownReminder)
        ReminderConsent(onEnable, onDismiss)
    }
}

@Composable
fun ReminderConsent(enable: () -> Unit, dismiss: () -> Unit) {
    val modifier = Modifier.testTag("trial-reminder-consent")
    AlertDialog(
        onDismissRequest = dismiss,
        confirmButton = DialogButton(enable, 3),
        modifier = modifier,
        dismissButton = DialogButton(dismiss, 4),
        icon = CategoryComposables.consentIcon,
        title = CategoryComposables.consentTitle,
        text = CategoryComposables.consentText
    )
}

@Composable
fun TrialFeatures(showTrial: Boolean) {
    val modifier = Modifier.fillMaxWidth()
    val spacing = Arrangement.spacedBy(12.dp)
    Column(modifier = modifier, verticalArrangement = spacing) {
        Text(stringResource(R.string.pro_trial_features_heading), style = MaterialTheme.typography.h)
        showBenefits(if (showTrial) 3 else 0, true)
    }
}

@Composable
fun TrialIntro(showTrial: Boolean) {
    Box(
        modifier = Modifier.fillMaxWidth().testTag("trial-paywall-intro"),
        content = IntroContent(1, showTrial)
    )
}

@Composable
fun Header(close: () -> Unit) {
    // widthIn comes before fillMaxWidth, so the row fills the screen only up to 560 dp, and the
    // padding sits inside that width.
    val rowModifier = Modifier.widthIn(max = 560.dp).fillMaxWidth().padding(start = 24.dp, end = 12.dp)
    val alignment = Alignment.CenterVertically
    Row(modifier = rowModifier, verticalAlignment = alignment) {
        val titleStyle = MaterialTheme.typography.h
        // Weight 1 lets the title take the free space, which pushes the badge and the close button
        // to the end of the row.
        Text("Paperly", Modifier.weight(1.0F), fontWeight = FontWeight.I, style = titleStyle)
        PriceLabel("PRO", size = MaterialTheme.colorScheme.H, weight = MaterialTheme.colorScheme.q)
        IconButton(onClick = close, modifier = Modifier.testTag("paywall-close"), content = PaywallSingletons.closeIcon)
    }
}
