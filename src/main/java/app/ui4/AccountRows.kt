package app.ui4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import studio.evtabex.ensurePerksOverlay
import studio.evtabex.hasPaidStudioSubscription

/**
 * The Settings list's account rows: the account row, "sign in" with Google or the signed-in user
 * with "log out", and "delete account", each after its confirmation; and for a paid subscriber,
 * the studio's perks.
 */
@Composable
internal fun AccountRows(viewModel: WallpaperCatalogViewModel) {
    val accountState = viewModel.billing.state.collectAsState()
    val account = accountState.value
    val context = LocalContext.current
    val confirm = rememberSaveable { mutableStateOf<String?>(null) }
    // The first commit's account row (app.onboarding.SettingsContent kind 3): the user's photo, name
    // and email, or the sign-in prompt, with the sign-in or log-out button (log out asks first).
    app.onboarding.SettingsContent(h1.o2_2.of(accountState), h1.y0_2.of(confirm), context, viewModel, 3)
        .invoke(null, h1.h0_2(currentComposer), 0)
    if (account.userId != null) {
        IconActionRow(t("delete_account"), Icons.Outlined.Delete, subtitle = account.error, enabled = !account.isLoading) {
            confirm.value = "delete_account"
        }
    }
    // A paid subscription also opens Pro in the studio's other apps.
    ensurePerksOverlay(account.customerInfo?.hasPaidStudioSubscription() == true, "settings")
    val action = confirm.value ?: return
    AlertDialog(
        // Closing it clears the pending action (StateUpdateAction kind 0).
        onDismissRequest = { StateUpdateAction(h1.y0_2.of(confirm), 0).invoke() },
        confirmButton = {
            // The first commit's confirm (OnboardingAction kind 2): signs out or deletes, then closes.
            TextButton({ OnboardingAction(2, h1.y0_2.of(confirm) as app.dispatch2.MutableState2, viewModel).invoke() }, Modifier.testTag("account-confirm")) { Text(t(action)) }
        },
        dismissButton = { TextButton({ StateUpdateAction(h1.y0_2.of(confirm), 0).invoke() }) { Text(androidx.compose.ui.res.stringResource(cyvinix.wallpaper.one4wall.R.string.cancel)) } },
        title = { Text(t(action)) },
        text = { Text(t(action + "_message")) },
    )
}
