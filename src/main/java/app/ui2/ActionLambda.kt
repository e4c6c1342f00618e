/*
 * Bundles fourteen UI and background actions into one no-argument function object. The constructor
 * stores a receiver, three arguments and a selector, and invoke casts them to the types the chosen
 * branch expects and runs that branch. The branches cover bottom-sheet state and hiding, a
 * notification update for a work item, animation retargeting, a billing-session match check,
 * reward-event recording, wallpaper saving and opening, prompt submission, credit purchase,
 * generation start, rewarded-ad unlocks, and sign-in or logout. Only selector 4 returns something
 * other than Unit or null. Most branches launch coroutines on a supplied scope and return at once.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.work.impl.foreground.SystemForegroundService
import app.wallpaper5.AIModel
import app.wallpaper5.AccountState
import app.wallpaper5.AdsState
import app.wallpaper5.BillingManager
import app.wallpaper5.CreditState
import app.wallpaper5.GenerationDraft
import app.wallpaper5.GenerationJob
import app.wallpaper5.GenerationRepository
import app.wallpaper5.ImageSizes
import app.domain.JobStatus
import app.wallpaper5.RewardUnlockEvent
import app.wallpaper5.RewardUnlockManager
import app.wallpaper5.RewardUnlockState
import app.domain.SubmitGenerationTask
import app.domain.WallpaperModel
import app.lambdas.AnimatableTask
import app.ui.MultiActionCallback
import app.lambdas.RewardedAdTask
import app.lambdas.WallpaperCallback
import app.wrapper.TaggedHolder
import app.ui3.SuspendTask
import app.ui4.ContextUtils
import app.ui4.CreationController
import app.ui4.CreationState
import app.ui4.DownloadHelper
import app.ui4.MultiActionLambda
import app.ui4.WallpaperCatalogViewModel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.StoreProduct
import java.util.NoSuchElementException
import java.util.UUID
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * What each field means depends entirely on selector. Pairing a selector with the wrong argument
 * types fails at that branch's first cast, before any state is changed.
 */
