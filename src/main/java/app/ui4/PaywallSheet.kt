@file:JvmName("PaywallScreensKt")
@file:JvmMultifileClass

package app.ui4

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.wallpaper5.SaleOffer
import app.wallpaper5.AccountState
import app.wallpaper5.OfferType
import app.wallpaper5.OfferUtils
import app.wallpaper5.PlanType
import app.wallpaper5.ProPlan
import cyvinix.wallpaper.one4wall.R

/**
 * The paywall ([app.wallpaper5.Pro]): loads the offerings of the account, lists the plans with
 * their prices and periods in the full-screen sheet, and buys, restores or manages. [offerType]
 * names a sale: its discount marks the plans as on sale.
 */
@Composable
fun PaywallSheet(
    state: AppState,
    billing: AccountState,
    vm: WallpaperCatalogViewModel,
    offerType: OfferType? = null,
    offer: SaleOffer? = null,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    val loaded by vm.paywallOffers.collectAsState()
    LaunchedEffect(billing.access.owner) { vm.loadPaywallOffers() }
    // An error left from an account action elsewhere (a Settings deletion) is not this sheet's; its own stays over a turn.
    val opened = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(Unit) { if (!opened.value) { opened.value = true; vm.billing.clearError() } }
    // Once the loaded plans are drawn: how long the sheet took (paywall_ready) and the impression.
    val openedAt = remember { android.os.SystemClock.elapsedRealtime() }
    LaunchedEffect(loaded) { PaywallReadyCoroutine(PaywallOfferLoadState(loaded == null, loaded, vm::loadPaywallOffers), openedAt, vm)() }
    // Leaving an offer's paywall without access reports its dismissal (paywall_dismiss).
    val source = (state.destination as? app.wallpaper5.Pro)?.source
    val offeringId = rememberUpdatedState(loaded?.offerings?.current?.identifier)
    if (offerType != null) DisposableEffect(offerType) {
        onDispose { DismissEventLogger(vm, offerType, source, offeringId.value, openedAt, LinkedHashMap<String, Any?>()).a() }
    }
    val discount = OfferUtils.discountOf(offerType)
    val plans = remember(loaded, discount) { loaded?.offerings?.let { OfferUtils.plansOf(it, discount) }.orEmpty() }
    val selected = rememberSaveable { mutableStateOf<String?>(null) }
    val active = state.access.isAccessActiveAt(System.currentTimeMillis())
    // A purchase or restore that turns Pro on closes the paywall.
    val openedActive = remember { active }
    LaunchedEffect(active) { if (active && !openedActive) onDismiss() }
    val header: @Composable () -> Unit = {
        Column(Modifier.padding(start = 24.dp, end = 24.dp, top = 56.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(offer?.name ?: localizedString("unlock_pro"), style = MaterialTheme.typography.headlineMedium)
            showBenefits(compact = false)
        }
    }
    // The first commit's sheet frame: the plans once they are loaded; until then the header over a
    // spinner, and a load error with its retry. The frame draws the plans only once they are loaded
    // without an error, so they get neither a loading state nor an error of their own.
    val plansContent = r1.d_2(0, { c: Any?, _: Any? -> (c as h1.h0_2).call { showPaywallSheet(
        plans,
        selected.value,
        !billing.isBusy,
        state.access.status == access.AccessStatus.TrialPro,
        null,
        { selected.value = it },
        onDismiss,
        { plan -> context.findActivity()?.let { vm.purchasePlan(it, plan, offer?.endsAt) } },
        vm::restorePurchases,
        header,
        { (plans.firstOrNull { it.source.id == selected.value } ?: plans.firstOrNull { it.available })?.let {
            Column(Modifier.padding(horizontal = 24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                // A plan that starts free shows how its trial runs.
                if (it.hasFreeTrial) TrialTimeline(it)
                showBillingSummary(it)
            }
        } },
        { vm.manageSubscriptions(context) },
        billing.isBusy || active,
        { if (offer != null) Text(offer.description, Modifier.padding(horizontal = 24.dp).testTag("paywall-sale"), color = MaterialTheme.colorScheme.primary) },
    ) } }, true)
    val headerContent = r1.d_2(0, { c: Any?, _: Any? -> (c as h1.h0_2).call(header) }, true)
    PaywallSheetContent(0, loaded?.error, { onDismiss() }, vm::loadPaywallOffers, null, plansContent, headerContent, loaded == null)
        .invoke(h1.h0_2(currentComposer), 0)
    val error = billing.error
    // As on the Pro screen, the dialog follows the billing state: both dismiss paths clear it.
    if (error != null) {
        AlertDialog(
            onDismissRequest = vm.billing::clearError,
            confirmButton = { TextButton(onClick = { vm.billing.clearError() }) { Text(stringResource(android.R.string.ok)) } },
            modifier = Modifier.testTag("paywall-error"),
            title = { Text(stringResource(android.R.string.dialog_alert_title)) },
            text = { Text(error) },
        )
    }
}

/** The sheet's plan list: the plan selector over [plans], [selected] marked; [pendingSlug] is a load error to retry. */
@Composable
fun showPlanSelector(plans: List<ProPlan>, selected: ProPlan?, loaded: Boolean, inTrial: Boolean, pendingSlug: String?, select: (String) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (pendingSlug != null) Text(pendingSlug, Modifier.testTag("paywall-load-error"), color = MaterialTheme.colorScheme.error)
        PlanSelector(plans, selected?.source?.id, loaded && !inTrial, {}, true, false) { select(it.source.id) }
    }
}

/** The sheet's buttons: buy [plan], restore, and manage the subscription. */
@Composable
fun paywallButton(plan: ProPlan?, restoring: Boolean, purchase: (ProPlan) -> Unit, onRestore: () -> Unit, onManage: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        PaywallButton(
            stringResource(R.string.paywall_purchase, plan?.price.orEmpty()),
            { plan?.let(purchase) },
            Modifier.fillMaxWidth().testTag("paywall-purchase"),
            plan != null && plan.available && !restoring,
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onRestore, Modifier.testTag("paywall-restore"), !restoring) { Text(localizedString("restore_purchase")) }
            TextButton(onManage, Modifier.testTag("paywall-manage")) { Text(localizedString("manage_subscriptions")) }
        }
    }
}

