package app.wallpaper5

import access.AccessStatus
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.wallpaper3.PromotionLoader
import app.ui4.LocalizedStrings
import cyvinix.wallpaper.one4wall.R
import cyvinix.wallpaper.one4wall.One4WallApplication
import cyvinix.wallpaper.one4wall.data.PromotionReminderWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import trial.TrialProductSets

/**
 * The promotions that the main screen offers: the one waiting to open in the sale sheet, and a
 * record of each offer shown to its owner.
 */
class PromoManager(private val context: Context) {
    val prefs = context.getSharedPreferences("one4wall_promotions", Context.MODE_PRIVATE)

    /** The promotion waiting to show; null while none is. */
    val pending = MutableStateFlow<PendingPromotion?>(null)

    /** Records when [promotion]'s offer was last shown to its owner. */
    fun markShown(promotion: PendingPromotion) {
        prefs.edit().putLong("shown:${promotion.owner}:${promotion.offer}", System.currentTimeMillis()).apply()
    }

    /** The sale sheet was closed: its promotion counts as shown and no longer waits. */
    fun dismiss() {
        pending.value?.let(::markShown)
        pending.value = null
    }

    /** Forgets the promotions: none waits, no sale runs, and none counts as shown. */
    fun clearAll() {
        pending.value = null
        sale.value = null
        prefs.edit().clear().apply()
    }

    // ── The promotion reminders: the owner's history, kept from the account and the app's opens,
    // plans the next reminder as one unique work ──
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val app get() = context.applicationContext as One4WallApplication
    private var currentOwner: String? = null
    private var openJob: Job? = null

    /** The sale that runs now for the current owner (the sale pill's); null while none does. */
    val sale = MutableStateFlow<SaleOffer?>(null)

    /**
     * The newest of [history]'s sales that has started and is not over: a sale runs for 48 hours
     * from its reminder, as long as the reminder's worker still posts it.
     */
    fun runningSale(owner: String, history: PromotionHistory, now: Long): SaleOffer? =
        history.buildReminders().filter { it.offer != OfferType.Winback && it.at <= now }.maxByOrNull { it.at }
            ?.let { saleOffer(owner, it.offer, it.at) }
            ?.takeIf { it.isActiveAt(now) }

    private fun saleOffer(owner: String, offer: OfferType, at: Long) = SaleOffer("$owner:$offer:$at", offer,
        LocalizedStrings.getLocalizedString(context, "special_offer"), context.getString(R.string.promotion_return),
        context.getString(R.string.sale_pill_button), at, at + 172_800_000L, null)

    /** Whether the app is in the foreground. */
    var active = false

    /** The owner whose history has been brought up to date with the account; null until one is. */
    val synced = MutableStateFlow<String?>(null)

    /** Set once the app's start has loaded the offers; offers are planned only for users without Pro. */
    var started = false
    var offersEnabled = true