public class ActionLambda(
    @JvmField val receiver: Any?,
    @JvmField val argument1: Any?,
    @JvmField val argument2: Any?,
    @JvmField val argument3: Any?,
    @JvmField val selector: Int
) : Function0<Any?> {
    /**
     * Selectors 0 to 12 each have their own branch, and any other value, negative ones included,
     * falls to the final sign-in or logout branch.
     */
    override fun invoke(): Any? {
        return when (selector) {
            0 -> {
                // Writes the three values onto the sheet state in order, overwriting what was
                // there, and touches nothing else.
                val sheetState = receiver as SheetState
                val p1 = argument1 as w.r0_2
                val p2 = argument2 as w.r0_2
                val p3 = argument3 as w.r0_2

                sheetState.first = p1
                sheetState.second = p2
                sheetState.third = p3
                Unit
            }
            1 -> {
                val sheetState = receiver as SheetState
                val scope = argument1 as CoroutineScope
                val animator = argument2 as w.c_2
                val onHide = argument3 as Function0<*>
                val sheetValue = sheetState.sheet.currentValue.value as SheetValue

                // Only an expanded sheet that also has a partially expanded anchor takes the first
                // path, which launches the animation task and toggle kind 0 side by side. Any
                // other state, for example an expanded sheet with no partial anchor, launches
                // toggle kind 1 instead. That job gets GraphicsLayerBlock(1, onHide) as its
                // completion handler, so the handler fires only after the job ends, whether it
                // finishes normally, fails or is cancelled.
                if (sheetValue == SheetValue.Expanded && sheetState.sheet.anchors().positions.containsKey(SheetValue.PartiallyExpanded)) {
                    scope.launch(block = AnimatableTask(animator, null, 3))
                    scope.launch(block = ToggleCoroutine(sheetState, null, 0))
                } else {
                    val job = scope.launch(block = ToggleCoroutine(sheetState, null, 1))
                    job.invokeOnCompletion(GraphicsLayerBlock(1, onHide))
                }
                Unit
            }
            2 -> {
                val updater = receiver as ga.p_2
                val id = argument1 as UUID
                val foregroundInfo = argument2 as x9.o_2
                val context = argument3 as Context

                // The work item is looked up by the string form of the UUID. If the entry is
                // missing, or its check on b reports true, the call is rejected with
                // IllegalStateException before any service is touched.
                val uuidStr = id.toString()
                val workSpec = updater.c.c(uuidStr)

                if (workSpec == null || workSpec.b.a()) {
                    throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                }

                val processor = updater.b as y9.c_2
                // Everything in this block runs under the lock held in processor.k. The id's entry
                // is removed from one map and, only when it was there, put into another and a
                // service start is issued. A repeated call for the same id therefore finds nothing
                // to move and skips the start.
                synchronized(processor.k) {
                    x9.x_2.c()
                    val pendingInfo = processor.g.remove(uuidStr) as y9.d0_2?
                    if (pendingInfo != null) {
                        // The wake lock is created and acquired only while the field is still
                        // null, and later ids skip this step while it stays set.
                        if (processor.a == null) {
                            val wakeLock = ga.m_2.a(processor.b)
                            processor.a = wakeLock
                            wakeLock.acquire()
                        }
                        processor.f.put(uuidStr, pendingInfo)
                        val service = ea.b_2.b(processor.b, ne.k0_2.a(pendingInfo.a), foregroundInfo)
                        val ctx = processor.b
                        // On API 26 and above the service is started through a helper call, while
                        // older releases call startService directly.
                        if (Build.VERSION.SDK_INT >= 26) {
                            c4.a_2.c(ctx, service)
                        } else {
                            ctx.startService(service)
                        }
                    }
                }

                // Whether or not an entry was moved above, every work item that passed the check
                // gets an ACTION_NOTIFY intent sent to SystemForegroundService. The intent carries
                // the notification id, the foreground service type, the notification, and the work
                // item's id and generation.
                val generation = ne.k0_2.a(workSpec)
                ea.b_2.J
                val intent = Intent(context, SystemForegroundService::class.java)
                intent.action = "ACTION_NOTIFY"
                intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.a)
                intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.b)
                intent.putExtra("KEY_NOTIFICATION", foregroundInfo.c)
                intent.putExtra("KEY_WORKSPEC_ID", generation.a)
                intent.putExtra("KEY_GENERATION", generation.b)
                context.startService(intent)
                null
            }
            3 -> {
                val start = receiver as Float
                val animationState = argument1 as w.c0_2
                val progress = argument2 as Float
                val animator = argument3 as w.b0_2

                // The animation is retargeted only when the start or progress value changed. For
                // example, calling twice in a row with start 0f and progress 1f rebuilds the
                // animation only once.
                if (start != animationState.a || progress != animationState.b) {
                    animationState.a = start
                    animationState.b = progress
                    // A new animation object is built from the new pair. The observable value is
                    // then set to true and e and f are set to false and true, always in this
                    // pattern.
                    animationState.d = w.y0_2(animator, w.d_2.j, start, progress, null)
                    animationState.H.b.value = true
                    animationState.e = false
                    animationState.f = true
                }
                Unit
            }
            4 -> {
                // Returns true only when every check passes. The stored request token must be the
                // same object as token (identity, not equals), and userId must equal both the
                // manager's user id and the current session's user id. The billing SDK must also
                // be configured, with an app user id equal to purchaseId. Because &&
                // short-circuits, Purchases.sharedInstance is read only after isConfigured is
                // true. A null userId matches only when both stored ids are null as well.
                val manager = receiver as BillingManager
                val token = argument1
                val userId = argument2 as String?
                val purchaseId = argument3 as String?

                val matches = manager.requestToken === token && manager.userId == userId
                        && (manager.state.value as AccountState).session.userId == userId
                        && Purchases.isConfigured
                        && Purchases.sharedInstance.appUserID == purchaseId
                matches
            }
            5 -> {
                val manager = receiver as RewardUnlockManager
                val rewardId = argument1 as String
                val event = argument2 as RewardUnlockEvent
                val context = argument3 as String

                // Reward ids already in handledIds are ignored entirely, with no validation,
                // storage, state change or refresh.
                if (!manager.handledIds.contains(rewardId)) {
                    val dao = manager.repository.store as TaggedHolder
                    val adReward = event.adReward
                    val adId = event.adId
                    val unlockStatus = event.unlockStatus

                    // Input is checked before anything is stored. The status must be non-blank,
                    // and adId must be 1 to 18 digits with no leading zero, so "123" passes while
                    // "0123" and "" fail. adReward must be a lowercase, hyphenated UUID. Any
                    // failure throws IllegalArgumentException.
                    if (!unlockStatus.isBlank() && Pattern.compile("[1-9][0-9]{0,17}").matcher(adId).matches()
                        && Pattern.compile("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}").matcher(adReward).matches()) {

                        // Stored events are loaded by status string. A copy of the new event is
                        // appended to that list, which is saved back under the same key.
                        val tagged = dao.load(unlockStatus)
                        // Only store the event when neither its reward nor its ad id was recorded before
                        if (tagged.none { it.adReward == adReward || it.adId == adId }) {
                            dao.save(unlockStatus, tagged + RewardUnlockEvent.copyWith(event, false, null, 7))
                        }

                        // The state update depends only on the eligibility check. refresh runs
                        // after every valid event, whether or not it was a duplicate.
                        val shouldUpdate = manager.isEligible(rewardId, context)
                        if (shouldUpdate) {
                            val mutableState = manager.state
                            mutableState.value = RewardUnlockState.copyWith(mutableState.value as RewardUnlockState, false, null, false, true, null, 79)
                        }
                        manager.refresh()
                    } else {
                        throw IllegalArgumentException("Failed requirement.")
                    }
                }
                Unit
            }
            6 -> {
                val downloads = receiver as DownloadHelper
                val model = argument1 as WallpaperModel
                val catalog = argument2 as WallpaperCatalogViewModel
                val holder = argument3 as e.j_2

                // The wallpaper goes straight to the catalog on API 29 and above, or whenever no
                // document picker is needed. Otherwise the holder is given a file name built from
                // the model id with a .jpg suffix.
                if (Build.VERSION.SDK_INT >= 29 || !downloads.needsDocumentPicker(model)) {
                    catalog.saveWallpaper(model, null)
                } else {
                    holder.a("One4Wall_" + model.id + ".jpg")
                }
                Unit
            }
            7 -> {
                val controller = receiver as CreationController
                val scope = controller.scope
                val text = argument1 as String
                val mutPrompt = argument2 as State<*>
                val mutReference = argument3 as MutableState<Any?>

                // The string read from the second argument picks the path. A non-null value is
                // sent along with the text; otherwise the draft's account id is used, and when
                // that is also missing nothing is launched.
                val referenceImage = mutPrompt.value as String?
                if (referenceImage != null) {
                    // The text is trimmed and cut to its first 40 characters, and a blank result
                    // launches nothing. For example, "  hello  " becomes "hello" and "   " is
                    // dropped.
                    val truncated = text.trim().take(40)
                    if (truncated.length > 0) {
                        val action = MultiActionLambda(5, referenceImage, truncated)
                        scope.launch(block = SuspendTask(controller, action, null, 7))
                    }
                } else {
                    val draft = (controller.uiState.value as CreationState).draft
                    val accountId = draft?.account
                    if (accountId != null) {
                        val truncated = text.trim().take(40)
                        if (truncated.isNotEmpty()) {
                            val action = MultiActionCallback(21, truncated, accountId, controller)
                            scope.launch(block = SuspendTask(controller, action, null, 7))
                        }
                    }
                }
                // The third state is cleared on every path, including when nothing was launched.
                mutReference.value = null
                Unit
            }
            8 -> {
                val context = receiver as Context
                val mutProduct = argument1 as MutableState<Any?>
                val repository = argument2 as GenerationRepository
                val productInfo = argument3 as StoreProduct?
                mutProduct.value = null
                val activity = ContextUtils.findActivity(context)
                if (activity != null) {
                    repository.purchaseCredits(activity, productInfo!!, true)
                }
                Unit
            }
            9 -> {
                val scope = receiver as AIModel
                val model = argument1 as GenerationRepository
                val mutReference = argument2 as State<*>
                val mutProvider = argument3 as MutableState<Any?>

                // A null credit count counts as 0. If it is below the receiver model's cost, the
                // flag state is set and products are loaded instead of generating; for example,
                // null credits against a cost of 5 take this path.
                val credits = (mutReference.value as CreditState).credits
                if ((credits ?: 0) < scope.cost) {
                    mutProvider.value = true
                    model.loadProducts()
                } else {
                    val draftState = model.draftState
                    val creditState = model.creditState
                    val current = creditState.value as CreditState

                    // The model that is actually charged is the one whose id matches the draft's
                    // modelId, which may differ from the receiver. If no model matches,
                    // NoSuchElementException is thrown.
                    var searchScope: AIModel? = null
                    for (m in model.models) {
                        if (m.id == (draftState.value as GenerationDraft).modelId) {
                            searchScope = m
                            break
                        }
                    }
                    if (searchScope == null) throw NoSuchElementException("Collection contains no element matching the predicate.")

                    val balance = current.credits
                    val loading = current.loading
                    val synced = current.synced
                    val ready = current.ready
                    // Nothing happens unless a user id is set and the credit state is ready,
                    // synced and not loading.
                    if (current.userId != null && ready && synced && !loading) {
                        val cost = searchScope.cost
                        // The balance is checked again, this time against the draft model's cost,
                        // and a shortfall writes the insufficient_credits error into the credit
                        // state. Otherwise the cost must also be above 0, so a model costing 0
                        // never starts here.
                        if ((balance ?: 0) < cost) {
                            creditState.update {
                                CreditState.copyWith(it as CreditState, null, false, null, false, false, false, false,
                                    "insufficient_credits", false, false, 1791)
                            }
                        } else if (current.userId != null && ready && synced && !loading && cost > 0
                            && (balance ?: 0) >= cost) {
                            // Width and height come from resolving the draft's aspect ratio
                            // against the chosen model.
                            val resize = ImageSizes.resolveSize(searchScope, (draftState.value as GenerationDraft).aspectRatio)
                            val generation = model.generation
                            val modelId = searchScope.id
                            val prompt = (draftState.value as GenerationDraft).prompt
                            val width: Int = resize.first
                            val height: Int = resize.second
                            val status = generation.state.value
                            val statusUserId = status.userId
                            // Only one generation may run at a time. The status needs a user id
                            // and must not be busy, the stored coroutine job must be absent or
                            // inactive, and the status's current job must be absent or not
                            // running.
                            if (statusUserId != null && !status.busy) {
                                val running = generation.job
                                if (running == null || !running.isActive) {
                                    val currentJob = status.currentJob
                                    if (currentJob == null || !currentJob.isRunning()) {
                                        // Throws IllegalArgumentException for a blank prompt, a
                                        // raw prompt over 500 characters, or a non-positive size.
                                        // Length is measured before trimming, so 498 characters
                                        // plus 3 spaces fails.
                                        if (prompt.trim().length <= 0 || prompt.length > 500
                                            || width <= 0 || height <= 0) {
                                            throw IllegalArgumentException("Failed requirement.")
                                        }
                                        // The job gets a random UUID, the trimmed prompt, the
                                        // current wall-clock time and Submitting status.
                                        val jobId = UUID.randomUUID().toString()
                                        val trimmedPrompt = prompt.trim()
                                        val createdAt = System.currentTimeMillis()
                                        val job = GenerationJob(jobId, modelId, trimmedPrompt, createdAt, JobStatus.Submitting,
                                            null, null, null)
                                        // The coroutine is launched and stored only when tryStart
                                        // accepts the user and job, so a refused start leaves
                                        // generation.job as it was.
                                        if (generation.tryStart(statusUserId, job)) {
                                            generation.job = (generation.scope as CoroutineScope).launch(
                                                block = SubmitGenerationTask(generation, statusUserId, modelId, job, width, height, null)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                Unit
            }
            10 -> {
                val catalog = receiver as WallpaperCatalogViewModel
                val model = argument1 as WallpaperModel
                val holder = argument2 as e.j_2
                val job = argument3 as GenerationJob

                // On API 29 and above the wallpaper is saved directly. Older releases give the
                // holder a name made of a fixed prefix and the job id, with no file extension.
                if (Build.VERSION.SDK_INT >= 29) {
                    catalog.saveWallpaper(model, null)
                } else {
                    holder.a("One4Wall-" + job.id)
                }
                Unit
            }
            11 -> {
                val screens = receiver as j0.c_2
                val source = argument1 as m2.a_2
                val catalog = argument2 as WallpaperCatalogViewModel
                val model = argument3 as WallpaperModel

                // Both steps are skipped when the receiver's check returns true. Otherwise source
                // is called with 0 before the wallpaper is opened.
                if (!screens.k.a()) {
                    (source as m2.c_2).a(0)
                    catalog.openWallpaper(model)
                }
                Unit
            }
            12 -> {
                val context = receiver as Context
                val catalog = argument1 as WallpaperCatalogViewModel
                val model = argument2 as WallpaperModel
                val mutReference = argument3 as MutableState<Any?>

                // The unlock starts only when all of these hold: an activity is found, the user is
                // signed in and eligible for this wallpaper, the reward state is available and not
                // loading, and no ad is already active.
                val activity = ContextUtils.findActivity(context)
                if (activity != null) {
                    val rewards = catalog.rewards
                    val wallpaperId = model.id
                    val func = WallpaperCallback(29, catalog, model, mutReference)
                    val unlockState = rewards.state
                    val userId = rewards.currentUserId()

                    if (userId != null && rewards.isEligible(userId, wallpaperId)
                        && !(unlockState.value as RewardUnlockState).loading && (unlockState.value as RewardUnlockState).available
                        && !(rewards.ads.controller.state.value as AdsState).active) {
                        // The state is switched before launching, and any earlier unlock job is
                        // cancelled first, so only the newest job is kept in unlockJob. The
                        // callback built above is passed into the task.
                        unlockState.value = RewardUnlockState.copyWith(unlockState.value as RewardUnlockState, true, null, false, false, null, 59)
                        rewards.unlockJob?.cancel(null)
                        rewards.unlockJob = rewards.scope.launch(
                            block = RewardedAdTask(rewards, userId, wallpaperId, func, activity, null, 9)
                        )
                    }
                }
                Unit
            }
            else -> {
                // Every selector not matched above lands here. A signed-in user sets the third
                // argument's state to "logout"; otherwise sign-in starts, but only if an activity
                // can be found from the context.
                val context = receiver as Context
                val catalog = argument1 as WallpaperCatalogViewModel
                val accountData = argument2 as State<*>
                val logoutState = argument3 as MutableState<Any?>
                if ((accountData.value as AccountState).user != null) {
                    logoutState.value = "logout"
                } else {
                    val activity = ContextUtils.findActivity(context)
                    if (activity != null) {
                        catalog.auth.signIn(activity)
                    }
                }
                Unit
            }
        }
    }
}