/** One plan's tile: its period, price (before a sale, struck), monthly price and, with [showDetails], its phases. */
@Composable
fun PlanTileContent(tile: ProPlan, selected: Boolean, isOnlyPlan: Boolean, showDetails: Boolean, showFeatures: Boolean) {
    Column(Modifier.fillMaxWidth().padding(18.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                stringResource(if (tile.source.type == PlanType.Lifetime) R.string.paywall_plan_lifetime else R.string.paywall_plan_yearly),
                Modifier.weight(1f), style = MaterialTheme.typography.titleMedium,
            )
            tile.originalPrice?.let { Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant, textDecoration = TextDecoration.LineThrough, style = MaterialTheme.typography.bodySmall) }
            Text(tile.price, Modifier.testTag("plan-price-" + tile.source.type), style = MaterialTheme.typography.titleMedium)
        }
        tile.monthlyPrice?.let { Text(stringResource(R.string.paywall_plan_monthly, it), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall) }
        if (showDetails && (selected || isOnlyPlan)) PlanDetails(tile)
        // The first commit's replay of the benefits list (FlagRenderAction): three, compact.
        if (showFeatures) FlagRenderAction(true, 3, 0, 0, 4).invoke(h1.h0_2(currentComposer), 0)
    }
}

/** The unselected plan tile's border. */
@Composable
fun outlineBorder(): BorderStroke = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)

/**
 * The trial timeline's card: today the trial starts, two days before its end the reminder comes,
 * and at its end [plan]'s recurring price is billed.
 */
fun TimelineContent(plan: ProPlan): @Composable () -> Unit = {
    val free = plan.phases.firstOrNull { it.free }
    val recurring = plan.phases.lastOrNull { it.recurring }
    // The trial's length in days: its period times its cycles, at least one cycle.
    val days = free?.period?.let { period ->
        val unit = when (period.unit) { "WEEK" -> 7; "MONTH" -> 30; "YEAR" -> 365; else -> 1 }
        period.count.coerceAtLeast(1) * unit * (free.cycles.coerceAtLeast(1))
    } ?: 0
    Column(Modifier.fillMaxWidth().padding(18.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        TimelineStep(stringResource(R.string.pro_trial_today), stringResource(R.string.pro_trial_today_body))
        if (days > 2) TimelineStep(stringResource(R.string.pro_trial_day, days - 2), stringResource(R.string.pro_trial_reminder_body))
        if (recurring != null) TimelineStep(
            stringResource(R.string.pro_trial_day, days),
            stringResource(R.string.pro_trial_billing_body, recurring.price, formatPlanPeriod(recurring.period)),
        )
    }
}

@Composable
private fun TimelineStep(title: String, body: String) {
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(title, style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.primary)
        Text(body, style = MaterialTheme.typography.bodyMedium)
    }
}
