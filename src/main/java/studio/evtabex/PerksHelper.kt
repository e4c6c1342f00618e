package studio.evtabex

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PeriodType
import cyvinix.wallpaper.one4wall.R
import access.ProEntitlements

/** Walks the ContextWrapper chain up to the hosting Activity, or null if there is none. */
private inline fun Context.findActivity(): Activity? {
    var context = this
    while (true) {
        if (context is Activity) return context
        if (context !is ContextWrapper) return null
        context = context.baseContext
    }
}

/**
 * Button that opens the perks dialog on demand, ignoring the "closed" flag.
 * Nothing is composed while [visible] is false.
 */
@Composable
fun ensurePerksOverlay(visible: Boolean, key: String) {
    // Returning before any remember means hiding drops the dialog state, and its DisposableEffect
    // dismisses the dialog.
    if (!visible) return
    val context = LocalContext.current
    // Nothing is shown when no Activity is found in the ContextWrapper chain.
    val act = remember(context) { context.findActivity() } ?: return
    // Keyed on the Activity, so a new Activity gets a dialog bound to it.
    val dialog = remember(act) { StudioPerksDialog(act) }
    DisposableEffect(dialog) { onDispose { dialog.dismiss() } }
    // force = true reopens the dialog even after the user closed it for this key.
    TextButton(onClick = { dialog.show(key, true, true) }) {
        Text(text = stringResource(R.string.studio_evtabex_title))
    }
}

/**
 * Shows the perks dialog while [visible] is true, unless the user already
 * closed it for [key]; dismisses it when leaving the composition.
 */
@Composable
fun showPerksOverlay(visible: Boolean, key: String) {
    val context = LocalContext.current
    val act = remember(context) { context.findActivity() } ?: return
    val dialog = remember(act) { StudioPerksDialog(act) }
    // Re-runs when visible or key changes; visible = false dismisses through show.
    LaunchedEffect(visible, key) { dialog.show(key, visible, false) }
    DisposableEffect(dialog) { onDispose { dialog.dismiss() } }
}

/**
 * True when one of the known entitlements is active, not a trial, and backed by
 * a listed or yearly product (base plan suffix after ':' is ignored).
 */
fun CustomerInfo.hasPaidStudioSubscription(): Boolean =
    entitlements.all.any { (key, value) ->
        val productId = value.productIdentifier.substringBefore(':')
        // Active entitlements with other ids never count.
        if (key in ProEntitlements.entitlementIds) {
            val active = value.isActive
            val trial = value.periodType == PeriodType.TRIAL
            // The base plan suffix is already dropped, so "sub_year:annual" is compared as
            // "sub_year".
            val listed = productId in ProEntitlements.productIds
            val yearly = productId in setOf("sub_year", "sub_yearly", "sub_year_premium")
            // An active trial of a listed product still yields false.
            active && !trial && (listed || yearly)
        } else {
            false
        }
    }

/** The perks' checks under the names the studio cards (app/ui4 StudioApps) call. */
object PerksHelper {
    /** A paid, non-trial studio subscription ([hasPaidStudioSubscription]). */
    @JvmStatic
    fun hasActiveEntitlement(info: CustomerInfo): Boolean = info.hasPaidStudioSubscription()

    /** Shows the perks dialog while [unlocked], once per [key] ([showPerksOverlay]). */
    @Composable
    fun PerkStatusEffect(unlocked: Boolean, key: String) = showPerksOverlay(unlocked, key)
}
