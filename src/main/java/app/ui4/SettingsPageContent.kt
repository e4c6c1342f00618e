/*
 * Supplies the content of the "for you" page and the trial settings group. The page reads shared
 * load state (a failure flag, a reload counter and a nullable wallpaper list) that the caller
 * fills. The trial group turns its toggle into a reminder setting change followed by the caller's
 * callback.
 */
package app.ui4

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.billing.SubscriptionManager
import app.wallpaper5.TrialReminder
import app.wallpaper5.TrialReminderState
import app.wallpaper5.Wallpaper
import cyvinix.wallpaper.one4wall.R

@OptIn(ExperimentalLayoutApi::class)
internal fun forYouPageContent(
    loadFailed: MutableState<Boolean>,
    reloadKey: MutableIntState,
    wallpapers: MutableState<List<Wallpaper>?>,
    state: UiState,
    viewModel: WallpaperCatalogViewModel,
): @Composable ColumnScope.() -> Unit = {
    Text(
        localizedString("for_you_description"),
        style = MaterialTheme.typography.bodyLarge,
    )

    if (loadFailed.value) {
        // Retry only increments the reload counter, and any loading keyed on that counter sees the
        // new value.
        Button(onClick = remember { { reloadKey.intValue++ } }) {
            Text(localizedString("retry"))
        }
    }
    if (wallpapers.value == null && !loadFailed.value) {
        // A null list counts as still loading, but only while no failure is flagged, so the
        // spinner and the retry button never appear together.
        CircularProgressIndicator()
    }
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
    ) {
        // The row is composed in every state, including while loading and after a failure.
        ForYouWallpapers(wallpapers, state, viewModel)
    }
}

/**
 * The toggle shows as on only when the reminder is both opted in and permitted, so a
 * permitted=false state keeps it off whatever the user chose.
 */
internal fun trialSettingsGroupContent(
    onTrialReminderChange: (Boolean) -> Unit,
    subscriptionManager: SubscriptionManager,
    trialReminder: TrialReminder,
    context: Context,
    trialState: MutableState<TrialReminderState>,
): @Composable ColumnScope.() -> Unit = {
    ToggleRow(
        stringResource(R.string.trial_reminder_setting),
        trialState.value.optedIn && trialState.value.permitted,
        remember(onTrialReminderChange, subscriptionManager, trialReminder) {
            { enabled: Boolean ->
                trialReminder.setEnabled(enabled, subscriptionManager)
                // The reminder is updated before the caller is told of the change.
                onTrialReminderChange(enabled)
            }
        },
        tag = "trial-reminder-setting",
    )

    ListItem(
        title = stringResource(R.string.trial_manage_subscription),
        leading = me.a6_2.b(),
        external = true,
        action = remember(context, subscriptionManager) {
            { openSubscriptionManagement(context, subscriptionManager) }
        },
    )
}
