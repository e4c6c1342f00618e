/*
 * Renders the Pro upgrade screen and two small text helpers. ProScreen collects the billing state
 * and trial catalog from the view model, shows a streak card, a pill with the trial item count and
 * a star button pinned to the bottom, and layers dialogs for info, a pending notice and billing
 * errors on top, driven by local flags. A paywall sheet opens from the star button, and a second
 * sheet shows a locally built half-price offer. Because of the multifile annotations, these
 * top-level functions compile into the shared PaywallScreensKt JVM class together with any other
 * file using that name.
 */
@file:JvmName("PaywallScreensKt")
@file:JvmMultifileClass

package app.ui4

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.Offer
import app.wallpaper5.OfferType
import cyvinix.wallpaper.one4wall.One4WallApplication

@Composable
fun ProScreen(
    state: AppState,
    vm: WallpaperCatalogViewModel,
    embedded: Boolean
) {
    val billingState = vm.billingState.collectAsState()
    val entitlements = vm.repository.entitlements.collectAsState()
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Held in rememberSaveable, so this survives configuration changes, but the selectedId effect
    // below still overwrites it on every first composition.
    val selection = rememberSaveable { mutableStateOf<String?>(null) }
    val pendingNotice = rememberSaveable { mutableStateOf<String?>(null) }
    val showInfoDialog = remember { mutableStateOf(false) }
    val showPaywall = rememberSaveable { mutableStateOf(false) }
    val showDebugSale = remember { mutableStateOf(false) }
    val app = context.applicationContext as One4WallApplication
    val updatedAt = remember { mutableLongStateOf(0L) }
    val busy = remember { mutableStateOf(false) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { }
    // Reading `.value` here subscribes this composable to the catalog, so a change in item count
    // recomposes the screen: three items show as "3" in the pill.
    val trialCount = vm.trialCatalog.collectAsState().value.items.size
    val selected = state.selectedId

    // Keyed on the selected id, so the effect runs on first composition and again each time the id
    // changes, copying it into the saved selection; a restored saved value is replaced by the
    // current id.
    LaunchedEffect(selected) {
        selection.value = selected
    }
    // Keyed on Unit, so this runs once each time the screen enters composition; updatedAt uses
    // plain remember, so it is reset and stamped again after recreation.
    LaunchedEffect(Unit) {
        updatedAt.longValue = System.currentTimeMillis()
    }

    val content: @Composable () -> Unit = {
        Column(Modifier.fillMaxWidth()) {
            // The about callback only raises the flag, and the info dialog below reacts to it on
            // the next recomposition.
            StreakCard(vm = vm, about = { showInfoDialog.value = true })
            TextRow(text = trialCount.toString())
        }
    }

    // Both tapping outside and tapping OK just clear the flag; the body shows the app's label
    // loaded from the package manager.
    if (showInfoDialog.value) {
        AlertDialog(
            onDismissRequest = { showInfoDialog.value = false },
            confirmButton = {
                TextButton(onClick = { showInfoDialog.value = false }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            title = { Text(stringResource(android.R.string.dialog_alert_title)) },
            text = { Text(context.applicationInfo.loadLabel(context.packageManager).toString()) }
        )
    }

    // When embedded is true the button is disabled, so the paywall sheet cannot be opened from
    // this screen.
    val proButton: @Composable () -> Unit = {
        Button(onClick = { showPaywall.value = true }, enabled = !embedded) {
            Icon(Icons.Filled.Star, contentDescription = null)
        }
    }

    // Children of the box stack in order, so the button, aligned bottom-centre, is drawn over the
    // content column.
    BoxWithConstraints(Modifier.fillMaxSize()) {
        content()
        Box(Modifier.align(Alignment.BottomCenter)) {
            proButton()
        }
    }

    // OK, Cancel and outside taps all just clear the notice. orEmpty keeps the text lambda from
    // failing if it runs after the value became null.
    if (pendingNotice.value != null) {
        AlertDialog(
            onDismissRequest = { pendingNotice.value = null },
            confirmButton = {
                TextButton(onClick = { pendingNotice.value = null }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { pendingNotice.value = null }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text(stringResource(android.R.string.dialog_alert_title)) },
            text = { Text(pendingNotice.value.orEmpty()) }
        )
    }

    // The dialog is shown while the billing state holds an error; both dismiss paths call
    // clearError rather than a local flag, so it closes only when the collected state changes.
    val error = billingState.value.error
    if (error != null) {
        AlertDialog(
            onDismissRequest = vm.billing::clearError,
            confirmButton = {
                TextButton(onClick = { vm.billing.clearError() }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            title = { Text(stringResource(android.R.string.dialog_alert_title)) },
            text = { Text(error) }
        )
    }

    // showPaywall is saveable, so an open sheet is shown again after rotation.
    if (showPaywall.value) {
        PaywallSheet(
            state,
            billingState.value,
            vm,
            onDismiss = { showPaywall.value = false }
        )
    }
    if (showDebugSale.value) {
        // Debug offer that starts a second ago and runs for 15 minutes
        val offer = remember {
            val now = System.currentTimeMillis()
            Offer(
                "debug",
                OfferType.Sale50,
                "Half-price for today",
                "Get lifetime Pro for half price, once, right now.",
                "Claim 50% off",
                now - 1000,
                now + 900000,
                null
            )
        }
        PaywallSheet(
            state,
            billingState.value,
            vm,
            OfferType.Sale50,
            offer,
            onDismiss = { showDebugSale.value = false }
        )
    }
}


/**
 * Shows a large single-line value with an optional smaller suffix beside it and a caption below.
 * Line height is 1.02 × fontSize (40.sp gives 40.8.sp) to keep the big digits tight. color and
 * fontSize have no defaults even though they follow the defaulted modifier, so callers pass them
 * by name.
 */
@Composable
fun LabeledValue(
    value: String,
    label: String,
    modifier: Modifier = Modifier,
    color: Color,
    fontSize: TextUnit,
    suffix: String? = null
) {
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.Bottom) {
            Text(
                text = value,
                color = color,
                softWrap = false,
                maxLines = 1,
                style = MaterialTheme.typography.displayMedium.copy(
                    fontSize = fontSize,
                    lineHeight = fontSize * 1.02f
                )
            )
            // A null suffix adds no second Text and reserves no space; otherwise it sits
            // bottom-aligned at 75% of the value's alpha.
            if (suffix != null) {
                Text(
                    text = suffix,
                    modifier = Modifier.padding(start = 6.dp, bottom = 8.dp),
                    color = color.copy(alpha = 0.75f),
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Draws text as a rounded pill. Clip comes before background so the fill takes the circle shape,
 * and padding comes after background so the space lies inside the coloured area; reordering them
 * changes the shape or the fill. The fixed 9.sp size overrides the theme's labelSmall size.
 */
@Composable
fun TextRow(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
    contentColor: Color = MaterialTheme.colorScheme.onPrimary,
    contentPadding: PaddingValues = PaddingValues(horizontal = 9.dp, vertical = 4.dp)
) {
    Text(
        text = text,
        modifier = modifier
            .clip(CircleShape)
            .background(color)
            .padding(contentPadding),
        color = contentColor,
        style = MaterialTheme.typography.labelSmall.copy(
            fontSize = 9.sp,
            letterSpacing = 1.2.sp
        )
    )
}