    init {
        scope.launch { app.billingManager.state.collect(::onAccount) }
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                active = true
                openJob?.cancel()
                openJob = scope.launch { recordOpen() }
            } else if (event == Lifecycle.Event.ON_STOP) {
                active = false
                openJob?.cancel()
            }
        })
    }

    /** The sale pill of [offer] was closed: it stays hidden while that sale runs. */
    fun dismissSale(offer: SaleOffer) {
        prefs.edit().putBoolean("dismissed:${offer.id}", true).apply()
        sale.compareAndSet(offer, null)
    }

    fun saveHistory(owner: String, history: PromotionHistory) {
        prefs.edit().putString(owner, history.toJson().toString()).apply()
    }

    /** Waits until [owner]'s history is up to date with the account; false if another owner's is. */
    suspend fun awaitSync(owner: String): Boolean = synced.filterNotNull().first() == owner

    private fun onAccount(account: AccountState) {
        val owner = account.access.owner
        if (!account.ready || owner == null) return
        // Another owner: nothing of the previous one's carries over.
        if (currentOwner != owner) {
            currentOwner = owner
            synced.value = null
            if (pending.value?.owner != owner) pending.value = null
        }
        // The history is neither updated nor refreshed while the account is loading.
        if (account.isLoading) return
        val history = PromotionLoader.loadPromotion(context, owner)
        val proIds = TrialProductSets.subscriptionProductIds + TrialProductSets.lifetimeProductIds
        val hasProPurchase = account.customerInfo?.allPurchasedProductIds?.any { it.substringBefore(':') in proIds } == true
        val status = account.access.status
        val updated = when (status) {
            // Pro clears the churn date, the winback time and the pending offer; having been Pro stays.
            AccessStatus.ConfirmedPro ->
                PromotionHistory(history.lastOpen, history.wasSubscriber || hasProPurchase, 0L, 0L, null)
            AccessStatus.StreakPro, AccessStatus.MigratedProPending, AccessStatus.Unknown ->
                PromotionHistory.copy(history, 0L, false, 0L, 0L, 0x0F)
            // The churn date is stamped once, on the first status without Pro after having had it.
            else -> if (history.wasSubscriber && history.churnedAt == 0L) {
                PromotionHistory.copy(history, 0L, false, System.currentTimeMillis(), 0L, 0x1B)
            } else history
        }
        if (updated != history) saveHistory(owner, updated)
        // The sale that runs now, read before this open moves the history on; it stays for this
        // owner until it ends (kept in the prefs, also for a later process), and Pro ends it and
        // any promotion still waiting.
        val now = System.currentTimeMillis()
        sale.value = if (status in setOf(AccessStatus.ConfirmedPro, AccessStatus.TrialPro, AccessStatus.StreakPro, AccessStatus.MigratedProPending)) {
            prefs.edit().remove("sale:$owner").apply()
            pending.value = null
            null
        } else (runningSale(owner, updated, now)?.also { prefs.edit().putString("sale:$owner", "${it.offer}:${it.startsAt}").apply() }
            ?: prefs.getString("sale:$owner", null)?.split(':')
                ?.let { saleOffer(owner, OfferType.valueOf(it[0]), it[1].toLong()) }?.takeIf { it.isActiveAt(now) })
            ?.takeUnless { prefs.getBoolean("dismissed:${it.id}", false) }
        refresh()
        synced.value = owner
    }

    /** While the app is open, its last open is kept (at most hourly) and the reminders follow it. */
    private suspend fun recordOpen() {
        delay(700L)
        // a cold start's account is often not ready yet: the open waits until onAccount has synced the current owner
        // (ON_STOP cancels the wait), so the running sale, which this open's history would end, is read first
        val owner = synced.filterNotNull().first { it == app.billingManager.state.value.access.owner }
        if (active) {
            val now = System.currentTimeMillis()
            val history = PromotionLoader.loadPromotion(context, owner)
            if (now - history.lastOpen > 3_600_000L) saveHistory(owner, PromotionHistory.copy(history, now, false, 0L, 0L, 0x1E))
            refresh()
        }
    }

    /**
     * Plans the owner's next reminder that is not more than 48 hours late (the worker drops later
     * ones), as the unique work "one4wall_promotions"; a plan already handed over stays as it is.
     */
    fun refresh() {
        val owner = currentOwner ?: return
        val now = System.currentTimeMillis()
        // Offers are planned only while they are on, and only for users without Pro.
        val next = if (!offersEnabled || app.billingManager.state.value.access.isAccessActiveAt(now)) null
        else PromotionLoader.loadPromotion(context, owner).buildReminders()
            .filter { now - it.at <= 172_800_000L }
            .minByOrNull { it.at }
        val key = next?.let { "$owner:${it.offer}:${it.at}" }
        if (prefs.getString(KEY_SCHEDULED, null) == key) return
        val workManager = WorkManager.getInstance(context)
        if (next == null) {
            // As the first commit's clearPromotions: with the plan goes the sale notice that it posted.
            workManager.cancelUniqueWork(WORK)
            androidx.core.app.NotificationManagerCompat.from(context).cancel(4028)
        } else {
            val request = OneTimeWorkRequestBuilder<PromotionReminderWorker>()
                .setInitialDelay((next.at - now).coerceAtLeast(0L), TimeUnit.MILLISECONDS)
                .setInputData(workDataOf("owner" to owner, "offer" to next.offer.name, "at" to next.at))
                .build()
            workManager.enqueueUniqueWork(WORK, ExistingWorkPolicy.REPLACE, request)
        }
        prefs.edit().putString(KEY_SCHEDULED, key).apply()
    }

    /** At the app's start (after the legacy offer flags are copied over): plans the offers' reminders. */
    fun load(legacy: LegacyProfile?) {
        if (offersEnabled) refresh()
    }

    private companion object {
        const val WORK = "one4wall_promotions"
        const val KEY_SCHEDULED = "reminder_scheduled"
    }
}

/** Waits until the promotion history of [uid] is up to date with the account. */
suspend fun One4WallApplication.awaitPromotionSync(uid: String): Boolean = promoManager.awaitSync(uid)
