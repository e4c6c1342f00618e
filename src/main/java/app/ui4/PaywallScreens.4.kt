@file:JvmName("PaywallScreensKt")
@file:JvmMultifileClass

package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.wallpaper5.PlanType
import app.wallpaper5.ProPlan
import app.wallpaper5.TrialReminder
import app.wallpaper5.WallpaperDestination
import app.wallpaper5.hasTrialPhase
import cyvinix.wallpaper.one4wall.R

@Composable
fun showBillingSummary(plan: ProPlan) {
    val phases = plan.phases
    // The last recurring phase describes the price the user keeps paying.
    val recurring = phases.lastOrNull { it.recurring }
    // Lifetime is checked first, so a lifetime plan shows its price and legal text even if it has
    // recurring phases. A plan with no recurring phase shows only its price.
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

@Composable
fun showReminders(reminders: TrialReminder) {
    val uiState = reminders.uiState.collectAsState()
    val context = LocalContext.current
    val onSchedule = rememberPurchaseHandler(reminders)
    val trial = uiState.value.activeTrial
    // Without an active trial, nothing is drawn, not even the divider.
    if (trial != null) {
        drawDivider {
            TrialReminderContent(onSchedule, trial, reminders, context, uiState)
        }
    }
}

@Composable
fun showDepthSetting(modifier: Modifier = Modifier) {
    // A 22dp translucent black circle with a faint white border behind a 13dp white icon, so it
    // contrasts with both light and dark wallpapers.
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
    // Saved across recreation, so the chosen tile, an open preview dialog and the destination it
    // shows survive rotation.
    val selected = rememberSaveable { mutableStateOf(WallpaperDestination.Home) }
    val showPreview = rememberSaveable { mutableStateOf(false) }
    val previewDestination = rememberSaveable { mutableStateOf(WallpaperDestination.Home) }
    // Not saveable: after recreation this starts false again, and only isApplying keeps the
    // controls disabled.
    val applying = remember { mutableStateOf(false) }
    // Controls stay disabled while an apply is running, whether started here or by the caller.
    val enabled = !isApplying && !applying.value
    // Scroll comes before the paddings, so the side and bottom padding scroll with the content.
    // Width is capped at 560dp on wide screens.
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
            // One tile per destination. weight(1f) gives every tile an equal share of the row.
            WallpaperDestination.entries.forEach { destination ->
                val isSelected = selected.value == destination
                val shape = RoundedCornerShape(18.dp)
                val label = screenLabel(destination)
                // Tiles scale with the number of destinations, because each preview takes the full
                // tile width at the given aspect ratio.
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
                            selected.value = destination
                            onSelect(destination)
                        }
                        .testTag("apply-" + destination.name)
                        .padding(5.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    preview(
                        destination,
                        Modifier
                            .fillMaxWidth()
                            .aspectRatio(aspectRatio)
                            .clip(RoundedCornerShape(13.dp))
                            .clearAndSetSemantics {},
                    )
                    Text(
                        text = label,
                        modifier = Modifier.padding(horizontal = 2.dp),
                        color = if (isSelected) MaterialTheme.colorScheme.onPrimaryContainer
                        else MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.labelLarge,
                        textAlign = TextAlign.Center,
                    )
                    // Fixed-height slot so tiles keep the same size with or without the check mark.
                    Box(Modifier.height(20.dp), contentAlignment = Alignment.Center) {
                        if (isSelected) {
                            // No content description because the selectable state already reports
                            // which tile is chosen.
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
        // The dialog opens on the current selection. Its destination is stored separately, so it
        // stays fixed while the dialog is shown.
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
        Text(
            text = stringResource(
                if (usesHomeSnapshot) R.string.destination_home_snapshot_hint else R.string.destination_preview_hint,
            ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        extraContent()
        paywallButton(
            text = stringResource(R.string.destination_apply, screenLabel(selected.value)),
            onClick = {
                if (enabled) {
                    // Set before onApply so every control, including Cancel, turns disabled on the
                    // next recomposition. Nothing in this composable clears it, so the screen
                    // stays locked until it leaves composition.
                    applying.value = true
                    onApply(selected.value)
                }
            },
            modifier = Modifier.fillMaxWidth().testTag("confirm-wallpaper-destination"),
            enabled = enabled,
            style = ButtonStyle.Accent,
        )
        if (canApplyVia) {
            val applyVia = localizedString("apply_via")
            paywallButton(
                text = applyVia,
                onClick = {
                    if (enabled) {
                        // Shares the same lock as the main apply button, so starting one way
                        // disables the other.
                        applying.value = true
                        onApplyVia()
                    }
                },
                modifier = Modifier.fillMaxWidth().testTag("apply-via"),
                enabled = enabled,
                style = ButtonStyle.Glass,
                content = { Icon(Icons.Default.Share, contentDescription = null) },
            )
        }
        // Cancel is also disabled during an apply, so the sheet cannot be dismissed from here
        // mid-apply.
        TextButton(
            onClick = onDismiss,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            enabled = enabled,
        ) {
            Text(stringResource(android.R.string.cancel))
        }
    }
    if (showPreview.value) {
        // The platform default width is turned off so the preview can use the full window width.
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
                        // Tapping the enlarged preview makes its destination the selection and
                        // closes the dialog. Unlike a tile tap, it does not call onSelect.
                        selected.value = previewDestination.value
                        showPreview.value = false
                    },
            )
        }
    }
}
