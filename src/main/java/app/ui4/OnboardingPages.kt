package app.ui4

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cyvinix.wallpaper.one4wall.R

/**
 * The onboarding over the shell while it is visible: back and one bar per page, the page that
 * OnboardingController.stepName names, and its button. Continue and back go to the controller.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun OnboardingPages(viewModel: WallpaperCatalogViewModel, onboarding: OnboardingState) {
    val controller = viewModel.onboardingController
    // A personal arm names its pages by StepKind, the other flows as the controller logs them.
    val step = if (onboarding.hasPersonalArm()) when (core.StepKind.entries.firstOrNull { it.index == onboarding.page }) {
        core.StepKind.Taste -> "categories"
        core.StepKind.Picker -> "collection"
        core.StepKind.Preview -> "preview"
        core.StepKind.Offer -> "offer"
        else -> "finish"
    } else OnboardingController.stepName(onboarding)
    val advance = { controller.advance(viewModel.billing.state.value.access.isAccessActiveAt(System.currentTimeMillis()), false) }
    BackHandler(onboarding.page > 0) { if (!onboarding.busy) controller.goBack() }
    // The notifications page asks for the permission (NotificationPermissionAction); either answer moves on.
    val context = LocalContext.current
    val permission = e.j_2(rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { advance() })
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).safeDrawingPadding().testTag("onboarding")) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            if (onboarding.page > 0) {
                IconButton({ controller.goBack() }, Modifier.size(42.dp).testTag("onboarding-back"), enabled = !onboarding.busy) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.onboarding_back))
                }
            } else {
                Spacer(Modifier.size(42.dp))
            }
            Row(Modifier.weight(1f).padding(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                for (index in 0..onboarding.columnCount()) {
                    val color = if (index <= onboarding.page) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceContainerHighest
                    Box(Modifier.weight(1f).height(4.dp).clip(CircleShape).background(color))
                }
            }
            Spacer(Modifier.size(42.dp))
        }
        Column(Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()).padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            val (title, body) = when (step) {
                "welcome" -> R.string.onboarding_welcome_title to R.string.onboarding_welcome_body
                "categories" -> R.string.onboarding_categories_title to R.string.onboarding_categories_body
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
            when (step) {
                "categories" -> FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    for (category in onboarding.categories) {
                        FilterChip(category.originalName in onboarding.selected, { controller.toggleStyle(category.originalName) }, { Text(category.name) },
                            Modifier.testTag("onboarding-category-${category.originalName}"), enabled = !onboarding.busy)
                    }
                }
                "collection", "gift" -> {
                    if (onboarding.loading) Text(stringResource(R.string.onboarding_loading))
                    val gift = onboarding.gift
                    if (step == "gift" && gift != null) Text(gift.title)
                    else if (step == "collection") for (wallpaper in onboarding.walls.take(6)) {
                        // A personal arm picks its wallpaper here; the other flows list what the categories hold.
                        if (onboarding.hasPersonalArm()) FilterChip(wallpaper.id == onboarding.gift?.id, { controller.selectWallpaper(wallpaper) }, { Text(wallpaper.title) },
                            Modifier.testTag("onboarding-wallpaper-${wallpaper.id}"), enabled = !onboarding.busy)
                        else Text("• " + wallpaper.title)
                    }
                }
                "preview" -> {
                    val gift = onboarding.gift
                    if (gift != null) {
                        Text(gift.title)
                        onboarding.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                        if (!onboarding.giftApplied) Button({ viewModel.applyPersonal(1f) }, Modifier.fillMaxWidth().testTag("onboarding-apply"), enabled = !onboarding.busy) {
                            Text(stringResource(R.string.onboarding_apply, onboarding.personalSurface.name.lowercase()))
                        }
                    }
                }
            }
        }
        Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // The button's text follows the first commit's keys: the last page, the notifications page,
            // the categories page (until three are picked), the first page, else continue.
            val key = when {
                onboarding.page == onboarding.columnCount() -> "ob2_start_exploring"
                step == "notifications" -> "ob2_yes_notify"
                step == "categories" -> if (onboarding.hasMinimumSelection()) "ob2_continue_selected" else "ob2_pick_at_least_3"
                onboarding.page == 0 -> "ob2_lets_go"
                onboarding.page == onboarding.rowCount() -> "ob2_continue_free"
                else -> "ob2_continue"
            }
            val enabled = !onboarding.busy && (step != "categories" || onboarding.hasMinimumSelection())
            val primary = { if (step == "notifications") viewModel.requestNotifications(context, permission) else advance() }
            Button({ primary() }, Modifier.fillMaxWidth().testTag("onboarding-primary"), enabled = enabled) {
                Text(LocalizedStrings.localizedString(key, "count" to onboarding.selected.size.toString()))
            }
            if (step == "notifications") {
                TextButton({ advance() }, Modifier.testTag("onboarding-secondary"), enabled = !onboarding.busy) {
                    Text(LocalizedStrings.localizedString("ob2_not_now"))
                }
            }
        }
    }
}
